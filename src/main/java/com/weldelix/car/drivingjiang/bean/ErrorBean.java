package com.weldelix.car.drivingjiang.bean;

/**
 * The data of replies that carry only a message; the avatar upload puts the stored file's
 * relative url here.
 */
public class ErrorBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
