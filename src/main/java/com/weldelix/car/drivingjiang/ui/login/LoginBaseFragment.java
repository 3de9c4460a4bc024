/*
 * Base for login-flow fragments that gives each one a LoginInterface to its host activity, set in
 * onAttach and cleared in onDetach, so it is null outside that window.
 */
package com.weldelix.car.drivingjiang.ui.login;

import android.content.Context;

import com.weldelix.car.drivingjiang.base.BaseFragment;

/**
 * Login的fragment基类
 */

public abstract class LoginBaseFragment extends BaseFragment {

    protected LoginInterface loginInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LoginInterface fails at attach time rather than at first
        // use.
        if (context instanceof LoginInterface)
            loginInterface = (LoginInterface) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement LoginInterface");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loginInterface = null;
    }
}
