/*
 * Stand-in for the app's server (the one at URLHelper.URL), which can't be reached here: a small
 * HTTP server on 127.0.0.1 that answers every path the app calls, in the JSON its beans read
 * ({code, msg, data}: 1 success, 0 refusal with a msg, 10001 token not valid). State lives in
 * memory, seeded from seed.json beside this file. The SMS gateway is this console: codes are
 * printed, not sent. Start it with main (port from -Dbackend.port, default 8090) or start(port).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private final HttpServer http;
    private final JSONObject seed;
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** "mobile/type" -> {code, time made} */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<Integer, JSONObject> orders = new LinkedHashMap<>();
    /** uploaded files by relative url */
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> opinions = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextOrderId = 1;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("backend.port", 8090));
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Port 0 takes a free port; port() tells which. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private BackendServer(int port) throws IOException {
        seed = loadSeed();
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getInteger("user_id"), u);
            nextUserId = Math.max(nextUserId, u.getIntValue("user_id") + 1);
        }
        routes.put("api/user/Verificationcode/send", this::sendCode);
        routes.put("api/user/public/register", this::register);
        routes.put("api/user/public/login", this::login);
        routes.put("api/user/public/passwordReset", this::passwordReset);
        routes.put("api/user/Profile/logout", this::logout);
        routes.put("api/user/Region/sel_region", q -> ok("", regions()));
        routes.put("api/home/reserve/schoolList", this::schoolList);
        routes.put("api/home/reserve/index", this::index);
        routes.put("api/home/reserve/reserve", this::reserve);
        routes.put("api/home/reserve/pay", q -> ok("", order(q, user(q))));
        routes.put("api/home/wxpay/pay", this::pay);
        routes.put("api/home/wxpay/confirm", this::confirm);
        routes.put("api/home/reserve/cancel", this::cancel);
        routes.put("api/home/reserve/orderList", this::orderList);
        routes.put("api/portal/announcement/announcement_list", this::notices);
        routes.put("api/test/result", this::results);
        routes.put("api/user/Profile/sendOpinion", this::opinion);
        routes.put("api/user/Certification/realName", this::realName);
        routes.put("api/user/Certification/attestation", this::realName);
        routes.put("api/user/Profile/changeData", this::changeData);
        routes.put("api/user/Profile/uploadPhoto", this::uploadPhoto);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    // accounts

    private JSONObject sendCode(Req q) {
        String mobile = mobile(q);
        String type = q.get("type");
        boolean known = byMobile(mobile) != null;
        if (!"1".equals(type) && !"2".equals(type)) throw new Refusal(0, "验证码类型错误");
        if ("1".equals(type) && known) throw new Refusal(0, "该手机号已注册");
        if ("2".equals(type) && !known) throw new Refusal(0, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS] " + mobile + " code " + code + " (type " + type + ")");
        return ok("验证码已发送", null);
    }

    private JSONObject register(Req q) {
        String mobile = mobile(q);
        String password = password(q);
        if (byMobile(mobile) != null) throw new Refusal(0, "该手机号已注册");
        checkCode(mobile, "1", q.need("verification_code", "请输入验证码"));
        JSONObject u = obj("user_id", nextUserId++, "mobile", mobile, "password", password, "user_nickname", "", "avatar", "",
                "sex", 0, "age", 0, "address", "", "realname", "", "school_id", -1);
        users.put(u.getInteger("user_id"), u);
        return ok("注册成功，请登录", null);
    }

    private JSONObject login(Req q) {
        JSONObject u = byMobile(q.need("mobile", "帐号不能为空"));
        if (u == null) throw new Refusal(0, "该手机号未注册");
        if (!u.getString("password").equals(q.get("password"))) throw new Refusal(0, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getInteger("user_id"));
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"user_id", "mobile", "user_nickname", "avatar", "sex", "age", "address", "realname", "school_id"}) {
            v.put(k, u.get(k));
        }
        v.put("token", token);
        return ok("登录成功", v);
    }

    private JSONObject passwordReset(Req q) {
        String mobile = mobile(q);
        String password = password(q);
        JSONObject u = byMobile(mobile);
        if (u == null) throw new Refusal(0, "该手机号未注册");
        checkCode(mobile, "2", q.need("verification_code", "请输入验证码"));
        u.put("password", password);
        return ok("密码修改成功", null);
    }

    private JSONObject logout(Req q) {
        user(q);
        tokens.remove(q.get("token"));
        return ok("已退出登录", null);
    }

    private JSONObject realName(Req q) {
        JSONObject u = user(q);
        String name = q.need("realname", "姓名为空");
        String card = q.need("id_card", "身份证为空");
        String type = q.need("driving_type", "请选择驾照类型");
        if (!card.matches("\\d{17}[\\dXx]")) throw new Refusal(0, "身份证号格式不正确");
        u.put("realname", name);
        u.put("id_card", card.toUpperCase());
        u.put("driving_type", type);
        return ok("实名认证成功", null);
    }

    private JSONObject changeData(Req q) {
        JSONObject u = user(q);
        String nickname = q.need("user_nickname", "请填写昵称");
        int age = toInt(q.get("age"));
        if (age < 1 || age > 120) throw new Refusal(0, "请填写正确的年龄");
        int sex = toInt(q.get("sex"));
        String avatar = q.get("avatar");
        int at = avatar.indexOf("/upload/");
        if (at >= 0 && files.containsKey(avatar.substring(at + 8))) u.put("avatar", avatar.substring(at + 8));
        u.put("user_nickname", nickname);
        u.put("age", age);
        u.put("sex", sex == 1 || sex == 2 ? sex : 0);
        u.put("address", q.get("address"));
        return ok("资料修改成功", null);
    }

    private JSONObject uploadPhoto(Req q) {
        JSONObject u = user(q);
        byte[] image = q.files.get("file");
        if (image == null || image.length == 0) throw new Refusal(0, "请选择图片");
        String name = q.fileNames.get("file");
        String ext = name.lastIndexOf('.') < 0 ? ".png" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        String url = "avatar/" + u.get("user_id") + "_" + System.currentTimeMillis() + ext;
        files.put(url, image);
        u.put("avatar", url);
        return ok("头像上传成功", obj("url", url));
    }

    private JSONObject opinion(Req q) {
        JSONObject o = obj("user_id", user(q).get("user_id"), "content", q.need("content", "请填写建议"),
                "contact", q.need("contact", "请填写联系方式"), "time", now());
        opinions.add(o);
        System.out.println("[opinion] " + o.toJSONString());
        return ok("感谢您的反馈", null);
    }

    private JSONObject results(Req q) {
        JSONObject u = user(q);
        JSONArray list = new JSONArray();
        for (Object o : seed.getJSONArray("results")) {
            if (((JSONObject) o).getIntValue("user_id") == u.getIntValue("user_id")) list.add(o);
        }
        return ok("", list);
    }

    // regions, schools, notices

    private JSONArray regions() {
        JSONArray cities = new JSONArray();
        for (Object o : seed.getJSONArray("regions")) {
            if (((JSONObject) o).getIntValue("parent_id") != 0) cities.add(o);
        }
        return cities;
    }

    private String regionName(int id) {
        for (Object o : seed.getJSONArray("regions")) {
            if (((JSONObject) o).getIntValue("id") == id) return ((JSONObject) o).getString("region_name");
        }
        return "";
    }

    private JSONObject schoolList(Req q) {
        user(q);
        int city = toInt(q.get("city"));
        Double lat = toDouble(q.get("lat")), lng = toDouble(q.get("lng"));
        List<JSONObject> found = new ArrayList<>();
        for (Object o : seed.getJSONArray("schools")) {
            if (((JSONObject) o).getIntValue("city") == city) found.add((JSONObject) o);
        }
        if (found.isEmpty()) throw new Refusal(0, "该城市暂无考场");
        boolean located = lat != null && lng != null;
        if (located) found.sort(Comparator.comparingDouble(s -> km(lat, lng, s)));
        JSONArray list = new JSONArray();
        for (JSONObject s : found) {
            JSONArray subjects = new JSONArray();
            for (Object sub : s.getJSONArray("subjects")) subjects.add(((JSONObject) sub).get("subject"));
            list.add(obj("school_id", s.get("school_id"), "school_name", s.get("school_name"), "avatar", s.get("avatar"),
                    "region_name", regionName(city), "distance", located ? String.format("%.1fkm", km(lat, lng, s)) : "",
                    "subject", subjects));
        }
        return ok("", list);
    }

    private JSONObject notices(Req q) {
        user(q);
        int page = Math.max(1, toInt(q.get("page")));
        int perPage = 3;
        List<JSONObject> all = new ArrayList<>();
        for (Object o : seed.getJSONArray("notices")) {
            String school = ((JSONObject) o).getString("school_id");
            if ("0".equals(school) || school.equals(q.get("school_id"))) all.add((JSONObject) o);
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, all.size()); i++) {
            rows.add(obj("id", all.get(i).get("id"), "post_title", all.get(i).get("post_title")));
        }
        return ok("", obj("list", obj("current_page", page, "last_page", Math.max(1, (all.size() + perPage - 1) / perPage),
                "total", all.size(), "data", rows)));
    }

    // booking

    private JSONObject index(Req q) {
        JSONObject u = user(q);
        JSONObject school = school(q.get("school_id"));
        if (school == null) throw new Refusal(0, "请先选择考场");
        int subject = toInt(q.get("subject"));
        JSONObject sub = subject(school, subject);
        if (sub == null) throw new Refusal(0, school.getString("school_name") + "暂未开放" + (subject == 2 ? "科目二" : "科目三") + "预约");
        String newest = newestVersion();
        JSONObject d = obj("school_id", school.get("school_id"), "school_name", school.get("school_name"), "type", sub.get("type"),
                "price", sub.get("price"), "open_car", school.getIntValue("open_car"), "version_number", newest,
                "update", newer(newest, q.get("version_number")) ? seed.getJSONObject("version").getString("update") : "0",
                "APKurl", "http://" + q.host + "/apk/app.apk");
        JSONArray week = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            String date = day.toString();
            JSONObject w = obj("date", date, "week", "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
            int mine = 0;
            for (int half = 1; half <= 2; half++) {
                JSONArray defs = school.getJSONArray(half == 1 ? "am" : "pm");
                JSONArray slots = new JSONArray();
                int left = 0;
                for (int j = 0; j < defs.size(); j++) {
                    JSONObject def = defs.getJSONObject(j);
                    int taken = taken(school, subject, date, half, j, null);
                    boolean own = taken(school, subject, date, half, j, u) > 0;
                    slots.add(obj("start", def.get("start"), "end", def.get("end"), "count", def.get("count"),
                            "user_count", taken, "is_appo", own ? 1 : 0));
                    left += Math.max(0, def.getIntValue("count") - taken);
                    if (own) mine |= half;
                }
                w.put(half == 1 ? "count_am" : "count_pm", left);
                w.put(half == 1 ? "date_count_am" : "date_count_pm", slots);
            }
            // status 1 / 2: the user holds the morning / the afternoon; both halves: allday 1
            w.put("status", mine == 3 ? 0 : mine);
            w.put("allday", mine == 3 ? 1 : 0);
            week.add(w);
        }
        d.put("date_week", week);
        return ok("", d);
    }

    private JSONObject reserve(Req q) {
        JSONObject u = user(q);
        if (u.getString("realname").isEmpty()) throw new Refusal(0, "请先完成实名认证");
        JSONObject school = school(q.get("school_id"));
        if (school == null) throw new Refusal(0, "请先选择考场");
        int subject = toInt(q.get("appointment_subject"));
        JSONObject sub = subject(school, subject);
        if (sub == null) throw new Refusal(0, "该考场暂未开放此科目预约");
        String date = q.get("appointment_time");
        long ahead;
        try {
            ahead = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date));
        } catch (RuntimeException e) {
            throw new Refusal(0, "预约日期不正确");
        }
        if (ahead < 0 || ahead > 6) throw new Refusal(0, "只能预约今后7天内的时段");
        int half = toInt(q.get("time_type"));
        if (half != 1 && half != 2) throw new Refusal(0, "请选择上午或下午");
        JSONArray defs = school.getJSONArray(half == 1 ? "am" : "pm");
        JSONArray slots = new JSONArray();
        int number;
        if (sub.getIntValue("type") == 2) {
            // by hours: each "start-08:00,end-09:00" takes a seat in that hour
            for (String hour : q.all("appointment_hour")) {
                int j = -1;
                for (int k = 0; k < defs.size(); k++) {
                    JSONObject def = defs.getJSONObject(k);
                    if (hour.equals("start-" + def.getString("start") + ",end-" + def.getString("end"))) j = k;
                }
                if (j < 0) throw new Refusal(0, "预约时段不存在");
                if (taken(school, subject, date, half, j, u) > 0) throw new Refusal(0, "您已预约过该时段");
                if (taken(school, subject, date, half, j, null) >= defs.getJSONObject(j).getIntValue("count")) {
                    throw new Refusal(0, "该时段已约满");
                }
                if (!slots.contains(j)) slots.add(j);
            }
            if (slots.isEmpty()) throw new Refusal(0, "请选择预约时段");
            number = slots.size();
        } else {
            // by rounds: one seat in the first hour of the half day that has one
            number = toInt(q.get("appointment_number"));
            if (number < 1) throw new Refusal(0, "请选择圈数");
            for (int j = 0; j < defs.size(); j++) {
                if (taken(school, subject, date, half, j, u) > 0) throw new Refusal(0, "您已预约过该时段");
            }
            for (int j = 0; j < defs.size() && slots.isEmpty(); j++) {
                if (taken(school, subject, date, half, j, null) < defs.getJSONObject(j).getIntValue("count")) slots.add(j);
            }
            if (slots.isEmpty()) throw new Refusal(0, "该时段已约满");
        }
        JSONArray hours = new JSONArray();
        for (Object j : slots) {
            JSONObject def = defs.getJSONObject((Integer) j);
            hours.add(obj("start", def.get("start"), "end", def.get("end")));
        }
        String price = sub.getString("price");
        String need = new BigDecimal(price).multiply(BigDecimal.valueOf(number)).setScale(2).toPlainString();
        int id = nextOrderId++;
        orders.put(id, obj("id", id, "appointment_id", id,
                "order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id),
                "user_id", u.get("user_id"), "school_id", school.get("school_id"), "appointment_subject", subject,
                "appointment_type", sub.get("type"), "appointment_time", date, "time_type", half, "slots", slots,
                "appointment_hour", hours, "appointment_number", number, "appointment_price", price, "need_price", need,
                "now_price", need, "pay_status", 0, "pay_way", 0, "car_id", 0, "car_number", "", "appointment_create_time", now()));
        return ok("预约成功，请尽快支付", obj("appointment_id", String.valueOf(id)));
    }

    /** Seats held by live orders (to pay or paid) in one hour slot; only the user's when a user is given. */
    private int taken(JSONObject school, int subject, String date, int half, int slot, JSONObject user) {
        int n = 0;
        for (JSONObject o : orders.values()) {
            if (o.getIntValue("pay_status") != 2 && o.getIntValue("school_id") == school.getIntValue("school_id")
                    && o.getIntValue("appointment_subject") == subject && o.getString("appointment_time").equals(date)
                    && o.getIntValue("time_type") == half && o.getJSONArray("slots").contains(slot)
                    && (user == null || o.getIntValue("user_id") == user.getIntValue("user_id"))) {
                n++;
            }
        }
        return n;
    }

    private JSONObject pay(Req q) {
        JSONObject o = unpaid(order(q, user(q)));
        String way = q.get("pay_way");
        if ("4".equals(way)) {
            settle(o, 4);
            return ok("预约成功，请到驾校线下付款", null);
        }
        if (!"1".equals(way)) throw new Refusal(0, "不支持的支付方式");
        // a WeChat prepay request, signed the way the WeChat client checks it
        JSONObject wx = seed.getJSONObject("wechat");
        Map<String, String> p = new TreeMap<>();
        p.put("appid", wx.getString("appid"));
        p.put("partnerid", wx.getString("partnerid"));
        // The prepay id is made up here rather than obtained from WeChat's unified order API, so
        // the WeChat client cannot complete a real payment with these parameters.
        p.put("prepayid", "wx" + System.currentTimeMillis() + hex(8));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(now()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        p.put("sign", md5(text + "key=" + wx.getString("key")));
        o.put("pay_way", 1);
        o.put("pay_number", p.get("prepayid"));
        JSONObject data = new JSONObject(true);
        data.putAll(p);
        return ok("", data);
    }

    /** The app calls this once WeChat reports the payment done. */
    private JSONObject confirm(Req q) {
        JSONObject o = order(q, user(q));
        if (o.getIntValue("pay_status") == 1) return ok("支付成功", null);
        unpaid(o);
        if (o.getIntValue("pay_way") != 1) throw new Refusal(0, "该订单尚未发起微信支付");
        settle(o, 1);
        return ok("支付成功", null);
    }

    private JSONObject cancel(Req q) {
        JSONObject o = order(q, user(q));
        if (o.getIntValue("pay_status") == 2) throw new Refusal(0, "订单已取消");
        if (LocalDate.parse(o.getString("appointment_time")).isBefore(LocalDate.now())) throw new Refusal(0, "已过练车日期，不能取消");
        o.put("pay_status", 2);
        o.put("appointment_remove_time", now());
        o.put("remove_season", "学员取消");
        return ok("订单已取消", null);
    }

    /** pay 0: to pay, 1: paid, 2: cancelled; newest first. */
    private JSONObject orderList(Req q) {
        JSONObject u = user(q);
        int pay = toInt(q.get("pay"));
        JSONArray list = new JSONArray();
        for (JSONObject o : orders.values()) {
            if (o.getIntValue("user_id") == u.getIntValue("user_id") && o.getIntValue("pay_status") == pay) {
                // user_type: 1 to practise, 10 practising today, 5 done
                long ahead = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(o.getString("appointment_time")));
                o.put("user_type", ahead > 0 ? 1 : ahead == 0 ? 10 : 5);
                list.add(0, o);
            }
        }
        if (list.isEmpty()) throw new Refusal(0, pay == 0 ? "暂无待支付的预约" : pay == 1 ? "暂无已预约的记录" : "暂无已取消的预约");
        return ok("", list);
    }

    private JSONObject order(Req q, JSONObject u) {
        JSONObject o = orders.get(toInt(q.get("appointment_id")));
        if (o == null || o.getIntValue("user_id") != u.getIntValue("user_id")) throw new Refusal(0, "订单不存在");
        return o;
    }

    private static JSONObject unpaid(JSONObject o) {
        if (o.getIntValue("pay_status") == 1) throw new Refusal(0, "订单已支付");
        if (o.getIntValue("pay_status") == 2) throw new Refusal(0, "订单已取消");
        return o;
    }

    private static void settle(JSONObject o, int way) {
        o.put("pay_status", 1);
        o.put("pay_way", way);
        o.put("pay_time", now());
    }

    // pages and files

    private String page(String path, Req q) {
        JSONObject pages = seed.getJSONObject("pages");
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("portal/help/pact/")) return html("注册协议", pages.getString("pact"));
        if (path.equals("portal/Help/index")) return html("帮助中心", pages.getString("help"));
        if (path.startsWith("portal/school/school_info/id/")) return schoolPage(school(last));
        if (path.startsWith("portal/school/index/user_id/")) {
            JSONObject u = users.get(toInt(last));
            return schoolPage(u == null ? null : school(u.getString("school_id")));
        }
        if (path.startsWith("portal/Announcement/announcement_info/id/")) {
            for (Object o : seed.getJSONArray("notices")) {
                JSONObject n = (JSONObject) o;
                if (n.getString("id").equals(last)) return html(n.getString("post_title"), n.getString("post_content"));
            }
        }
        if (path.equals("portal/app/index")) {
            // one day's seats of a school and subject
            JSONObject school = school(q.get("school_id"));
            int subject = toInt(q.get("subject"));
            if (school == null || subject(school, subject) == null) return null;
            StringBuilder b = new StringBuilder();
            for (int half = 1; half <= 2; half++) {
                JSONArray defs = school.getJSONArray(half == 1 ? "am" : "pm");
                for (int j = 0; j < defs.size(); j++) {
                    JSONObject def = defs.getJSONObject(j);
                    int left = def.getIntValue("count") - taken(school, subject, q.get("date"), half, j, null);
                    b.append(def.getString("start")).append('-').append(def.getString("end")).append(" 剩余 ").append(left).append("<br>");
                }
            }
            return html(school.getString("school_name") + " " + q.get("date") + " 科目" + (subject == 2 ? "二" : "三"), b.toString());
        }
        return null;
    }

    private String schoolPage(JSONObject s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder("所在城市：" + regionName(s.getIntValue("city")) + "<br>");
        for (Object o : s.getJSONArray("subjects")) {
            JSONObject sub = (JSONObject) o;
            b.append(sub.getIntValue("subject") == 2 ? "科目二" : "科目三").append("：").append(sub.getString("price"))
                    .append(sub.getIntValue("type") == 2 ? "元/小时" : "元/圈").append("<br>");
        }
        return html(s.getString("school_name"), b + s.getString("info"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route != null) {
                JSONObject reply;
                try {
                    reply = route.call(parse(ex));
                } catch (Refusal r) {
                    reply = obj("code", r.code, "msg", r.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("apk/app.apk")) {
                // The body is a short text line, not an Android package, so a downloaded copy
                // cannot be installed.
                send(ex, 200, "application/vnd.android.package-archive", ("stand-in apk " + newestVersion()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("upload/") && files.containsKey(path.substring(7))) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, files.get(path.substring(7)));
            } else {
                String html = path.startsWith("portal/") ? page(path, parse(ex)) : null;
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? html("404", "页面不存在") : html).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // helpers

    private interface Route {
        JSONObject call(Req q);
    }

    /** A refusal answered as {code, msg}. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The query and form fields (text parts and files of a multipart body) of one request. */
    private static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String host;

        String get(String key) {
            List<String> v = params.get(key);
            return v == null ? "" : v.get(0).trim();
        }

        List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? new ArrayList<String>() : v;
        }

        String need(String key, String msg) {
            if (get(key).isEmpty()) throw new Refusal(0, msg);
            return get(key);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.host = ex.getRequestHeaders().getFirst("Host");
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps every byte as one char, so file bytes survive the split
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name"), file = attribute(head, "filename");
                if (name == null) continue;
                if (file != null) {
                    q.files.put(name, value);
                    q.fileNames.put(name, file);
                } else {
                    q.params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String text, Req q) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            q.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static JSONObject ok(String msg, Object data) {
        return obj("code", 1, "msg", msg, "data", data);
    }

    /** An ordered object from key, value, key, value ... */
    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** The signed-in user of the request: user_id and a token handed out to that user. */
    private JSONObject user(Req q) {
        if (q.get("token").isEmpty()) throw new Refusal(0, "请先登录");
        Integer id = tokens.get(q.get("token"));
        if (id == null || !String.valueOf(id).equals(q.get("user_id"))) throw new Refusal(10001, "登录已失效，请重新登录");
        return users.get(id);
    }

    private JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (u.getString("mobile").equals(mobile)) return u;
        }
        return null;
    }

    private static String mobile(Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Refusal(0, "手机号由11位数字组成");
        return mobile;
    }

    private static String password(Req q) {
        String password = q.need("password", "请输入密码");
        if (password.length() < 6) throw new Refusal(0, "密码不能少于6位");
        return password;
    }

    private void checkCode(String mobile, String type, String code) {
        String[] made = codes.get(mobile + "/" + type);
        if (made == null || !made[0].equals(code) || System.currentTimeMillis() - Long.parseLong(made[1]) > 10 * 60 * 1000) {
            throw new Refusal(0, "验证码错误或已过期");
        }
        codes.remove(mobile + "/" + type);
    }

    private JSONObject school(String id) {
        for (Object o : seed.getJSONArray("schools")) {
            if (((JSONObject) o).getString("school_id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject subject(JSONObject school, int subject) {
        for (Object o : school.getJSONArray("subjects")) {
            if (((JSONObject) o).getIntValue("subject") == subject) return (JSONObject) o;
        }
        return null;
    }

    /** The newest app version: -Dbackend.version, else the seed's. */
    private String newestVersion() {
        return System.getProperty("backend.version", seed.getJSONObject("version").getString("version_number"));
    }

    /** Whether version a is newer than b, comparing dotted numbers. */
    private static boolean newer(String a, String b) {
        String[] partsA = a.split("\\."), partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int partA = i < partsA.length ? toInt(partsA[i]) : 0, partB = i < partsB.length ? toInt(partsB[i]) : 0;
            if (partA != partB) return partA > partB;
        }
        return false;
    }

    private static double km(double lat, double lng, JSONObject school) {
        double lat2 = school.getDoubleValue("lat"), lng2 = school.getDoubleValue("lng");
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Double toDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02X", x));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JSONObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        try (InputStream s = in != null ? in : new FileInputStream("stubs/server/backend/seed.json")) {
            return JSON.parseObject(new String(readAll(s), StandardCharsets.UTF_8));
        }
    }
}
