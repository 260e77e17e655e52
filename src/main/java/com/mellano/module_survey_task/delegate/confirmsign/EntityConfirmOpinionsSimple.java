/*
 * A collapsible-list child row that shows one survey opinions object above a two-button bar. Its
 * constructor hands the parent entity to the base class. bindData wires the buttons: the left one
 * calls the callback's onCancel, and the right one passes the button bar view to the confirm
 * callback. Its id is a fixed string.
 */
package com.mellano.module_survey_task.delegate.confirmsign;

import android.view.View;

import androidx.annotation.NonNull;
import android.webkit.ValueCallback;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemConfirmSignOpinionBinding;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

/**
 * 查勘意见清单
 */
public class EntityConfirmOpinionsSimple extends CollapseListAdapter.BaseEntity {
    private final VSurveyOpinions data;
    private final ValueCallback<View> onConfirmCallback;
    private final ISurveyOpinionsCallback callback;

    public EntityConfirmOpinionsSimple(CollapseListAdapter.Entity parent, VSurveyOpinions data, ValueCallback<View> confirm, ISurveyOpinionsCallback callback) {
        super(parent);
        this.data = data;
        this.onConfirmCallback = confirm;
        this.callback = callback;
    }

    @Override
    @NonNull
    public VSurveyOpinions getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_confirm_sign_opinion;
    }

    @Override
    public void bindData(View itemView) {
        ItemConfirmSignOpinionBinding binding = ItemConfirmSignOpinionBinding.bind(itemView);
        binding.opinionsView.setOpinions(data);
        binding.bottomOpinions.setCallback(new CustomBottomButton.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                callback.onCancel();
            }

            @Override
            public void onRightClick() {
                // The confirm callback receives the bottom button bar view, not the whole row
                // view.
                onConfirmCallback.onReceiveValue(binding.bottomOpinions);
            }
        });
    }

    @Override
    public String getId() {
        // Fixed id, so every instance of this row reports the same id.
        return "confirm-opinions-simple";
    }

    /**
     * onCancel has an empty default body, so an implementation that overrides nothing makes the
     * left button do nothing.
     */
    public interface ISurveyOpinionsCallback {
        default void onCancel() {
        }
    }

}
