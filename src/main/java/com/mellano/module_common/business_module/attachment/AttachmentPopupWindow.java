/*
 * A popup anchored at the bottom lists attachments and lets the user pick more in
 * AttachmentSelectActivity, launched from the host fragment with request code 1005. Returned paths
 * become Attachment entries added at the front of mList. Duplicates by path are skipped, the list
 * is trimmed toward the limit of five, and the list is handed to the callback's onUpload. The
 * popup does not refresh its own list; the owner shows contents by calling updateUI. Detail,
 * delete and download taps from the adapter are only forwarded to the callback.
 */
package com.mellano.module_common.business_module.attachment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.attachment.adapter.AttachmentAdapter;
import com.mellano.module_common.business_module.attachment.entity.Attachment;
import com.mellano.module_common.databinding.PopupwindowAttachmentBinding;
import com.mellano.module_common.ui.BusinessFragment;
import com.peldavio.app.basics.ui.BasicFragment;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.popup_window.BasePopupWindow;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.multiselectattachment.AttachmentConfig;
import com.garbelix.multiselectattachment.AttachmentSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：上传附件
 */
public class AttachmentPopupWindow extends BasePopupWindow implements AttachmentAdapter.Callback {

    /**
     * 可以上传的最大附件个数
     */
    private final int mAttachmentNum = 5;
    /**
     * 上次选择的路径
     */
    private String mLastSelectPath = "/storage/emulated/0";
    /**
     * 附件
     */
    private final List<Attachment> mList = new ArrayList<>();
    /**
     * 适配器
     */
    private AttachmentAdapter mAdapter;
    /**
     * 主fragment
     */
    private final BusinessFragment mFragment;
    /**
     * 回调
     */
    private AttachmentPopupWindowCallback mCallback;
    /**
     * Every method has an empty default, so the owner overrides only the events it handles.
     */
    public interface AttachmentPopupWindowCallback {
        default void onDel(View view, int position, Attachment attachment) {}

        default void onDown(View view, int position, Attachment attachment) {}

        default void onDetails(View view, int position, Attachment attachment) {}

        default void onUpload(List<Attachment> list) {}

    }

    /**
     * mFragment must not be null: selectAttachment starts the picker from it and registers the
     * result callback on it.
     */
    public AttachmentPopupWindow(Activity activity, BusinessFragment mFragment) {
        super(activity, AnimType.BOTTOM);
        this.mFragment = mFragment;
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popupwindow_attachment;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View parent) {
        PopupwindowAttachmentBinding binding = PopupwindowAttachmentBinding.bind(parent);
        binding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismissPopupWindow();
            }
        });

        binding.uploadLayout.setOnClickListener(v -> {
            // Rapid repeated taps are ignored so the picker is not opened twice.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            selectAttachment();
        });
        // The adapter starts empty; rows appear only after the owner calls updateUI.
        mAdapter = new AttachmentAdapter(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * 选择附件
     */
    private void selectAttachment() {
        // mActivity comes from the base class and is read through get() below.
        if (mActivity == null) {
            return;
        }
        // The current paths are passed as already selected, and the count limit and file types
        // restrict what the picker offers.
        AttachmentConfig attachmentConfig = new AttachmentConfig.Builder()
                //设置顶部返回布局
                .setNavigationResId(R.drawable.shape_page_top)
                //设置打开的路径地址
                .setFilePath(mLastSelectPath)
                //设置可以选择的文件类型
                .setFileType(new String[]{"pdf", "png", "jpg", "jpeg", "zip", "xlsx"})
                // 设置ActivityRequestCode
                .setActivityRequestCode(1005)
                //设置可以选择的文件大小
                .setAttachmentLength(10L)
                //设置附件可以上传的个数
                .setAttachmentNumber(mAttachmentNum)
                //已经选择了的附件
                .setAttachmentHasSelect(getArrayList(mList))
                .setAttachmentSupportChina(true)
                //创建配置
                .build();
        //下一步
        AttachmentSelectActivity.startActivity(mActivity.get(), mFragment, attachmentConfig);
        // Registered under the same 1005 code given in the config, so the fragment routes this
        // picker's result to analyzeData.
        mFragment.addActivityResultCallback(1005, new BasicFragment.IBasicFragmentCallback() {
            @Override
            public void onActResult(int requestCode, Intent data) {
                analyzeData(data);
            }
        });
    }

    private void analyzeData(Intent data) {
        if (data != null) {
            // "path" is kept as the folder the next picker opens in, and "paths" holds the chosen
            // files.
            String path = data.getStringExtra("path");
            List<String> list = data.getStringArrayListExtra("paths");
            if (list != null && list.size() > 0 && mList != null) {
                for (String item : list) {
                    if (StringUtils.isEmpty(item)) {
                        continue;
                    }
                    File file = new File(item);
                    // Entries whose file name or absolute path is empty are skipped.
                    if (StringUtils.isEmpty(file.getName(), file.getAbsolutePath())) {
                        continue;
                    }
                    Attachment attachment = new Attachment();
                    attachment.setFileName(file.getName());
                    attachment.setFilePath(file.getAbsolutePath());
                    // Matching is by path string; a new file is inserted at index 0, so the newest
                    // picks come first.
                    if (!isContains(mList, item)) {
                        mList.add(0, attachment);
                    }
                }
                int size = mList.size();
                // Only the last, oldest entry is removed, e.g. six entries become five.
                if (size > mAttachmentNum) {
                    mList.remove(size - 1);
                }
                // The callback receives mList itself, so later changes here are visible to it.
                if (mCallback != null) {
                    mCallback.onUpload(mList);
                }
                // When no folder is returned, the previous start folder is kept.
                if (!StringUtils.isEmpty(path)) {
                    mLastSelectPath = path;
                }
            } else {
                // A result without paths leaves mList unchanged; a null Intent does nothing and
                // shows no toast.
                ToastShow.info(mActivity, "请重新选择附件");
            }
            LoggerUtils.log("附件选择 onActivityResult方法 list："+ JsonAnalyzeUtils.fromObject2Json(list));
            LoggerUtils.log("附件选择 onActivityResult方法 path："+ path);
        }
    }

    @Override
    public void onDetails(View view, int position, Attachment attachment) {
        if (mCallback != null) {
            mCallback.onDetails(view, position, attachment);
        }

    }

    /**
     * Only forwards the event and does not remove anything from mList; the owner decides what
     * changes.
     */
    @Override
    public void onDel(View view, int position, Attachment attachment) {
        if (mCallback != null) {
            mCallback.onDel(view, position, attachment);
        }
    }

    @Override
    public void onDown(View view, int position, Attachment attachment) {
        if (mCallback != null) {
            mCallback.onDown(view, position, attachment);
        }
    }

    /**
     * 更新UI
     * @param list 附件列表
     */
    public void updateUI(List<Attachment> list) {
        // A null list is ignored and the shown rows stay as they were.
        if (mAdapter != null && list != null) {
            mAdapter.setData(list);
        }
    }

    /**
     * 重置数据
     */
    public void resetData() {
        // Also restores the default start folder; the adapter rows are left as they are until
        // updateUI is called.
        dismissPopupWindow();
        mLastSelectPath = "/storage/emulated/0";
        mList.clear();
    }

    /**
     * @return 把对象转换成arraylist
     */
    private ArrayList<String> getArrayList(List<Attachment> list) {
        // Null attachments are skipped, so the result can be shorter than the input.
        ArrayList<String> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Attachment item : list) {
                if (item == null) {
                    continue;
                }
                result.add(item.getFilePath());
            }
        }
        return result;
    }

    /**
     * 判断是否包括
     */
    private boolean isContains(List<Attachment> list, String pathStr) {
        boolean isContains = false;
        if (list != null && list.size() > 0) {
            // An empty path is never reported as already contained.
            if (StringUtils.isEmpty(pathStr)) {
                return isContains;
            }
            for (Attachment item : list) {
                if (item == null) {
                    continue;
                }
                // Comparison uses the stored absolute path against the raw returned string.
                if (pathStr.equals(item.getFilePath())) {
                    isContains = true;
                    break;
                }
            }
        }
        return isContains;
    }


    public void setCallback(AttachmentPopupWindowCallback callback) {
        this.mCallback = callback;
    }
}
