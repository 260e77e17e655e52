/*
 * Binds one loss item (MLossProject) to its form layout and writes each edit straight back into
 * that object. The constructor snapshots the shape-based quantity fields. initView must then run
 * once to fill the widgets and attach listeners, and onDetach removes those listeners. The
 * quantity and unit-price listeners share the unitPrice field, and both recompute the total as
 * quantity times price, show it and report it through Callback. Picking a loss type or confirming
 * the quantity dialog updates the object and the snapshot, while a typed quantity that differs
 * from the snapshot switches the item to mode "99".
 */
package com.mellano.module_survey_task.view.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.business_module.loss_item.delegate.LossItemSelectDelegate;
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.LayoutLossProjectUiBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.main.SurveyMainActivity;
import com.mellano.module_survey_task.view.dialog.SelectLossItemDialog;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LossInputDelegate implements View.OnClickListener {

    private final String TAG = "LossInputDelegate";
    private final BaseActivity activity;
    private final LayoutLossProjectUiBinding binding;
    private final MSurveyCase surveyCase;
    private final MLossProject data;
    private final String orderNumber;
    private final LossItemSelectDelegate lossTypeDelegate;
    /**
     * Optional; each use checks for null before calling onMoneyChange.
     */
    private final Callback callback;
    private boolean editable;
    private boolean expand;

    /**
     * Snapshot of the shape mode, dimensions, quantity and remark, taken from the data or from a
     * confirmed quantity dialog; changeUiTypeCustom restores from it when the typed quantity
     * matches again. lastBz is filled in initView, not in the constructor.
     */
    private String lastUiType;
    private String lastLength;
    private String lastWidth;
    private String lastHeight;
    private String lastCheckSsl;
    private String lastBz;

    public LossInputDelegate(LayoutLossProjectUiBinding binding, MSurveyCase surveyCase, MLossProject data,
                             String orderNumber, boolean editable, boolean expand, Callback callback) {
        // The root view's context must be a BaseActivity, otherwise this cast throws
        // ClassCastException.
        this.activity = ((BaseActivity) binding.getRoot().getContext());
        this.binding = binding;
        this.surveyCase = surveyCase;
        this.data = data;
        this.orderNumber = orderNumber;
        this.editable = editable;
        this.expand = expand;
        // Seeded with the item's current first and second level names so the picker can start from
        // them.
        this.lossTypeDelegate = new LossItemSelectDelegate(activity, data.getSsxmFirst(), data.getSsxmSecond());
        this.callback = callback;

        this.lastUiType = data.getUiType();
        this.lastLength = data.getLength();
        this.lastWidth = data.getWidth();
        this.lastHeight = data.getHeight();
        this.lastCheckSsl = data.getCheckSsl();

        LoggerUtils.logD(TAG, "初始化 data：" + JsonAnalyzeUtils.fromObject2Json(data));
    }

    /**
     * True only when the editable flag is set, the item counts as a new loss and the case is not
     * an offline task.
     */
    public boolean isEditable() {
        return editable && SurveyTaskUtil.isNewLoss(data) && !SurveyTaskUtil.isOfflineTask(surveyCase);
    }

    public MLossProject getLossItemData() {
        LoggerUtils.logD(TAG, "获取 data：" + JsonAnalyzeUtils.fromObject2Json(data));
        return data;
    }

    public void initView() {
        // The header is hidden when there is no order number.
        binding.flHead.setVisibility(StringUtils.isEmpty(orderNumber) ? View.GONE : View.VISIBLE);
        setOrderNumberValue(expand);

        binding.inputType.setInputText(data.getTitle());
        binding.inputType.setEnabled(editable);
        binding.inputType.setOnClickListener(this);

        // Parsed before the quantity listener is attached, because that listener multiplies by it;
        // each field's text is set before its listener is registered.
        unitPrice = StringUtils.getDoubleByString(SurveyTaskUtil.getUnitPrice(data));
        binding.cisSsl.setInputText(data.getCheckSsl() == null ? "" : data.getCheckSsl());
        binding.cisSsl.setEnabled(editable);
        binding.cisSsl.setOnTextChangedListener(text -> {
            data.setCheckSsl(text);
            // Example: quantity "2.5" with unitPrice 40 gives 100.0, which is stored as the total,
            // shown in the amount field and reported through the callback.
            double money = StringUtils.getDoubleByString(text) * unitPrice;
            data.setTotalPrice(money);
            binding.cisDsje.setInputText(StringUtils.formatDouble(money));
            if (callback != null) {
                callback.onMoneyChange(money);
            }
            // Compares the new text with the quantity snapshot to switch to, or back from, custom
            // mode.
            changeUiTypeCustom(text);
            LoggerUtils.logD(TAG, "损失量变化 text：" + text + " money：" + money);
        });
        binding.sslLl.setOnClickListener(this);
        // Runs before lastBz is assigned, and the remark text it sets is replaced from data
        // further down.
        updateSslSelectImageView(SurveyTaskUtil.getPositionByUiType(data.getUiType()));
        updateLossItemUnit(data.getUnit());

        // Visibility of the price row, and of the amount field below, follows the global settings.
        binding.priceLayout.setVisibility(GlobalSingleton.getInstance().getFieldSurveyPrice() ? View.VISIBLE : View.GONE);
        binding.cisPrice.setInputText(SurveyTaskUtil.getUnitPrice(data));
        binding.cisPrice.setOnTextChangedListener(text -> {
            unitPrice = StringUtils.getDoubleByString(text);
            // Same product as in the quantity listener but with the new price; updateBz then
            // rewrites the price inside the remark.
            double money = unitPrice * StringUtils.getDoubleByString(data.getCheckSsl());
            data.setPrice(text);
            data.setTotalPrice(money);
            binding.cisDsje.setInputText(StringUtils.formatDouble(money));
            if (callback != null) {
                callback.onMoneyChange(money);
            }
            updateBz();
            LoggerUtils.logD(TAG, "参考单价变化 text：" + text + " money：" + money);
        });
        binding.priceLl.setOnClickListener(this);
        // Starts locked: the price field is disabled and unitPriceLock becomes false, so the first
        // tap on the price row unlocks it.
        updateUnitPriceLockStatus(true);

        binding.cisDsje.setVisibility(GlobalSingleton.getInstance().getFieldSurveyMoney() ? View.VISIBLE : View.GONE);
        binding.cisDsje.setEnabled(false);
        binding.cisDsje.setInputText(StringUtils.formatDouble(data.getTotalPrice()));

        binding.repairPlan.setInputText(data.getRepairPlan());
        binding.repairPlan.setEnabled(editable);
        binding.repairPlan.setOnTextChangedListener(text -> data.setRepairPlan(text));

        binding.cidBz.setInputText(data.getBz());
        binding.cidBz.setEnabled(editable);
        binding.cidBz.setOnTextChangedListener(text -> data.setBz(text));
        this.lastBz = data.getBz();

        // Only file paths go to the widget; adds and deletes are mirrored into data's image list
        // by the callback below.
        List<String> imageList = new ArrayList<>();
        for (MImageInfo imageInfo : data.getImgFileList()) {
            imageList.add(imageInfo.getFilePath());
        }
        binding.photoList.setContinuousImg(true);
        binding.photoList.setData(imageList, editable);
        binding.photoList.setRouteName(SurveyMainActivity.Companion.getROUTE_NAME());
        binding.photoList.setZh(SurveyMainActivity.Companion.getZH());
        binding.photoList.setAddress(SurveyMainActivity.Companion.getADDRESS());
        binding.photoList.setLatLon(SurveyMainActivity.Companion.getLAT(), SurveyMainActivity.Companion.getLON());
        binding.photoList.setCallback(new CommonInputMedia.Callback() {
            @Override
            public void onFileAdd(CommonInputMedia.MediaType type, String filepath) {
                MImageInfo imageInfo = new MImageInfo();
                imageInfo.setFilePath(filepath);
                data.getImgFileList().add(imageInfo);
            }

            @Override
            public void onFileDelete(CommonInputMedia.MediaType mediaType, String filepath) {
                // Removes every entry whose path matches, not just the first; removing through the
                // iterator avoids ConcurrentModificationException, and TextUtils.equals treats two
                // nulls as equal.
                Iterator<MImageInfo> iterator = data.getImgFileList().iterator();
                while (iterator.hasNext()) {
                    MImageInfo imageInfo = iterator.next();
                    if (TextUtils.equals(imageInfo.getFilePath(), filepath)) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that AntiShakeUtils reports as invalid are dropped before dispatching by view id.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (v.getId() == R.id.input_type) {
            showLossItemTypeDialog();
        } else if (v.getId() == R.id.ssl_ll) {
            showLossItemDialog();
        } else if (v.getId() == R.id.price_ll) {
            // Passes the flag left by the previous call, so each tap toggles between locked and
            // unlocked.
            updateUnitPriceLockStatus(unitPriceLock);
        }
    }

    /**
     * Expanded shows only the number after "序号 "; collapsed also appends a space and the item
     * title, passed through replaceNullBlank.
     */
    public void setOrderNumberValue(boolean expand) {
        this.expand = expand;
        String number = StringUtils.formatString("序号 ", orderNumber);
        if (!expand) {
            number = StringUtils.formatString(number, " " + StringUtils.replaceNullBlank(data.getTitle()));
        }
        binding.tvNumber.setText(number);
    }

    private void showLossItemTypeDialog() {
        lossTypeDelegate.selectLossItem(binding.getRoot(), new LossItemSelectDelegate.Callback() {
            @Override
            public void onSuccess(String firstName, String secondName, EchoLossItemType entity, int size) {
                // Copies the chosen names, id, unit and price into data, then refreshes the price
                // field, header, type text and unit subtitle.
                data.setSsxmFirst(firstName);
                data.setSsxmSecond(secondName);
                data.setLossId(entity.getId());
                data.setUnit(entity.getUnit());
                unitPrice = StringUtils.getDoubleByString(entity.getPrice());
                data.setPrice(entity.getPrice());
                binding.cisPrice.setInputText(entity.getPrice());
                setOrderNumberValue(expand);
                binding.inputType.setInputText(data.getTitle());
                updateLossItemUnit(entity.getUnit());
                // The amount is recomputed for display from the stored quantity and the new price.
                double money = StringUtils.getDoubleByString(data.getCheckSsl()) * unitPrice;
                binding.cisDsje.setInputText(StringUtils.formatDouble(money));
                LoggerUtils.logD(TAG, "选择损失项目 entity：" + JsonAnalyzeUtils.fromObject2Json(entity));
            }
        });
    }

    private void showLossItemDialog() {
        // The dialog receives data itself and is told whether editing is allowed.
        DialogConfig dialogConfig = new DialogConfig.Builder()
                .setTitle("损失量核定方式")
                .setCancel("取消")
                .setSure("确定")
                .setObject(data)
                .setCanEditor(editable)
                .build();
        SelectLossItemDialog dialog = new SelectLossItemDialog(activity, new SelectLossItemDialog.ISelectLossItemCallback() {
            @Override
            public void onSure(MLossProject lossProject) {
                // A null result leaves data and the snapshot untouched.
                if (lossProject != null) {
                    data.setUiType(lossProject.getUiType());
                    data.setLength(lossProject.getLength());
                    data.setWidth(lossProject.getWidth());
                    data.setHeight(lossProject.getHeight());
                    data.setCheckSsl(lossProject.getCheckSsl());
                    data.setBz(lossProject.getBz());

                    // The snapshot is refreshed before the quantity text is set. If the quantity
                    // listener runs on that text, changeUiTypeCustom then finds a match and keeps
                    // the chosen shape rather than switching to custom.
                    lastUiType = lossProject.getUiType();
                    lastLength = lossProject.getLength();
                    lastWidth = lossProject.getWidth();
                    lastHeight = lossProject.getHeight();
                    lastCheckSsl = lossProject.getCheckSsl();
                    lastBz = lossProject.getBz();

                    binding.cisSsl.setInputText(lossProject.getCheckSsl() == null ? "" : lossProject.getCheckSsl());
                    updateSslSelectImageView(SurveyTaskUtil.getPositionByUiType(lossProject.getUiType()));
                }
                LoggerUtils.logD(TAG, "对话框确定 lossProject：" + JsonAnalyzeUtils.fromObject2Json(lossProject));
                LoggerUtils.logD(TAG, "对话框确定 data：" + JsonAnalyzeUtils.fromObject2Json(data));
            }
        });
        // The dialog is shown only while the activity is still alive.
        if (ActivityStatusUtils.isActivityIsAlive(activity)) {
            dialog.showDialog(dialogConfig);
        }
    }

    /**
     * Holds the argument for the next toggle: after updateUnitPriceLockStatus(lock) it is !lock.
     * It is left untouched when not editable, so the price field then stays locked.
     */
    private boolean unitPriceLock = true;

    /**
     * When editable, lock disables the price field and shows 锁定, while unlock enables it; when not
     * editable the field is always disabled and shown as locked.
     */
    private void updateUnitPriceLockStatus(boolean lock) {
        if (editable) {
            binding.cisPrice.setEnabled(!lock);
            binding.priceTv.setText(lock ? "锁定" : "解锁");
            binding.priceIv.setSelected(lock);
            unitPriceLock = !lock;
        } else {
            binding.cisPrice.setEnabled(false);
            binding.priceTv.setText("锁定");
            binding.priceIv.setSelected(true);
        }
    }

    /**
     * 更新图标
     */
    private void updateSslSelectImageView(int position) {
        // Positions 0 to 4 pick a shape icon and label; any other position keeps the custom icon
        // and label. Only a negative position also replaces the remark with the fixed custom
        // notice; otherwise the remark is reset to lastBz.
        int ssl_icon_id = com.mellano.module_common.R.drawable.icon_custom;
        String bz = lastBz;
        if (position < 0) {
            bz = "该损失项目损失量核定方式为：自定义";
        }
        String selectSslType = "自定义";
        if (0 == position) {
            ssl_icon_id = com.mellano.module_common.R.drawable.icon_rectangle_select;
            selectSslType = "矩形";

        }
        if (1 == position) {
            ssl_icon_id = com.mellano.module_common.R.drawable.icon_cuboid_select;
            selectSslType = "正/长方体";
        }
        if (2 == position) {
            ssl_icon_id = com.mellano.module_common.R.drawable.icon_cylinder_select;
            selectSslType = "圆柱体";
        }
        if (3 == position) {
            ssl_icon_id = com.mellano.module_common.R.drawable.icon_cone_select;
            selectSslType = "圆锥体";
        }
        if (4 == position) {
            ssl_icon_id = com.mellano.module_common.R.drawable.icon_pyramid_select;
            selectSslType = "四棱锥体";
        }
        binding.sslIv.setBackgroundResource(ssl_icon_id);
        binding.sslTv.setText(selectSslType);
        binding.cidBz.setInputText(bz);
    }

    /**
     * Parsed unit price shared by the quantity and price listeners and the type picker.
     */
    private double unitPrice;

    private void changeUiTypeCustom(String text) {
        // With no snapshot quantity there is nothing to compare against, so the mode is left as it
        // is.
        if (StringUtils.isEmpty(lastCheckSsl)) {
            return;
        }
        // Example: snapshot "10" and typed "12" set mode "99", clear the dimensions and show the
        // custom notice; typing "10" again restores the snapshot's mode and dimensions.
        if (!lastCheckSsl.equals(text)) {
            data.setUiType("99");
            data.setLength("");
            data.setWidth("");
            data.setHeight("");
            updateSslSelectImageView(-1);
        } else {
            data.setUiType(lastUiType);
            data.setLength(lastLength);
            data.setWidth(lastWidth);
            data.setHeight(lastHeight);
            updateSslSelectImageView(SurveyTaskUtil.getPositionByUiType(lastUiType));
        }
        LoggerUtils.logD(TAG, "是否切换uIType到自定义 lastCheckSsl：" + lastCheckSsl);
    }

    private void updateLossItemUnit(String unit) {
        // An empty unit leaves the existing subtitle unchanged.
        if (StringUtils.isEmpty(unit)) {
            return;
        }
        binding.cisSsl.setSubtitle("(" + unit + ")");
    }

    private void updateBz() {
        String bz = data.getBz();
        LoggerUtils.logD(TAG, "更新备注 前 " + bz);
        if (!StringUtils.isEmpty(bz)) {
            // Only a remark containing the marker exactly once, with text after it, is rewritten.
            // String.split drops trailing empty strings, so a remark ending in the marker yields
            // one part and is left alone.
            String[] strings = bz.split("参考单价");
            if (strings.length == 2) {
                String name = strings[0];
                String price = strings[1];
                if (!StringUtils.isEmpty(name)) {
                    // Replaces every occurrence of the text before the marker with the current
                    // title.
                    bz = bz.replace(name, StringUtils.replaceNullBlank(data.getTitle()));
                }
                if (!StringUtils.isEmpty(price)) {
                    // The end index is one past the first 元, or 0 when there is no 元. The cut text
                    // is replaced with the current price followed by 元; for example, title "B" and
                    // price "15" turn "A参考单价12元" into "B参考单价15元" when the cut yields "12元".
                    String p = StringUtils.cutOutString(price, 0, price.indexOf("元") + 1);
                    if (!StringUtils.isEmpty(p)) {
                        bz = bz.replace(p, StringUtils.formatString(StringUtils.replaceNullZero(data.getPrice()), "元"));
                    }
                }
                // The snapshot remark follows the rewrite only when a snapshot exists, so a later
                // shape refresh shows the rewritten text.
                if (!StringUtils.isEmpty(lastBz)) {
                    lastBz = bz;
                }
                data.setBz(bz);
                binding.cidBz.setInputText(bz);
            }
        }
        LoggerUtils.logD(TAG, "更新备注 后 " + data.getBz());
    }

    /**
     * Unhooks the widgets from data and the callback; the click listeners stay in place.
     */
    public void onDetach() {
        binding.cisSsl.setOnTextChangedListener(null);
        binding.cisPrice.setOnTextChangedListener(null);
        binding.cidBz.setOnTextChangedListener(null);
        binding.photoList.setCallback(null);
    }

    /**
     * onMoneyChange defaults to doing nothing, so implementers may ignore it.
     */
    public interface Callback {
        default void onMoneyChange(double money) {
        }
    }

}
