/*
 * Wraps the survey task list screen so tests can read and drive it. The constructor and every
 * action (picking a year, searching) finish by calling awaitLoaded, so later reads such as rows()
 * see settled content. Rows are read from the RecyclerView of the SurveyListAllFragment page, and
 * title() picks the case number or the task name for each row. All lookups go through the one
 * activity held in the field.
 */
package com.mellano.module_survey_task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_survey_task.survey.survey_list.SurveyListAllFragment;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.wheel.widget.inner.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/** The task list screen as the tests use it: its rows, year picker, search and taps. */
final class TaskList {

    /**
     * Host of the list fragments and of the year, search and tab views that every method looks up.
     */
    final CommonContainerFragActivity activity;

    TaskList(CommonContainerFragActivity activity) {
        this.activity = activity;
        // The fragment must be attached before awaitLoaded runs, because that loop passes at once
        // when no list page exists yet.
        CommonRun.waitFor("the list", () -> CommonRun.fragment(activity, SurveyListAllFragment.class) != null);
        awaitLoaded();
    }

    /** Opens the list from the home icon and shows the tasks of all years. */
    static TaskList open() {
        TaskList list = new TaskList(SurveyRun.openTaskList());
        // Wheel item 0 is the entry that shows every year's tasks.
        list.pickYear(0);
        return list;
    }

    /** Waits until all four status pages have their answer (answers may come in any order). */
    void awaitLoaded() {
        CommonRun.waitFor("the pages", () -> {
            for (androidx.fragment.app.Fragment f : CommonRun.allFragments(activity)) {
                // Only resumed pages count; a page whose load view is still visible has not got
                // its answer yet.
                if (f instanceof com.mellano.module_survey_task.survey.survey_list.SurveyListBaseFragment
                        && f.isResumed() && f.getView().findViewById(R.id.load).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        // Once every loader is hidden, keeps running the main looper for 300 ms of wall-clock time
        // so that work posted afterwards runs before rows are read.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            CommonRun.idle();
        }
    }

    RecyclerView allList() {
        SurveyListAllFragment all = CommonRun.fragment(activity, SurveyListAllFragment.class);
        return CommonRun.layout(all.getView().findViewById(R.id.recyclerView));
    }

    /** The task rows of the "全部" page, each shown by its case number or else its task name. */
    List<String> rows() {
        List<String> out = new ArrayList<>();
        for (View row : rowViews()) {
            out.add(title(row));
        }
        return out;
    }

    List<View> rowViews() {
        RecyclerView list = allList();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a caseNo view are skipped.
            if (list.getChildAt(i).findViewById(R.id.caseNo) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    static String title(View row) {
        View caseNoRow = row.findViewById(R.id.caseNoLayout);
        // Example: caseNoLayout is GONE, so the row's taskName text is its title.
        TextView text = row.findViewById(caseNoRow.getVisibility() == View.VISIBLE ? R.id.caseNo : R.id.taskName);
        return text.getText().toString();
    }

    View row(String title) {
        for (View row : rowViews()) {
            if (title.equals(title(row))) {
                return row;
            }
        }
        // The message lists the current titles to show what was there instead.
        throw new AssertionError("no row " + title + " in " + rows());
    }

    void pickYear(int index) {
        activity.findViewById(R.id.year_tv).performClick();
        CommonRun.idle();
        // The wheel opened by the year tap is the latest popup; choosing an item only takes effect
        // once sureTextView is clicked.
        View popup = SurveyRun.popup().getContentView();
        ((WheelView) popup.findViewById(com.gallaria.widget.R.id.wheelView)).setCurrentItem(index);
        popup.findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        awaitLoaded();
    }

    void search(String keyword) {
        CustomSearch search = activity.findViewById(R.id.search);
        // The text field is found inside CustomSearch by its type.
        CommonRun.find(search, EditText.class).setText(keyword);
        SurveyRun.settle();
        awaitLoaded();
    }

    void tap(View row, int id) {
        SurveyRun.pauseForTaps();
        row.findViewById(id).performClick();
        CommonRun.idle();
    }

    boolean tab(String text) {
        // True when tab_layout holds a view showing exactly this text.
        return CommonRun.withText(activity.findViewById(R.id.tab_layout), text) != null;
    }

}
