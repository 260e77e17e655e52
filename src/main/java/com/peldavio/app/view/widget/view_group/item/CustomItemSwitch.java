/*
 * Builds a settings row with a title, optional tips text, a selectable image used as an on/off
 * switch and a bottom spacer. The constructor reads five CustomItem attributes, inflates and binds
 * the layout, then applies them through the public setters. A click on the image runs
 * switchChange, which flips the selected state itself when there are no dialog tips. With tips, it
 * needs setCallback to have supplied an Activity: it shows a confirmation dialog and, on confirm,
 * hands the requested state to the callback without touching the image.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.BaseWidgetDialog;
import com.peldavio.app.view.widget.WidgetDialog;
import com.peldavio.app.view.widget.WidgetEntity;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemWithSwitchBinding;

public class CustomItemSwitch extends FrameLayout {

    private final LayoutCustomItemWithSwitchBinding binding;
    /**
     * activity and callback are set only by setCallback. Until then, a click that needs the dialog
     * does nothing.
     */
    private Activity activity;
    /**
     * Text appended to the confirmation prompt. Null or empty means clicks toggle the switch
     * directly with no dialog.
     */
    private String dialogTips;
    private ISwitchCallback callback;

    public interface ISwitchCallback {
        /**
         * Default no-op so implementers may omit it. It receives the state the user confirmed,
         * which is the opposite of the state before the click.
         */
        default void onSelect(boolean isSelect) {}
    }

    public CustomItemSwitch(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String title = typedArray.getString(R.styleable.CustomItem_item_title);
        String tips = typedArray.getString(R.styleable.CustomItem_item_tips);
        boolean defaultSelect = typedArray.getBoolean(R.styleable.CustomItem_item_default_select, false);
        String dialogTips = typedArray.getString(R.styleable.CustomItem_item_dialog_tips);
        // getDimension returns a float in pixels that is truncated to int below, so 0.9px becomes
        // 0 and hides the spacer.
        float spaceLine = typedArray.getDimension(R.styleable.CustomItem_item_space_line, 0);
        typedArray.recycle();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_with_switch, this, true);
        binding = LayoutCustomItemWithSwitchBinding.bind(rootView.getChildAt(0));
        binding.switchImageView.setOnClickListener(v -> switchChange());
        setTitle(title);
        setTips(tips);
        setSwitch(defaultSelect);
        setSwitchTips(dialogTips);
        setBottomHeight(binding.view, (int) spaceLine);
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.titleTextView.setText(title);
    }

    public void setTips(String tips) {
        if (binding == null) {
            return;
        }
        // Visibility follows the same string, so null or empty hides the tips view.
        binding.tipsTextView.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
        binding.tipsTextView.setText(tips);
    }

    public void setSwitch(boolean isSelect) {
        if (binding == null) {
            return;
        }
        // The selected flag is the switch state; switchChange reads it back to decide the next
        // state.
        binding.switchImageView.setSelected(isSelect);
    }

    public void setSwitchTips(String tips) {
        dialogTips = tips;
    }

    public void setCallback(Activity activity, ISwitchCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void setBottomHeight(View view, int height) {
        if (view == null) {
            return;
        }

        // Zero or negative hides the view with GONE. A positive height shows it and sets its
        // layout height in pixels.
        if (height <= 0) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    // Without dialog tips the switch toggles directly; otherwise a confirmation dialog reports the choice to the callback
    private void switchChange() {
        if (binding == null) {
            return;
        }
        boolean oldSelectStatus = binding.switchImageView.isSelected();
        if (TextUtils.isEmpty(dialogTips)) {
            binding.switchImageView.setSelected(!oldSelectStatus);
        } else {
            if (activity != null) {
                // The prefix depends on the state before the click: selected picks the turn-off
                // prompt and unselected the turn-on prompt, followed by dialogTips.
                String tips = (oldSelectStatus ? "确定要关闭" : "确定要开启") + dialogTips;
                WidgetDialog dialog = new WidgetDialog(activity);
                dialog.setDialogListener(new BaseWidgetDialog.IWidgetDialogCallback() {
                    @Override
                    public void onSure() {
                        // The switch image is left as it was on this path; only a later setSwitch
                        // call changes it.
                        callback.onSelect(!oldSelectStatus);
                    }
                });
                WidgetEntity params = new WidgetEntity();
                params.title = "温馨提示";
                params.content = tips;
                params.cancel = "取消";
                params.sure = "确定";
                dialog.showDialog(params);
            }
        }
    }

}
