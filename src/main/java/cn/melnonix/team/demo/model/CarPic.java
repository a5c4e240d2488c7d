/*
 * Serializable holder for one vehicle's photo set: an image id, the id of the car it belongs to,
 * and seventeen String photo slots. Each field has a getter/setter pair that stores or returns the
 * value unchanged, with no validation or conversion, so any slot never set reads back as null. The
 * class keeps no link between its fields; callers fill whichever slots they have, in any order.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

/**
 * 卡车图片
 */
public class CarPic implements Serializable {
    /**
     * Fixed at 1L, so standard Java serialization treats streams written before and after field
     * changes as the same class version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a record that has no id yet can carry null instead of 0.
     */
    private Long imageId;//主键
    /**
     * Also a boxed Long; it reads as null until set. Its accessors sit at the end of the class
     * rather than beside imageId's.
     */
    private Long carId;//车辆ID,关联车辆表
    private String leftFront;//左前45度照片
    private String straightAhead;//正前照片
    private String rightFront;//右前45度照片 
    private String side;//侧面照片
    private String rightRear;//右后45度照片
    private String leftRear;//左后45度照片
    /**
     * Like every other slot this is a String, not a numeric reading, even though its name suggests
     * a number.
     */
    private String mileage;//仪表照片
    private String interior;//车厢内部照片
    private String console;//操作台照片
    private String waterTank;//水箱照片
    private String tyre;//轮胎照片
    private String gear;//挡杆照片
    private String engine;//发动机照片
    private String rearAxle;//大桥照片
    private String leafSpring;//板簧照片
    private String bigFrame;//大梁照片
    /**
     * Held as a single String like the other slots; this class does not split or join its
     * contents.
     */
    private String otherPic;//拼接图片（其他）

    /**
     * The otherPic accessors come first in the class even though the field is declared last, so
     * accessor order does not mirror field order.
     */
    public String getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = otherPic;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getLeftFront() {
        return leftFront;
    }

    public void setLeftFront(String leftFront) {
        this.leftFront = leftFront;
    }

    public String getStraightAhead() {
        return straightAhead;
    }

    public void setStraightAhead(String straightAhead) {
        this.straightAhead = straightAhead;
    }

    public String getRightFront() {
        return rightFront;
    }

    public void setRightFront(String rightFront) {
        this.rightFront = rightFront;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getRightRear() {
        return rightRear;
    }

    public void setRightRear(String rightRear) {
        this.rightRear = rightRear;
    }

    public String getLeftRear() {
        return leftRear;
    }

    public void setLeftRear(String leftRear) {
        this.leftRear = leftRear;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getConsole() {
        return console;
    }

    public void setConsole(String console) {
        this.console = console;
    }

    public String getWaterTank() {
        return waterTank;
    }

    public void setWaterTank(String waterTank) {
        this.waterTank = waterTank;
    }

    public String getTyre() {
        return tyre;
    }

    public void setTyre(String tyre) {
        this.tyre = tyre;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getRearAxle() {
        return rearAxle;
    }

    public void setRearAxle(String rearAxle) {
        this.rearAxle = rearAxle;
    }

    public String getLeafSpring() {
        return leafSpring;
    }

    public void setLeafSpring(String leafSpring) {
        this.leafSpring = leafSpring;
    }

    public String getBigFrame() {
        return bigFrame;
    }

    public void setBigFrame(String bigFrame) {
        this.bigFrame = bigFrame;
    }

    /**
     * The carId accessors sit here, after all the photo-slot accessors.
     */
    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }
}
