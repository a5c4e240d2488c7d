/*
 * Read-only engine brand entry that holds only a name.
 */
package cn.melnonix.team.demo.model;

public class EngineBrand {
    private String name;

    public String getName() {
        return name;
    }
}
