/*
 * Gathers input widgets from a view tree and moves their text to and from a bean's fields by
 * matching names. attach walks the tree to a fixed depth and passes each child to add, which keeps
 * visible ICommonInputView instances in one list shared by every other method. checkParams, save,
 * restore and setEnable then all work over that list in the order the views were added. A view's
 * id name is stripped of underscores and lowercased, then matched against the lowercased names of
 * the fields the bean's class declares; fields declared by superclasses are not included.
 */
package com.mellano.module_common.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mellano.module_common.widget.ICommonInputView;
import com.peldavio.app.basics.utils.log.LoggerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单
 * 属性名要和id名对应 不区分大小写 KEY
 */
public class FormDelegate {

    /**
     * Kept in insertion order and without duplicates; the order decides which hint checkParams
     * returns first.
     */
    private final List<ICommonInputView> textInputList = new ArrayList<>();

    /**
     * Number of levels below the root that traversal visits; at zero or less nothing is collected.
     */
    private final int depth;//递归深度
    private final Context context;

    /**
     * @param depth   深度
     */
    public FormDelegate(Context context, int depth) {
        this.depth = depth;
        this.context = context;
    }

    //默认2层深度
    public FormDelegate(Context context) {
        this(context, 2);
    }

    public final void reset() {
        textInputList.clear();
    }

    /**
     * 绑定分析 可多次调用 累加
     *
     * @see #add(View)
     */
    public final void attach(ViewGroup view) {
        // Calls add to the list and never clears it, so calling attach again on other groups
        // merges their inputs; call reset first to start over.
        traversal(view, depth);
    }

    /**
     * The root itself is never added, only its descendants. With depth 2 the children and
     * grandchildren are added, and traversal(grandchild, 0) returns at once.
     */
    private void traversal(View view, int depth) {
        if (depth <= 0) return;
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                add(child);
                traversal(child, (depth - 1));
            }
        }
    }

    public final void add(View v) {
        // Visibility is checked only at the moment of adding; a view hidden later stays in the
        // list, which is why checkParams checks it again.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ICommonInputView) {
            ICommonInputView c = (ICommonInputView) v;
            if (textInputList.contains(c)) return;
            textInputList.add(c);
        }
    }

    /**
     * @return 有值返回提示信息
     */
    public final String checkParams() {
        for (ICommonInputView c : textInputList) {
            if (c instanceof View) {
                View v = (View) c;
                if (v.getVisibility() != View.VISIBLE) continue;
            }
            String content = c.getInputText();
            String hint = c.getHint();
            // An empty input with no hint is let through, so only inputs that carry a hint count
            // as required. Returns "" when every visible input passes.
            if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(hint)) {
                return hint;
            }
        }
        return "";
    }

    /**
     * 保存
     */
    public final void save(Object bean) {
        Map<String, String> textViewIdMap = new HashMap<>();
        for (ICommonInputView c : textInputList) {
            String resourceName = context.getResources().getResourceName(((View) c).getId());
            // For a resource name such as "pkg:id/modify_info_T_HTBM_XYC" the last piece after
            // "id/" is "modify_info_T_HTBM_XYC", which becomes the key "modifyinfothtbmxyc".
            String[] split = resourceName.split("id/");
            String key = split[split.length - 1];
            //去掉_ 小写 （- Android 使用 _ 字符设置 ID  modify_info_T_HTBM_XYC）
            textViewIdMap.put(
                    key.replace("_", "")
                            .toLowerCase()
                    , c.getInputText());
        }
        Field[] fields = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            //小写
            String desc = textViewIdMap.get(field.getName().toLowerCase());
            // Empty input leaves the field as it was instead of writing "".
            if (TextUtils.isEmpty(desc)) continue;

            try {
                field.setAccessible(true);
                // Only String fields accept the value; any other field type throws here, and the
                // exception is logged so the remaining fields are still filled.
                field.set(bean, desc);
            } catch (Exception e) {
                LoggerUtils.printException(e);
            }
        }
    }

    /**
     * 恢复
     */
    public final void restore(Object bean) {
        Map<String, ICommonInputView> textViewIdMap = new HashMap<>();
        for (ICommonInputView c : textInputList) {
            String resourceName = context.getResources().getResourceName(((View) c).getId());
            String[] split = resourceName.split("id/");
            String key = split[split.length - 1];
            //去掉_ 小写 （- Android 使用 _ 字符设置 ID  modify_info_T_HTBM_XYC）
            textViewIdMap.put(
                    key.replace("_", "")
                            .toLowerCase()
                    , c);
        }
        Field[] fields = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Only underscores in the view id are removed, so a field name that itself contains an
            // underscore never matches.
            ICommonInputView textView = textViewIdMap.get(field.getName().toLowerCase());
            if (textView == null) continue;

            try {
                field.setAccessible(true);
                Object content = field.get(bean);
                // Null fields leave the widget text unchanged; any other value is written through
                // toString.
                if (content != null) {
                    textView.setInputText(content.toString());
                }
            } catch (Exception e) {
                LoggerUtils.printException(e);
            }
        }
    }

    public List<ICommonInputView> getTextInputList() {
        // Returns the live list, not a copy, so changes made by the caller affect later calls.
        return textInputList;
    }

    public void setEnable(boolean enabled) {
        for (ICommonInputView textInputView : textInputList) {
            if (textInputView instanceof View) {
                ((View) textInputView).setEnabled(enabled);
            }
        }
    }
}
