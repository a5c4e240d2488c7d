package cn.melnonix.team.demo.CitySelect.bean;

/**
 * An entry of the letter-indexed list: its id, name and the name's pinyin, which orders the list.
 */
public class City {
    private final Long id;
    private final String name;
    /**
     * May be empty; the list then files the entry under "#".
     */
    private final String pinyin;

    public City(Long id, String name, String pinyin, boolean hot, String code) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
