package com.weldelix.car.drivingjiang.ui.yuyue.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 定位监听：hands each fix on as a MyLocationBean
 */
public class MyLocationListener extends BDAbstractLocationListener {

    private OnLocationListen onLocationListen;

    public void setOnMyLocationListener(OnLocationListen onLocationListen) {
        this.onLocationListen = onLocationListen;
    }

    /**
     * A failed fix is handed on without a city; the callers treat an empty city as no location.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (onLocationListen == null || location == null) {
            return;
        }
        MyLocationBean bean = new MyLocationBean();
        int type = location.getLocType();
        // 61: GPS fix, 161: network fix; any other type is a failure
        if (type == BDLocation.TypeGpsLocation || type == 161) {
            bean.setCity(location.getCity());
            bean.setLocation(location.getLatitude(), location.getLongitude());
        }
        onLocationListen.onLocationSuccess(bean);
    }

    public interface OnLocationListen {
        void onLocationSuccess(MyLocationBean myLocationBean);
    }
}
