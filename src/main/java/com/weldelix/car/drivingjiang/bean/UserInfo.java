/*
 * Holds the signed-in user's profile and session. Fields are filled from the login reply and read
 * by the rest of the app through RoleUitl. Serializable so the whole object can travel as one
 * Bundle or Intent extra.
 */
package com.weldelix.car.drivingjiang.bean;

import java.io.Serializable;

/**
 * The signed-in user as the login reply gives it and RoleUitl keeps it. school_id is -1 while the
 * user has no school; sex is 0 unknown, 1 male, 2 female.
 */
public class UserInfo implements Serializable {

    /**
     * The numeric key of the user on the server.
     */
    private int user_id;
    /**
     * Sent with requests to prove the session; when it fails, the app signs out through the
     * EXIT_APP broadcast.
     */
    private String token;
    private String mobile;
    private String user_nickname;
    private String avatar;
    /**
     * Any value outside 0 to 2 should be shown as unknown.
     */
    private int sex;
    private int age;
    private String address;
    private String realname;
    /**
     * Check for -1 before using it as a school key, e.g. when asking for a booking index.
     */
    private int school_id;
    /**
     * Kept with the rest of the object, so it travels wherever the object is passed or stored.
     */
    private String password;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
