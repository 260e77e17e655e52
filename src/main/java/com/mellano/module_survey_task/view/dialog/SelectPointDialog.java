/*
 * Lets the user pick one accident point from a list and returns it through the callback. position
 * is -1 until a row is tapped; the adapter's click listener stores the tapped index and asks the
 * adapter to highlight it. updateList replaces the data and resets the selection, but only after
 * setDialogData has created the adapter. Confirm calls back only when
 * CollectionUtils.canOperations accepts the list and the stored index.
 */
package com.mellano.module_survey_task.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mellano.module_survey_task.adapter.SelectPointAdapter;
import com.mellano.module_survey_task.databinding.DialogSelectPointBinding;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.List;

public class SelectPointDialog extends BaseDialog {

    public interface ISelectPointCallback{
        default void onSure(MAccidentPoint point) {}
    }

    private SelectPointAdapter adapter;

    private final ISelectPointCallback callback;

    public SelectPointDialog(Activity activity, ISelectPointCallback callback) {
        super(activity);
        this.callback = callback;
    }

    private DialogSelectPointBinding binding;

    @Override
    protected void setDialogContentView() {
        binding = DialogSelectPointBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowWidth(getWindow());
    }

    /**
     * -1 means nothing has been selected yet.
     */
    private int position = -1;
    private List<MAccidentPoint> list;

    @Override
    protected void setDialogData(DialogConfig config) {

        binding.tvTitle.setText(config.title);
        binding.tipsLl.setVisibility(TextUtils.isEmpty(config.toast) ? View.GONE : View.VISIBLE);
        binding.tipsTv.setText(config.toast);
        binding.hintTv.setText(config.content);
        binding.tvCancel.setText(config.cancel);
        binding.tvSure.setText(config.sure);

        binding.closeLl.setOnClickListener(view -> dismissDialog());

        binding.tvCancel.setOnClickListener(v -> dismissDialog());

        binding.tvSure.setOnClickListener(v -> {

            if (!CollectionUtils.canOperations(list, position)) {
                ToastShow.info(v.getContext(), "请选择一个目标出险点");
                return;
            }

            if (callback != null) callback.onSure(list.get(position));
            dismissDialog();
        });

        // The lambda's position parameter shadows the field, hence the qualified assignment.
        // adapter is the field, so inside the lambda it is only read once this constructor call
        // has finished.
        adapter = new SelectPointAdapter((view, data, position) -> {
            if (adapter != null && CollectionUtils.canOperations(list, position)) {
                SelectPointDialog.this.position = position;
                adapter.updatePosition(position);
            }
        });

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list is ignored and the previous list and selection are kept. A new list
     * clears the selection so an old index can't point into it.
     */
    public void updateList(List<MAccidentPoint> list) {
        if (adapter != null && CollectionUtils.listHasValue(list)) {
            this.list = list;
            this.position = -1;
            adapter.setData(list);
        }
    }
}
