/*
 * A collapsible section header row that shows a title and an arrow. A click toggles an expand flag
 * held in the entity, rotates the arrow to match, and then passes the entity to the callback so
 * the list can reload. isExpand reports the flag to the adapter. Subclasses change only the id and
 * the title text.
 */
package com.mellano.module_survey_task.delegate.confirmsign;

import android.view.View;
import android.webkit.ValueCallback;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemConfirmSignTitleBinding;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 已确认损失项目描述
 */
public class EntityConfirmedLossTitle extends CollapseListAdapter.BaseEntity {
    private final ValueCallback<EntityConfirmedLossTitle> callback;
    /**
     * Starts expanded, so the section's children show until the header is first clicked.
     */
    private boolean expand = true;
    public static final String sId = "confirmed-loss";

    public EntityConfirmedLossTitle(ValueCallback<EntityConfirmedLossTitle> callback) {
        this.callback = callback;
    }

    /**
     * binding may be null; then only the flag changes and no arrow is touched.
     */
    public void setExpand(ItemConfirmSignTitleBinding binding, boolean expand) {
        this.expand = expand;
        updateArrowUi(binding);
    }

    @Override
    public boolean isExpand() {
        return expand;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_confirm_sign_title;
    }

    @Override
    public void updateTitle(View parent) {
        ItemConfirmSignTitleBinding binding = ItemConfirmSignTitleBinding.bind(parent);
        binding.tvTitle.setText(getTitle());
    }

    @Override
    public void bindData(View itemView) {
        ItemConfirmSignTitleBinding binding = ItemConfirmSignTitleBinding.bind(itemView);
        binding.tvTitle.setText(getTitle());

        itemView.setOnClickListener(v -> {
            // A click rejected by the anti-shake check returns before the flag or the list
            // changes.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // 更改ui
            setExpand(binding, !expand);
            // 重新加载列表
            callback.onReceiveValue(this);
        });
    }

    private void updateArrowUi(ItemConfirmSignTitleBinding binding) {
        // 更新箭头ui
        if (binding != null) {
            // Expanded shows the arrow at 0 degrees and collapsed at 180.
            binding.ivArrow.setRotation(expand ? 0 : 180);
        }
    }

    @Override
    public String getId() {
        return sId;
    }

    protected String getTitle() {
        return "已确认损失项目";
    }
}
