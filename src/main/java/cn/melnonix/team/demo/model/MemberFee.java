/*
 * Membership fee option: id, name, send count and price, plus the flag t, which is the only field
 * a caller can change.
 */
package cn.melnonix.team.demo.model;

import java.math.BigDecimal;

public class MemberFee {
    private Long feeId;
    private String name;
    private Integer sendCount;
    /**
     * BigDecimal keeps the price exact.
     */
    private BigDecimal price;
    /**
     * Primitive, so the flag is false until set.
     */
    private boolean t;

    public Long getFeeId() {
        return feeId;
    }

    public String getName() {
        return name;
    }

    public Integer getSendCount() {
        return sendCount;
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
