/*
 * Serializable node for a cargo category tree: children go in list, which stays null until
 * assigned; the constructor sets only name.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;
import java.util.List;

public class CargoType implements Serializable {

    private static final long serialVersionUID = 1L;
    public Long pid;
    public String name;
    public Long cargoId;
    public int type;
    public List<CargoType> list;

    public CargoType(String name){
        this.name=name;
    }


}
