/*
 * One driver's vehicle listing: owner details, start and end addresses, vehicle attributes,
 * licence plate, a mark and a position string. It is Serializable with a pinned version id, so
 * adding fields keeps earlier serialized copies readable.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class DriverVehicle implements Serializable {
    /**
     * Fixed, so the serial id does not change when the class gains fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so the id is null until a caller assigns it with setVehicleId.
     */
    private Long vehicleId;
    /**
     * userId, userName, head and tel have getters only.
     */
    private String userId;
    private String userName;
    private String head;
    private String tel;
    /**
     * startAddress and endAddress have setters, but their Str counterparts can only be read, so
     * setting an address does not change the matching Str field.
     */
    private String startAddress;
    private String startAddressStr;
    private String endAddress;
    private String endAddressStr;
    private String model;
    private String conductor;
    private String brand;
    private String weight;
    private String discharge;
    private String licensePlate;
    private String mark;
    /**
     * The position is kept as one string, and nothing here parses it.
     */
    private String latLng;

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHead() {
        return head;
    }

    public String getTel() {
        return tel;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddressStr() {
        return startAddressStr;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddressStr() {
        return endAddressStr;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }
}
