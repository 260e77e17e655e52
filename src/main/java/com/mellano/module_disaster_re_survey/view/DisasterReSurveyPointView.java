/*
 * Displays a damage point's text fields and its photos from a DisasterReSurveyDetails record, and
 * lets the host show or hide one section. Inflation and binding follow the same pattern as the
 * info view: the layout is attached to this FrameLayout and bound through its first child.
 * setContent gathers file paths from the record's file list and hands them to the photo list along
 * with the text fields.
 */
package com.mellano.module_disaster_re_survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_disaster_re_survey.R;
import com.mellano.module_disaster_re_survey.databinding.LayoutDisasterReSurveyPointBinding;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DisasterReSurveyPointView extends FrameLayout {

    private final LayoutDisasterReSurveyPointBinding binding;

    public DisasterReSurveyPointView(@NonNull Context context) {
        this(context, null);
    }

    public DisasterReSurveyPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisasterReSurveyPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_disaster_re_survey_point, this, true);
        ViewGroup rootView = (ViewGroup) root;
        binding = LayoutDisasterReSurveyPointBinding.bind(rootView.getChildAt(0));
    }

    public void setContent(DisasterReSurveyDetails details) {
        // Null is replaced by an empty entity, so every field is still overwritten and none keeps
        // a stale value.
        if (details == null) {
            details = new DisasterReSurveyDetails();
        }
        List<String> list = new ArrayList<>();
        if (CollectionUtils.listHasValue(details.getFiles())) {
            // Paths keep the list's order and null entries are skipped, so three files with one
            // null give two paths.
            for (DisasterReSurveyDetails.FileEntity file : details.getFiles()) {
                if (file == null) {
                    continue;
                }
                list.add(file.getFilePath());
            }
        }

        binding.address.setInputText(details.getAddress());
        binding.lxmc.setInputText(details.getRouteName());
        binding.lxbm.setInputText(details.getRouteCode());
        binding.zh.setInputText(details.getZh());
        binding.type.setInputText(details.getDisasterType());
        // False is passed here, whereas the re-survey view passes true and registers add and
        // delete callbacks.
        binding.photoList.setData(list, false);
    }

    /**
     * 是否显示布局
     *
     * @param isShow 是否显示
     */
    public void showLayout(boolean isShow) {
        if (binding == null) {
            return;
        }
        // GONE also removes the section's space from the layout, unlike INVISIBLE.
        binding.layout_2.setVisibility(isShow ? VISIBLE : GONE);
    }
}
