/*
 * Every row lives in one flat list inherited from ListAdapter, and buildRows rebuilds it from
 * cities, hotCities and the searching flag. getView chooses how to draw each row from what it
 * holds: a String is a title, the LOCATED_ROW marker is the location row, and anything else is
 * cast to City, hot cities included. The location is not stored in the list. The single marker row
 * is drawn from locatedCity and locateState at bind time, so setLocation only has to call
 * notifyDataSetChanged.
 */
package com.weldelix.car.drivingjiang.view.cityPicker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.view.cityPicker.model.HotCity;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocateState;
import com.weldelix.car.drivingjiang.view.cityPicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the city picker: section titles (String), the located city row and city rows. A tap on a
 * city tells the InnerListener dismiss; a tap on the located row after a failure tells it locate.
 */
public class CityListAdapter extends ListAdapter<Object> {
    /**
     * A marker compared by identity; no String or City row can be equal to it.
     */
    private static final Object LOCATED_ROW = new Object();

    private final List<HotCity> hotCities;
    private final InnerListener innerListener;
    private List<City> cities;
    private boolean searching;
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;

    public CityListAdapter(List<City> cities, List<HotCity> hotCities, InnerListener listener) {
        // The superclass gets a new empty list, and buildRows fills it.
        super(new ArrayList<>());
        this.cities = cities;
        this.hotCities = hotCities;
        this.innerListener = listener;
        buildRows();
    }

    /** Shows these cities; a search result hides the located and hot sections. */
    public void setCities(List<City> cities, boolean searching) {
        // The list passed in must not be null, because buildRows always adds all of it.
        this.cities = cities;
        this.searching = searching;
        buildRows();
        notifyDataSetChanged();
    }

    public void setLocation(LocatedCity city, int state) {
        this.locatedCity = city;
        this.locateState = state;
        // No rebuild is needed, because the location row is drawn from these fields.
        notifyDataSetChanged();
    }

    private void buildRows() {
        list.clear();
        // Example outside search: 2 hot cities and 3 cities give [当前定位城市, LOCATED_ROW, 热门城市, hot1,
        // hot2, 全部城市, c1, c2, c3], 9 rows with the location row at position 1. With no hot cities
        // the hot title is left out too.
        if (!searching) {
            list.add("当前定位城市");
            list.add(LOCATED_ROW);
            if (hotCities != null && !hotCities.isEmpty()) {
                list.add("热门城市");
                list.addAll(hotCities);
            }
            list.add("全部城市");
        } else if (cities.isEmpty()) {
            list.add("没有找到该城市");
        }
        list.addAll(cities);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; the row layout's root must be a TextView.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_list_item_city, parent, false));
        Object row = list.get(position);
        boolean title = row instanceof String;
        tv.setBackgroundColor(title ? Color.rgb(0xEE, 0xEE, 0xEE) : Color.WHITE);
        tv.setTextColor(title ? Color.GRAY : Color.BLACK);
        // A recycled view may still hold an earlier row's listener, so it is cleared.
        // setOnClickListener makes a view clickable even when passed null, so clickable is turned
        // off after it. Titles and the 定位中... row then stay inert.
        tv.setOnClickListener(null);
        tv.setClickable(false);
        if (title) {
            tv.setText((String) row);
        } else if (row == LOCATED_ROW) {
            // The city appears only on SUCCESS with a non-null city. FAILURE shows 定位失败 and a tap
            // retries. Every other case, including SUCCESS with no city, shows 定位中... with no
            // action.
            if (locateState == LocateState.SUCCESS && locatedCity != null) {
                tv.setText(locatedCity.getRegion_name());
                // The located city is handed to dismiss as the picked City, with this row's
                // position.
                tv.setOnClickListener(v -> innerListener.dismiss(position, locatedCity));
            } else if (locateState == LocateState.FAILURE) {
                tv.setText("定位失败");
                tv.setOnClickListener(v -> innerListener.locate());
            } else {
                tv.setText("定位中...");
            }
        } else {
            final City city = (City) row;
            tv.setText(city.getRegion_name());
            // Hot city rows also land here, so tapping one picks it like any other city.
            tv.setOnClickListener(v -> innerListener.dismiss(position, city));
        }
        return tv;
    }
}
