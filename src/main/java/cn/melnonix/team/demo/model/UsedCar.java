/*
 * A used vehicle sent by saveUsedCar and used as the filter of getUseCarList: a title, an exact
 * price, many descriptive attributes kept as plain strings, an Integer status and a CarPic. It is
 * Serializable, so an instance can be written as a Java object stream, for example as an Intent or
 * Bundle extra.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class UsedCar implements Serializable {
    /**
     * Fixed so serialized data stays readable after compatible changes to the class; without it
     * Java derives the id from the class shape, and adding a field would make older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * carId has a getter but no setter, so a UsedCar built in the app and passed to saveUsedCar
     * sends it as null.
     */
    private Long carId;
    private String title;
    private String mark;
    /**
     * BigDecimal keeps the exact decimal: 12.50 stays 12.50 with scale 2, where a double cannot
     * hold many such amounts exactly. It is null until setPrice.
     */
    private BigDecimal price;
    private String vehicleType;
    private String householdRegister;
    private String nature;
    private String transfer;
    /**
     * Mileage and the three date fields below are free text; nothing here checks units or date
     * format, so whatever the caller sets is sent as is.
     */
    private String mileage;
    private String registrationTime;
    private String productionDate;
    private String inspectAnnually;
    private String brand;
    private String drivingForm;
    private String engine;
    private String fuelType;
    private String power;
    private String emission;
    private String gearbox;
    private String gear;
    private String specs;
    private String retarder;
    /**
     * An Integer with only a getter, so it is null on any instance built in the app.
     */
    private Integer status;
    /**
     * Because UsedCar is Serializable, a non-null CarPic must be Serializable too, or writing the
     * UsedCar throws NotSerializableException.
     */
    private CarPic carPic;

    public Long getCarId() {
        return carId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getHouseholdRegister() {
        return householdRegister;
    }

    public void setHouseholdRegister(String householdRegister) {
        this.householdRegister = householdRegister;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getInspectAnnually() {
        return inspectAnnually;
    }

    public void setInspectAnnually(String inspectAnnually) {
        this.inspectAnnually = inspectAnnually;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDrivingForm() {
        return drivingForm;
    }

    public void setDrivingForm(String drivingForm) {
        this.drivingForm = drivingForm;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getRetarder() {
        return retarder;
    }

    public void setRetarder(String retarder) {
        this.retarder = retarder;
    }

    public Integer getStatus() {
        return status;
    }

    public CarPic getCarPic() {
        return carPic;
    }

    public void setCarPic(CarPic carPic) {
        this.carPic = carPic;
    }
}
