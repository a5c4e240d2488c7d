/*
 * Driver verification record: name, card number, card fields, signature and three licence
 * documents. Status has a getter but no setter; cardPic has a setter but no getter; every other
 * field has both. It is Serializable with a pinned version id, so fields can be added without
 * breaking copies serialized earlier.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class DriverAuth implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read-only here: callers cannot change the verification status through this class.
     */
    private String status;
    private String name;
    private String cardNo;
    private String card;
    private String cardPic;
    private String signature;
    private String driverBook;
    private String drivingLicense;
    private String jobLicense;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDriverBook() {
        return driverBook;
    }

    public void setDriverBook(String driverBook) {
        this.driverBook = driverBook;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getJobLicense() {
        return jobLicense;
    }

    public void setJobLicense(String jobLicense) {
        this.jobLicense = jobLicense;
    }
}
