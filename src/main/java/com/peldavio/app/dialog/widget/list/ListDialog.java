/*
 * Shows a titled list in a RecyclerView and closes when the top layout is tapped.
 * setDialogContentView creates the binding and attaches an adapter over an empty list.
 * setDialogData later swaps in config.dialogEntityList. A null or empty list leaves the adapter
 * empty and passes a no-data message to ToastShow.info instead.
 */
package com.peldavio.app.dialog.widget.list;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dialog.widget.R;
import com.dialog.widget.databinding.DialogListBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.ArrayList;
import java.util.List;

/**
 * ListDialog
 */
public class ListDialog extends BaseDialog {

    private DialogListBinding mBinding;
    private ListDialogAdapter mAdapter;

    public ListDialog(Activity activity) {
        super(activity);
    }

    /**
     * 设置DialogContentView
     */
    @Override
    protected void setDialogContentView() {

        // 初始化
        mBinding = DialogListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());

        // 添加Listener
        mBinding.topLayout.setOnClickListener(this);

        ArrayList<ListDialogEntity> dataList = new ArrayList<>();
        // Starting from an empty list lets getItemCount return 0 before any data arrives.
        mAdapter = new ListDialogAdapter(mActivity.get(), dataList);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置DialogData
     *
     * @param config Dialog配置
     */
    @Override
    protected void setDialogData(DialogConfig config) {

        if (config != null && mBinding != null) {

            // 标题
            mBinding.tvTitle.setText(config.title);
            if (isCanUserColor(config.titleColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(config.titleColor));
            }

            // data
            List<ListDialogEntity> dialogEntityList = config.dialogEntityList;
            // The return skips the message, so it is reached only when the list is null or empty
            // or the adapter was never created.
            if (dialogEntityList != null && dialogEntityList.size() > 0) {
                if (mAdapter != null) {
                    mAdapter.updateData(dialogEntityList);
                    return;
                }
            }
            ToastShow.info(mActivity, "暂无数据");
        }
    }

    /**
     * 自定义的onClick方法
     *
     * @param v 点击的View
     */
    @Override
    protected void onOtherClick(View v) {
        // Taps on any other view id are ignored here.
        if (v.getId() == R.id.top_layout) {
            dismissDialog();
        }
    }
}
