/*
 * Bundles twelve values that are all set at once by the constructor, with getters and setters that
 * store and return them unchanged. Every field except appointment_type is a String or a list of
 * Strings, so numeric inputs such as ids and prices must be formatted as text by the caller before
 * construction. The class implements Serializable, so instances can go through Java serialization.
 */
package com.weldelix.car.drivingjiang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing a field makes earlier serialized instances fail to deserialize.
 */
public class SBBean implements Serializable {
    private String user_id ;
    private String token ;
    private String device_type ;
    private String appointment_time ;
    private String time_type ;
    /**
     * The declared type List is not itself Serializable; serializing works only if the list passed
     * in is, as ArrayList is, otherwise NotSerializableException is thrown.
     */
    private List<String> appointment_hour ;
    /**
     * The only primitive field, so unlike the eleven others it can never be null.
     */
    private int appointment_type ;
    private String appointment_subject ;
    private String appointment_price;
    private String appointment_number;
    private String school_id;
    private String need_price;

    /**
     * Arguments are positional and mostly Strings, so swapping two neighbours such as
     * appointment_price and appointment_number still compiles; the list is kept by reference and
     * no argument is checked for null.
     */
    public SBBean(String user_id, String token, String device_type, String appointment_time, String time_type, List<String> appointment_hour, int appointment_type, String appointment_subject, String appointment_price, String appointment_number, String school_id, String need_price) {
        this.user_id = user_id;
        this.token = token;
        this.device_type = device_type;
        this.appointment_time = appointment_time;
        this.time_type = time_type;
        this.appointment_hour = appointment_hour;
        this.appointment_type = appointment_type;
        this.appointment_subject = appointment_subject;
        this.appointment_price = appointment_price;
        this.appointment_number = appointment_number;
        this.school_id = school_id;
        this.need_price = need_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public List<String> getAppointment_hour() {
        return appointment_hour;
    }

    public void setAppointment_hour(List<String> appointment_hour) {
        this.appointment_hour = appointment_hour;
    }

    public int getAppointment_type() {
        return appointment_type;
    }

    public void setAppointment_type(int appointment_type) {
        this.appointment_type = appointment_type;
    }

    public String getAppointment_subject() {
        return appointment_subject;
    }

    public void setAppointment_subject(String appointment_subject) {
        this.appointment_subject = appointment_subject;
    }

    public String getAppointment_price() {
        return appointment_price;
    }

    public void setAppointment_price(String appointment_price) {
        this.appointment_price = appointment_price;
    }

    public String getAppointment_number() {
        return appointment_number;
    }

    public void setAppointment_number(String appointment_number) {
        this.appointment_number = appointment_number;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getNeed_price() {
        return need_price;
    }

    public void setNeed_price(String need_price) {
        this.need_price = need_price;
    }
}
