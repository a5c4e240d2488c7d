/*
 * A priced item: chargeId, name and a BigDecimal price, all read-only here, plus boolean t, false
 * until setT, the only field with a setter.
 */
package cn.melnonix.team.demo.model;

import java.math.BigDecimal;

public class TopCharge {
    private Long chargeId;
    private String name;
    private BigDecimal price;
    private boolean t;

    public Long getChargeId() {
        return chargeId;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public boolean isT() {
        return t;
    }

    public void setT(boolean t) {
        this.t = t;
    }
}
