/*
 * Collects visible views that implement ICustomInput and checks them in insertion order before a
 * form is submitted. Views enter through the constructor or addInput and leave through
 * removeInput. checkInputCanSubmit walks that shared list and returns the hint of the first field
 * whose check flag is set and whose content is empty. It returns an empty string when nothing
 * blocks submission.
 */
package com.peldavio.app.view.widget.view_group.input.delegate;

import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.view.widget.view_group.input.api.ICustomInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Input帮助类
 */
public class CustomInputDelegate {


    private final List<ICustomInput> formList = new ArrayList<>();

    public CustomInputDelegate(View... views) {
        addInput(views);
    }

    /**
     * 添加子view，必须是{@link ICustomInput}接口
     */
    public void addInput(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            // Visibility is read only when a view is added, so a view hidden later stays in the
            // list and is still checked.
            if (view.getVisibility() != View.VISIBLE) continue;
            if (view instanceof ICustomInput) {
                ICustomInput input = (ICustomInput) view;
                if (formList.contains(input)) continue;
                formList.add(input);
            }
        }
    }

    /**
     * 移除子View  必须是{@link ICustomInput}接口
     */
    public void removeInput(View view) {
        if (view == null) return;
        if (view instanceof ICustomInput) {
            ICustomInput input = (ICustomInput) view;
            formList.remove(input);
        }
    }


    /**
     * @return 表单检查结果 可以提交 则返回空字符串，否则返回需要提示的错误信息
     */
    public String checkInputCanSubmit() {
        if (listNoValue(formList)) return "";
        for (ICustomInput input : formList) {
            if (input == null) continue;
            if (input instanceof View && input.isNeedCheck()) {
                if (TextUtils.isEmpty(input.getContent())) {
                    // Falls back to a fixed prompt when the field has no hint.
                    return TextUtils.isEmpty(input.getHint()) ? "请输入" : input.getHint();
                }
            }

        }
        return "";
    }


    private boolean listNoValue(List<?> list) {
        return list == null || list.size() == 0;
    }
}
