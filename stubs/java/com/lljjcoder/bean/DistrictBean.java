// Stand-in for the lljjcoder citypicker's DistrictBean, which no registry serves: one district of
// the picker's data file (stubs/resources/citypicker/cities.json).
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
