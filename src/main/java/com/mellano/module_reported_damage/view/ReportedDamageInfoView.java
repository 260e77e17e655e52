/*
 * Shows the read-only summary of a reported damage record: an optional tips banner, a contact row,
 * and occurrence time, reason and unit. The constructor inflates the layout into this frame and
 * binds its first child. setContent then fills the bound rows from a ReportDamageDetailed, and the
 * record's status decides whether the contact row shows the reporter or the survey person.
 */
package com.mellano.module_reported_damage.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_reported_damage.R;
import com.mellano.module_reported_damage.databinding.LayoutReportedDamageInfoBinding;
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

public class ReportedDamageInfoView extends FrameLayout {
    /**
     * Obtained by casting the constructor's context, so the view must be built with an Activity
     * context or construction fails with ClassCastException; it supplies the string resources and
     * the dialer call.
     */
    private final Activity activity;
    private final LayoutReportedDamageInfoBinding binding;

    public ReportedDamageInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ReportedDamageInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportedDamageInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        // With attachToParent true, inflate returns this frame itself, so its first child is the
        // layout's own root, and that root is what the binding wraps.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_reported_damage_info, this, true);
        View childView = rootView.getChildAt(0);
        binding = LayoutReportedDamageInfoBinding.bind(childView);
    }

    public void setContent(String tips, ReportDamageDetailed detailed) {
        if (binding == null) return;
        // A null record returns early and leaves every row as it was, including the tips banner.
        if (detailed == null) return;
        binding.tvTips.setText(tips);
        binding.llTips.setVisibility(StringUtils.isEmpty(tips) ? GONE : VISIBLE);
        String peopleTitle = activity.getResources().getString(com.mellano.module_common.R.string.reported_info_people);
        String reportPerson = detailed.getReportPerson();
        String phone;
        // Status "2" switches the title, name and phone to the survey person; any other status,
        // including null, keeps the reporter's name and phone.
        if ("2".equals(detailed.getStatus())) {
            peopleTitle = activity.getResources().getString(com.mellano.module_common.R.string.reported_info_survey);
            reportPerson = detailed.getSurveyUserName();
            phone = detailed.getSurveyUserPhone();
        } else {
            phone = detailed.getPhone();
        }
        binding.people.setTitle(peopleTitle);
        binding.people.setContent(StringUtils.replaceNullHorizontalLine(reportPerson));
        binding.people.setSubContent(phone);
        // The listener captures the phone chosen above, so a tap dials the number shown in the
        // sub-content.
        binding.people.setSubContentClickListener(view -> JumpSystemPageUtils.dialPhone(activity, false, phone));
        binding.occurTime.setContent(StringUtils.replaceNullHorizontalLine(detailed.getOccurTime()));
        binding.occurReason.setContent(StringUtils.replaceNullHorizontalLine(detailed.getOccurReason()));
        binding.unit.setContent(StringUtils.replaceNullHorizontalLine(detailed.getUnit()));
    }
}
