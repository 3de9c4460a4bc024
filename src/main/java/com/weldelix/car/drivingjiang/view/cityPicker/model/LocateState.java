/*
 * Holds three distinct int constants standing for the locating, success and failure states of city
 * location.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateState {

    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }
}
