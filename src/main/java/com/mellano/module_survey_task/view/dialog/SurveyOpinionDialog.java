/*
 * Edits the behalf person, surveyor, survey date and company, and returns them through the
 * callback. The constructor inflates the layout, takes defaults from the logged-in user and
 * today's date, and sets up a date wheel whose choice overwrites mYear, mMonth and mDay and the
 * time field. showDialog takes six strings in a fixed order, and updateView fills the fields,
 * using the defaults for empty entries. Showing and dismissing are run on the activity's UI
 * thread, and only while ActivityStatusUtils reports the activity alive.
 */
package com.mellano.module_survey_task.view.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dialog.widget.R;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_survey_task.databinding.DialogSurveyOpinionBinding;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.time.CalendarUtils;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.wheel.widget.imp.DateWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;

import java.lang.ref.WeakReference;

/**
 * 修改 代查勘人、查勘人、查勘日期
 */
public class SurveyOpinionDialog extends Dialog {

    public interface ISurveyOpinionCallback {

        void onSure(String behalf, String surveyor, String year, String month, String day, String company);
    }

    private final String mSurveyor;
    private final String mCompany;
    private String mYear;
    private String mMonth;
    private String mDay;

    /**
     * Must be set with setDialogCallback before the confirm button is pressed, because
     * onRightClick calls it directly.
     */
    private ISurveyOpinionCallback mCallback;
    private final DialogSurveyOpinionBinding mBinding;
    private final WeakReference<Activity> mActivity;
    private DateWheel dateWheel;

    public void setDialogCallback(ISurveyOpinionCallback callback) {
        mCallback = callback;
    }

    public SurveyOpinionDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        mActivity = new WeakReference<>(activity);
        mBinding = DialogSurveyOpinionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        DisplayUtils.setWindowWidthHeight(this.getWindow());

        UserInfo userInfo = UserManager.getUserInfo();
        // Without user info, surveyor and company default to empty strings.
        mSurveyor = userInfo != null ? userInfo.getUserName() : "";
        mCompany = userInfo != null ? userInfo.getOrgName() : "";
        mYear = CalendarUtils.getCurrentYearString();
        mMonth = CalendarUtils.getCurrentMonthString();
        mDay = CalendarUtils.getCurrentDayString();

        dateWheel = new DateWheel(activity, new BasePopupWindow.IWheelCallBack() {
            @Override
            public void onDateYMD(String year, String month, String day, String date) {
                mYear = year;
                mMonth = month;
                mDay = day;
                mBinding.time.setInputText(date);
            }
        });
        dateWheel.setWheelViewBaseData("选择查勘时间", 0, 3, 3);

        mBinding.time.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            dateWheel.showPopupWindow(mBinding.layout_2, false);
        });

        mBinding.bottomOptions.setCallback(new CustomBottomButton.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                dismissDialog();
            }

            @Override
            public void onRightClick() {
                // Dismisses first, then reports the current field texts. The date comes from the
                // stored year, month and day, not from the time field's text.
                dismissDialog();
                mCallback.onSure(mBinding.behalf.getInputText(), mBinding.surveyor.getInputText(),
                        mYear, mMonth, mDay, mBinding.company.getInputText());
            }
        });
        // Any dismissal goes through dismissDialog, which acts only while the dialog is showing.
        setOnDismissListener(dialog -> dismissDialog());
    }

    /**
     * Expects behalf, surveyor, year, month, day and company in that order. Any other count shows
     * the dialog without filling its fields.
     */
    public void showDialog(String... param) {
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        if (ActivityStatusUtils.isActivityIsAlive(activity)) {
            activity.runOnUiThread(() -> {
                updateView(param);
                show();
            });
        }
    }

    private void dismissDialog() {
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        if (isShowing() && ActivityStatusUtils.isActivityIsAlive(activity)) {
            activity.runOnUiThread(this::dismiss);
        }

    }

    // 更新界面数据
    private void updateView(String... param) {
        if (param == null || mBinding == null) return;
        mBinding.title.setText("意见修改");

        if (param.length == 6) {
            String behalf = param[0];
            String surveyor = param[1];
            String year = param[2];
            String month = param[3];
            String day = param[4];
            String company = param[5];

            // Empty surveyor and company fall back to the user defaults. behalf has no fallback
            // and may stay empty.
            if (StringUtils.isEmpty(surveyor)) surveyor = mSurveyor;
            if (StringUtils.isEmpty(company)) company = mCompany;

            // A non-empty value replaces the stored one, so confirm returns it even if the wheel
            // is never opened. For example, with an empty year, month "5" and an empty day, only
            // mMonth changes and the field shows mYear-5-mDay.
            if (StringUtils.isEmpty(year)) year = mYear;
            else mYear = year;

            if (StringUtils.isEmpty(month)) month = mMonth;
            else mMonth = month;

            if (StringUtils.isEmpty(day)) day = mDay;
            else mDay = day;

            String date = year + "-" + month + "-" + day;

            mBinding.behalf.setInputText(behalf);
            mBinding.surveyor.setInputText(surveyor);
            mBinding.time.setInputText(date);
            mBinding.company.setInputText(company);

            // Keeps the wheel's starting position in step with the stored date.
            dateWheel.setWheelViewData(mYear, mMonth, mDay);
        }

        // Back presses and outside touches won't close it; only the buttons will.
        setCancelable(false);
    }
}
