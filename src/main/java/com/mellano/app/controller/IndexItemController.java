/*
 * Builds the home screen's task-summary cards and routes taps on them to their modules. The
 * constructor immediately labels each card, applies a bold asset font to its number views, shows
 * zero counts and registers this object as the click listener. getData then issues six count
 * requests through AppModel, each callback filling only its own card, and makes visible only the
 * cards whose route appears in the supplied icon list. onClick resolves a module service through
 * AutoServiceManager by the tapped card's id. The activity, binding and model are shared by every
 * method, and getData needs a non-null binding to do anything.
 */
package com.mellano.app.controller;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mellano.app.model.AppModel;
import com.mellano.insurance.R;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.ICaseLossAssessService;
import com.mellano.module_common.auto_service.module.ICompletionAcceptanceService;
import com.mellano.module_common.auto_service.module.IDisasterReSurveyService;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_common.auto_service.module.IVideoCollectService;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_reported_damage.ReportedDamageUtils;
import com.mellano.safeproduction.databinding.FragIndexBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.util.List;

/**
 * Holds no per-request state, so getData can be called repeatedly and each reply simply overwrites
 * the numbers on its card.
 */
public class IndexItemController implements View.OnClickListener {

    //报损清单
    private static final String REPORT_DAMAGE_LIST = "/lossesReported";
    //报损任务
    private static final String REPORT_DAMAGE_TASK = "/reportCount";
    //查勘任务
    private static final String SURVEY_TASK = "/surveyCount";
    //核验任务
    private static final String VERIFICATION_TASK = "/verificationCount";
    //定损任务
    private static final String ASSESSMENT_TASK = "/lossDecideCount";
    //复勘任务
    private static final String RE_PROSPECTING_TASK = "/resurveyCount";
    //视频任务
    private static final String COLLECT_VIDEO_TASK = "/videoCount";

    /**
     * Used both as the asset source for the font and as the host passed to every module service
     * opened in onClick.
     */
    private final FragmentActivity activity;
    private final FragIndexBinding binding;

    /**
     * One model instance serves all six count requests issued by getData.
     */
    private final AppModel appModel;

    /**
     * initView runs inside the constructor, so every card already reads zero before any request is
     * made.
     */
    public IndexItemController(FragmentActivity activity, FragIndexBinding binding) {
        this.activity = activity;
        this.binding = binding;
        appModel = new AppModel();
        initView(activity, binding);
    }

    private void initView(FragmentActivity activity, FragIndexBinding binding) {
        // With a null activity or binding nothing is set up and no click listeners are registered,
        // so taps never reach onClick.
        if (activity == null || binding == null) {
            return;
        }
        // Loaded once and shared by every count view on all cards.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/OPPOSans-B.ttf");
        binding.reportDamageTitle.tvTitle.setText("报损清单");
        // The list card has no details arrow and gets no click listener, and onClick has no branch
        // for it.
        binding.reportDamageTitle.ivDetails.setVisibility(View.GONE);
        setReportDamageTextView(0);

        // Default labels for the three report-damage counters, used when the user is not a base
        // keeper.
        String unName = "待报损";
        String finishName = "已报损";
        String unSureName = "已退回";

        // The alternate labels must stay in step with the base-keeper grouping in getData, which
        // puts different counts under these same three views.
        if (ReportedDamageUtils.isBaseKeeperUser()) {
            unName = "待上报";
            finishName = "已上报";
            unSureName = "待确认";
        }

        binding.reportDamageTaskTitle.tvTitle.setText("报损任务");
        binding.reportDamageTaskUn.setTypeface(typeface);
        binding.reportDamageTaskFinish.setTypeface(typeface);
        binding.reportDamageTaskUnSure.setTypeface(typeface);
        setTitleTextView(binding.reportDamageTaskTitle.tvNum, 0);
        // Each task card is wired to this object, and onClick tells the cards apart by view id.
        binding.reportDamageTaskLayout.setOnClickListener(this);

        binding.reportDamageTaskUn.setTipsContent(unName);
        binding.reportDamageTaskFinish.setTipsContent(finishName);
        binding.reportDamageTaskUnSure.setTipsContent(unSureName);

        binding.surveyTaskTitle.tvTitle.setText("查勘任务");
        binding.surveyTaskUn.setTypeface(typeface);
        binding.surveyTaskFinish.setTypeface(typeface);
        binding.surveyTaskRe.setTypeface(typeface);
        setTitleTextView(binding.surveyTaskTitle.tvNum, 0);
        binding.surveyTaskLayout.setOnClickListener(this);

        binding.verificationTaskTitle.tvTitle.setText("核验任务");
        binding.verificationTaskUn.setTypeface(typeface);
        binding.verificationTaskHas.setTypeface(typeface);
        binding.verificationTaskRe.setTypeface(typeface);
        setTitleTextView(binding.verificationTaskTitle.tvNum, 0);
        binding.verificationTaskLayout.setOnClickListener(this);

        binding.assessmentTaskTitle.tvTitle.setText("定损任务");
        binding.assessmentTaskUn.setTypeface(typeface);
        binding.assessmentTaskFinish.setTypeface(typeface);
        binding.assessmentTaskRe.setTypeface(typeface);
        setTitleTextView(binding.assessmentTaskTitle.tvNum, 0);
        binding.assessmentTaskLayout.setOnClickListener(this);

        binding.reProspectingTitle.tvTitle.setText("复勘任务");
        binding.reProspectingUn.setTypeface(typeface);
        binding.reProspectingFinish.setTypeface(typeface);
        setTitleTextView(binding.reProspectingTitle.tvNum, 0);
        binding.reProspectingLayout.setOnClickListener(this);

        binding.collectVideoTitle.tvTitle.setText("采集任务");
        binding.collectVideoUn.setTypeface(typeface);
        binding.collectVideoIng.setTypeface(typeface);
        binding.collectVideoFinish.setTypeface(typeface);
        setTitleTextView(binding.collectVideoTitle.tvNum, 0);
        binding.collectVideoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by isInvalidClick are dropped before any module lookup happens.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // Each branch looks up one module interface; a null service means the module cannot be
        // resolved, and the tap does nothing.
        if (v.getId() == R.id.report_damage_task_layout) {
            IReportedDamageService autoService = AutoServiceManager.getAutoService(activity, IReportedDamageService.class);
            if (autoService != null) {
                autoService.show(activity, "案件报损", 1);
            }
        } else if (v.getId() == R.id.survey_task_layout) {
            ISurveyTaskService autoService = AutoServiceManager.getAutoService(activity, ISurveyTaskService.class);
            if (autoService != null) {
                autoService.show(activity, 1);
            }
        } else if (v.getId() == R.id.verification_task_layout) {
            ICompletionAcceptanceService autoService = AutoServiceManager.getAutoService(activity, ICompletionAcceptanceService.class);
            if (autoService != null) {
                autoService.showList(activity);
            }
        } else if (v.getId() == R.id.assessment_task_layout) {
            ICaseLossAssessService autoService = AutoServiceManager.getAutoService(activity, ICaseLossAssessService.class);
            if (autoService != null) {
                autoService.show(activity, "案件定损");
            }
        } else if (v.getId() == R.id.re_prospecting_layout) {
            IDisasterReSurveyService autoService = AutoServiceManager.getAutoService(activity, IDisasterReSurveyService.class);
            if (autoService != null) {
                autoService.show(activity, "灾后复勘");
            }
        } else if (v.getId() == R.id.collect_video_layout) {
            IVideoCollectService autoService = AutoServiceManager.getAutoService(activity, IVideoCollectService.class);
            if (autoService != null) {
                autoService.show(activity, "视频采集", 1);
            }
        }
    }

    /**
     * Returns before any request when the icon list is null or empty, so in that case neither
     * counts nor card visibility change.
     */
    public void getData(List<IndexConfigIcon> iconList) {
        if (binding == null || appModel == null || !CollectionUtils.listHasValue(iconList)) {
            return;
        }
        appModel.getReportDamage((data, msg) -> {
            // When data is null every count is parsed from the same fallback string instead of a
            // response field.
            int unReportNum = StringUtils.getIntByString(data != null ? data.getUnReportNum() : "");
            int waitReportNum = StringUtils.getIntByString(data != null ? data.getWaitReportNum() : "");
            int reportedNum = StringUtils.getIntByString(data != null ? data.getReportedNum() : "");
            int surveyingNum = StringUtils.getIntByString(data != null ? data.getSurveyingNum() : "");
            int reportingNum = StringUtils.getIntByString(data != null ? data.getReportingNum() : "");
            int rebackNum = StringUtils.getIntByString(data != null ? data.getRebackNum() : "");

            int total;
            int finishSize;
            int unSize;
            int unSureSize;
            // Both branches split the total so that unSize plus finishSize plus unSureSize equals
            // it. A base keeper with wait 2, reported 3, reporting 1, surveying 4 and reback 1
            // gets total 11, finished 8, pending 2 and returned 1, and unReportNum is ignored. Any
            // other user with unReport 5 and the same other values gets total 14, finished 7
            // (reporting moves to pending), pending 6 and returned 1, and waitReportNum is
            // ignored.
            if (ReportedDamageUtils.isBaseKeeperUser()) {
                total = waitReportNum + reportedNum + reportingNum + surveyingNum + rebackNum;
                finishSize = reportedNum + surveyingNum + reportingNum;
                unSize = waitReportNum;
                unSureSize = rebackNum;
            } else {
                total = unReportNum + reportedNum + reportingNum + surveyingNum + rebackNum;
                finishSize = reportedNum + surveyingNum;
                unSize = unReportNum + reportingNum;
                unSureSize = rebackNum;

            }
            // The same total feeds both the banner sentence on the list card and the task card's
            // title.
            setReportDamageTextView(total);
            setTitleTextView(binding.reportDamageTaskTitle.tvNum, total);
            binding.reportDamageTaskUn.setIntValue(String.valueOf(unSize));
            binding.reportDamageTaskFinish.setIntValue(String.valueOf(finishSize));
            binding.reportDamageTaskUnSure.setIntValue(String.valueOf(unSureSize));
        });
        appModel.getSurveyTask((data, msg) -> {
            // A null response shows zero in the title and in all three counters, and msg is not
            // shown.
            setTitleTextView(binding.surveyTaskTitle.tvNum, data != null ? data.getTotal() : 0);
            binding.surveyTaskUn.setIntValue(data != null ? String.valueOf(data.getWait()) : "0");
            binding.surveyTaskFinish.setIntValue(data != null ? String.valueOf(data.getFinish()) : "0");
            binding.surveyTaskRe.setIntValue(data != null ? String.valueOf(data.getBack()) : "0");
        });
        appModel.getVerificationTask((data, msg) -> {
            setTitleTextView(binding.verificationTaskTitle.tvNum, data != null ? data.getTotal() : 0);
            binding.verificationTaskUn.setIntValue(data != null ? String.valueOf(data.getUnverified()) : "0");
            binding.verificationTaskHas.setIntValue(data != null ? String.valueOf(data.getVerified()) : "0");
            binding.verificationTaskRe.setIntValue(data != null ? String.valueOf(data.getReverify()) : "0");
        });
        appModel.getAssessmentTask((data, msg) -> {
            setTitleTextView(binding.assessmentTaskTitle.tvNum, data != null ? data.getTotal() : 0);
            binding.assessmentTaskUn.setIntValue(data != null ? String.valueOf(data.getDds()) : "0");
            binding.assessmentTaskFinish.setIntValue(data != null ? String.valueOf(data.getYds()) : "0");
            binding.assessmentTaskRe.setIntValue(data != null ? String.valueOf(data.getCxds()) : "0");
        });
        // This card has only two counters, so its title total is taken from the response rather
        // than summed.
        appModel.getReProspectingTask((data, msg) -> {
            setTitleTextView(binding.reProspectingTitle.tvNum, data != null ? data.getTotal() : 0);
            binding.reProspectingUn.setIntValue(data != null ? String.valueOf(data.getIncomplete()) : "0");
            binding.reProspectingFinish.setIntValue(data != null ? String.valueOf(data.getReSurveyed()) : "0");
        });
        appModel.getCollectVideoTask((data, msg) -> {
            setTitleTextView(binding.collectVideoTitle.tvNum, data != null ? data.getTotal() : 0);
            binding.collectVideoUn.setIntValue(data != null ? String.valueOf(data.getNotCollect()) : "0");
            binding.collectVideoIng.setIntValue(data != null ? String.valueOf(data.getCollecting()) : "0");
            binding.collectVideoFinish.setIntValue(data != null ? String.valueOf(data.getCompleteCollect()) : "0");
        });

        // This loop only ever sets cards to VISIBLE. Cards whose route is missing from the list
        // keep whatever visibility they already have, null entries and unknown routes are skipped,
        // and duplicate routes are harmless.
        for (IndexConfigIcon icon : iconList) {
            if (icon == null) {
                continue;
            }
            if (REPORT_DAMAGE_LIST.equals(icon.getMenuRoute())) {
                binding.reportDamageListLayout.setVisibility(View.VISIBLE);
            } else if (REPORT_DAMAGE_TASK.equals(icon.getMenuRoute())) {
                binding.reportDamageTaskLayout.setVisibility(View.VISIBLE);
            } else if (SURVEY_TASK.equals(icon.getMenuRoute())) {
                binding.surveyTaskLayout.setVisibility(View.VISIBLE);
            } else if (VERIFICATION_TASK.equals(icon.getMenuRoute())) {
                binding.verificationTaskLayout.setVisibility(View.VISIBLE);
            } else if (ASSESSMENT_TASK.equals(icon.getMenuRoute())) {
                binding.assessmentTaskLayout.setVisibility(View.VISIBLE);
            } else if (RE_PROSPECTING_TASK.equals(icon.getMenuRoute())) {
                binding.reProspectingLayout.setVisibility(View.VISIBLE);
            } else if (COLLECT_VIDEO_TASK.equals(icon.getMenuRoute())) {
                binding.collectVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the formatted count and a highlight colour to the custom text view together with the
     * fixed sentence; how the count is placed and styled is decided by setContent.
     */
    private void setReportDamageTextView(int number) {
        if (binding == null) {
            return;
        }
        binding.reportDamageTv.setContent("截止目前，已有 QZA 件案件报损，请查勘员尽快根据报损信息，向客服报案并索要报案号！",
                StringUtils.formatInteger(number), "#FEC03D", true, false, 1.6f);
    }

    /**
     * Makes the count view visible and writes 共, the formatted number and 个 in that order, so 12
     * is shown between the two characters.
     */
    private void setTitleTextView(TextView textView, int number) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(StringUtils.formatString("共 ", StringUtils.formatString(StringUtils.formatInteger(number), " 个")));
    }

}
