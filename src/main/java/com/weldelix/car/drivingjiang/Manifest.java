/*
 * Keeps a custom permission name as a string constant in a nested class.
 */
package com.weldelix.car.drivingjiang;

/**
 * 权限管理
 */
public final class Manifest {

    public static final class permission {
        /** 极光推送 */
        public static final String JPUSH_MESSAGE="com.weldelix.car.drivingjiang.permission.JPUSH_MESSAGE";
    }
}
