/*
 * Three Robolectric tests drive school choosing through ChooseSchoolActivity and the city picker.
 * The location to report is set in the LocationClient.PROPERTY system property and cleared after
 * each test. fillCities gets the city list stored by starting the main screen with
 * NEED_UPDATA_CITY_DATA set, then waits for the flag to turn false. texts reads each row's text,
 * openPicker opens the picker through its button and returns its list, and tap clicks a City row
 * by name. The tests cover a located city down to the result returned to main, search and picking,
 * and a refused location with a city that has no schools.
 */
package com.weldelix.car.drivingjiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.cityPicker.CityPickerDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActivityTest {

    @After
    public void noLocation() {
        // Cleared after each test so a location set in one test does not reach the next; the
        // refused-location test sets none.
        System.clearProperty(LocationClient.PROPERTY);
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        // Each row is built fresh with getView and no recycled view, so the texts show the
        // adapter's state at call time, not what is on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.tv_school_name);
            // School rows hold a tv_school_name view, while city picker rows are TextViews
            // themselves.
            texts.add(((TextView) (name == null ? row : name)).getText().toString());
        }
        return texts;
    }

    private static ChooseSchoolActivity open(Intent intent) {
        return Robolectric.buildActivity(ChooseSchoolActivity.class, intent).setup().get();
    }

    /** Opens the city picker with 选择城市 and returns its list. */
    private static ListView openPicker(ChooseSchoolActivity choose) {
        TestSupport.click(choose.findViewById(R.id.tv_change_city));
        // TestSupport.click runs the main looper, which runs the picker's committed transaction,
        // so the fragment and its view exist by now under the tag CityPicker.show uses.
        CityPickerDialogFragment picker = (CityPickerDialogFragment)
                choose.getSupportFragmentManager().findFragmentByTag("CityPicker");
        return (ListView) picker.getView().findViewById(R.id.cp_city_list);
    }

    private static void tap(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Title rows are Strings and the location row is a plain object, so only City rows can
            // match; the first City row with the name is tapped.
            if (adapter.getItem(i) instanceof City && text.equals(((City) adapter.getItem(i)).getRegion_name())) {
                adapter.getView(i, null, list).performClick();
                return;
            }
        }
        // On failure the message lists every row text.
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void locatedCityListsItsSchoolsAndTheChoiceGoesBackToMain() {
        System.setProperty(LocationClient.PROPERTY, "34.26,108.94,西安市");
        // Forces the main screen to fetch and store the city data again.
        SPUtils.put("NEED_UPDATA_CITY_DATA", true);
        TestSupport.signIn(TestSupport.USER);
        MainActivity main = MainActivityTest.startMain();
        // The flag turning false marks the city data as stored.
        TestSupport.waitFor(() -> !(boolean) SPUtils.get("NEED_UPDATA_CITY_DATA", true));
        View kemu2 = MainActivityTest.home(main).getChildFragmentManager().getFragments().get(0).getView();
        TestSupport.click(kemu2.findViewById(R.id.rl_school));
        // The main screen must start the school screen for a result, passing the located city as
        // LOCAL_CITY.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("西安市", intent.getStringExtra("LOCAL_CITY"));

        ChooseSchoolActivity choose = open(intent);
        // The school list has an adapter only once the schools have arrived.
        TestSupport.waitFor(() -> schoolsShown(choose));
        assertEquals("所选城市：西安市", ((TextView) choose.findViewById(R.id.tv_choose_city)).getText().toString());
        ListView schools = (ListView) choose.findViewById(R.id.lv_school);
        List<String> names = texts(schools);
        assertTrue(names.toString(), names.contains("西安小江驾校") && names.contains("西安长安驾校"));
        int row = names.indexOf("西安长安驾校");
        View school = schools.getAdapter().getView(row, null, schools);
        assertEquals("科目二", ((TextView) school.findViewById(R.id.tv_type)).getText().toString());
        View both = schools.getAdapter().getView(names.indexOf("西安小江驾校"), null, schools);
        assertEquals("科目二/科目三", ((TextView) both.findViewById(R.id.tv_type)).getText().toString());

        school.findViewById(R.id.btn_details).performClick();
        Intent details = shadowOf(choose).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), details.getComponent().getClassName());
        // The details page address is OTHER_SCHOOL_URL followed by the school id 2, and the page
        // served there must name that school.
        assertEquals(URLHelper.OTHER_SCHOOL_URL + "2", details.getStringExtra("url"));
        assertTrue(TestSupport.fetch(details.getStringExtra("url")).contains("西安长安驾校"));

        school.findViewById(R.id.btn_select).performClick();
        assertTrue(choose.isFinishing());
        // Selecting a school returns result code 10 with its school_id. Passing that result back
        // to main must make the home screen show the school's name.
        assertEquals(10, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("2", result.getStringExtra("school_id"));
        shadowOf(main).receiveResult(intent, 10, result);
        TestSupport.waitFor(() -> "西安长安驾校".equals(((TextView) MainActivityTest.home(main).getView()
                .findViewById(R.id.tv_school_name)).getText().toString()));
    }

    @Test
    public void cityPickerSearchesPicksAndShowsTheLocatedCity() {
        System.setProperty(LocationClient.PROPERTY, "26.65,106.63,贵阳市");
        // Granting location permissions lets the picker's location row succeed; the third test
        // refuses them instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.signIn(TestSupport.USER);
        fillCities();
        ChooseSchoolActivity choose = open(new Intent());
        // With no stored city, the label shows (空).
        assertEquals("所选城市：(空)", ((TextView) choose.findViewById(R.id.tv_choose_city)).getText().toString());
        ListView cities = openPicker(choose);
        List<String> rows = texts(cities);
        // Row 0 is the location title and row 1 the location row, still 定位中... because show resets
        // the state. Rows 2 to 4 are the hot title and the hot cities.
        assertEquals("定位中...", rows.get(1));
        assertEquals("热门城市", rows.get(2));
        assertEquals("西安市", rows.get(3));
        assertEquals("贵阳市", rows.get(4));
        // After advancing the main looper by 1000 ms, the location row shows the reported city.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("贵阳市", texts(cities).get(1));

        EditText search = (EditText) ((View) cities.getParent()).findViewById(R.id.cp_search_box);
        // The text watcher runs at once. A search result has no title rows, so the list holds
        // exactly the matching city.
        search.setText("宝");
        assertEquals("[宝鸡市]", texts(cities).toString());
        // Clearing the box restores the full sectioned list before the tap.
        search.setText("");
        tap(cities, "贵阳市");
        // The picked city is stored under CACHE_CHOOSE_CITY.
        assertEquals("贵阳市", SPUtils.get("CACHE_CHOOSE_CITY", ""));
        TestSupport.waitFor(() -> schoolsShown(choose));
        assertEquals("[贵阳筑城驾校]", texts((ListView) choose.findViewById(R.id.lv_school)).toString());
        // the located coordinates give the distance
        ListView schools = (ListView) choose.findViewById(R.id.lv_school);
        // The distance shown for the school comes from the located coordinates.
        assertEquals("0.3km", ((TextView) schools.getAdapter().getView(0, null, schools).findViewById(R.id.tv_place)).getText().toString());

        // the stored city is the next visit's city
        ChooseSchoolActivity again = open(new Intent());
        // A new visit reads the stored city instead of starting empty.
        assertEquals("所选城市：贵阳市", ((TextView) again.findViewById(R.id.tv_choose_city)).getText().toString());
        TestSupport.waitFor(() -> schoolsShown(again));
        assertEquals("[贵阳筑城驾校]", texts((ListView) again.findViewById(R.id.lv_school)).toString());
    }

    private static boolean schoolsShown(ChooseSchoolActivity choose) {
        // A null adapter also marks the no-schools case, which the third test checks.
        return ((ListView) choose.findViewById(R.id.lv_school)).getAdapter() != null;
    }

    @Test
    public void refusedLocationAndACityWithoutSchools() {
        // No location property is set and no permission is granted here.
        TestSupport.signIn(TestSupport.USER);
        fillCities();
        ChooseSchoolActivity choose = open(new Intent());
        ListView cities = openPicker(choose);
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE};
        int[] denied = new int[perms.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivering every permission as denied makes the location row show 定位失败.
        choose.onRequestPermissionsResult(0, perms, denied);
        assertEquals("定位失败", texts(cities).get(1));

        tap(cities, "成都市");
        // A city with no schools shows a toast and the rl_while view, and sets no school adapter.
        TestSupport.waitForToast("该城市暂无考场");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.rl_while).getVisibility());
        assertEquals(null, ((ListView) choose.findViewById(R.id.lv_school)).getAdapter());
    }

    /** The city list the launch screen stores in city.db. */
    private static void fillCities() {
        // Same city data refresh as the first test, without checking the home screen.
        SPUtils.put("NEED_UPDATA_CITY_DATA", true);
        MainActivityTest.startMain();
        TestSupport.waitFor(() -> !(boolean) SPUtils.get("NEED_UPDATA_CITY_DATA", true));
    }
}
