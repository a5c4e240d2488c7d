/*
 * Read-only brand entry: a name and the type id it belongs to.
 */
package cn.melnonix.team.demo.model;

public class CatBrand {
    private Long typeId;
    private String name;

    public Long getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
