/*
 * Serializable holder of an int code, a message and a list of DataBean entries. Each DataBean
 * carries one appointment's ids, statuses, prices, times and payment or refund fields, plus a list
 * of AppointmentHourBean start and end pairs. Accessors store and return values unchanged, with no
 * checks. The nested classes are static and Serializable, so an OrderList can be serialized as
 * long as each list and each car_number value are serializable too.
 */
package com.weldelix.car.drivingjiang.bean;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {

    /**
     * Defaults to 0 when never set, since it is a primitive int; nothing here checks its range.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, and it may also be empty, so a caller has to handle both
     * cases.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. Ids, statuses and times are primitive ints that read 0 when
     * unset, while prices, order and pay numbers, remark and appointment_time are Strings that
     * read null.
     */
    public static class DataBean implements Serializable {

        /**
         * Typed int here, whereas OrderId holds appointment_id as a String. Moving a value between
         * them needs a conversion such as String.valueOf or Integer.parseInt, and Integer.parseInt
         * throws NumberFormatException on non-numeric text.
         */
        private int appointment_id;
        private int school_id;
        private int coach_id;
        private int car_id;
        private int order_status;
        private int practice_status;
        private int practice_time;
        private int practice_over_time;
        private int time_type;
        private int allday;
        private int appointment_type;
        private int appointment_subject;
        /**
         * Prices are kept as String, so any arithmetic on them needs parsing first. Text that is
         * not a number fails at that parsing step, not here.
         */
        private String appointment_price;
        private int appointment_number;
        private String need_price;
        private String now_price;
        private int pay_status;
        private int pay_way;
        private int pay_time;
        /**
         * Time values are plain ints, and this class fixes no unit for them; an int tops out at
         * 2147483647.
         */
        private int refund_record_time;
        private int refund_time;
        private int appointment_create_time;
        private int appointment_remove_time;
        /**
         * Unlike the int time fields above, this one is a String, kept exactly as set with no
         * format check.
         */
        private String appointment_time;
        private int second;
        /**
         * Null until set; each element is one start and end pair.
         */
        private List<AppointmentHourBean> appointment_hour;
        private int user_id;
        private int user_type;
        private String order_num;
        private String pay_number;
        /**
         * Typed Object so any value can be stored. If it holds something that is not Serializable,
         * serializing the enclosing OrderList throws NotSerializableException.
         */
        private Object car_number ;
        private String remark;
        private int data_from;
        private int hand_id;
        private String remove_season;
        private String error;

        /**
         * The accessors below follow a different order from the field declarations, and each one
         * only reads or writes its own field.
         */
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
         * Returns the raw Object, so a caller must check its runtime type before casting, or a
         * ClassCastException follows.
         */
        public Object getCar_number() {
            return car_number;
        }

        public void setCar_number(Object car_number) {
            this.car_number = car_number;
        }

        public int getAppointment_id() {
            return appointment_id;
        }

        public void setAppointment_id(int appointment_id) {
            this.appointment_id = appointment_id;
        }

        /**
         * An int field with no unit fixed here; it reads 0 when never set.
         */
        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this entry.
         */
        public List<AppointmentHourBean> getAppointment_hour() {
            return appointment_hour;
        }

        public void setAppointment_hour(List<AppointmentHourBean> appointment_hour) {
            this.appointment_hour = appointment_hour;
        }

        /**
         * One start and end pair, both Strings; nothing checks their format or that start comes
         * before end.
         */
        public static class AppointmentHourBean implements Serializable {

            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            /**
             * Stores the value unchanged; setEnd works the same way for end.
             */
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
}
