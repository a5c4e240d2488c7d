/*
 * A posting passed to saveRelease and used as the filter of getReleaseList: strings for title,
 * text, cities, mark, phone, tag and pictures, an Integer type, and the posting user.
 */
package cn.melnonix.team.demo.model;

public class Release {
    /**
     * releaseId, createTime and registerUser have no setter here, so a posting built in the app
     * and sent by saveRelease carries them as null.
     */
    private Long releaseId;
    private String title;
    private String driving;
    private String citys;
    private String mark;
    private String tel;
    /**
     * An Integer, so a posting or filter with no type leaves it null rather than 0.
     */
    private Integer type;
    private String tag;
    private String pic;
    private String createTime;
    private RegisterUser registerUser;

    public Long getReleaseId() {
        return releaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDriving() {
        return driving;
    }

    public void setDriving(String driving) {
        this.driving = driving;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public RegisterUser getRegisterUser() {
        return registerUser;
    }
}
