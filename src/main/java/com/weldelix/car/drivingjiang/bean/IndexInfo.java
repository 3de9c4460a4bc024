/*
 * Holds the booking index of a school as nested types: DataBean for the school and subject,
 * DateWeekBean for each day, and hour-slot beans for morning and afternoon. The outer class has no
 * fields and only groups the nested types. Each nested class is Serializable itself, since a
 * Bundle can carry the whole tree only if every object in it serializes.
 */
package com.weldelix.car.drivingjiang.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The booking index of one school and subject (the reply's data is a DataBean). All classes are
 * Serializable because the data travels in Bundles.
 */
public class IndexInfo implements Serializable {

    /**
     * type is the booking type of the subject: 1 by rounds, 2 by hours. update is "10002" (ask) or
     * "10003" (at once) when a newer version than the caller's is out.
     */
    public static class DataBean implements Serializable {
        /**
         * Identifies the school the index belongs to, with its name beside it.
         */
        private int school_id;
        private String school_name;
        /**
         * Picks how the day beans are read: by half-day counts for 1, by hour slots for 2.
         */
        private int type;
        /**
         * Kept as a string so the amount shows exactly as sent.
         */
        private String price;
        private int open_car;
        /**
         * Any value other than the two codes means no newer version, so a null or empty update
         * needs no prompt.
         */
        private String update;
        /**
         * The annotation pins the JSON key to "APKurl" exactly, instead of the name fastjson would
         * derive from the getter's mixed case.
         */
        @JSONField(name = "APKurl")
        private String APKurl;
        private String version_number;
        /**
         * The days in order; null when the reply carries none.
         */
        private List<DateWeekBean> date_week;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getOpen_car() {
            return open_car;
        }

        public void setOpen_car(int open_car) {
            this.open_car = open_car;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getAPKurl() {
            return APKurl;
        }

        public void setAPKurl(String APKurl) {
            this.APKurl = APKurl;
        }

        public String getVersion_number() {
            return version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public List<DateWeekBean> getDate_week() {
            return date_week;
        }

        public void setDate_week(List<DateWeekBean> date_week) {
            this.date_week = date_week;
        }

        /**
         * One day of the coming week: seats left per half day (count_am / count_pm), status 1 or 2
         * when the user booked the morning or the afternoon, allday 1 when both.
         */
        public static class DateWeekBean implements Serializable {
            /**
             * Both kept as display strings; they are not parsed.
             */
            private String date;
            private String week;
            /**
             * Read when type is 1, one count per half day, e.g. count_am 0 with count_pm 3 leaves
             * only the afternoon open.
             */
            private int count_am;
            private int count_pm;
            /**
             * 0 means no booking that day; allday 1 covers the case where both halves are booked.
             */
            private int status;
            private int allday;
            /**
             * Read when type is 2; the afternoon list uses its own subclass so fastjson builds the
             * right element type for each key.
             */
            private List<DateCountAmBean> date_count_am;
            private List<DateCountPmBean> date_count_pm;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getCount_am() {
                return count_am;
            }

            public void setCount_am(int count_am) {
                this.count_am = count_am;
            }

            public int getCount_pm() {
                return count_pm;
            }

            public void setCount_pm(int count_pm) {
                this.count_pm = count_pm;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAllday() {
                return allday;
            }

            public void setAllday(int allday) {
                this.allday = allday;
            }

            public List<DateCountAmBean> getDate_count_am() {
                return date_count_am;
            }

            public void setDate_count_am(List<DateCountAmBean> date_count_am) {
                this.date_count_am = date_count_am;
            }

            public List<DateCountPmBean> getDate_count_pm() {
                return date_count_pm;
            }

            public void setDate_count_pm(List<DateCountPmBean> date_count_pm) {
                this.date_count_pm = date_count_pm;
            }

            /**
             * One morning hour slot: count seats, user_count taken, is_appo 1 when the user holds
             * it.
             */
            public static class DateCountAmBean implements Serializable {
                /**
                 * Slot bounds as strings, shown as given.
                 */
                private String start;
                private String end;
                /**
                 * Seats left follow as count minus user_count, e.g. count 4 and user_count 3 leave
                 * one seat.
                 */
                private int count;
                private int user_count;
                /**
                 * Lets the user see and cancel their own slot even when it is full.
                 */
                private int is_appo;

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

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getUser_count() {
                    return user_count;
                }

                public void setUser_count(int user_count) {
                    this.user_count = user_count;
                }

                public int getIs_appo() {
                    return is_appo;
                }

                public void setIs_appo(int is_appo) {
                    this.is_appo = is_appo;
                }
            }

            /**
             * One afternoon hour slot, as DateCountAmBean.
             */
            public static class DateCountPmBean extends DateCountAmBean {
            }
        }
    }
}
