/*
 * Acts as the collapsible header for the case section. bindData and updateTitle both set the title
 * text and hide the tips line. A tap that passes the debounce check turns the arrow, flips the
 * expand flag and passes this header to the callback, so the owner can open or close the section.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemTitleBinding;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

public class EntityShowCaseTitle extends CollapseListAdapter.BaseEntity {

    /**
     * Starts collapsed. The first valid tap sets the arrow to 180 and this flag to true, and the
     * next tap sets them back to 0 and false.
     */
    private boolean expand = false;
    protected final ValueCallback<EntityShowCaseTitle> callback;

    public EntityShowCaseTitle(ValueCallback<EntityShowCaseTitle> callback) {
        this.callback = callback;
    }

    @Override
    public String getId() {
        return "title_case";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public void updateTitle(View itemView) {
        ItemTitleBinding binding = ItemTitleBinding.bind(itemView);
        setTextViewValue(binding.tvTitle, binding.tvTips);
    }

    @Override
    public void bindData(View itemView) {
        ItemTitleBinding binding = ItemTitleBinding.bind(itemView);
        setTextViewValue(binding.tvTitle, binding.tvTips);
        itemView.setOnClickListener(v -> {
            // AntiShakeUtils drops taps that come too close together, before any state changes.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            binding.ivArrow.setRotation(expand ? 0 : 180);
            expand = !expand;
            // Runs after the arrow and the flag have changed. The callback is called directly, so
            // the constructor must be given a non-null one.
            callback.onReceiveValue(this);
        });
    }

    private void setTextViewValue(TextView tvTitle, TextView tvTips) {
        // Returns without changes if the bound layout lacks either view.
        if (tvTitle == null || tvTips == null) {
            return;
        }

        tvTitle.setText("案件信息");
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity other) {
        // Treats any other entity as having the same contents.
        return true;
    }


}
