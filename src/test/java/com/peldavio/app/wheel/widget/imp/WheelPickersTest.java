/*
 * Drives the single, double, date and city wheel pickers. Each test fills a picker with data and a
 * preset selection, taps the confirm view found in its content view, and reads the result from the
 * shared callBack. That callback appends text to picks or stores the city result. Wheels are moved
 * either with setCurrentItem or with a drag through dragUp, and settle advances the main looper
 * clock so that scrolls and delayed reports can finish. The city tests also cover province-only
 * picks, which are reported after a delay, and a second tap that cancels such a pick.
 */
package com.peldavio.app.wheel.widget.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gallaria.widget.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.CityEntity;
import com.peldavio.app.wheel.widget.imp.entity.CityResult;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelPickersTest {

    private Activity activity;
    /**
     * Holds one string per callback, in order, and tests read it by position. Because JUnit
     * creates a new instance for each test method, the list starts empty in every test.
     */
    private final List<String> picks = new ArrayList<>();
    /**
     * Holds the last city result; it is reset to null before a pick that must prove a new report
     * arrived.
     */
    private CityResult city;

    private final BasePopupWindow.IWheelCallBack callBack = new BasePopupWindow.IWheelCallBack() {
        @Override
        public void onSingleSuccess(String key, Object value) {
            picks.add(key + "=" + value);
        }

        @Override
        public void onDoubleSuccess(String leftKey, Object leftValue, String rightKey, Object rightValue) {
            picks.add(leftKey + "=" + leftValue + "," + rightKey + "=" + rightValue);
        }

        @Override
        public void onDateYMD(String year, String month, String day, String date) {
            picks.add(date);
        }

        @Override
        public void onCitySuccess(CityResult result) {
            city = result;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View find(BasePopupWindow popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    private static void settle() {
        // Advancing the looper by two seconds runs delayed messages as well, such as the 300 ms
        // province report and the scroll that follows a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Drags the wheel up by dy pixels slowly and lets it come to rest.
     */
    private static void dragUp(WheelView wheel, int dy) {
        // All events share the down time t. The moves come at 100 and 200 ms and the up a full
        // second later, so the gesture ends at rest instead of with speed.
        long t = SystemClock.uptimeMillis();
        float x = 50;
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A halfway step comes first, so the wheel sees a movement rather than a jump straight to
        // the end.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y - dy, 0));
        settle();
    }

    @Test
    public void singleWheelReportsTheCheckedRowAndFollowsTheWheel() {
        SingleWheel wheel = new SingleWheel(activity);
        // The preset label selects the row at index 1, so the first sure reports that row's label
        // and value joined by '='.
        wheel.setWheelViewData(Arrays.asList(new WheelEntity("全部", ""), new WheelEntity("台风", "typhoon"),
                new WheelEntity("暴雨", "rainstorm")), "台风", callBack);
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("台风=typhoon", picks.get(0));

        ((WheelView) find(wheel, R.id.wheelView)).setCurrentItem(2);
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("暴雨=rainstorm", picks.get(1));
    }

    @Test
    public void doubleWheelSwapsTheRightColumnWhenTheLeftOneIsScrolled() {
        WheelEntity road = new WheelEntity("路基", "road");
        // The child values are integers and the callback prints them with toString, for example
        // 12.
        road.children = Arrays.asList(new WheelEntity("边坡", 11), new WheelEntity("挡墙", 12));
        WheelEntity bridge = new WheelEntity("桥梁", "bridge");
        bridge.children = Arrays.asList(new WheelEntity("桥面", 21), new WheelEntity("桥墩", 22), new WheelEntity("支座", 23));
        DoubleWheel wheel = new DoubleWheel(activity);
        // The presets pick the left row by its label and the right row among that row's children.
        wheel.setWheelViewData(Arrays.asList(road, bridge), "路基", "挡墙", callBack);
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("路基=road,挡墙=12", picks.get(0));

        WheelView left = (WheelView) find(wheel, R.id.left_wheelView);
        // The popup is never shown here, so the wheel is measured by hand: 400 px wide with an
        // unspecified height, which gives the drag distance a real height.
        left.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five rows are visible, so one row is a fifth of the wheel.
        dragUp(left, left.getMeasuredHeight() / 5);
        // One row up from index 0 lands on index 1, the bridge.
        assertEquals(1, left.getCurrentItem());
        // The right column now lists the bridge parts, back on its first row.
        assertEquals(0, ((WheelView) find(wheel, R.id.right_wheelView)).getCurrentItem());
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("桥梁=bridge,桥面=21", picks.get(1));
    }

    @Test
    public void dateWheelKeepsTheDayInsideTheMonthOfTheChosenYear() {
        // The number of years is derived from the clock, so the first argument below is the
        // distance from 2020 to the current year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        DateWheel wheel = new DateWheel(activity, callBack);
        // Years from 2020 to this year.
        wheel.setWheelViewBaseData("选择日期", thisYear - 2020, 0, 3);
        // The preset uses the yyyy-MM-dd format, and sure reports in the same format.
        wheel.setWheelViewData("2024-02-29");
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("2024-02-29", picks.get(0));

        // 2023 is no leap year, so 29 February becomes the 28th.
        ((WheelView) find(wheel, R.id.yWheelView)).setCurrentItem(3);
        // Index 3 counts from 2020, so this is 2023; the day column must already be at the 28th
        // when sure reads it.
        find(wheel, R.id.sureTextView).performClick();
        assertEquals("2023-02-28", picks.get(1));
    }

    @Test
    public void areaPickerReportsThreeLevelsOrOnlyTheProvince() throws Exception {
        List<CityEntity> cities;
        // Loads the full region list from the app's assets; try-with-resources closes the reader.
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            cities = new Gson().fromJson(reader, new TypeToken<List<CityEntity>>() {
            }.getType());
        }
        CityWheel wheel = new CityWheel(activity, callBack);
        wheel.setWheelViewBaseData("选择区域", true, true);
        // The county label is empty, so the expected result shows the first county of the preset
        // city being used.
        wheel.setWheelViewData(cities, "福建省", "厦门市", "", 5);
        find(wheel, R.id.sureTextView).performClick();
        assertNotNull(city);
        assertEquals("福建省厦门市思明区", city.result);
        assertEquals("350203", city.resultCode);
        // Only the first four digits of the city code are checked, the prefix it shares with the
        // county code 350203.
        assertEquals("3502", city.cityCode.substring(0, 4));
        // Level "3" marks a three-level pick, against "1" for the province-only pick below.
        assertEquals("3", city.areaLevel);

        // Going back to the first city rebuilds the counties from it.
        ((WheelView) find(wheel, R.id.cityWheelView)).setCurrentItem(0);
        find(wheel, R.id.sureTextView).performClick();
        // The county is taken from the newly selected city, so the result names Fuzhou's first
        // county and not Xiamen's.
        assertEquals("福建省福州市鼓楼区", city.result);

        // A province-only pick reports the province code padded to six digits, 300 ms later.
        city = null;
        // Province-only picks go through provinceSelectLayout on the shown popup, which is
        // anchored to the activity's content view.
        wheel.showPopupWindow(activity.findViewById(android.R.id.content));
        find(wheel, R.id.provinceSelectLayout).performClick();
        // The report comes after a delay, so the looper is advanced before city is read.
        settle();
        assertEquals("福建省", city.result);
        // Province id 35 is padded with zeros to six digits, giving 350000.
        assertEquals("350000", city.resultCode);
        assertEquals("1", city.areaLevel);
    }

    @Test
    public void aProvinceWithoutCitiesCanBePickedAfterAnotherProvince() {
        CityWheel wheel = new CityWheel(activity, callBack);
        wheel.setWheelViewBaseData("选择区域", true, true);
        // A two-province list is built inline; the second entry has no children key, so it has no
        // cities.
        wheel.setWheelViewData(new Gson().fromJson("[{\"id\":\"35\",\"name\":\"福建省\",\"children\":[{\"id\":\"3501\",\"name\":\"福州市\"}]},"
                        + "{\"id\":\"71\",\"name\":\"台湾省\"}]",
                new TypeToken<List<CityEntity>>() {
                }.getType()), 5);
        wheel.showPopupWindow(activity.findViewById(android.R.id.content));
        ((WheelView) find(wheel, R.id.provinceWheelView)).setCurrentItem(1);
        find(wheel, R.id.provinceSelectLayout).performClick();
        settle();
        assertEquals("台湾省", city.result);
        // Id 71 is padded to 710000, showing that a province without cities still gets a code.
        assertEquals("710000", city.resultCode);
    }

    @Test
    public void aSecondTapOnTheProvinceSelectTakesThePickBack() {
        CityWheel wheel = new CityWheel(activity, callBack);
        wheel.setWheelViewBaseData("选择区域", true, true);
        wheel.setWheelViewData(new Gson().fromJson("[{\"id\":\"35\",\"name\":\"福建省\",\"children\":[{\"id\":\"3501\",\"name\":\"福州市\"}]}]",
                new TypeToken<List<CityEntity>>() {
                }.getType()), 5);
        wheel.showPopupWindow(activity.findViewById(android.R.id.content));
        find(wheel, R.id.provinceSelectLayout).performClick();
        // The second tap comes before the delay has passed and undoes the first, so settling
        // produces no report.
        find(wheel, R.id.provinceSelectLayout).performClick();
        settle();
        // Nothing is reported and the popup stays open for another pick.
        assertNull(city);
        // The popup stays shown, so another pick can still be made.
        assertTrue(wheel.isShowing());
    }
}
