/*
 * Personal verification record: name, card number, card and signature can be set, while status can
 * only be read. It is Serializable with a pinned version id, so adding fields keeps earlier
 * serialized copies readable.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class PersonalAuth implements Serializable {
    private static final long serialVersionUID = 1L;

    private String status;
    private String name;
    private String cardNo;
    private String card;
    private String signature;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
