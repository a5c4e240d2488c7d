/*
 * A tree node of strings (cityId, pid, name, sbuName, lat and lng) with an int type and a list of
 * child nodes of the same class, so one list can hold a whole nested tree.
 */
package cn.melnonix.team.demo.model;

import java.util.List;

public class Province {
    private String cityId;
    private String pid;
    private String name;
    private String sbuName;
    private String lat;
    private String lng;
    private int type;
    /**
     * Null, not empty, until setChildren runs, so code walking the tree must check for null at
     * each level.
     */
    private List<Province> children;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSbuName() {
        return sbuName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Province> getChildren() {
        return children;
    }

    public void setChildren(List<Province> children) {
        this.children = children;
    }
}
