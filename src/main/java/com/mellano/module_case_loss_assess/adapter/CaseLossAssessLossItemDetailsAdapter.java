/*
 * RecyclerView adapter that shows loss items as expandable rows and writes the user's edits back
 * into the LossItem objects it holds. Each edit to the approved unit price or the degree/rate
 * recomputes the item's loss amount through CaseLossAssessUtils.getLossAmount, rebuilds the
 * formula text, and passes the whole list to the IMoneyChangeCallback. The source and
 * curCaseStatus values set by updateContent drive the labels and which fields can be edited, so
 * they should be set before rows are bound. getList hands back the same edited list.
 */
package com.mellano.module_case_loss_assess.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_case_loss_assess.CaseLossAssessUtils;
import com.mellano.module_case_loss_assess.R;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails.LossItem;
import com.mellano.module_common.widget.CommonInputMedia;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseLossAssessLossItemDetailsAdapter extends RecyclerView.Adapter<CaseLossAssessLossItemDetailsAdapter.ViewHolder> {

    private final Activity activity;
    private final IMoneyChangeCallback callback;

    /**
     * Both stay null until updateContent is called; source is passed to every CaseLossAssessUtils
     * label lookup and to the LossItem getters that take it, and a status of "3" hides or disables
     * the editable fields.
     */
    private String source;
    private String curCaseStatus;

    /**
     * Owned by the adapter; getList returns this instance itself, so callers see row edits live,
     * but changing it directly skips the notify calls.
     */
    private final List<LossItem> list = new ArrayList<>();

    public CaseLossAssessLossItemDetailsAdapter(Activity activity, IMoneyChangeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 获取损失项目集合
     *
     * @return 损失项目集合
     */
    public List<LossItem> getList() {
        // Serializes the entire list to JSON for the log on every call.
        LoggerUtils.log("获取集合 list：" + JsonAnalyzeUtils.fromObject2Json(list));
        return list;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old labels and editability
     * until they are bound again.
     */
    public void updateContent(String source, String curCaseStatus) {
        this.source = source;
        this.curCaseStatus = curCaseStatus;
    }

    /**
     * Null input is ignored; items are appended. Example: with 2 items held and 3 added, positions
     * 2 to 4 are reported as inserted.
     */
    public void addData(List<LossItem> data) {
        if (data == null)
            return;
        int positionStart = list.size();
        int itemCount = data.size();
        list.addAll(data);
        notifyItemRangeInserted(positionStart, itemCount);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Refreshes the row number on attach, since inserts elsewhere can shift a row's position
        // without rebinding it.
        holder.updateNumber();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    @NonNull
    public CaseLossAssessLossItemDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_case_loss_assess_loss_item_details, parent, false);
        return new CaseLossAssessLossItemDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CaseLossAssessLossItemDetailsAdapter.ViewHolder holder, int position) {
        holder.bindData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder at the position
     * it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner class so rows can read the adapter's source, curCaseStatus, callback and list, and
     * call notifyItemChanged.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomItemWithExpand head;
        private final LinearLayout bodyLayout;
        private final CustomForm itemInput;
        private final CustomForm repairTypeInput;
        private final CustomForm sslInput;
        private final CommonInputMedia img;
        private final CustomFormRightImage hdUnitPrice;
        private final CustomForm hdDegree;
        private final CustomForm hdMoney;
        private final CustomFormDetails hdFormula;

        public ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.fl_head);
            bodyLayout = itemView.findViewById(R.id.fl_body);
            itemInput = itemView.findViewById(R.id.item);
            repairTypeInput = itemView.findViewById(R.id.repairType);
            sslInput = itemView.findViewById(R.id.ssl);
            img = itemView.findViewById(R.id.photo_list);
            hdUnitPrice = itemView.findViewById(R.id.hd_unit_price);
            hdDegree = itemView.findViewById(R.id.hd_degree);
            hdMoney = itemView.findViewById(R.id.hd_money);
            hdFormula = itemView.findViewById(R.id.hd_formula);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(@NonNull LossItem data, final int position) {
            updateNumber();

            // The summary title shows only when collapsed; an expanded row shows an empty title.
            head.setTitle(data.isExpand() ? "" : data.getDetailsTitle());
            head.setExpand(data.isExpand());
            // The expand argument is ignored: the row sets body visibility from the old state,
            // flips the flag, then rebinds the captured position so bindData redraws with the new
            // state.
            head.setCallback(new CustomItemWithExpand.ICallback() {
                @Override
                public void onExpand(boolean expand) {
                    bodyLayout.setVisibility(data.isExpand() ? View.VISIBLE : View.GONE);
                    data.setExpand(!data.isExpand());
                    notifyItemChanged(position);
                }
            });
            bodyLayout.setVisibility(data.isExpand() ? View.VISIBLE : View.GONE);

            String repairType = data.getRepairType(source);
            itemInput.setInputText(data.getTitle());
            itemInput.setTitle(CaseLossAssessUtils.getItemTitleWithOut(source));
            repairTypeInput.setInputText(repairType);
            repairTypeInput.setVisibility(StringUtils.isEmpty(repairType) ? View.GONE : View.VISIBLE);
            sslInput.setInputText(data.getSsl(source));
            sslInput.setTitle(CaseLossAssessUtils.getAmountTitle(source));
            if (!StringUtils.isEmpty(data.getUnit()))
                sslInput.setSubtitle("(" + data.getUnit() + ")");

            // This local list shadows the adapter field, which is why the listeners reach the
            // field through CaseLossAssessLossItemDetailsAdapter.this.list. With no files, an
            // empty list is passed.
            List<String> list = new ArrayList<>();
            if (CollectionUtils.listHasValue(data.getFiles())) {
                for (CaseLossAssessDetails.FileEntity file : data.getFiles())
                    list.add(file.getFilePath());
            }
            img.setData(list, false);
            img.setTitle(CaseLossAssessUtils.getImgTitle(source));

            // The field starts in the locked state, with the icon selected and the text "锁定",
            // matching rowUnitPriceLock's initial true.
            hdUnitPrice.setInputText(data.getUnitPrice(), true);
            hdUnitPrice.setStart(!"3".equals(curCaseStatus));
            hdUnitPrice.setSubtitle("(定额单价" + StringUtils.replaceNullZero(data.getLossQuotaUnitPrice()) + "元)");
            hdUnitPrice.setRightShow(!"3".equals(curCaseStatus));
            hdUnitPrice.setRightImageView(com.mellano.module_common.R.drawable.selector_lock);
            hdUnitPrice.setRightImageViewSelected(true);
            hdUnitPrice.setRightTextView("锁定");
            // A price edit marks the item as changed, stores the text as the standard unit price,
            // recomputes the amount, redraws the amount and formula, then reports the full list.
            hdUnitPrice.setOnTextChangedListener(text -> {
                data.setAction(true);
                data.setLossStandardUnitPrice(text);
                data.setLossAmount(String.valueOf(CaseLossAssessUtils.getLossAmount(data, source)));
                updateFormula(data);
                if (callback != null)
                    callback.moneyChange(CaseLossAssessLossItemDetailsAdapter.this.list);
                LoggerUtils.log("核准单价 text：" + text);
            });
            // A one-element array lets the click lambda flip a captured value; every bind creates
            // a new one, so a rebind starts the row locked again.
            final boolean[] rowUnitPriceLock = {true};
            hdUnitPrice.setInputRightClickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // 切换单价锁定状态
                if ("3".equals(curCaseStatus))
                    return;
                // The lock flag belongs to this row and is read before it is flipped,
                // so leaving the locked state (true) enables the field and shows "解锁".
                hdUnitPrice.setEnabled(rowUnitPriceLock[0]);
                hdUnitPrice.setRightTextView(rowUnitPriceLock[0] ? "解锁" : "锁定");
                hdUnitPrice.setRightImageViewSelected(!rowUnitPriceLock[0]);
                rowUnitPriceLock[0] = !rowUnitPriceLock[0];
            });
            // On each bind the item's unit price is copied into the standard unit price, so later
            // calculations start from the displayed price.
            data.setLossStandardUnitPrice(data.getUnitPrice());
            // Looked up once per bind for the toast in the degree listener.
            String rateTitleWithOut = CaseLossAssessUtils.getRateTitleWithOut(source);

            hdDegree.setInputText(data.getLossDegree(), true);
            hdDegree.setTitle(CaseLossAssessUtils.getRateTitle(source));
            hdDegree.setHint(CaseLossAssessUtils.getRateHint(source));
            hdDegree.setEnabled(!"3".equals(curCaseStatus));
            hdDegree.setStart(!"3".equals(curCaseStatus));
            hdDegree.setOnTextChangedListener(text -> {
                // Example: "80" is stored and recalculated; "120" only shows a toast, and the item
                // keeps its previous degree while the field still shows 120.
                if (StringUtils.getIntByString(text) <= 100) {
                    data.setAction(true);
                    data.setLossDegree(text);
                    data.setLossAmount(String.valueOf(CaseLossAssessUtils.getLossAmount(data, source)));
                    updateFormula(data);
                    if (callback != null)
                        callback.moneyChange(CaseLossAssessLossItemDetailsAdapter.this.list);
                } else
                    ToastShow.info(activity, rateTitleWithOut + "不可大于100");
                LoggerUtils.log("损失程度&赔付比例 text：" + text);
            });
            // Set only at bind time; updateFormula refreshes it after each price or degree edit.
            hdMoney.setInputText(data.getLossAmount());
            hdMoney.setStart(!"3".equals(curCaseStatus));

            hdFormula.setInputText(data.getLossAssessmentBasis());
            hdFormula.setEnabled(!"3".equals(curCaseStatus));
            hdFormula.setStart(!"3".equals(curCaseStatus));
            // Edits to the basis text are stored but neither recompute the amount nor call the
            // callback.
            hdFormula.setOnTextChangedListener(text -> {
                data.setAction(true);
                data.setLossAssessmentBasis(text);
                LoggerUtils.log("定损依据及计算公式 text：" + text);
            });
        }

        /**
         * The displayed number is 1-based; getAdapterPosition returns -1 when the holder is not
         * bound, which would show 0.
         */
        private void updateNumber() {
            if (head != null)
                head.setNo(StringUtils.formatInt("序号", getAdapterPosition() + 1));
        }

        /**
         * 更新定损金额及‘定损依据及计算公式’
         */
        private void updateFormula(@NonNull LossItem data) {
            String unit = StringUtils.replaceNullBlank(data.getUnit());
            String itemTitleWithOut = CaseLossAssessUtils.getItemTitleWithOut(source);
            String amountTitle = CaseLossAssessUtils.getAmountTitle(source);
            String rateTitleWithOut = CaseLossAssessUtils.getRateTitleWithOut(source);
            String formula;

            // The template holds the placeholder words LossStandardUnitPrice (twice) and
            // LossDegree, which are swapped for values below.
            formula = "核准单价" + "LossStandardUnitPrice" + "元/" + unit + "，" + amountTitle
                    + "单位为" + unit + "，该" + itemTitleWithOut + "定损金额计算方式为："
                    + amountTitle + data.getSsl(source) + "*" + rateTitleWithOut
                    + "LossDegree%*" + "核准单价" + "LossStandardUnitPrice";

            // String.replace swaps every occurrence. Example: degree "80" and price "12" make the
            // tail "…80%*核准单价12", and then "=" plus the amount plus "元" is added.
            if (!StringUtils.isEmpty(data.getLossDegree()))
                formula = formula.replace("LossDegree", data.getLossDegree());
            if (!StringUtils.isEmpty(data.getLossStandardUnitPrice()))
                formula = formula.replace("LossStandardUnitPrice", data.getLossStandardUnitPrice());
            // A missing amount goes through replaceNullZero before being appended, and the same
            // value goes into the amount field.
            formula += "=" + StringUtils.replaceNullZero(data.getLossAmount()) + "元";

            hdMoney.setInputText(StringUtils.replaceNullZero(data.getLossAmount()));

            // Runs after the real substitutions, so only placeholders whose values were empty fall
            // back to "0".
            formula = formula.replace("LossStandardUnitPrice", "0");
            formula = formula.replace("LossDegree", "0");
            hdFormula.setInputText(formula);
        }

    }

    /**
     * The method has an empty default so implementers may leave it out; the adapter also accepts a
     * null callback and checks for it before each call. It always receives the whole list, not
     * just the edited row.
     */
    public interface IMoneyChangeCallback {
        default void moneyChange(List<LossItem> list) {
        }
    }
}
