/*
 * Holds one page of notices: the page numbers for paging and the rows shown in the list. Parsed
 * from a reply and read through getters only.
 */
package com.weldelix.car.drivingjiang.bean;

import java.util.List;

/**
 * One page of notices: list holds the page numbers and the rows.
 */
public class Notice {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Paging stops when current_page reaches last_page, e.g. page 2 of 5 leaves three pages to
         * fetch.
         */
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One notice row: the id to open its detail and the title to list.
         */
        public static class DataBean {
            private int id;
            private String post_title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }
        }
    }
}
