/*
 * Read-only contact entry: area, name and phone number, all as strings.
 */
package cn.melnonix.team.demo.model;

public class Customer {
    private String area;
    private String name;
    private String tel;

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
