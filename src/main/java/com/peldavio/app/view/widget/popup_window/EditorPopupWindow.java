/*
 * Shows a title, one text field and a two-button bar for entering or viewing a value. During the
 * base constructor, initPopupWindowView binds the layout and routes the left button to dismissal
 * and the right to onSure. setData applies a PopupWindowConfig: it caches the callback, the empty
 * and editable flags and the hint, fills the views, and adds a watcher that keeps the character
 * counter current. Until setData runs, canEditor is false, so the right button only dismisses.
 */
package com.peldavio.app.view.widget.popup_window;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Toast;

import com.peldavio.app.view.widget.popup_window.api.IPopupWindowCallback;
import com.peldavio.app.view.widget.popup_window.config.PopupWindowConfig;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.view.widget.R;
import com.view.widget.databinding.PopupWindowEditorBinding;

import java.util.Locale;

public class EditorPopupWindow extends BasePopupWindow {
    private boolean canEmpty=false;
    private boolean canEditor=false;
    private String hint;

    private PopupWindowEditorBinding binding;
    private IPopupWindowCallback callback;

    public EditorPopupWindow(Activity activity, AnimType type) {
        super(activity, type);
    }

    public EditorPopupWindow(Activity activity) {
        this(activity,AnimType.NONE);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popup_window_editor;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View contentView) {
        binding = PopupWindowEditorBinding.bind(contentView);
        binding.bottom.setCallback(new CustomBottomButton.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                dismissPopupWindow();
            }

            @Override
            public void onRightClick() {
                onSure();
            }
        });
    }

    public void setData(PopupWindowConfig config){
        setData(config,null);
    }

    public void setData(PopupWindowConfig config,IPopupWindowCallback callback){
        if(binding==null){
            return;
        }
        if(config==null){
            return;
        }
        this.callback=callback;
        this.canEmpty=config.edittextCanEmpty;
        this.canEditor=config.edittextCanEditor;
        // The fallback hint is also the toast text shown when onSure rejects an empty value.
        this.hint=TextUtils.isEmpty(config.edittextHint)?"请输入":config.edittextHint;
        binding.tvTitle.setText(config.title);
        if(isCanUserColor(config.titleColor)) {
            binding.tvTitle.setTextColor(Color.parseColor(config.titleColor));
        }

        binding.etInput.setText(config.edittextValue);
        binding.etInput.setHint(hint);
        // A read-only field gets no cursor and cannot take focus, so it cannot bring up the
        // keyboard.
        binding.etInput.setCursorVisible(config.edittextCanEditor);
        binding.etInput.setFocusable(config.edittextCanEditor);
        binding.etInput.setFocusableInTouchMode(config.edittextCanEditor);

        if(isCanUserColor(config.edittextValueColor)){
            binding.etInput.setTextColor(Color.parseColor(config.edittextValueColor));
        }

        if(!TextUtils.isEmpty(config.edittextDigits)){
            binding.etInput.setKeyListener(DigitsKeyListener.getInstance(config.edittextDigits));
            // setKeyListener can turn focusability back on, so the editable flag is applied again
            // after it.
            binding.etInput.setFocusable(config.edittextCanEditor);
            binding.etInput.setFocusableInTouchMode(config.edittextCanEditor);
        }
        if(config.edittextLength>0){
            // Replaces any filters the field already had.
            binding.etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(config.edittextLength) });
            binding.tvCounter.setVisibility(View.VISIBLE);

        }else{
            binding.tvCounter.setVisibility(View.GONE);

        }
        // The counter is written only when the text changes, through setCount with this config's
        // limit.
        binding.etInput.addTextChangedListener(new EditTextTextWatcher(string -> setCount(string,config.edittextLength)));
        binding.bottom.updateLeftValue(config.cancel);
        binding.bottom.updateRightValue(config.sure);
    }

    private void onSure() {
        if(mActivity==null){
            return;
        }
        if(binding==null){
            return;
        }
        // In a read-only popup the confirm button acts as close and the callback is not called.
        if(!canEditor){
            dismissPopupWindow();
            return;
        }
        String value=binding.etInput.getText().toString();
        // Rejection keeps the popup open and toasts the hint.
        if(!canEmpty&&TextUtils.isEmpty(value)){
            Toast.makeText(mActivity.get(),hint,Toast.LENGTH_SHORT).show();
            return;
        }
        // A valid value goes to the callback without a dismiss; closing afterwards is left to the
        // callback.
        if(callback!=null){
            callback.onSure(value);
        }
    }

    private void setCount(String value, int length) {
        if(binding==null||length<=0){
            return;
        }
        int valueLength=0;
        if(!TextUtils.isEmpty(value)){
            valueLength=value.length();
        }
        // Clamps to the limit: with a limit of 20, "hello" gives 5/20 and a 25-character value
        // gives 20/20.
        valueLength=valueLength<=length?valueLength:length;

        binding.tvCounter.setText(formatString(valueLength+"/",String.valueOf(length)));
    }

    private String formatString(String str,String arg){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // Appends %s to the prefix, so "5/" and "20" produce "5/20".
        return String.format(Locale.CHINA, str+"%s",arg);
    }
}
