package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.mellano.module_common.CommonRun;
import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_common.widget.CommonInputLatLon;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_survey_task.survey.AddNewFragment;
import com.mellano.module_survey_task.survey.SurveyChainFragment;
import com.mellano.module_survey_task.view.AccidentPointView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Job 25: filling in a survey, from the task list's "开始填报". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyFillTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        SurveyRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        SurveyRun.stop();
        backend.stop();
    }

    @Test
    public void fillInUploadAndSign() throws Exception {
        TaskList list = TaskList.open();
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);
        list.tap(list.row("PDAA20244401000000010001"), R.id.fill);
        CommonContainerFragActivity chain = CommonRun.launchNext(CommonContainerFragActivity.class);
        assertNotNull(SurveyRun.fragment(chain, SurveyChainFragment.class));
        CommonContainerFragActivity add = CommonRun.launchNext(CommonContainerFragActivity.class);
        assertNotNull(SurveyRun.fragment(add, AddNewFragment.class));
        SurveyRun.layout(add.findViewById(R.id.list_view));
        View form = CommonRun.find(add.getWindow().getDecorView(), AccidentPointView.class);
        ((CommonInputLabel) form.findViewById(R.id.input_lxmc)).setInputText("广州环城高速");
        ((CommonInputLabel) form.findViewById(R.id.input_lxbm)).setInputText("G1501");
        ((CommonInputZh) form.findViewById(R.id.input_zh)).setInputText("K3+200");
        ((CommonInputLabel) form.findViewById(R.id.input_xzqh)).setInputText("广东省广州市天河区");
        ((CommonInputLatLon) form.findViewById(R.id.input_latlon)).setInputText("23.1455,113.3755");
        form.findViewById(R.id.select_disName).performClick();
        CommonRun.idle();
        SurveyRun.popup().getContentView().findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        // a photo from the album and a video from the recorder
        SurveyRun.pickPhoto(add, form.findViewById(R.id.photo_list), SurveyRun.photo("现场.jpg"));
        SurveyRun.recordVideo(add, form.findViewById(R.id.video_list));
        System.out.println("DBG toast " + CommonRun.lastToast());
        AddNewFragment f = SurveyRun.fragment(add, AddNewFragment.class);
        add.findViewById(R.id.fl_add).performClick();
        SurveyRun.layout(add.findViewById(R.id.list_view));
        androidx.recyclerview.widget.RecyclerView addList = add.findViewById(R.id.list_view);
        View loss = SurveyRun.rowAt(addList, addList.getAdapter().getItemCount() - 1);
        // The loss item: its type from the dictionary (loaded on the first tap), its quantity.
        loss.findViewById(R.id.input_type).performClick();
        CommonRun.waitFor("the loss dictionary", () -> !com.mellano.module_common.business_module.loss_item.model.LossItemModel.sFirstTypeList.isEmpty());
        SurveyRun.pauseForTaps();
        loss.findViewById(R.id.input_type).performClick();
        CommonRun.idle();
        SurveyRun.popup().getContentView().findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        ((com.mellano.module_common.widget.CommonInputShort) loss.findViewById(R.id.cis_ssl)).setInputText("12");
        System.out.println("DBG loss type " + ((com.mellano.module_common.widget.CommonInputShort) loss.findViewById(R.id.input_type)).getInputText());
        // Save: the point goes back to the survey, which uploads it with its files.
        CommonRun.find(add.findViewById(R.id.btl_options), android.widget.TextView.class);
        add.findViewById(R.id.btl_options).findViewById(com.view.widget.R.id.tvRight).performClick();
        SurveyRun.waitFor("the upload", () -> backend.store.find("accidentPoints", "surveyId", "sv1") != null);
        System.out.println("DBG point " + backend.store.find("accidentPoints", "surveyId", "sv1"));
        System.out.println("DBG toast " + CommonRun.lastToast());
    }
}
