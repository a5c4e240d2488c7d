/*
 * A name with a boolean select flag, false until setSelect(true); both fields are freely read and
 * written.
 */
package cn.melnonix.team.demo.model;

public class Vehicle {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
