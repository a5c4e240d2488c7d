/*
 * Company verification record: applicant name, company name, signature, legal person card and
 * business licence fields can all be set, while status can only be read.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class CompanyAuth implements Serializable {
    /**
     * Pinned so the serialized form keeps the same id when fields are added. Without it, Java
     * derives the id from the class shape, and copies serialized before a change would fail to
     * read.
     */
    private static final long serialVersionUID = 1L;

    private String status;
    private String name;
    private String companyName;
    private String signature;
    private String legalPersonCard;
    private String businessLicense;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLegalPersonCard() {
        return legalPersonCard;
    }

    public void setLegalPersonCard(String legalPersonCard) {
        this.legalPersonCard = legalPersonCard;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }
}
