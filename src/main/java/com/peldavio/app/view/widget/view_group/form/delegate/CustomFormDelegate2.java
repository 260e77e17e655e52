/*
 * Collects ICustomForm views from a layout's direct children and runs the same bulk enable, clear
 * and required-field checks as CustomFormDelegate. It also copies data between those views and an
 * entity object by reflection. A view matches an entity field through a key built from the view's
 * resource id entry name, with underscores removed and lowercased, compared against the lowercased
 * field name. setFormData pushes field values into views, and saveFormData pulls view contents
 * into fields. Both need a non-null context to resolve resource names; without one the key maps
 * are empty and nothing is copied.
 */
package com.peldavio.app.view.widget.view_group.form.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从布局的直接子控件中收集表单控件，并按控件 id 与实体属性名对应读写数据
 */
public class CustomFormDelegate2 {
    /**
     * Used only to turn view ids into resource names for the key maps.
     */
    private final Context context;
    private final List<ICustomForm> formList = new ArrayList<>();

    /**
     * @param layout 包含表单控件的布局
     **/
    public CustomFormDelegate2(Context context, ViewGroup layout) {
        this.context = context;
        if (layout == null) return;
        int childCount = layout.getChildCount();
        // Only direct children are scanned; forms nested deeper inside child layouts are picked up
        // only through addForm.
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            if (childAt == null) continue;
            addForm(childAt);
        }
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
                if (!isEmpty(form.getContent())) return true;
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
                if (view.getVisibility() != View.VISIBLE) continue;
                if (!form.isNeedCheck()) continue;
                // isEmpty here also treats the text "null" as empty, so a form whose content is
                // the string null counts as missing.
                if (!isEmpty(form.getContent())) continue;
                return isEmpty(form.getHint()) ? "请输入" : form.getHint();
            }
        }
        return "";
    }

    /**
     * 设置 formList 数据
     */
    public void setFormData(Object entity) {
        setFormData(entity, formList);
    }

    /**
     * 设置 formList 数据
     */
    public void setFormData(Object entity, List<ICustomForm> views) {
        if (entity == null || listNoValue(views)) return;
        HashMap<String, ICustomForm> map = getFormViewId(views);
        Class<?> clazz = entity.getClass();
        // getDeclaredFields covers only the entity's own class, so fields inherited from a
        // superclass are never touched.
        Field[] allFields = clazz.getDeclaredFields();
        for (Field field : allFields) {
            // Only the field name is lowercased and its underscores are kept, so a field named
            // user_name gives the key user_name and cannot match a view key, whose underscores are
            // removed.
            String id = field.getName().toLowerCase();
            if (isEmpty(id)) continue;
            ICustomForm form = map.get(id);
            if (form == null) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(entity);
                // A null field leaves the form's current content in place rather than clearing it.
                if (value == null) continue;
                // A value whose toString is empty or "null" is written to the form as an empty
                // string.
                form.setContent(replaceNullBlank(value.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存 formList 数据
     */
    public final void saveFormData(Object entity) {
        saveFormData(entity, formList);
    }

    /**
     * 保存 formList 数据
     */
    public void saveFormData(Object entity, List<ICustomForm> views) {
        HashMap<String, String> map = getFormViewValueId(views);
        // 反射获取 entity 类中属性
        Class<?> clazz = entity.getClass();
        Field[] allFields = clazz.getDeclaredFields();
        for (Field field : allFields) {
            String id = field.getName().toLowerCase();
            if (isEmpty(id)) continue;
            String value = map.get(id);
            // Empty or "null" contents are skipped, so the field keeps its previous value instead
            // of being blanked.
            if (isEmpty(value)) continue;
            try {
                field.setAccessible(true);
                // The value is always a String, so only String-typed fields accept it; for any
                // other type set throws IllegalArgumentException, which is caught and printed, and
                // the loop goes on.
                field.set(entity, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
     * 获取 id 与 view 组合 Map
     *
     * @param views 表单控件集合
     */
    private HashMap<String, ICustomForm> getFormViewId(List<ICustomForm> views) {
        HashMap<String, ICustomForm> map = new HashMap<>();
        if (context == null || listNoValue(views)) return map;
        for (ICustomForm form : views) {
            if (form == null) continue;
            View v = (View) form;
            String viewKey = context.getResources().getResourceName(v.getId());
            if (isEmpty(viewKey)) continue;
            // getResourceName returns package:type/entry, so "pkg:id/user_name" split on "id/"
            // leaves "user_name", which becomes the key "username" and matches an entity field
            // named userName.
            String[] ids = viewKey.split("id/");
            // A later view with the same key replaces an earlier one in the map.
            map.put(ids[ids.length - 1].replace("_", "").toLowerCase(), form);
        }
        return map;
    }

    /**
     * 保存 id 与 view 数值 Map
     *
     * @param views 表单控件集合
     */
    private HashMap<String, String> getFormViewValueId(List<ICustomForm> views) {
        HashMap<String, String> map = new HashMap<>();
        if (context == null || listNoValue(views)) return map;
        for (ICustomForm form : views) {
            if (form == null) continue;
            View v = (View) form;
            String viewKey = context.getResources().getResourceName(v.getId());
            if (isEmpty(viewKey)) continue;
            String[] ids = viewKey.split("id/");
            // Content is read at call time, so the map holds what the views show when saveFormData
            // runs.
            map.put(ids[ids.length - 1].replace("_", "").toLowerCase(), form.getContent());
        }
        return map;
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

    private String replaceNullBlank(String string) {
        return isEmpty(string) ? "" : string;
    }

    private boolean isEmpty(String string) {
        // The literal text "null" counts as empty, as do null and the empty string.
        return TextUtils.isEmpty(string) || "null".equals(string);
    }
}
