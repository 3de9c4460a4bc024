/*
 * Receives a position and City through onPick, plus an argument-free onLocate.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.adapter;

import com.weldelix.car.drivingjiang.bean.City;

/**
 * 选择器监听
 */

public interface OnPickListener {

   public void onPick(int position, City data);


    void onLocate();
}
