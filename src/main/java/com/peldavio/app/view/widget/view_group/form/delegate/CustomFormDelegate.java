/*
 * Keeps a list of views that implement ICustomForm, with no duplicates, and runs bulk operations
 * over it: enabling, clearing, detecting required data and checking whether the form may be
 * submitted. Views join through the constructor or addForm and leave through removeForm, and every
 * other method walks the list in insertion order. Views that do not implement ICustomForm are
 * dropped silently when added, so later calls never see them.
 */
package com.peldavio.app.view.widget.view_group.form.delegate;

import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;

import java.util.ArrayList;
import java.util.List;

public class CustomFormDelegate {
    /**
     * Insertion order decides which missing field checkFormCanSubmit reports first.
     */
    private final List<ICustomForm> formList = new ArrayList<>();

    public CustomFormDelegate(View... views) {
        addForm(views);
    }

    /**
     * 添加控件
     *
     * @param views 控件集合
     */
    public void addForm(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null
                    && view instanceof ICustomForm) {
                ICustomForm form = (ICustomForm) view;
                // The contains check keeps each form at most once, so passing the same view twice
                // does not make it checked or cleared twice.
                if (formList.contains(form)) continue;
                formList.add(form);
            }
        }
    }

    /**
     * 移除控件
     *
     * @param view 控件
     */
    public void removeForm(View view) {
        if (view == null) return;
        if (view instanceof ICustomForm) {
            ICustomForm form = (ICustomForm) view;
            formList.remove(form);
        }
    }

    /**
     * 设置 formList 中可用性
     *
     * @param enable 是否可用
     */
    public void setFormEnable(boolean enable) {
        if (listNoValue(formList)) return;
        for (ICustomForm form : formList) {
            if (form == null) continue;
            if (form instanceof View) {
                View view = (View) form;
                // Views already in the requested state are left alone, which avoids a redundant
                // setEnabled call.
                if (view.isEnabled() == enable) continue;
                view.setEnabled(enable);
            }
        }
    }

    /**
     * 设置 控件可用性
     *
     * @param view   控件
     * @param enable 是否可用
     */
    public void setFormEnable(View view, boolean enable) {
        if (view == null) return;
        view.setEnabled(enable);
    }

    /**
     * 设置 view 集合 可见及隐藏
     *
     * @param visible 是否可见
     * @param views   view 集合
     */
    public void setFormVisible(Boolean visible, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            // false maps to GONE rather than INVISIBLE, so hidden views take no space, and
            // checkFormCanSubmit skips them.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否具有必填数据
     *
     * @return true 有必填数据
     */
    public Boolean hasMustFormData() {
        if (listNoValue(formList)) return false;
        for (ICustomForm form : formList) {
            if (form == null) continue;
            if (form instanceof View) {
                if (!form.isNeedCheck()) continue;
                // Returns true as soon as one required form holds non-empty content; optional
                // forms never count.
                if (!TextUtils.isEmpty(form.getContent())) return true;
            }
        }
        return false;
    }

    /**
     * 检查 formList 中 View 哪个是必填但是又没有输入值
     *
     * @return 控件 Hint and 弹出提示
     */
    public String checkFormCanSubmit() {
        if (listNoValue(formList)) return "";
        for (ICustomForm form : formList) {
            if (form == null) continue;
            if (form instanceof View) {
                View view = (View) form;
                // Visibility is tested before isNeedCheck, so a required form that is GONE or
                // INVISIBLE never blocks submission.
                if (view.getVisibility() != View.VISIBLE) continue;
                if (!form.isNeedCheck()) continue;
                if (!TextUtils.isEmpty(form.getContent())) continue;
                // The first failing form wins: a visible required form with empty content and an
                // empty hint yields "请输入", otherwise its own hint; an empty result means every
                // visible required form has content.
                return TextUtils.isEmpty(form.getHint()) ? "请输入" : form.getHint();
            }
        }
        return "";
    }

    /**
     * 清除 formList 数据
     */
    public void clearFormData() {
        if (listNoValue(formList)) return;
        for (ICustomForm form : formList) {
            if (form == null) continue;
            if (form instanceof View) {
                form.clearContent();
            }
        }
    }

    /**
     * 数据为空
     *
     * @param list 数组
     * @return true for empty
     */
    private boolean listNoValue(List<?> list) {
        return list == null || list.size() == 0;
    }
}
