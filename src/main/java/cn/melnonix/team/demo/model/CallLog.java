package cn.melnonix.team.demo.model;

/**
 * A driver's call about a cargo; status 1 marks the driver the poster confirmed.
 */
public class CallLog {
    /**
     * The only field with a setter; the rest are read-only here.
     */
    private String cargoId;
    private Long userId;
    private String name;
    private String phone;
    private String createTime;
    private Integer status;

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getStatus() {
        return status;
    }
}
