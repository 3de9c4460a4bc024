/*
 * City subtype that fixes the third constructor argument to the located-city label, leaving name,
 * firstPY and code to the caller.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.model;

import com.weldelix.car.drivingjiang.bean.City;

public class LocatedCity extends City {

    public LocatedCity(String city, String firstPY, int code) {
        super(city, firstPY, "定位城市", code);
    }
}
