/*
 * Serializable holder for one agreement record: a Long id and two text fields, each read and
 * written through plain getter/setter pairs that do no checks, so unset values stay null.
 * serialVersionUID is fixed at 1L.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

/**
 * 协议
 */
public class Agreement implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long agreementId;//主键
    private String userAgreement;//用户协议
    private String electronicContract;//电子合约

    public Long getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Long agreementId) {
        this.agreementId = agreementId;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getElectronicContract() {
        return electronicContract;
    }

    public void setElectronicContract(String electronicContract) {
        this.electronicContract = electronicContract;
    }
}
