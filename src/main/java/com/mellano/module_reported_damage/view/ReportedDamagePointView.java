/*
 * Shows a reported damage point as a disabled form with address, route, stake, coordinates,
 * contact, unit, occurrence time and reason, disaster type and panorama photos. The constructor
 * inflates the layout, binds its first child and groups eleven input and select fields in a
 * CustomFormDelegate. setContent writes a ReportDamageDetailed into those fields and then disables
 * the whole group, while showLayout toggles one section on its own.
 */
package com.mellano.module_reported_damage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_reported_damage.R;
import com.mellano.module_reported_damage.databinding.LayoutReportedDamagePointBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate;

import java.util.ArrayList;
import java.util.List;

public class ReportedDamagePointView extends FrameLayout {
    private final LayoutReportedDamagePointBinding binding;
    /**
     * Holds the eleven fields that setContent writes, so the single setFormEnable(false) call at
     * the end of setContent makes all of them read-only together.
     */
    private final CustomFormDelegate formDelegate;

    public ReportedDamagePointView(@NonNull Context context) {
        this(context, null);
    }

    public ReportedDamagePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportedDamagePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_reported_damage_point, this, true);
        View childView = rootView.getChildAt(0);
        binding = LayoutReportedDamagePointBinding.bind(childView);
        formDelegate = new CustomFormDelegate(
                binding.inputAddress,
                binding.inputLxmc,
                binding.inputLxbm,
                binding.inputZh,
                binding.inputLatlon,
                binding.inputReportPerson,
                binding.inputPhone,
                binding.inputUnit,
                binding.selectOccurTime,
                binding.selectOccurReason,
                binding.selectDisasterType
        );
    }

    public void setContent(ReportDamageDetailed detailed) {
        // A null record is replaced by an empty one, so every field is still written and values
        // from an earlier call are overwritten rather than left behind.
        if (detailed == null) {
            detailed = new ReportDamageDetailed();
        }
        List<String> imageList = new ArrayList<>();
        if (CollectionUtils.listHasValue(detailed.getReportPanoramaFileList())) {
            for (MImageInfo info : detailed.getReportPanoramaFileList()) {
                // Null entries are skipped, and the remaining file paths keep their order in the
                // photo list.
                if (info == null) continue;
                imageList.add(info.getFilePath());
            }
        }
        binding.inputAddress.setInputText(detailed.getAddress());
        binding.inputLxmc.setInputText(detailed.getRouteName());
        binding.inputLxbm.setInputText(detailed.getRouteCode());
        binding.inputZh.setInputText(detailed.getStake());
        // Longitude comes first: lon 120.5 and lat 30.2 give "120.5,30.2".
        binding.inputLatlon.setInputText(detailed.getLon() + "," + detailed.getLat());
        binding.inputReportPerson.setInputText(detailed.getReportPerson());
        binding.inputPhone.setInputText(detailed.getPhone());
        binding.inputUnit.setInputText(detailed.getUnit());
        binding.selectOccurTime.setInputText(detailed.getOccurTime());
        binding.selectOccurReason.setInputText(detailed.getOccurReason());
        binding.selectDisasterType.setInputText(detailed.getDisName());
        binding.photoList.setData(imageList, false);
        // The location row is hidden on every call, whatever the record holds.
        binding.llLocation.setVisibility(GONE);
        formDelegate.setFormEnable(false);
    }

    public void showLayout(boolean show) {
        if (binding == null) return;
        // Only the layout_2 section changes here; the form fields keep their state.
        binding.layout_2.setVisibility(show ? VISIBLE : GONE);
    }
}
