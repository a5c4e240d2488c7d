/*
 * A post with its author details, text, media, location, contact number and comment count. Fields
 * fall into three groups by access, listed below. It is Serializable with a pinned version id.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class Forum implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * forumId, name, head, time, status, plNum and self can only be read.
     */
    private Long forumId;
    private String name;
    private String head;
    /**
     * topic, title, location, pic, video and tel can be both set and read.
     */
    private String topic;
    private String title;
    private String time;
    private Integer status;
    private Integer plNum;
    private String location;
    /**
     * latLng, type and branchId can be set but have no getter here.
     */
    private String latLng;
    private String pic;
    private String video;
    private Integer type;
    private String tel;
    private String branchId;
    /**
     * Primitive, so it is false until set.
     */
    private boolean self;

    public Long getForumId() {
        return forumId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getPlNum() {
        return plNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public boolean isSelf() {
        return self;
    }
}
