package com.mellano.module_common.ui;

import androidx.annotation.NonNull;

import com.peldavio.app.basics.ui.BasicFragment;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseFragment类：不带导航栏的 Fragment 基类，子类实现 getLayoutId 与 initView
 */
public abstract class BaseFragment extends BasicFragment {

    /**
     * 保存 Fragment 的全局Tag
     */
    private final Map<String, Object> fragTags = new HashMap<>();

    /*
     * 为Fragment保留用户定义的属性
     */
    public void putFragTag(String key, Object value) {
        fragTags.put(key, value);
    }

    /*
     * 获取用户保存在Fragment中的属性
     */
    public Object getFragTag(String key) {
        return fragTags.get(key);
    }

    /**
     * 宿主 Activity，须为 BaseActivity，否则抛 ClassCastException
     */
    @NonNull
    public BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    /**
     * Toast - 信息
     *
     * @param message 消息
     */
    public void toastInfo(String message) {
        ToastShow.info(mContext, message);
    }

    /**
     * Toast - 成功
     *
     * @param message 消息
     */
    public void toastSuccess(String message) {
        ToastShow.success(mContext, message);
    }

    /**
     * Toast - 警告
     *
     * @param message 消息
     */
    public void toastWarning(String message) {
        ToastShow.warning(mContext, message);
    }

    /**
     * Toast - 错误
     *
     * @param message 消息
     */
    public void toastError(String message) {
        ToastShow.error(mContext, message);
    }
}
