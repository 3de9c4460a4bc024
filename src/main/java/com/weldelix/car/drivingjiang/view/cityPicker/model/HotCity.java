/*
 * City subtype that fixes the third constructor argument to the hot-city label, leaving name,
 * firstPY and code to the caller.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.model;

import com.weldelix.car.drivingjiang.bean.City;

public class HotCity extends City {
    public HotCity(String city, String firstPY, int code) {
        super(city, firstPY, "热门城市",code);
    }
}
