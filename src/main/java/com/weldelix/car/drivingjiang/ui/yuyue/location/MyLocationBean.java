package com.weldelix.car.drivingjiang.ui.yuyue.location;

/**
 * 定位结果：the city and coordinates of a location fix (null when the fix failed)
 */
public class MyLocationBean {
    private String city;
    private Double latitude;
    private Double longitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
