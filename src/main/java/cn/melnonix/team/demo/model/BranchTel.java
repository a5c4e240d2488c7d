/*
 * Read-only record of one call: caller name, phone number and time, all as strings.
 */
package cn.melnonix.team.demo.model;

public class BranchTel {
    private String name;
    private String tel;
    private String time;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }
}
