/*
 * Plain holder for one exam record, filled through its setters; subject and status are numeric
 * codes, and date and time stay as strings without parsing.
 */
package com.weldelix.car.drivingjiang.bean;

/**
 * One exam result of the user: subject 2 or 3, status 1 passed.
 */
public class BaoGaoList {

    private int subject;
    private String date;
    private String time;
    /**
     * Only 1 is given a meaning (passed); callers must treat any other value as not passed.
     */
    private int status;

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
