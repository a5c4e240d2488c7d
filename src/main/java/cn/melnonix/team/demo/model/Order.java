/*
 * Read-only order entry: name, pay time, price and type, all strings, so the price is shown as
 * given rather than computed.
 */
package cn.melnonix.team.demo.model;

public class Order {
    private String name;
    private String payTime;
    private String price;
    private String type;

    public String getName() {
        return name;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
