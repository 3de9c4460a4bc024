/*
 * View contract, typed by its presenter, which arrives through setPresenter.
 */
package com.weldelix.car.drivingjiang.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
