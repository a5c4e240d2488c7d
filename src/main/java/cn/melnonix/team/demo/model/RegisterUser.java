package cn.melnonix.team.demo.model;

import java.io.Serializable;

/**
 * RegisterUser信息
 */
public class RegisterUser implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long userId;//主键
    public String pic;//用户头像
    public String phone;//用户手机 账号
    public String name;//用户名字
    public String passWord;//密码
    public String smsCode;//服务端返回的验证码
    /**
     * A String code spanning several value ranges such as 0 to 10, 100 to 101, 5 to 6 and 50 to
     * 60, so compare it as text rather than as a number.
     */
    public String authType;//身份类型 卡车：0 货源：1本地、2北京、3全国、4国际、5日韩、6欧美、7华东、8华南、9西部；10炒作 流通权：个体:100企业：101 ； 发送方 -一级收费：5；-超级企业（承诺兑付）：6；飞货员 -一级收费：50；'-超级企业（承诺兑付）：60
    public Integer type;//0个人 1企业
    public String feeName;//收费人
    public boolean fee;//是否收费
    /**
     * Boxed Integer; its comment lists 0 WeChat, 1 QQ, 2 Weibo even though the name reads as
     * member level.
     */
    public Integer member;//会员等级 0,微信 1：QQ 2：微博
    public Integer hp;//成功次数
    public Integer cp;//失败次数
    public Integer sendCount;
    public String dueDate;
    public Integer zp;//中评数
    public Integer status;//RegisterUser 状态 1：正常
    public String time;
    public Integer totalCount;//总单数
}
