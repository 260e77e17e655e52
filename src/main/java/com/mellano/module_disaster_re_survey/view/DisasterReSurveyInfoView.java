/*
 * Shows three read-only values of a re-survey record (case number, report time and end-case date)
 * in a compound FrameLayout. The constructor inflates the layout into the view itself and binds to
 * the inflated top view. setContent then copies each value from DisasterReSurveyDetails, passing
 * it through StringUtils.replaceNullHorizontalLine first.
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
import com.mellano.module_disaster_re_survey.databinding.LayoutDisasterReSurveyInfoBinding;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails;
import com.peldavio.app.basics.utils.string.StringUtils;

public class DisasterReSurveyInfoView extends FrameLayout {

    private final LayoutDisasterReSurveyInfoBinding binding;

    public DisasterReSurveyInfoView(@NonNull Context context) {
        this(context, null);
    }

    public DisasterReSurveyInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisasterReSurveyInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the layout's top view is
        // its child at index 0, and the binding is built on that child.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_disaster_re_survey_info, this, true);
        ViewGroup rootView = (ViewGroup) root;
        binding = LayoutDisasterReSurveyInfoBinding.bind(rootView.getChildAt(0));
    }

    public void setContent(DisasterReSurveyDetails details) {
        // A null details object leaves the values already shown unchanged.
        if (binding == null || details == null) {
            return;
        }
        binding.caseNo.setContent(StringUtils.replaceNullHorizontalLine(details.getCaseNo()));
        binding.reportTime.setContent(StringUtils.replaceNullHorizontalLine(details.getReportTime()));
        binding.endCaseDate.setContent(StringUtils.replaceNullHorizontalLine(details.getEndCaseDate()));
    }
}
