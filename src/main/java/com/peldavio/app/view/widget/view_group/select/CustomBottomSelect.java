/*
 * Builds a bottom action bar with a select-all toggle, a selected-count label, a main submit
 * button and an optional secondary submit button. The host calls updateSelectStatus with the
 * current count. That sets the toggle state, the label text, and whether the submit buttons are
 * clickable and which background they use. Taps go to onClick, which reports select-all toggles
 * and runs submits. A submit is confirmed first in a WidgetDialog when an Activity was passed to
 * setCallback and that button's tip text is non-empty. Titles and tips come from XML attributes
 * and can be changed later through the setters.
 */
package com.peldavio.app.view.widget.view_group.select;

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
import com.view.widget.databinding.LayoutCustomBottomSelectBinding;

import java.util.Locale;

public class CustomBottomSelect extends FrameLayout implements View.OnClickListener {
    private final LayoutCustomBottomSelectBinding binding;
    private IBottomSelectCallback callback;
    /**
     * Confirmation text for the secondary submit. If null or empty, the tap submits at once.
     */
    private String sub_dialogTips;
    private String dialogTips;
    /**
     * Needed to build the confirmation dialog. If null, both submits skip confirmation.
     */
    private Activity activity;

    public interface IBottomSelectCallback {
        /**
         * The callback receives the toggle's selected state as it was before the tap. The view
         * does not change that state itself, so the host updates it through updateSelectStatus.
         */
        default void onSelect(boolean select) {
            // 全选/取消全选
        }

        default void onSubmit() {
            // 提交
        }

        default void onSubSubmit() {
            // 提交

        }
    }

    public CustomBottomSelect(@NonNull Context context) {
        this(context, null);
    }

    public CustomBottomSelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomSelect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBottomSelect);

        String select = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_text);
        String numText = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_num_text);
        String sub_submit = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_sub_submit_text);
        String sub_submitTips = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_sub_dialog_tips);
        String submit = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_submit_text);
        String submitTips = typedArray.getString(R.styleable.CustomBottomSelect_bottom_select_dialog_tips);
        boolean showBottom = typedArray.getBoolean(R.styleable.CustomBottomSelect_bottom_select_bottom_view, false);
        typedArray.recycle();

        View inflated = LayoutInflater.from(context).inflate(R.layout.layout_custom_bottom_select, this, true);
        binding = LayoutCustomBottomSelectBinding.bind(((ViewGroup) inflated).getChildAt(0));
        binding.tvSelect.setText(TextUtils.isEmpty(select) ? "全选" : select);
        binding.tvNum.setText(TextUtils.isEmpty(numText) ? "(已选0项)" : numText);
        binding.bottomView.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        // The secondary button is hidden when its title attribute is empty.
        setSubTitle(sub_submit, sub_submitTips);
        setTitle(submit, submitTips);

        binding.imageView.setOnClickListener(this);
        binding.tvSelect.setOnClickListener(this);
        binding.tvNum.setOnClickListener(this);
        binding.tvSubSubmit.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so both buttons are made unclickable after
        // their listeners are set. They stay that way until updateSelectStatus gets a positive
        // count.
        binding.tvSubSubmit.setClickable(false);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvSubmit.setClickable(false);
    }

    public void showLayout(boolean show) {
        if (null == binding) {
            return;
        }

        binding.bottomSelectLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty title hides the secondary button. A non-empty title makes it visible again.
     */
    public void setSubTitle(String sub_submitTitle, String sub_submitTips) {
        if (null == binding) {
            return;
        }

        sub_dialogTips = sub_submitTips;
        binding.tvSubSubmit.setText(sub_submitTitle);
        binding.tvSubSubmit.setVisibility(TextUtils.isEmpty(sub_submitTitle) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty title falls back to the default label. The tips are stored as given, even when
     * null.
     */
    public void setTitle(String submitTitle, String submitTips) {
        if (null == binding) {
            return;
        }

        dialogTips = submitTips;
        binding.tvSubmit.setText(TextUtils.isEmpty(submitTitle) ? "提交" : submitTitle);
    }

    public void setSubTips(String sub_tips) {
        sub_dialogTips = sub_tips;
    }

    public void setTips(String tips) {
        dialogTips = tips;
    }

    public String getSubDialogTips() {
        return sub_dialogTips;
    }

    public String getDialogTips() {
        return dialogTips;
    }

    /**
     * A count above zero selects the toggle and enables the buttons. Zero or a negative count
     * clears both.
     */
    public void updateSelectStatus(int num) {
        if (null == binding) {
            return;
        }

        if (num > 0) {
            binding.imageView.setSelected(true);
            binding.tvSelect.setText("取消全选");
            binding.tvSubmit.setClickable(true);
            binding.tvSubmit.setBackgroundResource(R.drawable.shape_submit_has_select);
            // The secondary button is updated only while it is visible. If setSubTitle shows it
            // later, it keeps its old state until the next call.
            if (binding.tvSubSubmit.getVisibility() == View.VISIBLE) {
                binding.tvSubSubmit.setClickable(true);
                binding.tvSubSubmit.setBackgroundResource(R.drawable.shape_submit_has_select);
            }
        } else {
            binding.imageView.setSelected(false);
            binding.tvSelect.setText("全选");
            binding.tvSubmit.setClickable(false);
            binding.tvSubmit.setBackgroundResource(R.drawable.shape_submit_un_select);
            if (binding.tvSubSubmit.getVisibility() == View.VISIBLE) {
                binding.tvSubSubmit.setClickable(false);
                binding.tvSubSubmit.setBackgroundResource(R.drawable.shape_submit_un_select);
            }
        }

        // For example, a count of 3 produces the default count text with its 0 replaced by 3:
        // formatInt adds the prefix and number, and formatString adds the closing suffix.
        binding.tvNum.setText(formatString(formatInt(num)));
    }

    @Override
    public void onClick(View view) {
        if (null == binding || null == callback) {
            return;
        }

        // Tapping the icon, the label or the count all trigger the same select-all action.
        if (view.getId() == R.id.imageView || view.getId() == R.id.tv_select || view.getId() == R.id.tv_num) {
            callback.onSelect(binding.imageView.isSelected());
        } else if (view.getId() == R.id.tv_sub_submit) {
            // With no activity or no tip, onSubSubmit runs at once and no dialog is shown.
            if (null == activity || TextUtils.isEmpty(sub_dialogTips)) {
                callback.onSubSubmit();
                return;
            }
            WidgetDialog widgetDialog = new WidgetDialog(activity);
            // Only the confirm button reaches the callback. Cancelling the dialog submits nothing.
            widgetDialog.setDialogListener(new BaseWidgetDialog.IWidgetDialogCallback() {
                @Override
                public void onSure() {
                    callback.onSubSubmit();
                }
            });
            WidgetEntity entity = new WidgetEntity();
            entity.title = "温馨提示";
            entity.content = sub_dialogTips;
            entity.cancel = "取消";
            entity.sure = "确定";
            widgetDialog.showDialog(entity);
        } else if (view.getId() == R.id.tv_submit) {
            if (null == activity || TextUtils.isEmpty(dialogTips)) {
                callback.onSubmit();
                return;
            }
            WidgetDialog widgetDialog = new WidgetDialog(activity);
            widgetDialog.setDialogListener(new BaseWidgetDialog.IWidgetDialogCallback() {
                @Override
                public void onSure() {
                    callback.onSubmit();
                }
            });
            WidgetEntity entity = new WidgetEntity();
            entity.title = "温馨提示";
            entity.content = dialogTips;
            entity.cancel = "取消";
            entity.sure = "确定";
            widgetDialog.showDialog(entity);
        }
    }

    /**
     * The activity and the callback are set together. Passing a null activity turns off both
     * confirmation dialogs.
     */
    public void setCallback(Activity activity, IBottomSelectCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The content is used as part of the format string, with the suffix filled in through %s.
     * Empty content gives an empty string.
     */
    private String formatString(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        return String.format(Locale.CHINA, content + "%s",
                "项)");
    }

    private String formatInt(int num) {
        return String.format(Locale.CHINA, "(已选%d", num);
    }
}
