/*
 * Plain holder with public fields: tel, a BigDecimal price and the boolean t.
 */
package cn.melnonix.team.demo.model;

import java.math.BigDecimal;

public class VerifCarTel {
    public String tel;
    public BigDecimal price;
    public boolean t;
}
