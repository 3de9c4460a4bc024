/*
 * Holds the region list reply: a status code, a message and the flat list of regions. CityDao
 * stores the rows, which link to each other by parent_id to form the region tree.
 */
package com.weldelix.car.drivingjiang.bean;

import java.util.List;

/**
 * The region list reply (sel_region), parsed from its string and stored by CityDao.
 */
public class MyCity {

    /**
     * The reply's status; the data is read only after the caller checks it.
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
         * The row's own key in the reply, used as the city id by the picker.
         */
        private int id;
        /**
         * Points at the id of the enclosing region, so provinces and cities sit in one list.
         */
        private int parent_id;
        private int region_id;
        /**
         * The display name, copied as region_name into City.
         */
        private String region_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
