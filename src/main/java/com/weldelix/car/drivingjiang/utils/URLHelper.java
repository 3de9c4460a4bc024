/*
 * Builds every server address the app uses by appending a fixed path to one base URL. The base is
 * read from the drivingjiang.url system property, with a built-in default. Paths are appended with
 * no separator, so the base must end with a slash: a base ending in "/" makes login() return that
 * base followed by api/user/public/login. The constants and the method results all start from the
 * same final base value.
 */
package com.weldelix.car.drivingjiang.utils;

public class URLHelper {

    /**
     * Read once when the class initializes, so setting the property later changes neither the
     * constants nor what the methods return.
     */
    public static final String URL = System.getProperty("drivingjiang.url", "https://portal.example/");
    public static final String REGIST_URL = URL + "portal/help/pact/type/android";
    public static final String HELP_URL = URL + "portal/Help/index";
    /**
     * Ends with "user_id/" so that callers append the user's id as the last path segment.
     */
    public static final String MY_SCHOOL = URL + "portal/school/index/user_id/";
    /**
     * Ends with "id/" so that callers append the school id as the last path segment.
     */
    public static final String OTHER_SCHOOL_URL = URL + "portal/school/school_info/id/";  //学校详情说明书
    /**
     * Ends with the "user_id=" query parameter, so the id must be appended straight after the
     * equals sign.
     */
    public static final String YUYUE = URL + "portal/app/index?user_id=";  //获取预约数据

    /**
     * 登录
     */
    public static String login() {
        // The methods build a new string on each call, but from the same final base as the
        // constants.
        return URL + "api/user/public/login";
    }

    /**
     * 找回密码
     */
    public static String forget() {
        return URL + "api/user/public/passwordReset";
    }

    /**
     * 获取验证码
     */
    public static String send() {
        return URL + "api/user/Verificationcode/send";
    }


    /**
     * 获取公告列表
     */
    public static String notice() {
        return URL + "api/portal/announcement/announcement_list";
    }


    /**
     * 退出登录接口
     */
    public static String logout() {
        return URL + "api/user/Profile/logout";
    }

    /**
     * 获取考试成绩
     */
    public static String result() {
        return URL + "api/test/result";
    }

    /**
     * 获取全部本地区的驾校
     */
    public static String getSchoolList() {
        return URL + "api/home/reserve/schoolList";
    }

    /**
     * 获取预约记录列表
     */
    public static String orderList() {
        return URL + "api/home/reserve/orderList";
    }

    /**
     * 认证考试接口
     */
    public static String test() {
        return URL + "api/user/Certification/attestation";
    }

    /**
     * 预约教练首页信息
     */
    public static String index() {
        return URL + "api/home/reserve/index";
    }

    /**
     * 提交预约信息
     */
    public static String commitYuYue() {
        return URL + "api/home/reserve/reserve";
    }

    /**
     * 预约页面页面科目三支付页面的信息
     */
    public static String getPayInfo() {
        return URL + "api/home/reserve/pay";
    }

    /**
     * 微信支付
     */
    public static String pay() {
        return URL + "api/home/wxpay/pay";
    }

    /**
     * 获取城市接口
     */
    public static String getCityList() {
        return URL + "api/user/Region/sel_region";
    }
}
