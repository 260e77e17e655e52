/*
 * Drives survey filling end to end under Robolectric against a stub backend, then checks what
 * reached the local database or the backend's store. Each test gets a fresh backend and SurveyRun
 * from setUp, and tearDown stops them in reverse order, so no test sees another's data. A test
 * opens the task list, taps a row's fill button and picks up each launched activity with
 * SurveyRun.launchNext. addPoint fills the new point screen, fillPage waits for the loss project
 * page, and chooseAllAndSign selects every loss item and moves to the sign page. Uploads and
 * database writes finish asynchronously, so most assertions come after a waitFor on the state they
 * expect.
 */
package com.mellano.module_survey_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellano.module_common.CommonRun;
import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_common.widget.CommonInputLatLon;
import com.mellano.module_common.widget.CommonInputShort;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_common.business_module.loss_item.model.LossItemModel;
import com.mellano.module_db.RoomHelper;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.mellano.module_survey_task.model.SurveyTaskModel;

import java.util.ArrayList;
import java.util.List;
import com.mellano.module_common.ui.activity.CommonContainerFragActivity;
import com.mellano.module_survey_task.survey.AddNewFragment;
import com.mellano.module_survey_task.survey.ConfirmSignFragment;
import com.mellano.module_survey_task.survey.LossProjectFragment;
import com.mellano.module_survey_task.survey.SurveyChainFragment;
import com.mellano.module_survey_task.view.AccidentPointView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Filling in a survey, from the task list's "开始填报". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyFillTest {

    /**
     * One stub server per test; the assertions read its store to see what the app sent.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is created first because SurveyRun.start is handed the running instance.
        backend = Backend.start(0);
        SurveyRun.start(backend);
    }

    @After
    public void tearDown() throws Exception {
        // SurveyRun is stopped before the backend it was started with, which is the reverse of
        // setUp.
        SurveyRun.stop();
        backend.stop();
    }

    /**
     * Fills in the new point screen as a user does: route, stake, place, position, disaster type,
     * a photo from the album, optionally a video, and one loss item (type, optionally a typed unit
     * price, and quantity); then saves.
     */
    static void addPoint(CommonContainerFragActivity add, boolean video) throws Exception {
        // Passes a null price, so no price is typed and the loss item keeps the reference price it
        // shows.
        addPoint(add, video, null);
    }

    /**
     * A non-null price is typed after the price row is unlocked. The quantity is always 12, so a
     * price of "50" gives the 600 total that fillInUploadAndSign asserts.
     */
    static void addPoint(CommonContainerFragActivity add, boolean video, String price) throws Exception {
        // Fails early if the launched container does not host the new point fragment.
        assertNotNull(CommonRun.fragment(add, AddNewFragment.class));
        // The list is laid out first, so its rows, the point form among them, exist as views to
        // search.
        CommonRun.layout(add.findViewById(R.id.list_view));
        View form = CommonRun.find(add.getWindow().getDecorView(), AccidentPointView.class);
        ((CommonInputLabel) form.findViewById(R.id.input_lxmc)).setInputText("广州环城高速");
        ((CommonInputLabel) form.findViewById(R.id.input_lxbm)).setInputText("G1501");
        ((CommonInputZh) form.findViewById(R.id.input_zh)).setInputText("K3+200");
        ((CommonInputLabel) form.findViewById(R.id.input_xzqh)).setInputText("广东省广州市天河区");
        ((CommonInputLatLon) form.findViewById(R.id.input_latlon)).setInputText("23.1455,113.3755");
        // Opens the disaster type picker. idle lets the popup appear before its confirm button is
        // tapped, and that tap accepts the picker's current choice.
        form.findViewById(R.id.select_disName).performClick();
        CommonRun.idle();
        SurveyRun.popup().getContentView().findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        // One album photo, which matches the single imgFileList entry asserted after upload.
        SurveyRun.pickPhoto(add, form.findViewById(R.id.photo_list), SurveyRun.photo("现场.jpg"));
        if (video) {
            // A recorded video gives the one videoFilesList entry that fillInUploadAndSign checks.
            SurveyRun.recordVideo(add, form.findViewById(R.id.video_list));
        }
        // Adds a loss item row. The new row is the adapter's last item, so it is fetched at
        // itemCount - 1.
        add.findViewById(R.id.fl_add).performClick();
        RecyclerView addList = add.findViewById(R.id.list_view);
        View loss = SurveyRun.rowAt(addList, addList.getAdapter().getItemCount() - 1);
        // The loss type comes from the dictionary, which the first tap loads.
        loss.findViewById(R.id.input_type).performClick();
        // The first tap only starts the dictionary load. The test waits until sFirstTypeList has
        // entries and only then taps again to open the type picker.
        CommonRun.waitFor("the loss dictionary", () -> !LossItemModel.sFirstTypeList.isEmpty());
        // Called before the second tap, as before the other taps in these tests that follow a
        // wait.
        SurveyRun.pauseForTaps();
        loss.findViewById(R.id.input_type).performClick();
        CommonRun.idle();
        // Confirms the picker's current selection as the loss type.
        SurveyRun.popup().getContentView().findViewById(com.gallaria.widget.R.id.sureTextView).performClick();
        if (price != null) {
            // unlock the reference price and type another one
            SurveyRun.pauseForTaps();
            // Tapping the price row unlocks the reference price so that cis_price takes the typed
            // value.
            loss.findViewById(R.id.price_ll).performClick();
            ((CommonInputShort) loss.findViewById(R.id.cis_price)).setInputText(price);
        }
        ((CommonInputShort) loss.findViewById(R.id.cis_ssl)).setInputText("12");
        // The right button of the options bar saves the point; the callers check the result.
        add.findViewById(R.id.btl_options).findViewById(com.view.widget.R.id.tvRight).performClick();
    }

    @Test
    public void offlineDraftIsSavedLocallyAndUploadedLater() throws Exception {
        // The opened list's activity and rows drive the rest of the test.
        TaskList list = TaskList.open();
        // Creating an offline task asks for a name. answer supplies 离线查勘丙 and confirms.
        list.activity.findViewById(R.id.create_offline_tv).performClick();
        SurveyRun.answer("离线查勘丙", true);
        // The new task appears in the list only after it is created, so its row is waited for by
        // name.
        CommonRun.waitFor("the offline task", () -> list.rows().contains("离线查勘丙"));
        list.tap(list.row("离线查勘丙"), R.id.fill);
        // The chain is kept so it can be finished once the draft has been saved.
        CommonContainerFragActivity chain = SurveyRun.launchNext(CommonContainerFragActivity.class);
        addPoint(SurveyRun.launchNext(CommonContainerFragActivity.class), false);

        // An offline task keeps its points in the local database.
        String crowId = SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryAll("1").get(0).getCrowId());
        // the points are written before the task's status
        SurveyRun.waitFor("the draft", () -> {
            // The DAO calls run through SurveyRun.io. Any exception from them is rethrown as an
            // AssertionError, so the wait fails and keeps the cause.
            try {
                // Both must hold: one saved point for the task, and task status "2". Waiting on
                // the point alone would miss the status write that follows it.
                return SurveyRun.io(() -> RoomHelper.impl.pointDao().queryAllByTaskId(crowId)).size() == 1
                        && "2".equals(SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryEntity(crowId).getStatus()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After the wait, the draft status is asserted once more, explicitly.
        assertEquals("2", SurveyRun.io(() -> RoomHelper.impl.surveyTaskDao().queryEntity(crowId).getStatus()));
        // Closing the chain returns to the list, which then shows the draft's upload button.
        chain.finish();

        // Reopened, the draft comes back from the database with its loss item.
        SurveyRun.waitFor("the list refreshed", () -> list.row("离线查勘丙").findViewById(R.id.upload).getVisibility() == View.VISIBLE);
        // Reopening the same row must restore the draft instead of starting an empty survey.
        list.tap(list.row("离线查勘丙"), R.id.fill);
        CommonContainerFragActivity again = SurveyRun.launchNext(CommonContainerFragActivity.class);
        // Reached once the reopened survey has built its pages.
        View project = fillPage(again);
        // One row means the draft's single point was restored. Its title joins the route name and
        // the stake with " | ".
        SurveyRun.waitFor("the draft listed", () -> CommonRun.layout(project.findViewById(R.id.list_view)).getAdapter().getItemCount() == 1);
        assertEquals("广州环城高速 | K3+200", String.valueOf(((TextView) project.findViewById(R.id.list_view).findViewById(R.id.tv_title)).getText()));
        again.finish();

        // Upload from the list: the task is created on the server, then its points go up.
        list.tap(list.row("离线查勘丙"), R.id.upload);
        // SurveyTaskUtil.getCrowId turns the local crowId into the id that the uploaded survey and
        // its points are stored under on the backend.
        String serverId = SurveyTaskUtil.getCrowId(crowId);
        // The wait is on the point, and the survey's name is then checked under the same id.
        SurveyRun.waitFor("the upload", () -> backend.store.find("accidentPoints", "surveyId", serverId) != null);
        assertEquals("离线查勘丙", backend.store.find("surveys", "crowid", serverId).get("surveyInfoName").getAsString());
    }

    /** Chooses all loss items on the fill page and opens the sign page. */
    private static ConfirmSignFragment chooseAllAndSign(CommonContainerFragActivity chain, View project) {
        // The bottom bar holds both the select-all check and the sign button.
        View bottom = project.findViewById(R.id.loss_bottom);
        SurveyRun.pauseForTaps();
        // Success is read from the check becoming selected, not from a fixed delay.
        bottom.findViewById(R.id.iv_check).performClick();
        SurveyRun.waitFor("all chosen", () -> bottom.findViewById(R.id.iv_check).isSelected());
        bottom.findViewById(R.id.sign_ll).performClick();
        // The sign page counts as open only when its fragment exists, has a view, and the pager is
        // on index 2, the third page of the chain.
        SurveyRun.waitFor("the sign page", () -> CommonRun.fragment(chain, ConfirmSignFragment.class) != null
                && CommonRun.fragment(chain, ConfirmSignFragment.class).getView() != null
                && ((androidx.viewpager2.widget.ViewPager2) chain.findViewById(R.id.view_pager)).getCurrentItem() == 2);
        return CommonRun.fragment(chain, ConfirmSignFragment.class);
    }

    /** The fill page of the survey, once the survey has built its pages. */
    private static View fillPage(CommonContainerFragActivity chain) {
        // A fragment can be attached before its view exists, so both are waited for.
        SurveyRun.waitFor("the fill page", () -> CommonRun.fragment(chain, LossProjectFragment.class) != null
                && CommonRun.fragment(chain, LossProjectFragment.class).getView() != null);
        return CommonRun.fragment(chain, LossProjectFragment.class).getView();
    }

    @Test
    public void fillInUploadAndSign() throws Exception {
        TaskList list = TaskList.open();
        // Waits for all three task rows so that looking up a row by case number does not race the
        // list load.
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);
        list.tap(list.row("PDAA202444010000001001"), R.id.fill);
        CommonContainerFragActivity chain = SurveyRun.launchNext(CommonContainerFragActivity.class);
        // The fill tap on an online task opens the survey chain.
        assertNotNull(CommonRun.fragment(chain, SurveyChainFragment.class));
        // The price is shown, as the home screen's config prefetch leaves it (seed: price shown).
        com.mellano.module_common.GlobalSingleton.getInstance().setFieldSurveyPrice(true);
        // No point yet: the new point screen opens by itself. The loss item's price is typed.
        addPoint(SurveyRun.launchNext(CommonContainerFragActivity.class), true, "50");
        // the server stores the points first, then marks the survey filled in
        SurveyRun.waitFor("the upload", () -> backend.store.find("accidentPoints", "surveyId", "sv1") != null
                && "2".equals(backend.store.find("surveys", "crowid", "sv1").get("status").getAsString()));
        // The uploaded point is looked up by the survey id sv1.
        JsonObject point = backend.store.find("accidentPoints", "surveyId", "sv1");
        assertEquals("K3+200", point.get("zh").getAsString());
        // One photo and one video, as addPoint attached them with video set to true.
        assertEquals(1, point.getAsJsonArray("imgFileList").size());
        assertEquals(1, point.getAsJsonArray("videoFilesList").size());
        // A loss item is linked to its point by accidentPointId, which holds the point's crowid.
        JsonObject lossItem = backend.store.find("lossProjects", "accidentPointId", point.get("crowid").getAsString());
        assertEquals("12", lossItem.get("checkSsl").getAsString());
        // the amount is the quantity times the typed price
        assertEquals(600.0, lossItem.get("totalPrice").getAsDouble(), 0.001);
        // Re-checked once the wait has passed.
        assertEquals("2", backend.store.find("surveys", "crowid", "sv1").get("status").getAsString());

        // Confirm and sign: choose all loss items, sign, and the confirmation goes up with the
        // opinions and both signatures.
        View project = fillPage(chain);
        // Waits until the uploaded point is the single row of the fill page before anything is
        // selected.
        SurveyRun.waitFor("the uploaded point listed", () -> {
            RecyclerView points = CommonRun.layout(project.findViewById(R.id.list_view));
            return points.getAdapter().getItemCount() == 1;
        });
        ConfirmSignFragment sign = chooseAllAndSign(chain, project);
        RecyclerView signList = sign.getView().findViewById(R.id.list_view);
        // The opinions form is the sign list's last row.
        View opinions = SurveyRun.rowAt(signList, signList.getAdapter().getItemCount() - 1);
        opinions.findViewById(R.id.tv_company_opinions).performClick();
        // The company opinion button opens a dialog. getLatestDialog is how the test reaches it
        // under Robolectric.
        android.app.Dialog opinionDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((CommonInputLabel) opinionDialog.findViewById(R.id.behalf)).setInputText("李海燕");
        // Confirming the dialog puts the representative 李海燕 into the opinion text, as asserted
        // below.
        opinionDialog.findViewById(R.id.bottom_options).findViewById(com.view.widget.R.id.tvRight).performClick();
        CommonRun.idle();
        // One signature for each signature view. They account for the two new files that the wait
        // below counts.
        SurveyRun.sign(opinions.findViewById(R.id.iv_company_sign));
        SurveyRun.sign(opinions.findViewById(R.id.iv_person_sign));
        ((android.widget.EditText) opinions.findViewById(R.id.et_person_opinions)).setText("同意查勘结果");
        // The file count is taken before submitting, so the wait detects two new files whatever
        // was uploaded earlier.
        int files = backend.store.all("files").size();
        opinions.findViewById(R.id.bottom_opinions).findViewById(com.view.widget.R.id.tvRight).performClick();
        SurveyRun.waitFor("the signed upload", () -> backend.store.all("files").size() >= files + 2);
        assertTrue(((TextView) opinions.findViewById(R.id.tv_company_opinions)).getText().toString().contains("李海燕"));
        // the signed point is confirmed; the survey keeps the opinion and the representative
        SurveyRun.waitFor("the confirmation", () -> "1".equals(backend.store.find("accidentPoints", "surveyId", "sv1").get("confirmStatus").getAsString()));
        assertEquals("同意查勘结果", backend.store.find("surveys", "crowid", "sv1").get("bxryYj").getAsString());
        assertEquals("李海燕", backend.store.find("surveys", "crowid", "sv1").get("xcdbName").getAsString());
    }

    @Test
    public void continuingADraftRestoresItsSignedOpinions() throws Exception {
        // A draft of sv1 saved on this device with the insurer's opinion (its on-site representative).
        MSurveyCase task = new MSurveyCase();
        task.setCrowid("sv1");
        task.setCaseNo("PDAA202444010000001001");
        task.setStatus("1");
        List<VAccidentPoint> points = new ArrayList<>();
        VAccidentPoint point = SurveyRun.point("local_accident_point_1");
        // The point's first loss item is saved as selected.
        point.getChild().get(0).setSelected(true);
        points.add(point);
        VSurveyOpinions opinions = SurveyRun.opinions();
        // The save runs through SurveyRun.io and returns null because io expects a result.
        SurveyRun.io(() -> {
            new SurveyTaskModel().save(task, points, opinions);
            return null;
        });

        TaskList list = TaskList.open();
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);
        list.tap(list.row("PDAA202444010000001001"), R.id.fill);
        // Opening a task that has a local draft asks a question. answer(null, true) confirms it
        // without entering text.
        SurveyRun.answer(null, true);
        CommonContainerFragActivity chain = SurveyRun.launchNext(CommonContainerFragActivity.class);
        View project = fillPage(chain);
        RecyclerView points2 = project.findViewById(R.id.list_view);
        // The draft's single point must be listed before the rows are touched.
        SurveyRun.waitFor("the draft's point", () -> CommonRun.layout(points2).getAdapter().getItemCount() == 1);
        // Opened, the point shows its saved loss item.
        SurveyRun.pauseForTaps();
        // Expanding the point with its arrow adds its saved loss item as a second row.
        SurveyRun.rowAt(points2, 0).findViewById(R.id.ll_arrow).performClick();
        SurveyRun.waitFor("its loss item", () -> points2.getAdapter().getItemCount() == 2);
        // The sign page's last row must show the restored opinion with the representative's name.
        RecyclerView signList = chooseAllAndSign(chain, project).getView().findViewById(R.id.list_view);
        View opinionsRow = SurveyRun.rowAt(signList, signList.getAdapter().getItemCount() - 1);
        String text = ((TextView) opinionsRow.findViewById(R.id.tv_company_opinions)).getText().toString();
        assertTrue(text, text.contains("李海燕"));
    }

    @Test
    public void chooseAllPassesOverAPointThatHasNoLossItems() throws Exception {
        // sv1 has two points on the server; the newer one, listed first, has no loss item yet
        backend.store.insert("accidentPoints", com.google.gson.JsonParser.parseString("{\"crowid\":\"ap8\",\"surveyId\":\"sv1\","
                + "\"caseNo\":\"PDAA202444010000001001\",\"routeName\":\"广州环城高速\",\"routeCode\":\"G1501\",\"zh\":\"K3+200\","
                + "\"confirmStatus\":\"0\"}").getAsJsonObject());
        backend.store.insert("lossProjects", com.google.gson.JsonParser.parseString("{\"checkCrowid\":\"lp8\",\"accidentPointId\":\"ap8\","
                + "\"lossId\":\"302\",\"ssxmFirst\":\"路面\",\"ssxmSecond\":\"路面沉陷\",\"price\":\"120\",\"totalPrice\":240,"
                + "\"checkSsl\":\"2\",\"confirmStatus\":\"0\"}").getAsJsonObject());
        // ap9, the other point of sv1, has no loss item.
        backend.store.insert("accidentPoints", com.google.gson.JsonParser.parseString("{\"crowid\":\"ap9\",\"surveyId\":\"sv1\","
                + "\"caseNo\":\"PDAA202444010000001001\",\"routeName\":\"广州环城高速\",\"routeCode\":\"G1501\",\"zh\":\"K5+000\","
                + "\"confirmStatus\":\"0\"}").getAsJsonObject());
        TaskList list = TaskList.open();
        CommonRun.waitFor("all years", () -> list.rows().size() == 3);
        list.tap(list.row("PDAA202444010000001001"), R.id.fill);
        CommonContainerFragActivity chain = SurveyRun.launchNext(CommonContainerFragActivity.class);
        View project = fillPage(chain);
        // Both points must be listed before select-all is tried.
        SurveyRun.waitFor("both points", () -> CommonRun.layout(project.findViewById(R.id.list_view)).getAdapter().getItemCount() == 2);

        View bottom = project.findViewById(R.id.loss_bottom);
        SurveyRun.pauseForTaps();
        bottom.findViewById(R.id.iv_check).performClick();
        // Select-all still ends up selected even though ap9 has nothing to choose.
        SurveyRun.waitFor("the other point's loss item chosen", () -> bottom.findViewById(R.id.iv_check).isSelected());
        // The subtitle counts one chosen point, ap8, and not both.
        assertEquals("(已选出险点1个)", ((TextView) bottom.findViewById(R.id.tv_select_subtitle)).getText().toString());
    }
}
