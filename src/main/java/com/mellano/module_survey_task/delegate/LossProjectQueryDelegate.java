/*
 * Runs a query panel that slides down from the top and holds a free-text ldbm field plus two
 * linked category pickers, and reports the chosen values through Callback when the query button is
 * pressed. setup must run before show or hide, because it stores the binding and attaches every
 * click listener. show fills the panel from a LossProjectSortDelegate.QueryParams and animates it
 * in, and hide animates it out and then sets the root GONE. First-level categories are fetched
 * through LossItemModel and kept in mOneStringList, and second-level lists are fetched per
 * first-level value and kept in mTwoStringMap. The second picker opens only for a first-level
 * value found in that cached list.
 */
package com.mellano.module_survey_task.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.business_module.loss_item.model.LossItemModel;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.LayoutLossProjectQueryBinding;
import com.peldavio.app.basics.utils.os.AndroidOsUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.wheel.widget.imp.SingleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LossProjectQueryDelegate {
    /**
     * Placeholder text for an unpicked category; the query handler compares against it to send
     * null instead of the placeholder.
     */
    private final String defaultFirstType = "请选择", defaultSecondType = "请选择";
    /**
     * Used by both the background fade and the container slide in show and hide, so the two
     * effects finish together.
     */
    private final long animDurationMs = 200;
    // 一级分类
    private ArrayList<String> mOneStringList;
    // 二级分类
    private final Map<String, ArrayList<EchoLossItemType>> mTwoStringMap = new HashMap<>();
    private final BaseActivity activity;
    private final Callback callback;
    private final LossItemModel model = new LossItemModel();
    private LayoutLossProjectQueryBinding binding;
    private SingleWheel firstSingleWheel, secondSingleWheel;

    public LossProjectQueryDelegate(BaseActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setup(View parentView, LayoutLossProjectQueryBinding binding) {
        this.binding = binding;

        ViewGroup.LayoutParams layoutParams = binding.llQueryContainer.getLayoutParams();
        // Shifts the container up by its layout-params height so it starts out of view before the
        // first show.
        binding.llQueryContainer.setTranslationY(-layoutParams.height);

        firstSingleWheel = new SingleWheel(activity);
        firstSingleWheel.setWheelViewBaseData("选择一级类型");
        binding.flFirstType.setOnClickListener(v -> {
            // Each listener in setup first drops clicks that AntiShakeUtils.isInvalidClick
            // rejects.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            showFirstTypeSelect();
        });

        secondSingleWheel = new SingleWheel(activity);
        secondSingleWheel.setWheelViewBaseData("选择二级类型");
        binding.flSecondType.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            showSecondTypeSelect();
        });

        binding.tvReset.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            // Reset only clears the panel's views; the stored QueryParams in the sort delegate
            // keep their values until the next query.
            binding.etLdbm.setText("");
            binding.tvFirstType.setText(defaultFirstType);
            binding.tvSecondType.setText(defaultSecondType);
        });
        binding.tvQuery.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            String ldbm = binding.etLdbm.getText().toString();
            String firstType = binding.tvFirstType.getText().toString();
            String secondType = binding.tvSecondType.getText().toString();

            // A type still showing the placeholder becomes null, so pressing query right after
            // reset calls onQuery("", null, null).
            if (TextUtils.equals(firstType, defaultFirstType))
                firstType = null;
            if (TextUtils.equals(secondType, defaultSecondType))
                secondType = null;

            callback.onQuery(ldbm, firstType, secondType);
        });

        // Tapping the panel's root closes it through the same slide-out path as after a query.
        binding.getRoot().setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            hide();
        });
    }


    /**
     * show refills the panel from the shared params each time, so edits made without pressing
     * query are discarded on the next show.
     */
    public void show(LossProjectSortDelegate.QueryParams params) {
        if (AntiShakeUtils.isInvalidClick()) return;

        final String ldbm = params.getLdbm();
        // Null or empty types fall back to the placeholder, so a fresh QueryParams shows both
        // pickers as unselected.
        final String lossFirstType = TextUtils.isEmpty(params.getLossFirstType()) ? defaultFirstType : params.getLossFirstType();
        final String lossSecondType = TextUtils.isEmpty(params.getLossSecondType()) ? defaultSecondType : params.getLossSecondType();

        // Without setup there is no binding and nothing is shown.
        if (binding == null) return;
        binding.etLdbm.setText(ldbm);
        // Puts the cursor after the restored text.
        binding.etLdbm.setSelection(binding.etLdbm.getText().length());
        binding.tvFirstType.setText(lossFirstType);
        binding.tvSecondType.setText(lossSecondType);

        binding.getRoot().setVisibility(View.VISIBLE);
        ViewUtils.fadeIn(binding.vBg, animDurationMs);
        // Posted so the container has a measured height after becoming VISIBLE; translationY then
        // runs from minus that height to 0, sliding the panel down.
        binding.llQueryContainer.post(() -> {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(-binding.llQueryContainer.getMeasuredHeight(), 0F);
            valueAnimator.setDuration(animDurationMs);
            valueAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                binding.llQueryContainer.setTranslationY(value);
            });
            valueAnimator.start();
        });
    }

    public void hide() {
        if (binding == null) return;
        // Focus and the soft keyboard are dropped before the slide so the keyboard does not stay
        // open over a hidden panel.
        binding.etLdbm.clearFocus();
        AndroidOsUtils.hideSoftInput(activity);

        ViewUtils.fadeOut(binding.vBg, animDurationMs);
        binding.llQueryContainer.post(() -> {
            // Reverse of show: from 0 up to minus the measured height.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, -binding.llQueryContainer.getMeasuredHeight());
            valueAnimator.setDuration(animDurationMs);
            valueAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                binding.llQueryContainer.setTranslationY(value);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The root turns GONE only after the slide ends, so the animation stays
                    // visible while it runs.
                    binding.getRoot().setVisibility(View.GONE);
                }
            });
            valueAnimator.start();
        });
    }


    // 显示一级分类选择器
    private void showFirstTypeSelect() {
        // The popup opens only once a list is available; when loading fails a toast shows the
        // message and no popup appears.
        getFirstTypeList(list -> {
            final String current = binding.tvFirstType.getText().toString();

            List<WheelEntity> data = new ArrayList<>();
            for (String s : list) {
                data.add(new WheelEntity(s, s));
            }
            firstSingleWheel.setWheelViewData(data, current, new BasePopupWindow.IWheelCallBack() {
                @Override
                public void onSingleSuccess(String text, Object o) {
                    if (!StringUtils.isEmpty(text)) {
                        // Choosing a different first-level value resets the second to the
                        // placeholder, since the old second-level value came from another
                        // category's list; re-picking the current value changes nothing.
                        if (!TextUtils.equals(text, current)) {
                            binding.tvFirstType.setText(text);
                            binding.tvSecondType.setText(defaultSecondType);
                        }
                    }
                }
            });
            firstSingleWheel.showPopupWindow(binding.getRoot());
        });
    }

    /**
     * 显示二级分类选择器
     */
    private void showSecondTypeSelect() {
        // mOneStringList is filled only by the first picker's load, so until that picker has
        // opened successfully the second picker refuses.
        if (mOneStringList == null || mOneStringList.isEmpty()) {
            ToastShow.error(activity, "请先选择一级分类");
            return;
        }

        final String firstType = binding.tvFirstType.getText().toString();
        // Rejects the placeholder and any text, such as one restored from QueryParams, that is not
        // in the loaded first-level list.
        if (!mOneStringList.contains(firstType)) {
            ToastShow.error(activity, "请先选择一级分类");
            return;
        }

        getSecondTypeList(firstType, list -> {
            // The strings from SurveyTaskUtil.getTitles serve as both label and value of each
            // wheel entry.
            ArrayList<String> arrayList = SurveyTaskUtil.getTitles(list);
            final String current = binding.tvSecondType.getText().toString();

            List<WheelEntity> data = new ArrayList<>();
            for (String s : arrayList) {
                data.add(new WheelEntity(s, s));
            }
            secondSingleWheel.setWheelViewData(data, current, new BasePopupWindow.IWheelCallBack() {
                @Override
                public void onSingleSuccess(String text, Object o) {
                    if (!StringUtils.isEmpty(text)) {
                        if (!TextUtils.equals(text, current)) {
                            binding.tvSecondType.setText(text);
                        }
                    }
                }
            });
            secondSingleWheel.showPopupWindow(binding.getRoot());
        });
    }


    /**
     * 获取一级分类
     */
    private void getFirstTypeList(ValueCallback<ArrayList<String>> callback) {
        // A cached non-empty list is handed back at once; otherwise the model is asked, and the
        // callback runs only if it returns non-null data.
        if (mOneStringList != null && !mOneStringList.isEmpty()) {
            callback.onReceiveValue(mOneStringList);
        } else {
            model.getLossProjectFirstType((data, msg) -> {
                if (data != null) {
                    // Stores a new ArrayList built from the returned data rather than the returned
                    // object itself.
                    mOneStringList = new ArrayList<>(data);
                    callback.onReceiveValue(mOneStringList);
                } else {
                    ToastShow.error(activity, msg);
                }
            });
        }
    }

    /**
     * 获取二级分类
     */
    private void getSecondTypeList(String firstType, ValueCallback<ArrayList<EchoLossItemType>> callback) {
        // Same caching rule as the first level, but per first-level key.
        ArrayList<EchoLossItemType> list = mTwoStringMap.get(firstType);
        if (list != null && !list.isEmpty()) {
            callback.onReceiveValue(list);
        } else {
            model.getLossProjectSecondType(firstType, (data, msg) -> {
                if (data != null) {
                    final ArrayList<EchoLossItemType> newList = new ArrayList<>(data);
                    mTwoStringMap.put(firstType, newList);

                    callback.onReceiveValue(newList);
                } else {
                    ToastShow.error(activity, msg);
                }
            });
        }
    }

    /**
     * Implemented by LossProjectSortDelegate; ldbm arrives as typed, possibly empty, and each
     * unpicked type arrives as null.
     */
    public interface Callback {
        void onQuery(String ldbm, String firstType, String secondType);
    }
}
