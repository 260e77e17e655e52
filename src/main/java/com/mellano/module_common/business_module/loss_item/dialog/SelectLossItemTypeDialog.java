/*
 * Dialog that lets the user pick one of five shapes, enter dimensions, and watch a formula and
 * quantity update as they type. setDialogData wires the header and footer buttons, restores a
 * LossItem passed in config.object, and calls updateLossItemWay, which chains into updateEditText
 * and then updateToast. updateToast is the only place that parses the three inputs and sets ssl
 * and unit, and each text watcher calls it again. On confirm, onSure reads that cached state,
 * checks it, builds a new LossItem and hands it to the callback.
 */
package com.mellano.module_common.business_module.loss_item.dialog;

import android.app.Activity;
import android.view.View;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.loss_item.LossItemUtils;
import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.databinding.DialogSelectLossItemTypeBinding;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomDialog;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;
import com.garbelix.analyze.JsonAnalyzeUtils;

public class SelectLossItemTypeDialog extends BaseDialog implements View.OnClickListener {

    private final String TAG = "SelectLossItemTypeDialog";

    /**
     * Receives the built LossItem on confirm; it may be null, in which case onSure only closes the
     * dialog.
     */
    private final ILossItemCallback callback;
    private DialogSelectLossItemTypeBinding binding;
    /**
     * Carried unchanged from the restored item into the result; they are empty strings when no
     * item was passed.
     */
    private String first, second;
    /**
     * Selected shape index from 0 to 4; -1 means nothing is selected, which hides the input area
     * and blocks confirm.
     */
    private int curPosition;
    private String unitPrice;
    /**
     * Values parsed by updateToast, not read directly from the fields; onSure relies on them being
     * current.
     */
    private double length, width, height;
    /**
     * Computed quantity and its unit label, which start as defaults until a shape branch in
     * updateToast runs.
     */
    private String ssl = "0", unit = "立方米";

    public SelectLossItemTypeDialog(Activity activity, ILossItemCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void setDialogContentView() {
        binding = DialogSelectLossItemTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowWidth(getWindow());
    }

    @Override
    protected void setDialogData(DialogConfig config) {
        // The close icon and the left button only dismiss; they never call the callback.
        binding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismissDialog();
            }
        });
        binding.top.updateTitle(config.title);
        binding.bottom.updateLeftValue(config.cancel);
        binding.bottom.updateRightValue(config.sure);
        binding.bottom.setCallback(new CustomBottomDialog.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                dismissDialog();
            }

            @Override
            public void onRightClick() {
                // In read-only mode the confirm button just closes, so no item is returned.
                if (config.canEditor) {
                    onSure();
                } else {
                    dismissDialog();
                }
            }
        });
        // The canEditor flag is passed along, so shape selection follows the same editable state
        // as the buttons.
        ViewUtils.setViewOnClick(binding.llRectangle, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCuboid, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCylinder, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llCone, config.canEditor, this);
        ViewUtils.setViewOnClick(binding.llPyramid, config.canEditor, this);

        if (!config.canEditor) {
            ViewUtils.setEditTextNoInput(binding.etLength, binding.etWidth, binding.etHeight);
        }

        // Each keystroke in any dimension field recomputes the formula for the current shape
        // through updateToast.
        binding.etLength.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));
        binding.etWidth.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));
        binding.etHeight.addTextChangedListener(new EditTextTextWatcher(text -> updateToast(curPosition)));

        //设置数据
        LossItem lossProject = (LossItem) config.object;
        first = lossProject != null ? lossProject.getSsxmFirst() : "";
        second = lossProject != null ? lossProject.getSsxmSecond() : "";
        unitPrice = lossProject != null ? lossProject.getPrice() : "";
        // curPosition is set before the fields are filled below, so the watchers fired by setText
        // compute with the restored shape.
        curPosition = lossProject != null ? LossItemUtils.getPositionByUiType(lossProject.getUiType()) : -1;
        //回显数据
        binding.etLength.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getLength()) : "");
        binding.etWidth.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getWidth()) : "");
        binding.etHeight.setText(lossProject != null ? StringUtils.getStringRemoveDecimalPoint(lossProject.getHeight()) : "");
        // Applies the restored shape's layout and text; with -1 the content and formula areas stay
        // hidden.
        updateLossItemWay(curPosition);
        LoggerUtils.logD(TAG, "初始化数据 lossProject:" + JsonAnalyzeUtils.fromObject2Json(lossProject));
    }

    private void onSure() {
        if (mActivity == null || binding == null) return;
        // Checks run in order: a shape must be chosen, then length, then width and height only
        // when their rows are visible.
        if (curPosition < 0) {
            ToastShow.info(mActivity, "请选择损失量核定方式");
            return;
        }
        // The prompt uses the current length label, which reads as a radius for shapes 2 and 3,
        // passed with 2 to cutOutString.
        String s = StringUtils.cutOutString(binding.tvLength.getText().toString(), 2);
        if (length <= 0) {
            ToastShow.info(mActivity, "请输入" + s);
            return;
        }
        if (binding.llWidth.getVisibility() == View.VISIBLE && width <= 0) {
            ToastShow.info(mActivity, "请输入" + "宽度");
            return;
        }
        if (binding.llHeight.getVisibility() == View.VISIBLE && height <= 0) {
            ToastShow.info(mActivity, "请输入" + "高度");
            return;
        }
        LossItem lossProject = new LossItem();
        lossProject.setSsxmFirst(first);
        lossProject.setSsxmSecond(second);
        lossProject.setUiType(LossItemUtils.getUiTypeByPosition(curPosition));
        lossProject.setLength(String.valueOf(length));
        // Hidden dimensions are still copied from their fields, so a cylinder keeps whatever width
        // was last typed.
        lossProject.setWidth(String.valueOf(width));
        lossProject.setHeight(String.valueOf(height));
        lossProject.setCheckSsl(ssl);
        String toast = binding.tvToast.getText().toString();
        // The formula text begins with a five-character prefix; substring(5) drops it, and the
        // length check ensures text remains after it.
        if (!StringUtils.isEmpty(toast) && toast.length() > 5) {
            String prefix = LossItemUtils.getBzPrefix(lossProject, unitPrice, unit);
            lossProject.setBz(prefix + " 该损失项目损失量核定方式为：" + toast.substring(5));
        }
        if (callback != null) callback.onSure(lossProject);
        dismissDialog();
        LoggerUtils.logD(TAG, "确定 lossProject:" + JsonAnalyzeUtils.fromObject2Json(lossProject));
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by AntiShakeUtils are ignored; otherwise each shape row maps to a fixed
        // index from 0 to 4.
        if (AntiShakeUtils.isInvalidClick(v)) return;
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
     * Updates the selection icons, the shape name and its picture, then the field layout; with no
     * binding yet it does nothing.
     */
    private void updateLossItemWay(int position) {
        if (binding == null) {
            return;
        }
        curPosition = position;

        // These defaults remain when the index is -1, but that case hides the content anyway.
        String curWay = "矩形";
        int icon_select = R.drawable.icon_rectangle_select;

        binding.llContent.setVisibility(position < 0 ? View.GONE : View.VISIBLE);
        binding.tvToast.setVisibility(position < 0 ? View.GONE : View.VISIBLE);

        binding.ivRectangle.setSelected(position == 0);
        binding.ivCuboid.setSelected(position == 1);
        binding.ivCylinder.setSelected(position == 2);
        binding.ivCone.setSelected(position == 3);
        binding.ivPyramid.setSelected(position == 4);
        if (position == 0) {
            icon_select = R.drawable.icon_rectangle_select;
            curWay = "矩形";
        }
        if (position == 1) {
            icon_select = R.drawable.icon_cuboid_select;
            curWay = "正/长方体";
        }
        if (position == 2) {
            icon_select = R.drawable.icon_cylinder_select;
            curWay = "圆柱体";
        }
        if (position == 3) {
            icon_select = R.drawable.icon_cone_select;
            curWay = "圆锥体";
        }
        if (position == 4) {
            icon_select = R.drawable.icon_pyramid_select;
            curWay = "四棱锥体";
        }
        binding.ivCurWay.setBackgroundResource(icon_select);
        binding.tvCurWay.setText(curWay);

        updateEditText(position);
    }

    /**
     * Changing the layout does not clear the fields; the formula is rebuilt right away so it
     * matches the new shape.
     */
    private void updateEditText(int position) {
        if (binding == null) return;
        //圆柱体和圆锥体以半径代替长度，且不需要宽度
        binding.tvLength.setText((position == 2 || position == 3) ? "半径(m)" : "长度(m)");
        binding.llWidth.setVisibility((position == 2 || position == 3) ? View.GONE : View.VISIBLE);
        //矩形不需要高度
        binding.llHeight.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        updateToast(position);
    }

    /**
     * Parses all three fields on every call, then picks a formula by index; with -1 no branch
     * runs, so ssl and unit keep their previous values.
     */
    private void updateToast(int position) {
        if (binding == null) return;
        String toast = "计算公式：";
        String length = ViewUtils.getEditTextValue(binding.etLength);
        String width = ViewUtils.getEditTextValue(binding.etWidth);
        String height = ViewUtils.getEditTextValue(binding.etHeight);
        this.length = StringUtils.getDoubleByString(length);
        this.width = StringUtils.getDoubleByString(width);
        this.height = StringUtils.getDoubleByString(height);
        //--------------------------矩形--------------------------//
        if (position == 0) {
            // For example, length 2 and width 3 give 2×3=6, which is passed to getRoundUp with 2
            // before formatting.
            ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(this.length * this.width, 2));
            unit = "平方米";
            toast += "长度a×宽度b";
        }
        //--------------长方体--------------//
        else if (position == 1) {
            ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(this.length * this.width * this.height, 2));
            unit = "立方米";
            toast += "长度a×宽度b×高度h";
        }
        //--------------圆柱体--------------//
        else if (position == 2) {
            // The length field holds the radius here, so radius 1 and height 2 give
            // 1×1×3.1415926×2≈6.28 before rounding.
            ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(this.length * this.length * 3.1415926 * this.height, 2));
            unit = "立方米";
            toast += "圆周率π×(半径r^2)×高度h";
        }
        //--------------圆锥体--------------//
        else if (position == 3) {
            // Same as the cylinder divided by 3, so radius 1 and height 3 give about 3.14.
            ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(this.length * this.length * 3.1415926 * this.height / 3, 2));
            unit = "立方米";
            toast += "圆周率π×(半径r^2)×高度h/3";
        }
        //--------------四棱锥体--------------//
        else if (position == 4) {
            ssl = StringUtils.getStringRemoveDecimalPoint(StringUtils.getRoundUp(this.length * this.width * this.height / 3, 2));
            unit = "立方米";
            toast += "长度a×宽度b×高度h/3";
        }
        // Placeholder letters are swapped for the raw typed text only when a field is non-empty,
        // so blank fields leave a, b or h visible.
        if (!StringUtils.isEmpty(length)) toast = toast.replace("a", length);
        if (!StringUtils.isEmpty(length)) toast = toast.replace("r", length);
        if (!StringUtils.isEmpty(width)) toast = toast.replace("b", width);
        if (!StringUtils.isEmpty(height)) toast = toast.replace("h", height);
        // For example, a rectangle with 2 and 3 shows the prefix, then 2×3, then "=" followed by
        // the formatted ssl and the square-metre unit.
        toast += "=" + ssl + unit;
        binding.tvToast.setText(toast);
    }

    /**
     * Implemented by the caller to receive the confirmed item; it is called at most once per
     * confirm, just before the dialog is dismissed.
     */
    public interface ILossItemCallback {
        void onSure(LossItem lossProject);
    }

}
