/*
 * Robolectric tests for the common module's container and tab activities, all run against one
 * Backend that is started before the first test and stopped after the last. CommonRun.connect logs
 * in again before each test. Most tests open a screen through its static show method on the
 * CommonRun host and pick up the started activity with CommonRun.launchNext. They then wait with
 * CommonRun.waitFor for rows that arrive from the backend asynchronously, and assert on titles and
 * texts. Two further tests check that a container keeps typed text across recreation and that a
 * CommonTabActivity subclass builds one page per fragment it supplies.
 */
package com.mellano.module_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.R;
import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_common.business_module.road.InsuredRoadSectionListFragment;
import com.mellano.module_common.databinding.ActivityCommonTabBinding;
import com.mellano.module_common.databinding.FragInsuranceRoadSectionDetailsBinding;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stub.backend.Backend;

/**
 * The base screens other modules open: the container activities start the fragment they are given
 * (the insured road sections of the map tab, loaded from the backend stand-in), and the tab activity pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after the last test of the class.
        backend.stop();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every test starts connected to the shared backend.
        CommonRun.connect(backend, "13800138000");
    }

    /** A pager entry as the modules' ModulePagers enums declare them. */
    enum Pagers implements IFragPager {
        /**
         * The only entry; the container and pager activities take it where they would take a
         * module's pager enum.
         */
        SECTIONS;

        @Override
        public Class<? extends Fragment> getClz() {
            // The fragment class the activity creates for this entry.
            return InsuredRoadSectionListFragment.class;
        }

        @Override
        public String getTitle() {
            // The tests compare the title bar and action bar against this exact string.
            return "参保路段列表";
        }

        @Override
        public boolean isMainUi() {
            return false;
        }
    }

    /**
     * Arguments for the section list: latitude and longitude as doubles, the same position the
     * first test passes to show directly.
     */
    private static Bundle position() {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", 23.1402);
        bundle.putDouble("lon", 113.3401);
        return bundle;
    }

    /**
     * Finds the first RecyclerView under root and fails at once if there is none. It then polls
     * until the adapter is set, holds at least one item and has laid out at least one child view.
     * Callers can count items only after this, because the rows are filled from the backend
     * asynchronously.
     */
    private static RecyclerView loadedList(View root) {
        RecyclerView list = CommonRun.find(root, RecyclerView.class);
        assertNotNull(list);
        CommonRun.waitFor("the section list", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String title(android.app.Activity activity) {
        // Assumes the activity's layout has a title_tv that is a TextView; the cast fails
        // otherwise.
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void sectionListOpensTheSectionDetailsInTheContainer() {
        // Starts a container activity with the list fragment for these coordinates; launchNext
        // builds the activity that was started.
        InsuredRoadSectionListFragment.Companion.show(CommonRun.host(), 23.1402, 113.3401);
        CommonContainFragActivity list = CommonRun.launchNext(CommonContainFragActivity.class);
        assertEquals("参保路段列表", title(list));
        // The fragment's views live under fl_container, so the search for the list starts there.
        RecyclerView rows = loadedList(list.findViewById(R.id.fl_container));
        // For this position the backend returns exactly one section, so any other count fails.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Tapping the first row starts a second container holding the section details.
        rows.getChildAt(0).performClick();
        CommonContainFragActivity details = CommonRun.launchNext(CommonContainFragActivity.class);
        assertEquals("参保路段详情", title(details));
        // The details binding is bound to the first child of fl_container, which is the hosted
        // fragment's root view.
        FragInsuranceRoadSectionDetailsBinding binding = FragInsuranceRoadSectionDetailsBinding.bind(
                ((ViewGroup) details.findViewById(R.id.fl_container)).getChildAt(0));
        // binding.no and binding.startData each show both a label and a value, so one view is
        // searched for both texts. The policy number appearing marks the end of loading.
        CommonRun.waitFor("the policy", () -> CommonRun.withText(binding.no, "PDAA202444010000000101") != null);
        assertNotNull(CommonRun.withText(binding.startData, "2024-01-01"));
        assertNotNull(CommonRun.withText(binding.no, "保单号"));
        assertNotNull(CommonRun.withText(binding.startData, "保险起期"));
    }

    @Test
    public void containerAndPagerActivitiesStartThePagerFragmentWithItsArguments() {
        // Goes through CommonContainerFragActivity, which takes a pager entry and an argument
        // bundle instead of a class name.
        CommonContainerFragActivity.show(CommonRun.host(), Pagers.SECTIONS, position());
        CommonContainerFragActivity container = CommonRun.launchNext(CommonContainerFragActivity.class);
        assertEquals("参保路段列表", title(container));
        // The rows load only if the fragment has received the position from the bundle.
        loadedList(container.findViewById(R.id.fl_container));

        // The same entry through PagerContainerActivity, whose title sits in its top action bar
        // rather than in title_tv.
        PagerContainerActivity.show(CommonRun.host(), Pagers.SECTIONS, position());
        PagerContainerActivity pager = CommonRun.launchNext(PagerContainerActivity.class);
        assertNotNull(CommonRun.withText(pager.getTopActionBar(), "参保路段列表"));
        // The fragment placed in fl_container must be of the entry's class.
        Fragment hosted = pager.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(hosted instanceof InsuredRoadSectionListFragment);
        loadedList(hosted.requireView());
    }

    /** A form page with one text field, as the fill pages that open in the container have. */
    public static class Form extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EditText field = new EditText(inflater.getContext());
            field.setId(android.R.id.edit);
            return field;
        }
    }

    @Test
    public void containerKeepsTheTypedTextWhenTheScreenIsRecreated() {
        // Here the container is started with a fragment class name and a title, not a pager entry.
        CommonContainFragActivity.show(CommonRun.host(), Form.class.getName(), "填报");
        // The intent is taken from the application shadow instead of using launchNext, because the
        // test needs an ActivityController of its own in order to call recreate.
        Intent started = shadowOf(CommonRun.app()).getNextStartedActivity();
        ActivityController<CommonContainFragActivity> controller =
                Robolectric.buildActivity(CommonContainFragActivity.class, started).setup();
        ((EditText) controller.get().findViewById(android.R.id.edit)).setText("K12+300");

        // recreate destroys the activity and builds a new one from the saved state;
        // controller.get() returns the new instance from then on.
        controller.recreate();
        // Lets pending main looper work run before the restored field is read.
        CommonRun.idle();
        EditText field = controller.get().findViewById(android.R.id.edit);
        assertEquals("K12+300", field.getText().toString());
    }

    /** A tab screen as the app's IndexActivity declares one. */
    public static class Tabs extends CommonTabActivity {
        /**
         * Filled in the constructor, so the list is complete before the activity is created.
         */
        private final ArrayList<Fragment> pagers = new ArrayList<>();

        public Tabs() {
            for (int i = 0; i < 4; i++) {
                pagers.add(new Fragment());
            }
        }

        @Override
        protected ArrayList<Fragment> getPagers() {
            return pagers;
        }

        /**
         * Package-level wrapper that lets the test call selectTab.
         */
        void select(int position) {
            selectTab(position);
        }
    }

    @Test
    public void tabActivityShowsFourTabsAndSwitchesPages() {
        // setup drives the activity through create, start and resume.
        Tabs tabs = Robolectric.buildActivity(Tabs.class, new Intent()).setup().get();
        CommonRun.idle();
        ActivityCommonTabBinding binding = tabs.binding;
        // The pager has one page for each fragment in pagers.
        assertEquals(4, binding.viewPager.getAdapter().getItemCount());
        for (String text : new String[]{"首页", "地图", "统计", "我的"}) {
            // The label is passed as the assertion message, so a failure names the missing tab.
            assertNotNull(text, CommonRun.withText(binding.navBar, text));
        }
        tabs.select(2);
        CommonRun.idle();
        assertEquals(2, binding.viewPager.getCurrentItem());
        // Index 9 is past the four pages; the test expects the pager to stay on page 2.
        tabs.select(9);
        assertEquals(2, binding.viewPager.getCurrentItem());
    }
}
