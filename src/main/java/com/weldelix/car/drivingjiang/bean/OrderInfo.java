/*
 * Serializable holder for one order's inputs: subject type, appointment type, date, price, school
 * id, and morning and afternoon count lists typed by nested beans of IndexInfo. All seven values
 * come in through the only constructor, and after that each can be read or replaced by its getter
 * or setter. Getters return the stored references, so a caller that changes a returned list
 * changes this object's list too.
 */
package com.weldelix.car.drivingjiang.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    /**
     * A primitive int, so it defaults to 0 and, unlike the String fields, can never be null.
     */
    private int appointment_type;

    private String subject_type;
    private String appointment_price;
    private String school_id;
    private List<IndexInfo.DataBean.DateWeekBean.DateCountAmBean> date_count_am;
    private List<IndexInfo.DataBean.DateWeekBean.DateCountPmBean> date_count_pm;
    private String date;

    public int getAppointment_type() {
        return appointment_type;
    }

    public void setAppointment_type(int appointment_type) {
        this.appointment_type = appointment_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public String getAppointment_price() {
        return appointment_price;
    }

    public void setAppointment_price(String appointment_price) {
        this.appointment_price = appointment_price;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public List<IndexInfo.DataBean.DateWeekBean.DateCountAmBean> getDate_count_am() {
        return date_count_am;
    }

    public void setDate_count_am(List<IndexInfo.DataBean.DateWeekBean.DateCountAmBean> date_count_am) {
        this.date_count_am = date_count_am;
    }

    public List<IndexInfo.DataBean.DateWeekBean.DateCountPmBean> getDate_count_pm() {
        return date_count_pm;
    }

    public void setDate_count_pm(List<IndexInfo.DataBean.DateWeekBean.DateCountPmBean> date_count_pm) {
        this.date_count_pm = date_count_pm;
    }

    /**
     * Parameter order differs from field order: subject_type, appointment_type, date, price,
     * school_id, then the two lists. A caller that swaps two of the String arguments would still
     * compile without error.
     */
    public OrderInfo(String subject_type, int appointment_type, String date, String appointment_price, String school_id, List<IndexInfo.DataBean.DateWeekBean.DateCountAmBean> date_count_am, List<IndexInfo.DataBean.DateWeekBean.DateCountPmBean> date_count_pm) {
        this.subject_type = subject_type;
        this.appointment_type = appointment_type;
        this.appointment_price = appointment_price;
        this.school_id = school_id;
        this.date = date;
        this.date_count_am = date_count_am;
        this.date_count_pm = date_count_pm;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "subject_type='" + subject_type + '\'' +
                ", appointment_price='" + appointment_price + '\'' +
                ", school_id='" + school_id + '\'' +
                ", date_count_am=" + date_count_am +
                ", date_count_pm=" + date_count_pm +
                '}';
    }
}
