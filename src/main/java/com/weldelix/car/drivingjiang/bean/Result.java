/*
 * Carries an int code, three Strings and a typed data payload as public fields.
 */
package com.weldelix.car.drivingjiang.bean;

import java.io.Serializable;

public class Result<T> implements Serializable {
    public int code;
    public String msg;
    public String total;
    public String pagesize;
    public T data;
}
