/*
 * Shows an optional bitmap with toast, tips and right-hand texts, closed by a two-button bar or,
 * when neither button has text, by a close control. initPopupWindowView wires the clicks once
 * during construction, and each handler reads the callback field, so the callback passed to
 * setBitmap applies to later clicks. Both bar buttons request dismissal before notifying the
 * callback; the right-hand text notifies without dismissing.
 */
package com.peldavio.app.view.widget.popup_window;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.view.widget.popup_window.api.IPopupWindowCallback;
import com.peldavio.app.view.widget.popup_window.config.PopupWindowConfig;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.view.widget.R;
import com.view.widget.databinding.PopupwindowShowBitmapBinding;

public class ShowBitmapPopupWindow extends BasePopupWindow {
    private PopupwindowShowBitmapBinding binding;
    private IPopupWindowCallback callback;

    public ShowBitmapPopupWindow(Activity activity) {
        this(activity, AnimType.NONE);
    }

    public ShowBitmapPopupWindow(Activity activity, AnimType type) {
        super(activity, type);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popupwindow_show_bitmap;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View contentView) {
        binding=PopupwindowShowBitmapBinding.bind(contentView);
        binding.rightTipsTv.setOnClickListener(view -> {
            if(callback!=null){
                callback.onRight();
            }
        });
        binding.closeLayout.setOnClickListener(view -> {
            dismissPopupWindow();
        });
        binding.btnLayout.setCallback(new CustomBottomButton.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                dismissPopupWindow();
                if(callback!=null){
                    callback.onCancel();
                }
            }

            @Override
            public void onRightClick() {
                dismissPopupWindow();
                if(callback!=null){
                    // The confirm callback always receives an empty string, as this popup has no
                    // input.
                    callback.onSure("");
                }
            }
        });
    }

    public void setBitmap(PopupWindowConfig config, IPopupWindowCallback callback){
        // With no binding or a null config nothing changes, including the stored callback.
        if(binding==null){
            return;
        }
        if(config==null){
            return;
        }
        this.callback=callback;
        binding.toastTv.setText(config.toast);
        binding.toastLayout.setVisibility(TextUtils.isEmpty(config.toast) ? View.GONE : View.VISIBLE);
        // A null or recycled bitmap is skipped, leaving whatever image the view already showed.
        if (config.bitmap!=null&& !config.bitmap.isRecycled()){
            binding.imageView.setImageBitmap(config.bitmap);
        }
        binding.imageViewTipsTv.setText(config.tips);
        binding.imageViewTipsTv.setVisibility(TextUtils.isEmpty(config.tips)?View.GONE:View.VISIBLE);
        binding.rightTipsTv.setText(config.right);
        binding.rightTipsTv.setVisibility(TextUtils.isEmpty(config.right)?View.GONE:View.VISIBLE);
        // 没有底部按钮文字时，隐藏按钮栏并显示关闭按钮
        boolean isGone=TextUtils.isEmpty(config.cancel)&&TextUtils.isEmpty(config.sure);
        binding.closeLayout.setVisibility(isGone?View.VISIBLE:View.GONE);
        // The builder's button texts start non-empty, so the close control appears only when the
        // caller clears both.
        binding.btnLayout.updateLeftValue(config.cancel);
        binding.btnLayout.updateRightValue(config.sure);
        binding.btnLayout.setVisibility(isGone?View.GONE:View.VISIBLE);
    }

}
