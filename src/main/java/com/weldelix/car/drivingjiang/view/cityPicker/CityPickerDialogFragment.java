/*
 * Each time its view is created, the fragment reads CityPicker's shared settings and location and
 * builds a CityListAdapter over the full CityDao list. Edits in the search box swap the adapter's
 * rows between the full list and CityDao search results. As the adapter's InnerListener it
 * receives row taps: dismiss closes the dialog and passes the pick to CityPicker's onPickListener,
 * and locate resets the state and asks that listener to locate again. CityPicker.locateComplete
 * calls locationChanged so the located row follows new results.
 */
package com.weldelix.car.drivingjiang.view.cityPicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.db.CityDao;
import com.weldelix.car.drivingjiang.view.cityPicker.adapter.CityListAdapter;
import com.weldelix.car.drivingjiang.view.cityPicker.adapter.InnerListener;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocateState;

/**
 * Full-screen dialog of CityPicker: a search box over the list of CityDao's cities, headed by the
 * located city and the hot cities.
 */
public class CityPickerDialogFragment extends DialogFragment implements InnerListener {
    private CityDao cityDao;
    private CityListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        CityPicker picker = CityPicker.getInstance();
        // Kept as a field because the search watcher queries it on every edit.
        cityDao = new CityDao(getContext());
        // Starts in non-search mode with the located and hot sections.
        adapter = new CityListAdapter(cityDao.getCitys(), picker.hotCities, this);
        // Copies the location state as it stands now, so a result reported between show and view
        // creation is not missed.
        adapter.setLocation(picker.locatedCity, picker.locateState);
        ((ListView) view.findViewById(R.id.cp_city_list)).setAdapter(adapter);
        ((EditText) view.findViewById(R.id.cp_search_box)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a blank or all-space box count as empty and bring back the full
                // sectioned list. For example, " 宝 " searches for "宝".
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    adapter.setCities(cityDao.getCitys(), false);
                } else {
                    adapter.setCities(cityDao.searchCity(keyword), true);
                }
            }
        });
        // Cancel closes the dialog without calling onPick.
        view.findViewById(R.id.cp_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog, so the enter animation applies.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Makes the dialog window fill the screen both ways.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            CityPicker picker = CityPicker.getInstance();
            // The animation style applies only when enabled and a non-zero style was given.
            if (picker.enableAnim && picker.animStyle != 0) {
                getDialog().getWindow().setWindowAnimations(picker.animStyle);
            }
        }
        super.onStart();
    }

    void locationChanged() {
        // The adapter is null before onCreateView. The state is then read at view creation
        // instead.
        if (adapter != null) {
            CityPicker picker = CityPicker.getInstance();
            adapter.setLocation(picker.locatedCity, picker.locateState);
        }
    }

    @Override
    public void dismiss(int position, City data) {
        // The dialog is closed before the callback. The position is the adapter row index, which
        // counts the title and located rows, so it is not an index into the city list.
        dismissAllowingStateLoss();
        if (CityPicker.getInstance().onPickListener != null) {
            CityPicker.getInstance().onPickListener.onPick(position, data);
        }
    }

    @Override
    public void locate() {
        // Only the state is reset, not locatedCity, so the row shows 定位中... until locateComplete
        // reports again; then the app's listener is asked to locate.
        CityPicker.getInstance().locateState = LocateState.LOCATING;
        locationChanged();
        if (CityPicker.getInstance().onPickListener != null) {
            CityPicker.getInstance().onPickListener.onLocate();
        }
    }
}
