/*
 * Mutable holder of sign-in fields, all public, so no accessors; type defaults to 0.
 */
package cn.melnonix.team.demo.model;

public class Login {

    public String nickName;
    public String headIcon;
    public String token;
    public String authType;
    public int type;//分享类型 0 微信 1 QQ 2 微博
    public String phone;
}
