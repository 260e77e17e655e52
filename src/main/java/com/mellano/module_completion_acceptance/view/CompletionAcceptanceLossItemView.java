/*
 * A compound view that inflates a loss-item layout into itself and fills it from one
 * CompletionAcceptanceLossItemDetails. setContent maps the details onto the item, amount, repair,
 * remark and photo widgets, and showLayout toggles the layout_2 section. The one- and two-argument
 * constructors both chain to the three-argument one, which alone inflates and binds, so any
 * construction path yields a bound view before setContent or showLayout runs.
 */
package com.mellano.module_completion_acceptance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.business_module.loss_item.LossItemUtils;
import com.mellano.module_completion_acceptance.R;
import com.mellano.module_completion_acceptance.databinding.LayoutCompletionAcceptanceLossItemBinding;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItemDetails;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CompletionAcceptanceLossItemView extends FrameLayout {
    private final LayoutCompletionAcceptanceLossItemBinding binding;

    public CompletionAcceptanceLossItemView(@NonNull Context context) {
        this(context, null);
    }

    public CompletionAcceptanceLossItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletionAcceptanceLossItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_completion_acceptance_loss_item, this, true);
        // Inflating with attachToRoot true returns this FrameLayout itself, so the layout's own
        // root is its first child and is what the binding is built from.
        binding = LayoutCompletionAcceptanceLossItemBinding.bind(viewGroup.getChildAt(0));
    }

    public void setContent(CompletionAcceptanceLossItemDetails details, String title) {
        // A null details becomes an empty instance so every widget below is still written to
        // instead of the getters throwing.
        if (null == details) details = new CompletionAcceptanceLossItemDetails();
        /**修复照片地址的集合*/
        List<String> repairListData = new ArrayList<>();
        // Only records that are not null contribute a path, so three files with one null entry
        // give a two-item photo list.
        if (CollectionUtils.listHasValue(details.getCheckFileVos())) {
            for (CompletionAcceptanceLossItemDetails.FileEntity data : details.getCheckFileVos()) {
                if (null == data) continue;
                repairListData.add(data.getFilePath());
            }
        }
        // The displayed item name is combined from the parent project and the project by
        // LossItemUtils rather than shown from one field.
        binding.item.setInputText(LossItemUtils.getTitle(details.getFatherProject(), details.getProject()));
        // The unit goes in the amount row's subtitle while the amount value itself fills the input
        // text.
        binding.amount.setSubtitle(details.getUnit());
        binding.amount.setInputText(details.getSsl());
        // The repair row shows only when the title equals this exact string; any other title,
        // including null, hides it, though its text is still set below.
        binding.repair.setVisibility("查勘明细".equals(title) ? VISIBLE : GONE);
        binding.repair.setInputText(details.getRepairPlan());
        // The photo list after this line receives the collected paths with false as its second
        // argument.
        binding.remark.setInputText(details.getRemarks());
        //修复照片
        binding.photoList.setData(repairListData, false);

    }

    public void showLayout(boolean show) {
        // Without a binding the call returns and the section keeps its current visibility.
        if (null == binding) return;
        binding.layout_2.setVisibility(show ? VISIBLE : GONE);
    }
}
