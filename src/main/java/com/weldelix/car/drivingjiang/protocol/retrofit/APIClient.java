/*
 * Declares the server's endpoints as a Retrofit interface whose calls return RxJava Observables of
 * Result, and builds one shared implementation of it. Form-encoded calls send each @Field as a
 * form field. The multipart avatar upload sends its String parameters through TextParts and sends
 * the image as a ready-made part. Holder creates the instance the first time getInstance touches
 * it, wiring in the base URL, its own OkHttpClient, two converter factories and the RxJava call
 * adapter. Replies are parsed by the fastjson converter into the Result type that each method
 * declares.
 */
package com.weldelix.car.drivingjiang.protocol.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.weldelix.car.drivingjiang.bean.BaoGaoList;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.Notice;
import com.weldelix.car.drivingjiang.bean.OrderId;
import com.weldelix.car.drivingjiang.bean.Pay;
import com.weldelix.car.drivingjiang.bean.PayInfo;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The server's calls (base address URLHelper.URL). Every call but the avatar upload posts a form;
 * each reply is a Result whose data is parsed by fastjson.
 */
public interface APIClient {

    /**
     * Returns Holder's single instance; the JVM initialises Holder once, under a lock, on first
     * access, so concurrent first callers all get the same object.
     */
    static APIClient getInstance() {
        return Holder.INSTANCE;
    }

    /** 登录 */
    @FormUrlEncoded
    @POST("api/user/public/login")
    Observable<Result<UserInfo>> login(@Field("mobile") String mobile, @Field("password") String password,
                                       @Field("device_type") String device_type, @Field("version_number") String version_number,
                                       @Field("registration_id") String registration_id);

    /** 获取验证码, type 1 注册, 2 找回密码 */
    @FormUrlEncoded
    @POST("api/user/Verificationcode/send")
    Observable<Result<ErrorBean>> getPhoneCode(@Field("mobile") String mobile, @Field("version_number") String version_number,
                                               @Field("type") int type);

    /** 注册 */
    @FormUrlEncoded
    @POST("api/user/public/register")
    Observable<Result<ErrorBean>> regist(@Field("mobile") String mobile, @Field("password") String password,
                                         @Field("version_number") String version_number, @Field("verification_code") String code);

    /** 找回密码 */
    @FormUrlEncoded
    @POST("api/user/public/passwordReset")
    Observable<Result<ErrorBean>> passwordReset(@Field("mobile") String mobile, @Field("password") String password,
                                                @Field("verification_code") String code, @Field("version_number") String version_number);

    /** 预约教练首页信息 */
    @FormUrlEncoded
    @POST("api/home/reserve/index")
    Observable<Result<IndexInfo.DataBean>> index(@Field("user_id") String user_id, @Field("token") String token,
                                                 @Field("device_type") String device_type, @Field("version_number") String version_number,
                                                 @Field("school_id") String school_id, @Field("subject") String subject);

    /** 提交预约信息; appointment_hour (only for hour booking) repeats as one field per hour */
    @FormUrlEncoded
    @POST("api/home/reserve/reserve")
    Observable<Result<OrderId>> commitYuYue(@Field("user_id") String user_id, @Field("token") String token,
                                            @Field("device_type") String device_type, @Field("version_number") String version_number,
                                            @Field("appointment_time") String appointment_time, @Field("time_type") String time_type,
                                            @Field("appointment_hour") Object[] appointment_hour, @Field("appointment_type") int appointment_type,
                                            @Field("appointment_subject") String appointment_subject, @Field("appointment_price") String appointment_price,
                                            @Field("appointment_number") String appointment_number, @Field("school_id") String school_id,
                                            @Field("need_price") String need_price);

    /** 支付页面的订单信息 */
    @FormUrlEncoded
    @POST("api/home/reserve/pay")
    Observable<Result<PayInfo>> getPayInfo(@Field("user_id") String user_id, @Field("token") String token,
                                           @Field("device_type") String device_type, @Field("version_number") String version_number,
                                           @Field("appointment_id") String appointment_id);

    /** 支付: pay_way 1 微信 (answers a prepay request), 4 线下 */
    @FormUrlEncoded
    @POST("api/home/wxpay/pay")
    Observable<Result<Pay>> pay(@Field("user_id") String user_id, @Field("token") String token,
                                @Field("device_type") String device_type, @Field("version_number") String version_number,
                                @Field("pay_way") String pay_way, @Field("appointment_id") String appointment_id);

    /** 微信支付成功后确认 */
    @FormUrlEncoded
    @POST("api/home/wxpay/confirm")
    Observable<Result<ErrorBean>> confirm(@Field("user_id") String user_id, @Field("token") String token,
                                          @Field("device_type") String device_type, @Field("version_number") String version_number,
                                          @Field("appointment_id") String appointment_id);

    /** 取消订单 */
    @FormUrlEncoded
    @POST("api/home/reserve/cancel")
    Observable<Result<ErrorBean>> canclePay(@Field("user_id") String user_id, @Field("token") String token,
                                            @Field("device_type") String device_type, @Field("version_number") String version_number,
                                            @Field("appointment_id") String appointment_id);

    /** 获取公告列表 */
    @FormUrlEncoded
    @POST("api/portal/announcement/announcement_list")
    Observable<Result<Notice>> notice(@Field("user_id") String user_id, @Field("token") String token, @Field("page") String page,
                                      @Field("device_type") String device_type, @Field("school_id") String school_id,
                                      @Field("version_number") String version_number);

    /** 获取考试成绩 */
    @FormUrlEncoded
    @POST("api/test/result")
    Observable<Result<List<BaoGaoList>>> result(@Field("user_id") String user_id, @Field("token") String token,
                                                @Field("device_type") String device_type, @Field("version_number") String version_number);

    /** 意见反馈 */
    @FormUrlEncoded
    @POST("api/user/Profile/sendOpinion")
    Observable<Result<ErrorBean>> sendOpinion(@Field("user_id") int user_id, @Field("token") String token,
                                              @Field("device_type") String device_type, @Field("version_number") String version_number,
                                              @Field("content") String content, @Field("contact") String contact);

    /** 实名认证 */
    @FormUrlEncoded
    @POST("api/user/Certification/realName")
    Observable<Result<ErrorBean>> realName(@Field("user_id") String user_id, @Field("token") String token,
                                           @Field("device_type") String device_type, @Field("version_number") String version_number,
                                           @Field("realname") String realname, @Field("driving_type") String driving_type,
                                           @Field("id_card") String id_card);

    /** 修改个人资料; sex 1 男, 2 女 */
    @FormUrlEncoded
    @POST("api/user/Profile/changeData")
    Observable<Result<ErrorBean>> changeData(@Field("user_id") String user_id, @Field("token") String token,
                                             @Field("device_type") String device_type, @Field("version_number") String version_number,
                                             @Field("user_nickname") String user_nickname, @Field("avatar") String avatar,
                                             @Field("address") String address, @Field("age") String age, @Field("sex") String sex);

    /** 上传头像 (multipart; the image is the part named "file") */
    @Multipart
    @POST("api/user/Profile/uploadPhoto")
    Observable<Result<ErrorBean>> uploadPhoto(@Part("user_id") String user_id, @Part("token") String token,
                                              @Part("device_type") String device_type, @Part("version_number") String version_number,
                                              @Part MultipartBody.Part file);

    final class Holder {
        static final APIClient INSTANCE = new Retrofit.Builder()
                .baseUrl(URLHelper.URL)
                .client(new OkHttpClient())
                .addConverterFactory(new TextParts())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(APIClient.class);
    }

    /**
     * Sends the String parts of a multipart call as plain text (fastjson would quote them).
     */
    final class TextParts extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Only exactly String.class is handled; returning null tells Retrofit to try the next
            // factory.
            if (type != String.class) {
                return null;
            }
            // The cast gives the lambda a target type. Each value is sent as its raw characters,
            // so a token abc goes out as abc rather than as the JSON string "abc" with quotes.
            return (Converter<String, RequestBody>) value -> RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value);
        }
    }
}
