/*
 * Custom FrameLayout that shows one loss location. It inflates its layout once in the constructor.
 * setContent then fills the region, route name and code, zh and disaster type fields and the photo
 * list from a CaseLossAssessDetails, and showLayout toggles one section.
 */
package com.mellano.module_case_loss_assess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_case_loss_assess.R;
import com.mellano.module_case_loss_assess.databinding.LayoutCaseLossAssessPointBinding;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseLossAssessPointView extends FrameLayout {
    private final LayoutCaseLossAssessPointBinding binding;

    public CaseLossAssessPointView(@NonNull Context context) {
        this(context, null);
    }

    public CaseLossAssessPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseLossAssessPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so child 0 is the layout's
        // root, which the binding is bound to.
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.layout_case_loss_assess_point, this, true);
        View root = main.getChildAt(0);
        binding = LayoutCaseLossAssessPointBinding.bind(root);
    }

    public void setContent(CaseLossAssessDetails data) {
        // A null entry is replaced by an empty object, so the fields are still set instead of
        // failing.
        if (data == null) {
            data = new CaseLossAssessDetails();
        }
        List<String> list = new ArrayList<>();
        if (CollectionUtils.listHasValue(data.getFiles())) {
            for (CaseLossAssessDetails.FileEntity item : data.getFiles()) {
                // Null file entries are skipped; paths are copied in order, and a null path inside
                // an entry is kept.
                if (item == null) {
                    continue;
                }
                list.add(item.getFilePath());
            }
        }
        binding.address.setInputText(data.getRegionName());
        binding.lxmc.setInputText(data.getRouteName());
        binding.lxbm.setInputText(data.getRouteCode());
        binding.zh.setInputText(data.getZh());
        binding.type.setInputText(data.getDisasterType());
        binding.photoList.setData(list, false);
    }

    /**
     * Shows or hides layout_2 using GONE, so the hidden section takes no space.
     */
    public void showLayout(boolean isShow) {
        if (binding == null) {
            return;
        }
        binding.layout_2.setVisibility(isShow ? VISIBLE : GONE);
    }
}
