package cn.melnonix.team.demo.jpush;

import android.support.v4.content.FileProvider;

/**
 * 自定义文件提供器
 */
public class BuglyFileProvider extends FileProvider{

}
