/*
 * Shows a dialog for choosing one of five shapes (rectangle, cuboid, cylinder, cone, pyramid) to
 * measure a loss item, entering its dimensions, and seeing the area or volume worked out as you
 * type. setDialogData loads any MLossProject passed in the config and calls updateLossItemWay,
 * which then calls updateEditText and updateToast in turn. updateToast re-reads the three inputs
 * into length, width and height, and recomputes ssl and unit. Watchers on every input call
 * updateToast, so these cached fields match the text. The confirm button checks those fields,
 * writes them into the project and passes it to the callback.
 */
package com.mellano.module_survey_task.view.dialog;

import android.app.Activity;
import android.view.View;

import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.DialogSelectLossItemBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.garbelix.analyze.JsonAnalyzeUtils;

/**
 * 选择损失项
 */
public class SelectLossItemDialog extends BaseDialog implements View.OnClickListener {

    private final String TAG = "SelectLossItemDialog";

    public
    interface ISelectLossItemCallback {

        /**
         * The body is empty by default, so a callback that doesn't override onSure does nothing on
         * confirm.
         */
        default void onSure(MLossProject lossItem) {}

    }

    /**
     * May be null; confirm checks it before calling.
     */
    private final ISelectLossItemCallback callback;

    public SelectLossItemDialog(Activity activity, ISelectLossItemCallback callback) {
        super(activity);
        this.callback = callback;
    }

    private DialogSelectLossItemBinding binding;

    @Override
    protected void setDialogContentView() {
        binding = DialogSelectLossItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowWidth(getWindow());
    }

    // 单价
    private String unitPrice;

    // 损失量核定方式  0 为矩形  1 为长方体 ...
    private int curPosition;

    // 损失量 面积 或者 体积
    private String ssl = "0";
    /**
     * updateToast overwrites this for positions 0–4 (square metres for the rectangle, cubic metres
     * otherwise), so the default only lasts while no shape is chosen.
     */
    private String unit = "立方米";

    // 长度 宽度 高度
    private double length, width, height;

    /**
     * Null when the config carries no project; confirm then creates a new one.
     */
    private MLossProject lossProject;

    @Override
    protected void setDialogData(DialogConfig config) {

        // config.object must be an MLossProject or null, or this cast throws; binding must already
        // be inflated by setDialogContentView.
        lossProject = (MLossProject) config.object;
        binding.tvTitle.setText(config.title);
        binding.tvCancel.setText(config.cancel);
        binding.tvSure.setText(config.sure);

        binding.closeLl.setOnClickListener(view -> dismissDialog());

        binding.tvCancel.setOnClickListener(v -> dismissDialog());

        // Cancel and confirm are shown only when the config allows editing.
        binding.tvCancel.setVisibility(config.canEditor ? View.VISIBLE : View.GONE);
        binding.tvSure.setOnClickListener(view -> {

            // -1 means no shape has been chosen yet, which is the starting state when no project
            // was passed in.
            if (curPosition < 0) {
                ToastShow.info(mActivity, "请选择损失量核定方式");
                return;
            }

            // Reads the label so the prompt names whichever field is shown, length or radius.
            String lengthSuffix = StringUtils.cutOutString(binding.tvLength.getText().toString(), 2);
            // These are the values cached by the last updateToast, not a fresh read of the inputs.
            if (length <= 0) {
                ToastShow.info(mActivity, "请输入" + lengthSuffix);
                return;
            }

            // Width and height are required only when their rows are visible: cylinder and cone
            // hide width, and rectangle hides height. All three values are still written below.
            if (binding.llWidth.getVisibility() == View.VISIBLE && width <= 0) {
                ToastShow.info(mActivity, "请输入宽度");
                return;
            }

            if (binding.llHeight.getVisibility() == View.VISIBLE && height <= 0) {
                ToastShow.info(mActivity, "请输入高度");
                return;
            }

            if (lossProject == null) {
                lossProject = new MLossProject();
            }

            // 损失量核定方式
            lossProject.setUiType(SurveyTaskUtil.getUiTypeByPosition(curPosition));

            // 长度
            lossProject.setLength(String.valueOf(length));

            // 宽度
            lossProject.setWidth(String.valueOf(width));

            // 高度
            lossProject.setHeight(String.valueOf(height));

            // 损失量
            lossProject.setCheckSsl(ssl);

            // updateToast always starts this text with the five-character prefix "计算公式：", so
            // substring(5) keeps only the filled-in formula. For example, "计算公式：长度2×宽度3=6平方米"
            // becomes "长度2×宽度3=6平方米". The length check skips an empty or prefix-only text.
            String tips = binding.tvToast.getText().toString();
            if (!StringUtils.isEmpty(tips) && tips.length() > 5) {
                String prefix = SurveyTaskUtil.getBzPrefix(lossProject, unitPrice, unit);
                lossProject.setBz(prefix + " 该损失项目损失量核定方式为：" + tips.substring(5));
            }

            // The callback runs before the dialog is dismissed and the result is logged.
            if (callback != null) callback.onSure(lossProject);
            dismissDialog();
            LoggerUtils.logD(TAG, "确定 lossProject:" + JsonAnalyzeUtils.fromObject2Json(lossProject));
        });

        binding.tvSure.setVisibility(config.canEditor ? View.VISIBLE : View.GONE);

        ViewUtils.setViewOnClick(binding.llRectangle, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCuboid, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCylinder, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCone, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llPyramid, config.canEditor, this);

        if (!config.canEditor) {
            ViewUtils.setEditTextNoInput(binding.etLength,  binding.etWidth,  binding.etHeight);
        }

        // Each watcher uses curPosition as it is when the text changes, so the formula follows
        // whichever shape is currently chosen.
        binding.etLength.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));
        binding.etWidth.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));
        binding.etHeight.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));

        unitPrice = SurveyTaskUtil.getUnitPrice(lossProject);
        // Assigned before the inputs are filled, so any watcher fired by the setText calls below
        // already works with the loaded shape.
        curPosition = lossProject != null ? SurveyTaskUtil.getPositionByUiType(lossProject.getUiType()) : -1;
        binding.etLength.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getLength()) : "");
        binding.etWidth.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getWidth()) : "");
        binding.etHeight.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getHeight()) : "");
        // Final refresh: sets the selected icon and field visibility, then recomputes ssl and unit
        // from the loaded values.
        updateLossItemWay(curPosition);

        LoggerUtils.logD(TAG, "初始化数据 lossProject:" + JsonAnalyzeUtils.fromObject2Json(lossProject));

    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat clicks.
        if (AntiShakeUtils.isInvalidClick(v)) return;
        // Rows map to positions 0–4, the same indices updateLossItemWay uses for icons, labels and
        // formulas.
        if (v.getId() == R.id.ll_rectangle) {
            updateLossItemWay(0);
        } else if (v.getId() == R.id.ll_cuboid) {
            updateLossItemWay(1);
        } else if (v.getId() == R.id.ll_cylinder) {
            updateLossItemWay(2);
        } else if (v.getId() == R.id.ll_cone) {
            updateLossItemWay(3);
        } else if (v.getId() == R.id.ll_pyramid) {
            updateLossItemWay(4);
        }
    }

    /**
     * A negative position hides both the inputs and the formula. Any position other than 1–4 falls
     * back to the rectangle label and icon, including -1, though that content is hidden.
     */
    private void updateLossItemWay(int position) {
        if (binding == null) return;
        curPosition = position;
        binding.llContent.setVisibility(position < 0 ? View.GONE : View.VISIBLE);
        binding.tvToast.setVisibility(position >= 0 ? View.VISIBLE : View.GONE);

        binding.ivRectangle.setSelected(position == 0);
        binding.ivCuboid.setSelected(position == 1);
        binding.ivCylinder.setSelected(position == 2);
        binding.ivCone.setSelected(position == 3);
        binding.ivPyramid.setSelected(position == 4);

        String curText = "矩形";
        int resIconId = com.mellano.module_common.R.drawable.icon_rectangle_select;
        if (position == 1) {
            curText = "正/长方体";
            resIconId = com.mellano.module_common.R.drawable.icon_cuboid_select;
        }

        if (position == 2) {
            curText = "圆柱体";
            resIconId = com.mellano.module_common.R.drawable.icon_cylinder_select;
        }

        if (position == 3) {
            curText = "圆锥体";
            resIconId = com.mellano.module_common.R.drawable.icon_cone_select;
        }

        if (position == 4) {
            curText = "四棱锥体";
            resIconId = com.mellano.module_common.R.drawable.icon_pyramid_select;
        }

        binding.ivCurWay.setBackgroundResource(resIconId);
        binding.tvCurWay.setText(curText);

        updateEditText(position);
    }

    private void updateEditText(int position) {

        if (binding == null) return;
        // Cylinder and cone reuse the length input as the radius.
        String curText = position == 2 || position == 3 ? "半径(m)" : "长度(m)";
        binding.tvLength.setText(curText);

        boolean tempVisible = position == 2 || position == 3;
        binding.llWidth.setVisibility(tempVisible ? View.GONE : View.VISIBLE);

        tempVisible = position == 0;
        binding.llHeight.setVisibility(tempVisible ? View.GONE : View.VISIBLE);

        updateToast(position);
    }

    private void updateToast(int position) {

        if (binding == null) return;

        String toast = "计算公式：";

        String length = ViewUtils.getEditTextValue(binding.etLength);
        String width = ViewUtils.getEditTextValue(binding.etWidth);
        String height = ViewUtils.getEditTextValue(binding.etHeight);

        this.length = StringUtils.getDoubleByString(length);
        this.width = StringUtils.getDoubleByString(width);
        this.height = StringUtils.getDoubleByString(height);

        // For -1 no branch matches, so ssl and unit keep their earlier values and only the prefix
        // and result are shown.
        if (position == 0) {
            double ssl = this.length * this.width;
            this.ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(ssl, 2));
            this.unit = "平方米";
            toast += "长度a×宽度b";
        } else if (position == 1) {
            double ssl = this.length * this.width * this.height;
            this.ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(ssl, 2));
            this.unit = "立方米";
            toast += "长度a×宽度b×高度h";
        } else if (position == 2) {
            // Example: radius 1 and height 2 give 1×1×3.1415926×2 ≈ 6.2832, which getRoundUp then
            // reduces to two decimal places.
            double ssl = this.length * this.length * 3.1415926 * this.height;
            this.ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(ssl, 2));
            this.unit = "立方米";
            toast += "圆周率π×(半径r^2)×高度h";
        } else if (position == 3) {
            double ssl = this.length * this.length * 3.1415926 * this.height / 3;
            this.ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(ssl, 2));
            this.unit = "立方米";
            toast += "圆周率π×(半径r^2)×高度h/3";
        } else if (position == 4) {
            double ssl = this.length * this.width * this.height / 3;
            this.ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(ssl, 2));
            this.unit = "立方米";
            toast += "长度a×宽度b×高度h/3";
        }

        // String.replace swaps every placeholder letter with the raw text typed. An empty input
        // leaves its letter in place. For example, rectangle with 2 and 3 gives "长度2×宽度3".
        if (!StringUtils.isEmpty(length)) toast = toast.replace("a", length);
        if (!StringUtils.isEmpty(length)) toast = toast.replace("r", length);
        if (!StringUtils.isEmpty(width)) toast = toast.replace("b", width);
        if (!StringUtils.isEmpty(height)) toast = toast.replace("h", height);

        // The branch-local ssl has gone out of scope here, so this is the field value.
        toast += "=" + ssl + unit;
        binding.tvToast.setText(toast);

    }
}
