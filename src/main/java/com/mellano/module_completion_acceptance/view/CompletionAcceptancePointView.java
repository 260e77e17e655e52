/*
 * A compound view that inflates a location layout into itself and shows a record's route name,
 * route code, zh value and location photos. setContent copies those fields from one
 * CompletionAcceptanceLossItemDetails, and showLayout toggles the layout_2 section. The shorter
 * constructors chain to the three-argument one, which inflates and binds before any other method
 * is called.
 */
package com.mellano.module_completion_acceptance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_completion_acceptance.R;
import com.mellano.module_completion_acceptance.databinding.LayoutCompletionAcceptancePointBinding;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItemDetails;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CompletionAcceptancePointView extends FrameLayout {
    private final LayoutCompletionAcceptancePointBinding binding;

    public CompletionAcceptancePointView(@NonNull Context context) {
        this(context, null);
    }

    public CompletionAcceptancePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletionAcceptancePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_completion_acceptance_point, this, true);
        // With attachToRoot true the inflate call returns this FrameLayout, so the inflated
        // layout's root is child zero and the binding is made from it.
        binding = LayoutCompletionAcceptancePointBinding.bind(viewGroup.getChildAt(0));
    }


    public void setContent(CompletionAcceptanceLossItemDetails details) {
        // A null argument is swapped for an empty details object so each field is still set and no
        // getter is called on null.
        if (null == details) details = new CompletionAcceptanceLossItemDetails();
        /**照片地址的集合*/
        List<String> pointListData = new ArrayList<>();
        // Only the location files are read here; the check files used by the loss-item view are
        // ignored.
        if (CollectionUtils.listHasValue(details.getLocationFileVos())) {
            for (CompletionAcceptanceLossItemDetails.FileEntity data : details.getLocationFileVos()) {
                // Null entries are skipped, so the photo list can be shorter than the source list,
                // e.g. four entries with two nulls yield two paths.
                if (null == data) continue;
                pointListData.add(data.getFilePath());
            }
        }
        binding.lxmc.setInputText(details.getRouteName());
        binding.lxbm.setInputText(details.getRouteCode());
        // After these three fields the collected paths go to the photo list with false as its
        // second argument.
        binding.zh.setInputText(details.getZh());
        //照片
        binding.photoList.setData(pointListData, false);
    }

    public void showLayout(boolean show) {
        // If no binding exists the section's visibility is left unchanged.
        if (null == binding) return;
        binding.layout_2.setVisibility(show ? VISIBLE : GONE);
    }
}
