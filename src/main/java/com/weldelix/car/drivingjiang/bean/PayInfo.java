/*
 * Holds one order record as a flat set of private fields, each reached through a matching getter
 * and setter that store or return the value unchanged, with no validation, conversion or derived
 * state. Money amounts and several text values are Strings, while identifiers, status codes, flags
 * and most time values are ints, so any parsing or arithmetic happens in callers. The nested
 * AppointmentHourBean carries a start and end String pair, and the record keeps a list of them.
 * Nothing is synchronized and no call order is needed; a field never set reads as 0 or null.
 */
package com.weldelix.car.drivingjiang.bean;

import java.util.List;

/**
 * Mutable with no locking: each setter overwrites its field at once, so an instance shared between
 * threads needs outside synchronization.
 */
public class PayInfo {

    private String car_number;
    /**
     * Int identifiers such as id, user_id, coach_id, car_id and school_id read as 0 until set, so
     * 0 cannot be told apart from a value that was never supplied.
     */
    private int id;
    private String order_num;
    private String pay_number;
    private int user_id;
    private int user_type;
    /**
     * The time fields here are plain ints while appointment_time is a String; the ints hold
     * whatever number is passed in, and no unit or range is checked.
     */
    private int appointment_create_time;
    private int appointment_remove_time;
    private String appointment_time;
    private int time_type;
    /**
     * Declared as an int, not a boolean, so any integer is accepted; callers decide which values
     * count as set.
     */
    private int allday;
    private int appointment_type;
    private int appointment_subject;
    /**
     * Prices are Strings, so a value like "12.50" stays as text; comparing or adding amounts needs
     * parsing first, and a malformed string only fails at that point.
     */
    private String appointment_price;
    private int appointment_number;
    private String need_price;
    private String now_price;
    /**
     * Status and way fields are raw int codes with no enum or range check; an unknown code is
     * stored as is.
     */
    private int pay_status;
    private int pay_way;
    private int pay_time;
    private int refund_record_time;
    private int refund_time;
    private int coach_id;
    private int car_id;
    private int school_id;
    private int order_status;
    private int practice_status;
    private int practice_time;
    private int practice_over_time;
    private String remove_season;
    private int data_from;
    private int hand_id;
    private String remark;
    /**
     * Null until setAppointment_hour is called, so code that iterates it should check for null
     * first.
     */
    private List<AppointmentHourBean> appointment_hour;

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getAppointment_create_time() {
        return appointment_create_time;
    }

    public void setAppointment_create_time(int appointment_create_time) {
        this.appointment_create_time = appointment_create_time;
    }

    public int getAppointment_remove_time() {
        return appointment_remove_time;
    }

    public void setAppointment_remove_time(int appointment_remove_time) {
        this.appointment_remove_time = appointment_remove_time;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public int getAllday() {
        return allday;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public int getAppointment_type() {
        return appointment_type;
    }

    public void setAppointment_type(int appointment_type) {
        this.appointment_type = appointment_type;
    }

    public int getAppointment_subject() {
        return appointment_subject;
    }

    public void setAppointment_subject(int appointment_subject) {
        this.appointment_subject = appointment_subject;
    }

    public String getAppointment_price() {
        return appointment_price;
    }

    public void setAppointment_price(String appointment_price) {
        this.appointment_price = appointment_price;
    }

    public int getAppointment_number() {
        return appointment_number;
    }

    public void setAppointment_number(int appointment_number) {
        this.appointment_number = appointment_number;
    }

    public String getNeed_price() {
        return need_price;
    }

    public void setNeed_price(String need_price) {
        this.need_price = need_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public int getRefund_record_time() {
        return refund_record_time;
    }

    public void setRefund_record_time(int refund_record_time) {
        this.refund_record_time = refund_record_time;
    }

    public int getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(int refund_time) {
        this.refund_time = refund_time;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPractice_status() {
        return practice_status;
    }

    public void setPractice_status(int practice_status) {
        this.practice_status = practice_status;
    }

    public int getPractice_time() {
        return practice_time;
    }

    public void setPractice_time(int practice_time) {
        this.practice_time = practice_time;
    }

    public int getPractice_over_time() {
        return practice_over_time;
    }

    public void setPractice_over_time(int practice_over_time) {
        this.practice_over_time = practice_over_time;
    }

    public String getRemove_season() {
        return remove_season;
    }

    public void setRemove_season(String remove_season) {
        this.remove_season = remove_season;
    }

    public int getData_from() {
        return data_from;
    }

    public void setData_from(int data_from) {
        this.data_from = data_from;
    }

    public int getHand_id() {
        return hand_id;
    }

    public void setHand_id(int hand_id) {
        this.hand_id = hand_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this record.
     */
    public List<AppointmentHourBean> getAppointment_hour() {
        return appointment_hour;
    }

    /**
     * Keeps the caller's list reference directly; later edits the caller makes to that list show
     * up here too.
     */
    public void setAppointment_hour(List<AppointmentHourBean> appointment_hour) {
        this.appointment_hour = appointment_hour;
    }

    /**
     * Static nested class, so it can be created without a PayInfo instance; start and end are text
     * with no check that either is non-null or that start comes before end.
     */
    public static class AppointmentHourBean {

        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
