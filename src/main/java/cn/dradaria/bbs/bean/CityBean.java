package cn.dradaria.bbs.bean;

/**
 * A city of the city picker: its name and its name in pinyin, which sorts and indexes it.
 */
public class CityBean {
    private final String name;
    private final String pinyin;

    public CityBean(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
