// Stand-in for the lljjcoder citypicker's CityPickerView, which no registry serves: a dialog with
// three lists (province, city, district) read from stubs/resources/citypicker/cities.json; confirm
// tells the listener the chosen beans, cancel tells it onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static final String DATA = "/citypicker/cities.json";

    private Context context;
    private List<ProvinceBean> provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            provinces = load();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("CityPickerView.init(Context) was not called");
        }
        final ListView provinceList = list();
        final ListView cityList = list();
        final ListView districtList = list();
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        int height = dp(240);
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(districtList, new LinearLayout.LayoutParams(0, height, 1));

        // A default name not found in the data falls back to the first entry, and the district
        // list always starts at its first item. The library's config also takes a default
        // district, which this stub lacks.
        int p = Math.max(0, indexOf(provinces, config.getDefaultProvinceName()));
        fill(provinceList, provinces, p);
        int c = Math.max(0, indexOf(provinces.get(p).getCityList(), config.getDefaultCityName()));
        fill(cityList, provinces.get(p).getCityList(), c);
        fill(districtList, provinces.get(p).getCityList().get(c).getDistrictList(), 0);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityBean> cities = provinces.get(position).getCityList();
                fill(cityList, cities, 0);
                fill(districtList, cities.get(0).getDistrictList(), 0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean city = (CityBean) parent.getItemAtPosition(position);
                fill(districtList, city.getDistrictList(), 0);
            }
        });

        TextView title = new TextView(context);
        title.setText(config.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTitleTextSize());
        title.setTextColor(Color.parseColor(config.getTitleTextColor()));
        title.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(lists)
                .setPositiveButton(config.getConfirmText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSelected(checked(provinceList, ProvinceBean.class),
                                    checked(cityList, CityBean.class), checked(districtList, DistrictBean.class));
                        }
                    }
                })
                .setNegativeButton(config.getCancelText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), config.getConfirmTextColor(), config.getConfirmTextSize());
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), config.getCancelTextColor(), config.getCancelTextSize());
    }

    private ListView list() {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return list;
    }

    private <T> void fill(ListView list, List<T> items, int checked) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(checked, true);
        list.setSelection(checked);
    }

    private static <T> T checked(ListView list, Class<T> type) {
        return type.cast(list.getItemAtPosition(list.getCheckedItemPosition()));
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void style(Button button, String color, int size) {
        if (button != null) {
            button.setTextColor(Color.parseColor(color));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private List<ProvinceBean> load() {
        try (InputStream in = getClass().getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IllegalStateException("missing " + DATA);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray ps = new JSONArray(out.toString("UTF-8"));
            List<ProvinceBean> result = new ArrayList<>();
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                JSONArray cs = p.getJSONArray("cities");
                List<CityBean> cities = new ArrayList<>();
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    JSONArray ds = c.getJSONArray("districts");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int k = 0; k < ds.length(); k++) {
                        districts.add(new DistrictBean(ds.getString(k)));
                    }
                    cities.add(new CityBean(c.getString("name"), districts));
                }
                result.add(new ProvinceBean(p.getString("name"), cities));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }
}
