/*
 * Acts as the collapsible header for the accident-point section and is the base of
 * EntityShowLossTitle. Both bind paths set the title and hide the tips line. A tap that passes
 * AntiShakeUtils turns the arrow, flips the expand flag, and then passes this header to the
 * callback.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemTitleBinding;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

public class EntityShowPointTitle extends CollapseListAdapter.BaseEntity {
    /**
     * EntityShowLossTitle declares its own sId, which hides this one. Code that looks up a header
     * by id must use the class it means.
     */
    public static final String sId = "point-title";
    /**
     * Starts collapsed. The first valid tap turns the arrow to 180 and sets this flag to true.
     */
    private boolean expand = false;
    /**
     * Protected so the loss header can fire it from its own tap listener. Taps call it without a
     * check, so it must not be null.
     */
    protected final ValueCallback<EntityShowPointTitle> callback;

    public EntityShowPointTitle(ValueCallback<EntityShowPointTitle> callback) {
        this.callback = callback;
    }

    @Override
    public String getId() {
        return sId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public void updateTitle(View convertView) {
        ItemTitleBinding binding = ItemTitleBinding.bind(convertView);

        setTextViewValue(binding.tvTitle, binding.tvTips);
    }

    @Override
    public void bindData(View convertView) {
        ItemTitleBinding binding = ItemTitleBinding.bind(convertView);

        setTextViewValue(binding.tvTitle, binding.tvTips);

        // The listener captures the binding from this call, so it turns the arrow of the view it
        // was bound with.
        convertView.setOnClickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)) return;
            binding.ivArrow.setRotation(expand ? 0 : 180);
            expand = !expand;
            callback.onReceiveValue(this);
        });
    }

    private void setTextViewValue(TextView tvTitle, TextView tvTips) {
        // Returns without changes if the bound layout lacks either view.
        if(tvTitle == null || tvTips == null) {
            return;
        }

        tvTitle.setText("出险点");
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity other) {
        // Treats any other entity as having the same contents.
        return true;
    }

}
