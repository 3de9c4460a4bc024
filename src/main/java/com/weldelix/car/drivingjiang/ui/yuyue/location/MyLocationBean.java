package com.weldelix.car.drivingjiang.ui.yuyue.location;

/**
 * 定位结果：the city of a location fix (null when the fix failed)
 */
public class MyLocationBean {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
