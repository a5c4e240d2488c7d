/*
 * Write-only cityId and Integer type, sent by setUserCity to record the chosen city.
 */
package cn.melnonix.team.demo.model;

public class UserAddress {
    private String cityId;
    private Integer type;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
