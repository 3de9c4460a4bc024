/*
 * Holds the school list reply for one city: status, message and the schools. Each DataBean gives
 * what a list row shows and what the booking step needs, chiefly school_id and the subjects a
 * school takes. Filled by fastjson from the reply string.
 */
package com.weldelix.car.drivingjiang.bean;

import java.util.List;

/**
 * The school list reply of one city, parsed from its string. distance is empty when no position
 * was sent; subject holds the subjects (2, 3) the school takes bookings for.
 */
public class SchoolList {

    /**
     * Status of the reply; data is only meaningful once the caller has checked it.
     */
    private int code;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The key passed on when a school is picked, e.g. for the booking index.
         */
        private int school_id;
        private String school_name;
        /**
         * A picture reference as sent; it may be relative and need a base before loading.
         */
        private String avatar;
        /**
         * A display string rather than a number, so an empty value can stand for no distance.
         */
        private String distance;
        /**
         * Boxed integers because JSON lists need object elements; a school with [2] takes bookings
         * for subject 2 only.
         */
        private List<Integer> subject;
        private String region_name;

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<Integer> getSubject() {
            return subject;
        }

        public void setSubject(List<Integer> subject) {
            this.subject = subject;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
