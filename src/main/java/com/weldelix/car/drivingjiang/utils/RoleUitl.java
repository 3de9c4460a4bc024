/*
 * Stores the logged-in user as a fastjson string under one preferences key; reading parses it
 * back, and logging out removes the key.
 */
package com.weldelix.car.drivingjiang.utils;

import com.alibaba.fastjson.JSON;
import com.weldelix.car.drivingjiang.bean.UserInfo;

/**
 * 当前登录用户
 */
public class RoleUitl {

    private static final String USER_INFO = "USER_INFO";
    private static final RoleUitl instance = new RoleUitl();

    public static RoleUitl getInstance() {
        return instance;
    }

    /**
     * 没有登录用户时返回null
     */
    public UserInfo getUserInfo() {
        String json = (String) SPUtils.get(USER_INFO, "");
        // Each call parses a fresh UserInfo, so edits to a returned object persist only through
        // saveUserInfo.
        return UIUtil.isEmpty(json) ? null : JSON.parseObject(json, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        SPUtils.put(USER_INFO, JSON.toJSONString(userInfo));
    }

    public void logOut() {
        SPUtils.remove(USER_INFO);
    }
}
