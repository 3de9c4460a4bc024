/*
 * Contract for presenters: one no-argument subcribe call that returns nothing.
 */
package com.weldelix.car.drivingjiang.base;

public interface BasePresenter {

    void subcribe();
}
