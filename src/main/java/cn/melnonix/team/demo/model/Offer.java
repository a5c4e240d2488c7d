/*
 * A price offer on a car: the offer time plus the related car and user records. Only carId and
 * price can be set; everything else is read-only.
 */
package cn.melnonix.team.demo.model;

import java.math.BigDecimal;

public class Offer {
    private Long carId;
    /**
     * BigDecimal keeps the offered amount exact.
     */
    private BigDecimal price;
    private String createTime;
    private UsedCar usedCar;
    private RegisterUser registerUser;

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UsedCar getUsedCar() {
        return usedCar;
    }

    public RegisterUser getRegisterUser() {
        return registerUser;
    }
}
