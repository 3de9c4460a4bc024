/*
 * Two callbacks: dismiss with a position and City, and locate.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.adapter;

import com.weldelix.car.drivingjiang.bean.City;

public interface InnerListener {

    void dismiss(int position, City data);

    void locate();
}
