/*
 * Holds one appointment_id as a String, read and written through a getter and setter.
 */
package com.weldelix.car.drivingjiang.bean;

public class OrderId {

    private String appointment_id;

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }
}
