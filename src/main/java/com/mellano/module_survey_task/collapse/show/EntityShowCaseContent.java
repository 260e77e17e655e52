/*
 * Shows one survey case's number, survey name, time and claim node in a collapsible-list row, and
 * lets each of the four fields be copied to the clipboard by long press. bindData stores the view
 * binding it creates. showOrHide uses that binding to show or hide the case content block, and
 * does nothing until bindData has run.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemShowCaseContentBinding;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.peldavio.app.basics.utils.os.AndroidOsUtils;

public class EntityShowCaseContent extends CollapseListAdapter.BaseEntity {

    private final MSurveyCase data;
    private boolean isShow;
    /**
     * Null until the first bindData. It is kept so showOrHide can reach the content block after
     * binding.
     */
    private ItemShowCaseContentBinding binding;

    public EntityShowCaseContent(CollapseListAdapter.Entity entity, MSurveyCase data) {
        super(entity);
        this.data = data;
    }

    public boolean isShow() {
        return isShow;
    }

    public void showOrHide(boolean show) {
        // Before bindData there is no view to change, so the call returns without touching isShow.
        if(binding == null) {
            return;
        }
        binding.caseInfo.caseContent.setVisibility(show ? View.VISIBLE : View.GONE);
        isShow = !show;
    }

    @Override
    public String getId() {
        // A fixed id, so every instance of this row reports the same id.
        return "simple-case";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_case_content;
    }

    @Override
    public void bindData(View itemView) {
        binding = ItemShowCaseContentBinding.bind(itemView);

        binding.caseInfo.tvCaseNo.setText(data.getCaseNo());
        binding.caseInfo.tvSurveyName.setText(data.getSurveyName());
        binding.caseInfo.tvSurveyTime.setText(data.getSurveyTime());
        binding.caseInfo.tvClaimNode.setText(data.getClaimNode());

        // The four fields share one listener. The instanceof check skips any view that is not
        // text, and returning true consumes the long press so no click follows it.
        View.OnLongClickListener longClickListener = v -> {
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                AndroidOsUtils.copyToClipboard(v.getContext(), tv.getText().toString());
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            return true;
        };

        binding.caseInfo.tvCaseNo.setOnLongClickListener(longClickListener);
        binding.caseInfo.tvSurveyName.setOnLongClickListener(longClickListener);
        binding.caseInfo.tvSurveyTime.setOnLongClickListener(longClickListener);
        binding.caseInfo.tvClaimNode.setOnLongClickListener(longClickListener);

    }


}
