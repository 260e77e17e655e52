/*
 * Collects a re-survey entry: repair status from a three-option picker, repair time from a date
 * picker, repair cost, remarks and at least one photo. The constructor wires up the pickers and
 * the photo list, and their callbacks keep the repair and imgFileList fields current as the user
 * edits. setContent stores the editor to fill and shows its times value. getData validates the
 * input, then writes the collected values into that same editor and returns it, or shows a toast
 * and returns null.
 */
package com.mellano.module_disaster_re_survey.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_disaster_re_survey.DisasterReSurveyUtils;
import com.mellano.module_disaster_re_survey.R;
import com.mellano.module_disaster_re_survey.databinding.LayoutDisasterReSurveyReSurveyBinding;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyEditor;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate;
import com.peldavio.app.wheel.widget.imp.DateWheel;
import com.peldavio.app.wheel.widget.imp.SingleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisasterReSurveyReSurveyView extends FrameLayout {
    private final LayoutDisasterReSurveyReSurveyBinding binding;
    // 表单委托
    private final CustomFormDelegate formDelegate;
    /**
     * Starts as an empty editor, so getData has an object to fill even if setContent is never
     * called.
     */
    private DisasterReSurveyEditor editor = new DisasterReSurveyEditor();
    private final Context context;
    // 日期选择
    private DateWheel dateWheel = null;
    // 图片
    private final List<MImageInfo> imgFileList = new ArrayList<>();
    // 修复
    private String repair = "";

    public DisasterReSurveyReSurveyView(@NonNull Context context) {
        this(context, null);
    }

    public DisasterReSurveyReSurveyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisasterReSurveyReSurveyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_disaster_re_survey_re_survey, this, true);
        ViewGroup rootView = (ViewGroup) root;
        binding = LayoutDisasterReSurveyReSurveyBinding.bind(rootView.getChildAt(0));

        // The delegate is given the repair and bz inputs, and getData treats a non-empty result
        // from its checkFormCanSubmit as a failure message to show.
        formDelegate = new CustomFormDelegate(binding.repair, binding.bz);
        // The context must be an Activity because the pickers are built from one; any other
        // context makes this cast throw ClassCastException.
        Activity activity = (Activity) context;
        // 单选列表
        List<WheelEntity> wheelList = new ArrayList<>();
        wheelList.add(0, new WheelEntity("已修复", ""));
        wheelList.add(1, new WheelEntity("修复中", ""));
        wheelList.add(2, new WheelEntity("未修复", ""));
        SingleWheel singleWheel = new SingleWheel(activity);
        singleWheel.setWheelViewBaseData("选择修复情况");
        // The current value passed here is repair as it stands at construction time, which is
        // still the empty string.
        singleWheel.setWheelViewData(wheelList, repair, new BasePopupWindow.IWheelCallBack() {
            @Override
            public void onSingleSuccess(String type, Object extendArg) {
                // An empty pick, or a repeat of the current option, changes nothing; otherwise the
                // field and the displayed text are updated together.
                if (StringUtils.isEmpty(type) || TextUtils.equals(type, repair)) {
                    return;
                }
                repair = type;
                binding.repair.setInputText(type);
            }
        });
        binding.repair.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            singleWheel.showPopupWindow(binding.getRoot());
        });


        // 修复时间
        binding.repairTime.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // dateWheel is assigned only further down, but this lambda reads the field at click
            // time, after the constructor has finished, so the field is set by then.
            dateWheel.showPopupWindow(binding.getRoot());
        });
        dateWheel = new DateWheel(activity, new BasePopupWindow.IWheelCallBack() {
            @Override
            public void onDateStr(String date) {
                binding.repairTime.setInputText(date);
            }
        });
        dateWheel.setWheelViewBaseData("选择维修时间", 1, 3, 6);

        // 复勘照片
        List<String> list = new ArrayList<>();
        binding.photoList.setContinuousImg(true);
        binding.photoList.setData(list, true);
        binding.photoList.setCallback(new CommonInputMedia.Callback() {
            @Override
            public void onFileAdd(CommonInputMedia.MediaType mediaType, String filepath) {
                MImageInfo info = new MImageInfo();
                info.setFilePath(filepath);
                info.setFileType(DisasterReSurveyUtils.FILE_IMG);
                // Every added file is recorded with type DisasterReSurveyUtils.FILE_IMG, whatever
                // media type the callback reports.
                imgFileList.add(info);
            }

            @Override
            public void onFileDelete(CommonInputMedia.MediaType mediaType, String filepath) {
                Iterator<MImageInfo> iterator = imgFileList.iterator();
                while (iterator.hasNext()) {
                    // Every entry with the deleted path is removed, so a path that was added twice
                    // disappears entirely after one delete.
                    if (TextUtils.equals(iterator.next().getFilePath(), filepath)) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    public void setContent(DisasterReSurveyEditor editor) {
        if (editor == null) {
            return;
        }
        this.editor = editor;
        binding.times.setContent(editor.getTimes());
    }

    /**
     * 获取编辑内容
     *
     * @return DisasterReSurveyEditor
     */
    public DisasterReSurveyEditor getData() {
        if (formDelegate == null) {
            return null;
        }

        if (editor == null) {
            editor = new DisasterReSurveyEditor();
        }

        // The checks run in order, form fields first and then photos; the first failure is shown
        // as a toast and null is returned, leaving the editor untouched.
        String checkResult = formDelegate.checkFormCanSubmit();
        if (checkResult != null && !StringUtils.isEmpty(checkResult)) {
            ToastShow.info(context, checkResult);
            return null;
        }
        if (!CollectionUtils.listHasValue(imgFileList)) {
            ToastShow.info(context, "请添加复勘照片");
            return null;
        }
        // The returned object is the editor passed to setContent, changed in place, so the caller
        // sees these values through its own reference too.
        editor.setRepair(repair);
        editor.setRepairTime(binding.repairTime.getInputText());
        editor.setRepairCost(binding.repairCost.getInputText());
        editor.setImgFileJson(JsonAnalyzeUtils.fromObject2Json(imgFileList));
        editor.setRemarks(binding.bz.getInputText());
        return editor;
    }
}
