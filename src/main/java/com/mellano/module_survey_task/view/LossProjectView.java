/*
 * A collapsible card that shows one loss item and hands its fields and money input to a
 * LossInputDelegate. setData builds the delegate from the binding and the current expand state.
 * The delegate's initView runs at once if the view is already attached, otherwise in
 * onAttachedToWindow, and its onDetach runs when the view is detached. The header toggle shows or
 * hides the body. Money changes from the delegate and delete taps are passed to an optional host
 * Callback.
 */
package com.mellano.module_survey_task.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.LayoutLossProjectUiBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.view.delegate.LossInputDelegate;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 损失项目输入框, 金额改变等
 */
public class LossProjectView extends FrameLayout {

    private final String TAG = "LossProjectView";

    /**
     * Only onDelete must be implemented; onMoneyChange has an empty default, so hosts that only
     * handle removal need not override it.
     */
    public interface Callback {
        void onDelete(View view, MLossProject data);

        default void onMoneyChange(double money) {

        }
    }

    private final LayoutLossProjectUiBinding binding;

    private Callback callback;

    private LossInputDelegate delegate;

    /**
     * Starts true, so a first setExpand(true) returns early and changes nothing; the value at the
     * time of setData is passed into the delegate.
     */
    private boolean expand = true;

    public LossProjectView(Context context) {
        this(context, null);
    }

    public LossProjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LossProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so child 0 is the inflated layout's
        // root, which is what the binding needs.
        View inflate = from.inflate(R.layout.layout_loss_project_ui, this, true);
        final ViewGroup container = (ViewGroup) inflate;
        View v = container.getChildAt(0);
        binding = LayoutLossProjectUiBinding.bind(v);

        binding.tvCollapse.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // The label shows "展开" only while collapsed, so a tap in that state expands and any
            // other label collapses; the delegate gets the same new state.
            String text = binding.tvCollapse.getText().toString();
            setExpand(TextUtils.equals("展开", text));
            if (delegate != null) {
                delegate.setOrderNumberValue(TextUtils.equals("展开", text));
            }
        });

        binding.ivDelete.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // A delete reaches the host only when the callback, the delegate and its item data are
            // all present; otherwise the tap is dropped silently.
            if (callback == null) {
                return;
            }
            if (delegate == null) {
                return;
            }
            MLossProject lossItemData = delegate.getLossItemData();
            if (lossItemData == null) {
                return;
            }
            callback.onDelete(LossProjectView.this, lossItemData);
        });
        LoggerUtils.logD(TAG, "初始化...");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setExpand(boolean expand) {
        if (binding == null) {
            return;
        }

        // Returning on an unchanged state skips the view updates, so delete-button visibility is
        // only re-evaluated on a real toggle.
        if (this.expand == expand) {
            return;
        }
        this.expand = expand;
        if (expand) {
            binding.flBody.setVisibility(VISIBLE);
            binding.dividerLine.setVisibility(VISIBLE);
            binding.tvCollapse.setText("收起");
            // On expand, the delete button appears only for an existing, editable delegate;
            // collapsing always hides it.
            if (delegate != null && delegate.isEditable()) {
                //显示删除按钮
                binding.ivDelete.setVisibility(VISIBLE);
            }
        } else {
            binding.flBody.setVisibility(GONE);
            binding.dividerLine.setVisibility(GONE);
            binding.tvCollapse.setText("展开");
            binding.ivDelete.setVisibility(GONE);
        }
    }

    /**
     * 设置显示的数据
     */
    public void setData(MSurveyCase surveyCase, MLossProject data, String orderNumber, boolean editable) {
        // Each call builds a new delegate and overwrites the reference; the host's callback is
        // read when a change fires, so setCallback may come before or after.
        delegate = new LossInputDelegate(binding, surveyCase, data, orderNumber, editable, expand, new LossInputDelegate.Callback() {

            @Override
            public void onMoneyChange(double money) {
                if (callback != null) {
                    callback.onMoneyChange(money);
                }
                LoggerUtils.logD(TAG, "onMoneyChange..." + money);
            }
        });
        // When not yet attached, initialisation is left to onAttachedToWindow, which also runs it
        // again on every re-attach.
        if (isAttachedToWindow()) {
            delegate.initView();
        }
        LoggerUtils.logD(TAG, "setData..." + isAttachedToWindow());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delegate != null) {
            delegate.initView();
        }
        LoggerUtils.logD(TAG, "onAttachedToWindow...");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegate != null) {
            delegate.onDetach();
        }
        LoggerUtils.logD(TAG, "onDetachedFromWindow...");
    }
}
