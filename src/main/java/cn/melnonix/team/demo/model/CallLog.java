package cn.melnonix.team.demo.model;

public class CallLog {
    private String cargoId;
    private String name;

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getName() {
        return name;
    }
}
