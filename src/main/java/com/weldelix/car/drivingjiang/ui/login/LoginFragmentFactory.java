/*
 * Creates login fragments by class through Fragment.instantiate with the application context; each
 * call returns a new instance, so the class needs a public no-argument constructor.
 */
package com.weldelix.car.drivingjiang.ui.login;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.weldelix.car.drivingjiang.base.BaseApplication;

public class LoginFragmentFactory {

    private static ArrayMap<String,Fragment> map;

    private LoginFragmentFactory(){

    }

    public static Fragment get(Class fragCls){
        return Fragment.instantiate(BaseApplication.getContext(), fragCls.getName());
    }

}
