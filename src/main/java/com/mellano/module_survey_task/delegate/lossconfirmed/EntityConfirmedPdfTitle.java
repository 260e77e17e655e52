/*
 * A header row for one confirmed PDF. It shows the confirmation time, opens the PDF in a preview
 * when the detail view is tapped, and reports a row click to the callback. The expand state is
 * stored in the MConfirmedPdf data, so it outlives any single binding. Each entity keeps weak
 * references to every view it was bound to, and a static weak map records which entity each view
 * was last bound to. setExpand rotates the arrow only on views that are still bound to this
 * entity, so a recycled view now showing another PDF keeps its own arrow.
 */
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
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EntityConfirmedPdfTitle extends CollapseListAdapter.BaseEntity {
    /**
     * The entity each view was last bound to, so a recycled view is only updated by its current
     * entity.
     */
    private static final Map<View, WeakReference<EntityConfirmedPdfTitle>> BOUND_ENTITIES = new WeakHashMap<>();
    private final MConfirmedPdf data;
    private final ValueCallback<EntityConfirmedPdfTitle> callback;
    /**
     * Each bind adds a new reference, even for the same view, because WeakReference compares by
     * identity; cleared references are skipped in setExpand.
     */
    private final Set<WeakReference<View>> viewSets;

    public EntityConfirmedPdfTitle(MConfirmedPdf gson, ValueCallback<EntityConfirmedPdfTitle> action) {
        this.data = gson;
        this.callback = action;
        this.viewSets = new HashSet<>();
    }

    public void setExpand(boolean expand) {
        for (WeakReference<View> viewWeakReference : viewSets) {
            View view = viewWeakReference.get();
            if (view == null) continue;
            WeakReference<EntityConfirmedPdfTitle> bound = BOUND_ENTITIES.get(view);
            // Skips views that have since been bound to another entity or that have no record.
            if (bound == null || bound.get() != this) continue;
            ItemLossConfirmPdfTitleBinding bind = ItemLossConfirmPdfTitleBinding.bind(view);
            // This row uses the reverse of the section title's arrow: 180 degrees when expanded
            // and 0 when collapsed.
            bind.ivArrow.setRotation(expand ? 180 : 0);
        }
        // The data flag is written after the views are updated; isExpand reads it back.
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
        // The id is built from the file id, so file id "7" gives "pdf-title-7".
        return "pdf-title-" + data.getConfirmedFileId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_loss_confirm_pdf_title;
    }

    @Override
    public void bindData(View itemView) {
        viewSets.add(new WeakReference<>(itemView));
        // Overwrites any earlier record for this view, so the newest binding owns it.
        BOUND_ENTITIES.put(itemView, new WeakReference<>(this));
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
            // The row click does not toggle anything here; the callback receives this entity and
            // must call setExpand for the state to change.
            callback.onReceiveValue(this);
        });
    }

}
