/*
 * One shared instance carries both the dialog settings and the location result in package-private
 * fields, which CityPickerDialogFragment reads when it builds its view and when it is told of a
 * change. show resets the location to LOCATING and swaps in a new fragment under the tag
 * "CityPicker". locateComplete writes the result and pushes it to the last dialog created.
 * Settings stay on the instance between shows until they are set again.
 */
package com.weldelix.car.drivingjiang.view.cityPicker;

import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.weldelix.car.drivingjiang.view.cityPicker.adapter.OnPickListener;
import com.weldelix.car.drivingjiang.view.cityPicker.model.HotCity;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocateState;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocatedCity;

import java.util.List;

/**
 * Builder of the city picker dialog: set the fragment manager, the hot cities and the listener,
 * then show(). The located city starts as 定位中... until locateComplete reports it.
 */
public class CityPicker {
    private static final String TAG = "CityPicker";
    /**
     * A single instance, so settings made by one caller remain for the next show unless
     * overwritten.
     */
    private static final CityPicker instance = new CityPicker();

    private FragmentManager fragmentManager;
    /**
     * These fields are package-private so the dialog fragment can read them directly instead of
     * through getters.
     */
    boolean enableAnim;
    int animStyle;
    List<HotCity> hotCities;
    OnPickListener onPickListener;
    LocatedCity locatedCity;
    /**
     * Until a result arrives, the dialog's located row shows 定位中....
     */
    int locateState = LocateState.LOCATING;
    /**
     * The last dialog created by show; locateComplete forwards results to it.
     */
    private CityPickerDialogFragment dialog;

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return instance;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(@StyleRes int style) {
        this.animStyle = style;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        // show needs setFragmentManager to have been called first.
        if (fragmentManager == null) {
            throw new IllegalStateException("setFragmentManager() first");
        }
        // Each show starts from the locating state, so a result from an earlier picking is not
        // shown. A locateComplete call made before show is wiped out here.
        locatedCity = null;
        locateState = LocateState.LOCATING;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Any earlier picker under the same tag is removed in the same transaction, so only one is
        // added at a time.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            ft.remove(fragmentManager.findFragmentByTag(TAG));
        }
        dialog = new CityPickerDialogFragment();
        // commitAllowingStateLoss does not throw when the host's state is already saved, but the
        // transaction can then be lost on restore.
        ft.add(dialog, TAG).commitAllowingStateLoss();
    }

    /**
     * Reports the result of locating to the picker (shown or not yet shown).
     */
    public void locateComplete(LocatedCity location, @LocateState.State int state) {
        // The result is stored even when no dialog exists, so a dialog built later picks it up in
        // onCreateView.
        this.locatedCity = location;
        this.locateState = state;
        // The dialog is null if show has never run.
        if (dialog != null) {
            dialog.locationChanged();
        }
    }
}
