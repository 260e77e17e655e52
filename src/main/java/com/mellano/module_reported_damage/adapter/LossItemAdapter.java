/*
 * Binds a growing list of loss items to expandable RecyclerView rows. Each row has a loss-item
 * picker, a loss-quantity field with a method selector, a remark field and a photo list. Row
 * widgets write edits straight back into the bound LossItem, so the list that getList returns
 * carries the user's input. One LossItemSelectDelegate, created from the activity, serves every
 * row for both the item picker and the quantity-method dialog. The isCanEditor flag is read only
 * at bind time, and deleting asks for confirmation before the item is removed and its row is
 * animated out.
 */
package com.mellano.module_reported_damage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.business_module.loss_item.LossItemUtils;
import com.mellano.module_common.business_module.loss_item.delegate.LossItemSelectDelegate;
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_reported_damage.R;
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamagePointFragment;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LossItemAdapter extends RecyclerView.Adapter<LossItemAdapter.ViewHolder> {


    /**
     * Editable by default. It is read in bindData to enable the inputs, the delete button and the
     * photo editor, so a change shows only on rows bound afterwards.
     */
    private boolean isCanEditor = true;

    public void setCanEditor(boolean isCanEditor) {
        this.isCanEditor = isCanEditor;
    }

    /**
     * Backing list. Each row's widgets change these items in place rather than replacing them.
     */
    private final List<LossItem> list = new ArrayList<>();

    /**
     * Wraps a single item in a one-element list so insertion and notification go through one path.
     * Null is ignored.
     */
    public void addData(LossItem data) {
        if (data == null) {
            return;
        }

        List<LossItem> dataList = new ArrayList<>();
        dataList.add(data);

        addData(dataList);
    }

    public void addData(List<LossItem> data) {
        if (data == null) {
            return;
        }

        // The start is the old size, so new rows are appended at the end. With 3 items and 2
        // added, notifyItemRangeInserted(3, 2) announces rows 3 and 4, and an empty list announces
        // a zero-length range.
        int start = list.size();
        int count = data.size();

        this.list.addAll(data);

        this.notifyItemRangeInserted(start, count);
    }

    /**
     * Reached only from the delete confirmation in the holder.
     */
    private void removeData(LossItem data) {
        if (data == null) {
            return;
        }

        // The index is taken before removal because it can't be found afterwards. indexOf relies
        // on LossItem equality, so only the first equal item goes, and an item that isn't in the
        // list is ignored.
        int position = this.list.indexOf(data);
        if (position < 0) {
            return;
        }

        if (this.list.remove(data)) {
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Returns the live backing list, not a copy, after logging it as JSON. Changes made through it
     * bypass the adapter's notifications.
     */
    public List<LossItem> getList() {
        LoggerUtils.log("获取集合 list：" + JsonAnalyzeUtils.fromObject2Json(list));
        return list;
    }

    /**
     * Hosts the confirmation dialog opened by delete.
     */
    private final Activity activity;

    /**
     * Created with two empty strings and shared by every row for picking items and choosing the
     * quantity method.
     */
    private final LossItemSelectDelegate selectDelegate;

    public LossItemAdapter(Activity activity) {
        this.activity = activity;
        this.selectDelegate = new LossItemSelectDelegate(activity, "", "");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Renumbering on attach refreshes the shown index when a holder comes back on screen, because
     * updateNumber reads the current adapter position rather than a stored one.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.updateNumber();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_reported_damage_loss_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LossItem data = list.get(position);
        holder.bindData(data, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same index. The
        // listeners set in bindData capture that row's item.
        return position;
    }

    /**
     * Listeners set in bindData capture the item passed in, so every edit goes to that item.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header with the row number, title, expand toggle and delete button. The body holds the
         * input widgets and is shown only while the row is expanded.
         */
        private final CustomItemWithExpand head;
        private final LinearLayout bodyLayout;

        private final CustomForm itemInput;
        private final CustomFormRightImage sslInput;
        private final CustomFormDetails bzInput;
        private final CommonInputMedia img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.head = itemView.findViewById(R.id.fl_head);
            this.bodyLayout = itemView.findViewById(R.id.fl_body);

            this.itemInput = itemView.findViewById(R.id.input_type);
            this.sslInput = itemView.findViewById(R.id.cis_ssl);
            this.bzInput = itemView.findViewById(R.id.cid_bz);
            this.img = itemView.findViewById(R.id.photo_list);
        }

        public void bindData(LossItem data, int position) {
            updateNumber();

            // The header shows the title only while collapsed. When expanded it is left blank and
            // the title appears in itemInput below.
            head.setTitle(
                    (data.isExpand() ? "" : data.getTitle())
            );
            head.setExpand(data.isExpand());
            // Delete is offered only on a row that is both editable and expanded.
            head.setDel(isCanEditor && data.isExpand());
            head.setCallback(new CustomItemWithExpand.ICallback() {
                @Override
                public void onExpand(boolean expanded) {
                    // Visibility here uses the flag before it is flipped. notifyItemChanged then
                    // rebinds the row, and the bind sets visibility from the toggled flag.
                    bodyLayout.setVisibility(
                            data.isExpand() ? View.VISIBLE : View.GONE
                    );

                    data.setExpand(!data.isExpand());
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // isn't laid out yet, and in that case no refresh is requested.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        LossItemAdapter.this.notifyItemChanged(currentPosition);
                    }
                }

                @Override
                public void onDel() {
                    delete(data);
                }
            });

            bodyLayout.setVisibility(
                    !data.isExpand() ? View.GONE : View.VISIBLE
            );

            itemInput.setInputText(data.getTitle());
            itemInput.setOnClickListener(v -> {
                // The anti-shake check drops rapid repeat taps, so only one picker opens.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }

                // On success the chosen first and second names, id, unit and price are copied into
                // the item, and the field shows them as first(second).
                selectDelegate.selectLossItem(bodyLayout, new LossItemSelectDelegate.Callback() {
                    @Override
                    public void onSuccess(String ssxmFirst, String ssxmSecond, EchoLossItemType entity, int typeIndex) {
                        data.setSsxmFirst(ssxmFirst);
                        data.setSsxmSecond(ssxmSecond);
                        data.setLossId(entity.getId());
                        data.setUnit(entity.getUnit());
                        data.setPrice(entity.getPrice());

                        itemInput.setInputText(ssxmFirst + "(" + ssxmSecond + ")");

                        // updateBz reads the new price from the item, so the setters above must
                        // run before it.
                        updateLossItemUnit(entity.getUnit());
                        updateBz(data);
                    }
                });
            });
            itemInput.setEnabled(isCanEditor);

            sslInput.setInputText(data.getCheckSsl());
            // Typing a quantity by hand switches the item to uiType "99". The stored length, width
            // and height are cleared and the remark is reset to the fixed custom-method text, then
            // the selector icon and remark field are refreshed.
            sslInput.setOnTextChangedListener(text -> {
                data.setCheckSsl(text);
                data.setLength("");
                data.setWidth("");
                data.setHeight("");
                data.setUiType("99");
                data.setBz("该损失项目损失量核定方式为：自定义");

                updateSslSelectImageView(data);

                LoggerUtils.log("损失量输入变化 text：" + text);
            });
            // The right-side selector opens the method dialog instead of editing the text.
            sslInput.setInputRightClickListener(view -> {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }

                showLossItemDialog(data);
            });
            sslInput.setEnabled(isCanEditor);

            // Sets the unit suffix only when the item has a unit. An empty unit leaves whatever
            // subtitle the view already had.
            updateLossItemUnit(data.getUnit());
            updateSslSelectImageView(data);

            // Setting the remark again right after updateSslSelectImageView means that, on bind,
            // the field ends with the stored remark whatever that method chose.
            bzInput.setInputText(data.getBz());
            // Each edit to the remark field is written to the item.
            bzInput.setOnTextChangedListener(data::setBz);
            bzInput.setEnabled(isCanEditor);

            // Only file paths go to the media widget. A null or empty image list gives an empty
            // gallery.
            List<String> imagePathList = new ArrayList<>();
            if (CollectionUtils.listHasValue(data.getImgFileList())) {
                for (MImageInfo imageInfo : data.getImgFileList()) {
                    imagePathList.add(imageInfo.getFilePath());
                }
            }
            img.setContinuousImg(true);
            img.setData(imagePathList, isCanEditor);
            // onFileAdd appends to the item's image list, so that list must be non-null.
            // onFileDelete removes every entry with the same path, and TextUtils.equals also
            // matches two null paths.
            img.setCallback(new CommonInputMedia.Callback() {
                @Override
                public void onFileAdd(CommonInputMedia.MediaType type, String path) {
                    MImageInfo info = new MImageInfo();
                    info.setFilePath(path);
                    data.getImgFileList().add(info);
                }

                @Override
                public void onFileDelete(CommonInputMedia.MediaType type, String path) {
                    Iterator<MImageInfo> iterator = data.getImgFileList().iterator();
                    while (iterator.hasNext()) {
                        MImageInfo info = iterator.next();
                        if (TextUtils.equals(info.getFilePath(), path)) {
                            iterator.remove();
                        }
                    }
                }
            });

            // Route name, zh, address and coordinates are read from ReportedDamagePointFragment's
            // companion at each bind and passed to the photo widget.
            img.setRouteName(ReportedDamagePointFragment.Companion.getROUTE_NAME());
            img.setZh(ReportedDamagePointFragment.Companion.getZH());
            img.setAddress(ReportedDamagePointFragment.Companion.getADDRESS());
            img.setLatLon(ReportedDamagePointFragment.Companion.getLAT(),
                    ReportedDamagePointFragment.Companion.getLON());
        }

        /**
         * Shows a 1-based row number, so position 0 shows 1. While the holder has no position,
         * getAdapterPosition is -1 and the number shows 0.
         */
        private void updateNumber() {
            if (head != null) {
                head.setNo(
                        StringUtils.formatInt("序号", getAdapterPosition() + 1)
                );
            }
        }

        /**
         * The item is removed only when the user confirms. Cancelling leaves it in place.
         */
        private void delete(LossItem data) {
            ToastDialog dialog = new ToastDialog(activity);
            dialog.setDialogListener(new IDialogCallback() {
                @Override
                public void onSureClick(Object object) {
                    removeData(data);
                }
            });

            dialog.showDialog(new DialogConfig.Builder()
                    .setContent("\n确定要执行删除操作?\n")
                    .setCancel("取消")
                    .build());
        }

        /**
         * The dialog receives the item through setObject, along with the edit flag.
         */
        private void showLossItemDialog(LossItem data) {
            DialogConfig config = new DialogConfig.Builder()
                    .setTitle("损失量核定方式")
                    .setTitle("损失量核定方式")
                    .setCancel("取消")
                    .setSure("确定")
                    .setObject(data)
                    .setCanEditor(isCanEditor)
                    .build();

            selectDelegate.showUiTypeDialog(config, new LossItemSelectDelegate.Callback() {
                @Override
                public void onUiType(LossItem uiType) {
                    // A non-null result copies the method, dimensions, quantity and remark into
                    // the item. A null quantity is shown as an empty field.
                    if (uiType != null) {
                        data.setUiType(uiType.getUiType());
                        data.setLength(uiType.getLength());
                        data.setWidth(uiType.getWidth());
                        data.setHeight(uiType.getHeight());
                        data.setCheckSsl(uiType.getCheckSsl());
                        data.setBz(uiType.getBz());

                        sslInput.setInputText(uiType.getCheckSsl() == null ? "" : uiType.getCheckSsl());
                        // Icon and remark are refreshed from the returned object, whose values now
                        // match the item.
                        updateSslSelectImageView(uiType);
                    }
                }
            });
        }

        /**
         * 更新损失项目单位
         *
         * @param unit 损失项目单位
         */
        private void updateLossItemUnit(String unit) {
            if (StringUtils.isEmpty(unit)) {
                return;
            }

            // For example, unit m² gives the subtitle (m²).
            sslInput.setSubtitle("(" + unit + ")");
        }

        private void updateSslSelectImageView(LossItem lossItem) {
            // A null item is handled as uiType "" with position -1.
            String uiType = lossItem != null ? lossItem.getUiType() : "";

            int uiTypePosition = lossItem != null ? LossItemUtils.getPositionByUiType(lossItem.getUiType()) : -1;

            String bz = lossItem != null ? lossItem.getBz() : "";
            // A negative position from getPositionByUiType replaces the remark shown with the
            // custom-method text. Only the field changes here, not the item's bz.
            bz = uiTypePosition < 0 ? "该损失项目损失量核定方式为：自定义" : bz;

            sslInput.setRightImageView(LossItemUtils.getResIdByUiType(uiType));
            sslInput.setRightTextView(LossItemUtils.getTextByUiType(uiType));
            bzInput.setInputText(bz);
        }

        /**
         * 以“参考单价”拆分备注，替换其中的项目名称和单价
         */
        private void updateBz(LossItem data) {
            String originalBz = data.getBz();
            LoggerUtils.logD("TAG", "更新备注 前 " + originalBz);

            // Rewriting happens only when the remark splits into exactly two pieces. String.split
            // drops trailing empty pieces, so a remark ending in the marker gives one piece and is
            // left alone, as does one with no marker; two markers give three pieces.
            if (!StringUtils.isEmpty(originalBz)) {
                String[] texts = originalBz.split("参考单价");
                if (texts.length == 2) {
                    String title = texts[0];
                    String price = texts[1];

                    String targetBz = originalBz;

                    // replace swaps every occurrence of the text before the marker for the item's
                    // current title. A remark that starts with the marker gives an empty title
                    // piece, which is skipped.
                    if (!StringUtils.isEmpty(title)) {
                        targetBz = targetBz.replace(title, StringUtils.replaceNullBlank(data.getTitle()));
                    }

                    if (!StringUtils.isEmpty(price)) {
                        // The end passed to cutOutString is index + 1, so the cut includes the
                        // first 元. With no 元, index is -1 and the end is 0. For example, if the
                        // text after the marker is 12元/m, then 元 is at index 2 and the end is 3.
                        int index = price.indexOf("元");
                        price = StringUtils.cutOutString(price, 0, index + 1);
                        if (!StringUtils.isEmpty(price)) {
                            targetBz = targetBz.replace(price,
                                    StringUtils.formatString(StringUtils.replaceNullZero(data.getPrice()), "元"));
                        }
                    }

                    // Both the item and the field are updated, so the rewritten remark survives
                    // rebinding.
                    data.setBz(targetBz);
                    bzInput.setInputText(targetBz);
                }
            }

            LoggerUtils.logD("TAG", "更新备注 后 " + data.getBz());
        }
    }
}
