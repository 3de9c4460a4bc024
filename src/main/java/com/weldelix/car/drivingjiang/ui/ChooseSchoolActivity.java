/*
 * Lets the user pick a city, loads the driving schools for it from the server, and returns the
 * chosen school id to the caller. initView takes the cached city from SPUtils first, else a
 * LOCAL_CITY extra matched through CityDao, else shows an empty list. setCacheData and the
 * picker's onPick both end in getSchoolInfo, whose response is handled in initResultDataString and
 * fills lvSchool through MyAdapter. Opening the picker also starts a permission check and, once
 * permission is granted, a delayed Baidu location request; the fix feeds the picker's located city
 * and the lng and lat sent with later school queries.
 */
package com.weldelix.car.drivingjiang.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.SchoolList;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.db.CityDao;
import com.weldelix.car.drivingjiang.ui.yuyue.location.MyLocationBean;
import com.weldelix.car.drivingjiang.ui.yuyue.location.MyLocationListener;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.cityPicker.CityPicker;
import com.weldelix.car.drivingjiang.view.cityPicker.adapter.OnPickListener;
import com.weldelix.car.drivingjiang.view.cityPicker.model.HotCity;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocateState;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ChooseSchoolActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.tv_choose_city)
    TextView tvChooseCity;
    @Bind(R.id.tv_change_city)
    TextView tvChangeCity;
    @Bind(R.id.tv_chooose_school)
    TextView tvChoooseSchool;
    @Bind(R.id.lv_school)
    ListView lvSchool;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_choose)
    Button btnChoose;
    @Bind(R.id.rl_while)
    RelativeLayout rlWhile;
    /**
     * Holds the last parsed server reply. MyAdapter shows its data list, and addData reads the
     * first entry's region name.
     */
    private SchoolList schoolList;
    /**
     * latitude and longitude stay null until a location fix arrives. getSchoolInfo sends lng and
     * lat only when both are set, so queries before that carry no position.
     */
    private Double latitude;
    private Double longitude;
    private UserInfo userInfo;
    private String cityname=null;
    /**
     * Replaced on each getLocation run and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * One listener is shared by every LocationClient created here, and its callback is reassigned
     * on each getLocation run.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Holds the LOCAL_CITY extra or null. Only the first two characters of its toString are used,
     * as a CityDao search key.
     */
    private Object locationcity;

    @Override
    public int getViewResourceId() {
        return R.layout.activity_choose_zone;
    }

    @Override
    public void initView() {
        initHeaderView("选择考场");
        try {
            // getExtras() returns null when the intent has no extras. The catch swallows the
            // resulting exception and leaves locationcity null.
            locationcity = getIntent().getExtras().get("LOCAL_CITY");
        }catch (Exception e){
            // no city was passed in
        }finally {
            // The finally block runs whether or not the extra lookup failed. A cached city id wins
            // over the passed city: if an id is stored, its cached name is shown and queried at
            // once without consulting LOCAL_CITY.
            String CITY_ID = (String) SPUtils.get("CACHE_CHOOSE_CITY_ID", "");
            userInfo = RoleUitl.getInstance().getUserInfo();
            if (!UIUtil.isEmpty(CITY_ID)){
                String CITY = (String) SPUtils.get("CACHE_CHOOSE_CITY", "");
                setCacheData(CITY_ID,CITY);
            }else {
                if (locationcity!=null){
                    CityDao cityDao=new CityDao(ChooseSchoolActivity.this);
                    // Matching uses only the first two characters of the passed name, so a name
                    // like 西安市 searches on 西安 and the first hit is taken.
                    List<City> list = cityDao.searchCity(locationcity.toString().substring(0, 2));
                    if (list.size()>0){
                        setCacheData(list.get(0).getId()+"",list.get(0).getRegion_name());
                    }else {
                        setInitData();
                    }

                }else {
                    setInitData();
                }
            }
        }
    }

    /**
     * 联网获取学校信息
     *
     * @param cityid
     */
    private void getSchoolInfo(String cityid) {
        // The inherited map is shared request state. Clearing it first drops keys left by a
        // previous query, such as lng and lat when no position is known now.
        map.clear();
        map.put("city",cityid);
        if (longitude!=null&&latitude!=null){
            map.put("lng", longitude+"");
            map.put("lat", latitude+"");
        }
        // userInfo is assigned in initView before setCacheData is called, so it is set by the time
        // this request is built.
        map.put("user_id",userInfo.getUser_id()+"");
        map.put("token", userInfo.getToken());
        map.put("version_number",UIUtil.getVersion());
        map.put("device_type","android");
        getResultData(URLHelper.getSchoolList(),map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initResultData(Result result) {

    }

    @Override
    public void initResultDataString(String result) {
        // Code 0 shows the rlWhile panel with the server message and empties the list. Code 1
        // hides the panel and fills the list. Any other code changes neither.
        schoolList = JSON.parseObject(result, SchoolList.class);
        switch (schoolList.getCode()) {
            case 0: //失败
                rlWhile.setVisibility(View.VISIBLE);
                UIUtil.toast(schoolList.getMsg());
                lvSchool.setAdapter(null);
                break;
            case 1: //成功
                rlWhile.setVisibility(View.GONE);
                addData();
                break;
        }
        // The base class handling runs after the screen is updated, whatever the code was.
        super.initResultDataString(result);
    }

    /**
     * 绑定数据
     */
    private void addData() {
        // The city label is overwritten with the region name of the first school returned, so it
        // follows the server data rather than the name picked.
        tvChooseCity.setText("所选城市：" + schoolList.getData().get(0).getRegion_name());
        lvSchool.setAdapter(new MyAdapter(schoolList.getData()));
    }

    /**
     * 设置初始数据
     */
    private void setInitData() {
        tvChooseCity.setText("所选城市：(空)");
        lvSchool.setAdapter(null);
    }

    /**
     * 设置缓存数据
     */
    private void setCacheData(String cityid,String cityname) {
        tvChooseCity.setText("所选城市：" + cityname);
        getSchoolInfo(cityid);
    }

    @OnClick({R.id.tv_change_city, R.id.tv_chooose_school, R.id.btn_choose})
    public void onViewClicked(View view) {
        // Both handled ids open the city picker. A click on tvChoooseSchool matches no case and
        // does nothing here.
        switch (view.getId()) {
            case R.id.btn_choose:  //选择城市
                choosecity();
                break;
            case R.id.tv_change_city:
                choosecity();
                break;
        }
    }

    @OnClick(R.id.btn_choose)
    public void onViewClicked() {
    }

    @Override
    protected void onResume() {
        // Hides a progress dialog that is still showing when the screen resumes.
        if (getDialog().isShowing()){
           hideProgressDialog();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the location client so it does not keep reporting after the screen is destroyed.
        if (mLocationClient != null) mLocationClient.stop();
        super.onDestroy();
    }

    List<HotCity> hotCities;
    private void choosecity() {
        // A new list is built on each call, so repeated opens of the picker do not add duplicate
        // hot cities.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("西安市", "陕西", 10617));
        hotCities.add(new HotCity("贵阳市", "贵州", 10259));
        CityPicker.getInstance().setFragmentManager(getSupportFragmentManager())
                .enableAnimation(true)    //启用动画效果
                .setAnimationStyle(R.style.DefaultCityPickerAnimation) //设置动画样式
                .setHotCities(hotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // On a pick, the city is cached in SPUtils first so the next initView
                        // starts from it; then the label and the school list are updated. Any
                        // exception in these steps is swallowed.
                        if (data != null) {
                            try {
                                SPUtils.put("CACHE_CHOOSE_CITY",data.getRegion_name());
                                SPUtils.put("CACHE_CHOOSE_CITY_ID",data.getId()+"");
                                tvChooseCity.setText("所选城市：" + data.getRegion_name());
                                getSchoolInfo(data.getId()+"");
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onLocate() {

                        // The picker's relocate action goes through the same permission check as
                        // opening the picker.
                        checkPermissions();
                    }
                })
                .show();
        // Runs right after show, so locating starts every time the picker opens, not only when the
        // user asks to relocate.
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Both location permissions are rechecked because the granted list may hold only some of
        // the five requested. The network and wifi permissions are not required to start locating.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        UIUtil.toast("无定位权限，无法定位");
        // Ends the picker's locating state with a placeholder city so it stops waiting. The id is
        // the cached city id, or 10617 when none is cached, which is the id also given to 西安市 in
        // the hot list.
        CityPicker.getInstance().locateComplete(new LocatedCity("定位失败", "", Integer.parseInt((String) SPUtils.get("CACHE_CHOOSE_CITY_ID","10617"))), LocateState.SUCCESS);
    }

    private String[] perms;
    private void checkPermissions() {
        perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,};
        // Below Android 6.0 permissions are granted at install, so locating starts directly. On
        // newer versions, request code 0 is what later reaches the permission callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                EasyPermissions.requestPermissions(this, "定位需要您开启定位权限", 0, perms);
            }
        } else {
            getLocation();
        }
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        // Locating starts after 1000 ms on the current thread's looper, unless the screen is
        // closing by then. Each call stops the previous LocationClient, then creates and starts a
        // new one in mLocationClient.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (mLocationClient != null) mLocationClient.stop();
                mLocationClient = new LocationClient(getApplicationContext()); //实例化LocationClient类
                mLocationClient.registerLocationListener(myListener); //注册监听函数
                LocationClientOption option = new LocationClientOption();
                // Address data is requested so the fix includes a city name, which
                // onLocationSuccess needs for the CityDao lookup.
                option.setIsNeedAddress(true);
                mLocationClient.setLocOption(option);
                mLocationClient.start();
                // The callback only stores lat and lng for the next getSchoolInfo call and reports
                // a city to the picker; it does not reload the school list itself.
                myListener.setOnMyLocationListener(new MyLocationListener.OnLocationListen() {
                    @Override
                    public void onLocationSuccess(MyLocationBean myLocationBean) {
                        latitude = myLocationBean.getLatitude();
                        longitude = myLocationBean.getLongitude();
                        if (!UIUtil.isEmpty(myLocationBean.getCity())) {
                            CityDao cityDao = new CityDao(getApplicationContext());
                            // Uses the same two-character CityDao match as initView. A hit reports
                            // that city and its id to the picker; no hit, or an empty city name,
                            // reports failure.
                            List<City> list = cityDao.searchCity(myLocationBean.getCity().substring(0, 2));
                            if (list.size() > 0) {
                                CityPicker.getInstance().locateComplete(new LocatedCity(list.get(0).getRegion_name(), "", list.get(0).getId()), LocateState.SUCCESS);
                            } else {
                                CityPicker.getInstance().locateComplete(null, LocateState.FAILURE);
                            }
                        } else {
                            CityPicker.getInstance().locateComplete(null, LocateState.FAILURE);
                        }
                    }
                });
            }
        }, 1000);

    }

    /**
     * Renders one row per school from the parsed reply, reading from the adapter's inherited list.
     */
    class MyAdapter extends ListAdapter<SchoolList.DataBean> {
        public MyAdapter(List<SchoolList.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated and bound once, while a reused row gets its
            // holder back from the tag; every field below is then reset so nothing from the
            // previous school remains.
            if (convertView == null) {
                convertView = View.inflate(ChooseSchoolActivity.this, R.layout.item_choose_school, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BitmapUtil.bind(ChooseSchoolActivity.this, list.get(position).getAvatar(), holder.ivPhoto);
            holder.tvTit.setVisibility(View.GONE);
            holder.tvSchoolName.setText(list.get(position).getSchool_name());
            if (!UIUtil.isEmpty(list.get(position).getDistance())) {
                holder.tvPlace.setVisibility(View.VISIBLE);
                holder.tvPlace.setText(list.get(position).getDistance());
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the row when no distance
                // is given.
                holder.tvPlace.setVisibility(View.INVISIBLE);
            }
            holder.tvType.setVisibility(View.VISIBLE);
            // With two or more subjects the label shows both. With one, it shows 科目二 if that entry
            // is 2 and 科目三 for any other value. With none, the label is hidden. For example, [3]
            // gives 科目三 and [2,3] gives 科目二/科目三.
            if (list.get(position).getSubject().size() > 1) {
                holder.tvType.setText("科目二/科目三");
            } else if (list.get(position).getSubject().size() == 1) {
                holder.tvType.setText(list.get(position).getSubject().get(0) == 2 ? "科目二" : "科目三");
            } else {
                holder.tvType.setVisibility(View.INVISIBLE);
            }
            // Listeners are replaced on every bind, and the final position makes each click use
            // this row's school. Selecting caches the id in SPUtils, returns it as the school_id
            // extra with result code 10, and closes the screen.
            holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("school_id", list.get(position).getSchool_id() + "");
                    SPUtils.put("CACHE_CHOOSE_SCHOOL_ID",list.get(position).getSchool_id() + "");
                    setResult(10, i);
                    finish();
                }
            });
            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details page address is OTHER_SCHOOL_URL with the school id appended,
                    // and it opens titled with the school name.
                    String URL = URLHelper.OTHER_SCHOOL_URL + list.get(position).getSchool_id();
                    UIUtil.toH5(ChooseSchoolActivity.this, URL, list.get(position).getSchool_name());
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_tit)
            TextView tvTit;
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_school_name)
            TextView tvSchoolName;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_car_type)
            TextView tvCarType;
            @Bind(R.id.tv_place)
            TextView tvPlace;
            @Bind(R.id.btn_details)
            Button btnDetails;
            @Bind(R.id.btn_select)
            Button btnSelect;

            ViewHolder(View view) {
                // Fills all eight fields from the inflated row through the row binder; a missing
                // id fails here.
                ButterKnife.bind(this, view);
            }
        }
    }
}
