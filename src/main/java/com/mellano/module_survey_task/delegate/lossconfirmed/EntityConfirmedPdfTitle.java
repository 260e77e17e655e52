package com.mellano.module_survey_task.delegate.lossconfirmed;

import android.view.View;
import android.webkit.ValueCallback;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.business_module.preview_pdf.PreviewPdfFragment;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemLossConfirmPdfTitleBinding;
import com.mellano.module_survey_task.entity.MConfirmedPdf;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class EntityConfirmedPdfTitle extends CollapseListAdapter.BaseEntity {
    private final MConfirmedPdf data;
    private final ValueCallback<EntityConfirmedPdfTitle> callback;
    /**
     * Views this entity was bound to, held weakly so detached or recycled views can still be
     * collected.
     */
    private final Set<WeakReference<View>> viewSets;

    public EntityConfirmedPdfTitle(MConfirmedPdf gson, ValueCallback<EntityConfirmedPdfTitle> action) {
        this.data = gson;
        this.callback = action;
        this.viewSets = new HashSet<>();
    }

    public void setExpand(boolean expand) {
        // Every view that is still alive gets its arrow updated; cleared references are skipped.
        for (WeakReference<View> viewWeakReference : viewSets) {
            View view = viewWeakReference.get();
            if (view == null) continue;
            ItemLossConfirmPdfTitleBinding bind = ItemLossConfirmPdfTitleBinding.bind(view);
            // Here 180 means expanded and 0 collapsed, the reverse of EntityConfirmedLossTitle.
            bind.ivArrow.setRotation(expand ? 180 : 0);
        }
        // The expand state lives in MConfirmedPdf, so anything holding the same data object shares
        // it.
        data.setExpand(expand);
    }

    @Override
    public boolean isExpand() {
        return data.isExpand();
    }

    @Override
    public MConfirmedPdf getData() {
        return data;
    }

    @Override
    public String getId() {
        // The id includes the file id, e.g. file id "7" gives "pdf-title-7"; a null file id gives
        // "pdf-title-null".
        return "pdf-title-" + data.getConfirmedFileId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_loss_confirm_pdf_title;
    }

    @Override
    public void bindData(View itemView) {
        // WeakReference does not override equals, so binding the same view again adds another
        // entry.
        viewSets.add(new WeakReference<>(itemView));
        ItemLossConfirmPdfTitleBinding binding = ItemLossConfirmPdfTitleBinding.bind(itemView);
        binding.tvTitle.setText(data.getConfirmedTime());
        binding.tvDetail.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            PreviewPdfFragment.Companion.show(v.getContext(), "确认签字", data.getConfirmedFilePath());
        });
        itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The click changes no state here; it only notifies the callback.
            callback.onReceiveValue(this);
        });
    }

}
