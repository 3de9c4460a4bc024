package com.weldelix.car.drivingjiang.bean;

/**
 * A city of the picker. The database row form (id, region_name) and the picker form (code, name)
 * name the same values: id is the code and region_name the name, whichever constructor made it.
 */
public class City {

    private int id;
    private int parent_id;
    private int region_id;
    private String region_name;
    private String pinyin;
    private String firstPY;

    /**
     * A row of the City table.
     */
    public City(int id, int parent_id, int region_id, String region_name, String pinyin, String firstPY) {
        this.id = id;
        this.parent_id = parent_id;
        this.region_id = region_id;
        this.region_name = region_name;
        this.pinyin = pinyin;
        this.firstPY = firstPY;
    }

    /**
     * A search hit, a hot city or the located city; code is the city id.
     */
    public City(String name, String firstPY, String pinyin, int code) {
        this.id = code;
        this.region_name = name;
        this.firstPY = firstPY;
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getName() {
        return region_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstPY() {
        return firstPY;
    }
}
