/*
 * Generic envelope pairing a status code and message with a list of T and three counters.
 */
package cn.melnonix.team.demo.model;

import java.util.List;

/**
 * 数据Base
 */
public class Datas<T> {

    public Integer code;//状态码

    public String msg;//消息提示
    public List<T> data;
    public int versions;//是否更新
    public int maxPizes;
    public long count;

}
