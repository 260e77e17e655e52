package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_survey_task.survey.SurveyListMainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Job 24: the field survey task list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyTaskListTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("survey.direct", "true");
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        SurveyRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        SurveyRun.stop();
    }

    @Test
    public void taskList() {
        CommonContainerFragActivity activity = SurveyRun.openTaskList();
        SurveyListMainFragment main = SurveyRun.fragment(activity, SurveyListMainFragment.class);
        assertNotNull(main);
        CommonRun.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull(list);
    }
}
