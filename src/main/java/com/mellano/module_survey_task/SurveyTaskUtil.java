/*
 * Static helpers for the survey-task screens. They check accident points and their loss projects,
 * bind both into RecyclerView item bindings, and filter, total and count loss projects and survey
 * cases. Binding comes in pairs: the overload that takes a SurveyChainViewModel installs a
 * check-box click listener, pushes each selection change into the view model, and then calls the
 * display-only overload. A loss project counts as addable only when both project levels are set,
 * and that test decides what is bound, counted and summed. Case ids that start with "offline_"
 * mark offline tasks, which have their own rules for deletion, upload and listing.
 */
package com.mellano.module_survey_task;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType;
import com.mellano.module_common.business_module.loss_item.entity.LossItem;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.databinding.ItemLossContentBinding;
import com.mellano.module_survey_task.databinding.ItemPointContentBinding;
import com.mellano.module_survey_task.databinding.LayoutCaseInfoBinding;
import com.mellano.module_survey_task.delegate.SectionListDelegate;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.os.AndroidOsUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.time.CalendarUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.okhttp.entity.imp.PageListResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @DESC 定损任务通用工具方法
 */
public class SurveyTaskUtil {
    /**
     * Used only as the log tag for the loss-project dump in bindLoss.
     */
    private static final String TAG = "SurveyTaskUtil";

    public static final String SURVEY_TASK_YEAR = "全部";

    /**
     * 定损员保险公司意见模板
     */
    public static final String CONFIRMATION_SIGNED_OPINION = "接报案调度，<font color='#4590E7'><u><strong>XXX_Company</strong></u></font>查勘员<font color='#4590E7'><u><strong>XXX_Surveyor</strong></u></font>会同被保险人现场代表<font color='#4590E7'><u><strong>XXX_Behalf</strong></u></font>于<font color='#4590E7'><u><strong>XXX_Year</strong></u></font>年<font color='#4590E7'><u><strong>XXX_Month</strong></u></font>月<font color='#4590E7'><u><strong>XXX_Day</strong></u></font>日，在出险事故现场采用数据测量方式进行查勘，损失项目和数量如上表所列。";

    /**
     * 新建损失项目的默认备注
     */
    public static final String LOSS_ITEM_DEFAULT_BZ = "该损失项目损失量核定方式为：自定义";

    /**
     * Holds the same text that checkSelectable returns for an empty group and that the point click
     * handler compares against. Both of those sites use the literal rather than this constant, so
     * any change to the wording must be made in both places.
     */
    private static final String MSG_NO_LOSS = "分组中没有数据";

    /**
     * This literal and ZB_STATUS are the two values getZbValue can return; bindPoint compares
     * against the insured literal to pick the badge background.
     */
    public static final String ZB_NO_STATUS = "未在保";

    public static final String ZB_STATUS = "在保";

    /**
     * Registers only the confirm callback, which finishes the given activity. The dialog shows a
     * Cancel button with no listener of its own.
     */
    public static void showExitSafeDialog(BaseActivity activity) {
        ToastDialog toastDialog = new ToastDialog(activity);
        toastDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                ActivityStatusUtils.finishActivity(activity);
            }
        });
        toastDialog.showDialog(new DialogConfig.Builder()
                .setContent("当前有暂未保存的数据，退出页面后未保存的数据不会保存，确定退出页面？")
                .setCancel("取消")
                .build());
    }

    private static void toastError(Context context, String message) {
        ToastShow.error(context, message);
    }

    /**
     * Each empty argument falls back in order: first to the logged-in user's organisation or user
     * name, then to the Chinese "please enter" placeholder. Empty date parts fall back to today's
     * date from CalendarUtils. The values then replace the XXX_ tokens in the opinion template.
     */
    public static void setInsuranceCompanyOpinionValue(TextView textView,
                                                       String insuranceCompanyName,
                                                       String insuranceCompanyPeopleName,
                                                       String presentText,
                                                       String year,
                                                       String month,
                                                       String day) {
        UserInfo userInfo = UserManager.getUserInfo();
        // Returns with no text set when nobody is logged in, even if every argument is filled.
        if (textView == null || userInfo == null) return;
        // Two passes, so a blank argument first tries the user's organisation name and only uses
        // the placeholder if that is blank too.
        insuranceCompanyName = StringUtils.isEmpty(insuranceCompanyName) ? userInfo.getOrgName() : insuranceCompanyName;
        insuranceCompanyName = StringUtils.isEmpty(insuranceCompanyName) ? "请输入" : insuranceCompanyName;

        insuranceCompanyPeopleName = StringUtils.isEmpty(insuranceCompanyPeopleName) ? userInfo.getUserName() : insuranceCompanyPeopleName;
        insuranceCompanyPeopleName = StringUtils.isEmpty(insuranceCompanyPeopleName) ? "请输入" : insuranceCompanyPeopleName;

        presentText = StringUtils.isEmpty(presentText) ? "请输入" : presentText;
        year = StringUtils.isEmpty(year) ? String.valueOf(CalendarUtils.getCurrentYear()) : year;
        month = StringUtils.isEmpty(month) ? CalendarUtils.getCurrentMonthString() : month;
        day = StringUtils.isEmpty(day) ? CalendarUtils.getCurrentDayString() : day;
        // Every value is HTML-escaped before it goes into the template. A name containing "<" or
        // "&" is then shown as typed instead of being read as markup by Html.fromHtml.
        String showTextTemp = CONFIRMATION_SIGNED_OPINION
                .replace("XXX_Company", TextUtils.htmlEncode(insuranceCompanyName))
                .replace("XXX_Surveyor", TextUtils.htmlEncode(insuranceCompanyPeopleName))
                .replace("XXX_Behalf", TextUtils.htmlEncode(presentText))
                .replace("XXX_Year", TextUtils.htmlEncode(year))
                .replace("XXX_Month", TextUtils.htmlEncode(month))
                .replace("XXX_Day", TextUtils.htmlEncode(day));
        textView.setText(Html.fromHtml(showTextTemp));
    }

    /**
     * 把损失项目标题提取出来
     */
    public static ArrayList<String> getTitles(List<EchoLossItemType> data) {
        // Keeps the input order, one project title per type, so index i of the result names
        // data.get(i).
        ArrayList<String> mData = new ArrayList<>();
        for (EchoLossItemType temp : data) {
            mData.add(temp.getProject());
        }
        return mData;
    }

    /**
     * Wires a sticky section header for a collapsible tree list. Each run of rows that share the
     * same root entity forms one section, and the header view is redrawn from that root's
     * updateTitle.
     */
    public static void setupSectionCollapseList(RecyclerView recyclerView, CollapseListAdapter adapter, View titleView) {
        SectionListDelegate delegate = new SectionListDelegate();
        delegate.attachRecyclerView(recyclerView);
        delegate.setTitleView(titleView);
        delegate.setOnTitleChangedListener(new SectionListDelegate.OnTitleChangedListener() {

            @Override
            public boolean hasTitle(int position) {
                if (position < 0) {
                    return false;
                }
                // Row 0 always starts a section, and this check also keeps position - 1 from going
                // negative.
                if (position == 0) {
                    return true;
                }

                // Example: rows whose roots have ids A, A, B give hasTitle values true, false,
                // true.
                final CollapseListAdapter.Entity entity1 = adapter.getList().get(position);
                final CollapseListAdapter.Entity entity2 = adapter.getList().get(position - 1);
                // A new section header starts where an item's root differs from the previous
                // item's root.
                return !TextUtils.equals(findRootNode(entity1).getId(), findRootNode(entity2).getId());
            }

            @Override
            public void onTitleChanged(View titileView, RecyclerView.Adapter<?> adapter2, int position) {
                // Climbs to the root, so a child row anywhere in a group still shows its top-level
                // group's title.
                final CollapseListAdapter.Entity entity = findRootNode(adapter.getList().get(position));
                entity.updateTitle(titileView);
            }

            private CollapseListAdapter.Entity findRootNode(CollapseListAdapter.Entity node) {
                CollapseListAdapter.Entity parent;
                // Follows getParent until it is null; the entity with no parent is the section's
                // root.
                while ((parent = node.getParent()) != null) {
                    node = parent;
                }
                return node;
            }

            @Override
            public boolean inDataPos(int currentPosition) {
                // Every non-negative adapter position counts as data; there are no header or
                // footer offsets.
                return currentPosition >= 0;
            }
        });
    }

    /***
     * 案件信息开启长按复制
     */
    public static void bindCaseInfo(LayoutCaseInfoBinding binding, MSurveyCase item) {
        // Fills the case fields and makes some of them copy their text to the clipboard on a long
        // press, with haptic feedback.
        if (binding == null || item == null) return;
        binding.tvPolicyNo.setText(item.getPolicyNo());
        binding.tvPerson.setText(item.getInsurance());
        binding.tvCaseNo.setText(item.getCaseNo());
        binding.tvTime.setText(item.getCaseReportTime());
        binding.tvReportPerson.setText(item.getPerson());
        binding.tvPhone.setText(item.getPhone());
        binding.tvSurveyor.setText(item.getCreateByName());

        // Returning true consumes the long press, so no other long-click handling or context menu
        // fires on these views.
        View.OnLongClickListener longClickListener = v -> {
            if (v instanceof TextView) {
                TextView tvContent = (TextView) v;
                AndroidOsUtils.copyToClipboard(v.getContext(), tvContent.getText().toString());
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            return true;
        };
        // Only these five views get the copy listener; the policy number and surveyor views are
        // filled but not copyable.
        binding.tvPerson.setOnLongClickListener(longClickListener);
        binding.tvCaseNo.setOnLongClickListener(longClickListener);
        binding.tvTime.setOnLongClickListener(longClickListener);
        binding.tvReportPerson.setOnLongClickListener(longClickListener);
        binding.tvPhone.setOnLongClickListener(longClickListener);
    }

    /**
     * Installs the group check-box handler and then binds the display. Selecting a group requires
     * checkSelectable to pass; deselecting skips all checks. After the toggle, the whole point
     * goes to viewModel.selectLoss or unselectLoss.
     */
    public static void bindPoint(ItemPointContentBinding binding, SurveyChainViewModel viewModel, VAccidentPoint item, Runnable add) {
        if (binding == null || item == null) {
            return;
        }
        binding.ivCheck.setSelected(item.isSelected());

        binding.flCheck.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // With no add callback, the click does nothing at all, so the group cannot be selected
            // or deselected.
            if (null == add) {
                return;
            }
            //  选中的时候，需要校验参数
            if (!item.isSelected()) {
                String error = checkSelectable(item);
                // An empty group is not shown as an error; the add callback runs instead, for
                // example to start adding a loss project, and the selection stays unchanged.
                if ("分组中没有数据".equals(error)) {
                    //  没有损失项目，交给回调处理
                    add.run();
                    return;
                } else if (!StringUtils.isEmpty(error)) {
                    //  有错误
                    toastError(binding.getRoot().getContext(), error);
                    return;
                }
            }


            // The model flag flips first and the icon then mirrors it, so the view always shows
            // the item's state. This happens even when viewModel is null.
            item.setSelected(!item.isSelected());
            binding.ivCheck.setSelected(item.isSelected());

            if (null == viewModel) {
                return;
            }

            if (item.isSelected()) {
                viewModel.selectLoss(item);
            } else {
                viewModel.unselectLoss(item);
            }
        });
        // The listener is set before this call, so a click is still handled when the display
        // overload returns early because the point has no current data.
        bindPoint(binding, item);
    }

    /**
     * Renders the group header. When the group has addable children, its count and money come from
     * those children and not from the stored summary fields.
     */
    public static void bindPoint(ItemPointContentBinding binding, VAccidentPoint item) {

        if (binding == null || item == null) return;
        MAccidentPoint current = item.getCurrent();
        if (current == null) return;
        String zbFlag = SurveyTaskUtil.getZbValue(current.getZbFlag());
        int shapeGreenR5 = com.view.widget.R.drawable.shape_green_r5;
        int shapeRedR5 = com.view.widget.R.drawable.shape_read_r5;
        int count = current.getCheckItemCount();
        double totalPrice = StringUtils.getDoubleByString(current.getTotalPrice());
        // Only children with both project levels set are counted and priced here, matching what
        // bindLoss fills in.
        List<MLossProject> childList = filterAddableLossProject(item.getChild());
        int childCount = CollectionUtils.listSize(childList);
        if (childCount > 0) {
            double childTotalPrice = getPointLossItemSelectMoney(childList);
            //  分组中有损失项目时，数量和金额以分组内的损失项目为准
            count = count > 0 ? count : childCount;
            if (count != childCount) {
                count = childCount;
            }
            // The children's sum replaces the stored total only when it is positive. Example:
            // stored "120" with children summing 90 shows 90; children summing 0 keep 120.
            if (childTotalPrice > 0 && (totalPrice != childTotalPrice)) {
                totalPrice = childTotalPrice;
            }
        }
        String title = String.format("损失项目 (%s)", count);
        binding.tvTitle.setText(current.getTitle());
        binding.tvZbFlag.setText(zbFlag);
        // Any value other than the insured literal, including the not-insured literal, gets the
        // red-named shape.
        binding.tvZbFlag.setBackgroundResource(!"在保".equals(zbFlag) ? shapeRedR5 : shapeGreenR5);
        binding.tvRouteCode.setText(StringUtils.replaceNullHorizontalLine(current.getRouteCode()));
        binding.tvSubtitle.setText(title);
        // The money line is shown only when the global field-survey money switch is on, but its
        // text is set either way.
        binding.tvMoney.setVisibility(GlobalSingleton.getInstance().getFieldSurveyMoney() ? View.VISIBLE : View.GONE);
        binding.tvMoney.setText(StringUtils.formatString("预估定损金额：",
                StringUtils.showMoney(totalPrice) + "元"));
    }

    /**
     * Installs the loss-project check-box handler and then binds the display. The entity's parent
     * must hold a VAccidentPoint. Selecting validates the parent point and then the project;
     * deselecting does not. The view model receives a new VAccidentPoint that pairs the parent's
     * current point with just this project.
     */
    public static void bindLoss(ItemLossContentBinding binding, SurveyChainViewModel viewModel, CollapseListAdapter.BaseEntity entity) {
        if (binding == null || entity == null) {
            return;
        }
        MLossProject item = (MLossProject) entity.getData();
        if (item == null) return;

        binding.ivCheck.setSelected(item.isSelected());

        binding.flCheck.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            //  已确认的损失项目不能操作选中
            if ("1".equals(item.getConfirmStatus())) {
                return;
            }
            //  查询父数据
            CollapseListAdapter.Entity parentEntity = entity.getParent();
            // A loss row with no parent entity cannot be toggled, because validation and the
            // view-model payload both need the group.
            if (null == parentEntity) {
                return;
            }

            //  选中的时候，需要校验分组和损失项目参数
            VAccidentPoint parent = (VAccidentPoint) parentEntity.getData();
            if (!item.isSelected()) {
                // If the group itself is incomplete (no address, coordinates, disaster type or
                // photo), its project cannot be selected either.
                String error = checkParams(parent.getCurrent());
                if (!TextUtils.isEmpty(error)) {
                    toastError(binding.getRoot().getContext(), error);
                    return;
                }
                //  校验损失项目
                error = checkParams(item);
                if (!TextUtils.isEmpty(error)) {
                    toastError(binding.getRoot().getContext(), error);
                    return;
                }
            }

            item.setSelected(!item.isSelected());
            binding.ivCheck.setSelected(item.isSelected());
            if (null == viewModel) {
                return;
            }
            // Wraps only this project, unlike bindPoint, which passes the whole group with all of
            // its children.
            VAccidentPoint value = new VAccidentPoint(parent.getCurrent(), item);
            if (item.isSelected()) {
                viewModel.selectLoss(value);
            } else {
                viewModel.unselectLoss(value);
            }
        });

        bindLoss(binding, entity);
    }

    /**
     * Rows whose project is missing either level are left unfilled, since this uses the same test
     * as canAddLossProject. The JSON log line is written in every case that reaches it.
     */
    public static void bindLoss(ItemLossContentBinding binding, CollapseListAdapter.BaseEntity entity) {
        if (binding == null || entity == null) {
            return;
        }
        MLossProject item = (MLossProject) entity.getData();
        if (item == null) return;
        // When this test fails, the row's views keep whatever a recycled holder last showed.
        if (!StringUtils.isEmpty(item.getSsxmFirst(), item.getSsxmSecond())) {
            String title = item.getTitle();
            binding.tvTitle.setText(title);
            binding.tvSize.setText(StringUtils.formatString("尺寸：", item.getConfig()));
            binding.tvSize.setVisibility(StringUtils.isEmpty(item.getConfig()) ? View.GONE : View.VISIBLE);
            binding.tvSsl.setText(StringUtils.formatString("损失量：", item.getCheckSsl()));

            // 已确认状态，1：已确认
            binding.ivConfirmed.setVisibility("1".equals(item.getConfirmStatus()) ? View.VISIBLE : View.GONE);

            View containerLayout = binding.getRoot();
            int bottomSpace = containerLayout.getContext().getResources().getDimensionPixelSize(com.peldavio.tools.R.dimen.dp_12);
            // Only the last row in a group gets the 12dp bottom margin, which leaves a gap before
            // the next group's card.
            int marginBottom = entity.isLastPos() ? bottomSpace : 0;
            ViewUtils.setMarginBottom(containerLayout, marginBottom);
            int shapeResId = R.drawable.shape_loss_project_rect_center;
            // onlyOne is checked first, so a single-row group gets the fully rounded shape and not
            // the top or bottom one. Middle rows keep the center shape.
            if (entity.onlyOne()) {
                shapeResId = R.drawable.shape_loss_project_rect_single;
            } else if (entity.isFirstPos()) {
                shapeResId = R.drawable.shape_loss_project_rect_top;
            } else if (entity.isLastPos()) {
                shapeResId = R.drawable.shape_loss_project_rect_bottom;
            }
            containerLayout.setBackgroundResource(shapeResId);
            // The divider is hidden under the last row, so no line sits against the card's bottom
            // edge.
            binding.dividerLine.setVisibility(entity.isLastPos() ? View.GONE : View.VISIBLE);
        }
        LoggerUtils.logD(TAG, "绑定损失项 lossItem：" + JsonAnalyzeUtils.fromObject2Json(item));
    }

    /**
     * Returns the first error found, or an empty string when the group is valid. Point-level
     * errors come first, then the empty-group message, then each child's error prefixed with its
     * title and a space.
     */
    private static String checkSelectable(VAccidentPoint point) {
        String error = SurveyTaskUtil.checkParams(point.getCurrent());
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        List<MLossProject> child = point.getChild();
        // The empty-group check looks at the raw children, not the filtered addable list that
        // bindPoint displays.
        if (child.size() == 0) {
            return "分组中没有数据";
        }
        for (MLossProject item : child) {
            error = SurveyTaskUtil.checkParams(item);
            if (!TextUtils.isEmpty(error)) {
                return item.getTitle() + " " + error;
            }
        }
        return "";
    }

    /**
     * 创建一个新的出险点位
     */
    public static MAccidentPoint generateNewAccPoint() {
        MAccidentPoint point = new MAccidentPoint();
        // This prefix differs from the "local_accident_point" prefix that isLocalAccPoint tests,
        // so points made here are not reported as local.
        point.setCrowid("new_accident_point_" + System.currentTimeMillis());
        return point;
    }

    /**
     * 创建一个新的损失项目
     */
    public static MLossProject generateNewLoss() {
        // The id prefix is what isNewLoss tests. The new project also records the current GPS
        // position from GlobalSingleton and starts with the default custom-method remark.
        MLossProject item = new MLossProject();
        item.setCheckCrowid("new_loss_project_" + System.currentTimeMillis());
        item.setLat(GlobalSingleton.getInstance().getCurGpsLat());
        item.setLon(GlobalSingleton.getInstance().getCurGpsLon());
        item.setBz(LOSS_ITEM_DEFAULT_BZ);
        return item;
    }

    /**
     * 生成本地点位唯一id
     */
    public static String generateLocalAccPoint() {
        // Yields "local_accident_point_" plus the current millis, which isLocalAccPoint recognises
        // by prefix.
        return "local_accident_point" + "_" + System.currentTimeMillis();
    }

    /**
     * 是否是新添加的点位
     */
    public static boolean isLocalAccPoint(MAccidentPoint item) {
        // A point with no id is treated as existing, not local.
        if (item.getCrowid() == null) {
            return false;
        }
        if (item.getCrowid().startsWith("local_accident_point")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是新添加的损失项目
     */
    public static boolean isNewLoss(MLossProject item) {
        // A project with no id is treated as existing; only ids from generateNewLoss match.
        if (item.getCheckCrowid() == null) {
            return false;
        }
        if (item.getCheckCrowid().startsWith("new_loss_project")) {
            return true;
        }
        return false;
    }

    /**
     * 分组参数校验
     */
    public static String checkParams(MAccidentPoint item) {
        //  分组字段校验
        if (TextUtils.isEmpty(item.getAddress())) {
            return "请填写地点";
        }
        // Checks run in order and the first failure wins: address, longitude, latitude, disaster
        // type, then at least one photo. A coordinate of zero or below counts as unset. An empty
        // return means the point is valid.
        if (item.getJd() <= 0) {
            return "请填写经纬度";
        }
        if (item.getWd() <= 0) {
            return "请填写经纬度";
        }
        if (TextUtils.isEmpty(item.getDisName())) {
            return "请选择灾毁类型";
        }
        if (item.getImgFileList() == null || item.getImgFileList().isEmpty()) {
            return "请至少拍摄一张照片";
        }
        return "";
    }

    /**
     * 损失项目的校验
     */
    public static String checkParams(MLossProject item) {
        // Returns an empty string for every project, so callers' project checks always pass.
        return "";
    }

    /**
     * 根据uiType获取位置
     */
    public static int getPositionByUiType(String uiType) {
        // Maps ui types "10" to "14" onto positions 0 to 4 and anything else, including null, to
        // -1; getUiTypeByPosition is its inverse.
        if ("10".equals(uiType)) {
            return 0;
        } else if ("11".equals(uiType)) {
            return 1;
        } else if ("12".equals(uiType)) {
            return 2;
        } else if ("13".equals(uiType)) {
            return 3;
        } else if ("14".equals(uiType)) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * 拼接点位id
     */
    public static String appendPointId(List<MAccidentPoint> data) {
        // Comma-joins the point ids with no trailing separator. Example: ids a, b, c give "a,b,c",
        // and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (MAccidentPoint temp : data) {
            if (index > 0) {
                sb.append(",");
            }
            sb.append(temp.getCrowid());
            index++;
        }
        return sb.toString();
    }

    /**
     * 查勘任务获取选中的数据
     */
    public static ArrayList<MSurveyCase> getSelectData(ArrayList<MSurveyCase> data) {
        // Returns a new list of the selected, non-null cases in their original order; an empty or
        // null input gives an empty list.
        ArrayList<MSurveyCase> selectData = new ArrayList<>();
        if (CollectionUtils.listHasValue(data)) {
            for (MSurveyCase msc : data) {
                if (msc == null) {
                    continue;
                }
                if (!msc.isSelect()) {
                    continue;
                }
                selectData.add(msc);
            }
        }
        return selectData;
    }

    /**
     * 查勘任务获取能够选中的数据
     */
    public static boolean canAllSelectData(ArrayList<MSurveyCase> data) {
        // True as soon as at least one case can be selected, which decides whether select-all has
        // anything to act on.
        if (CollectionUtils.listHasValue(data)) {
            for (MSurveyCase msc : data) {
                if (msc == null) {
                    continue;
                }
                if (canSelectData(msc)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 任务是否可以选中
     */
    public static boolean canSelectData(MSurveyCase msc) {
        // A case is selectable only with status "2" and a non-empty case number.
        if (msc == null) {
            return false;
        }
        //  状态为2 && 有案件编号
        if ("2".equals(msc.getStatus()) && !StringUtils.isEmpty(msc.getCaseNo())) {
            return true;
        }
        return false;
    }

    /**
     * 任务是否可以删除
     */
    public static boolean canDelData(MSurveyCase msc, UserInfo userInfo) {
        // A null user blocks deletion even for offline tasks, because this check runs first.
        if (msc == null || userInfo == null) {
            return false;
        }
        //  离线任务可以删除
        if (isOfflineTask(msc)) {
            return true;
        }
        //  状态为4的不能删除
        if ("4".equals(msc.getStatus())) {
            return false;
        }
        //  只能删除自己创建的任务
        return TextUtils.equals(userInfo.getId(), msc.getCreateBy());
    }

    /**
     * 任务名称是否展示
     */
    public static boolean showTaskName(MSurveyCase msc) {
        // A task name is shown only while the case has no case number yet.
        if (msc == null) {
            return false;
        }
        //  任务名称不能为空，案件号必须为空
        if (!StringUtils.isEmpty(msc.getSurveyInfoName()) && StringUtils.isEmpty(msc.getCaseNo())) {
            return true;
        }
        return false;
    }

    /**
     * 查勘任务全选数据
     */
    public static ArrayList<MSurveyCase> allSelectData(ArrayList<MSurveyCase> data) {
        // Changes the cases inside the given list and returns that same list. Only selectable
        // cases are touched, so unselectable ones keep their current flag. A null or empty input
        // returns a new empty list.
        if (CollectionUtils.listHasValue(data)) {
            int dataSize = data.size();
            for (int pos = 0; pos < dataSize; pos++) {
                MSurveyCase msc = data.get(pos);
                if (msc == null) {
                    continue;
                }
                //  只选择可以选中的数据
                if (canSelectData(msc) && !msc.isSelect()) {
                    msc.setSelect(true);
                    data.set(pos, msc);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 查勘任务取消全选数据
     */
    public static ArrayList<MSurveyCase> cancelAllSelectData(ArrayList<MSurveyCase> data) {
        // Mirrors allSelectData: only selectable cases are cleared, so a selected case that is no
        // longer selectable stays selected.
        if (CollectionUtils.listHasValue(data)) {
            int dataSize = data.size();
            for (int pos = 0; pos < dataSize; pos++) {
                MSurveyCase msc = data.get(pos);
                if (msc == null) {
                    continue;
                }
                //  只取消选择可以选中的数据
                if (canSelectData(msc) && msc.isSelect()) {
                    msc.setSelect(false);
                    data.set(pos, msc);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 创建查勘任务保险公司相关存储路径
     */
    public static String getSurveyTaskPath() {
        // Without external storage, the result is the relative path "Download/<folder>/". Either
        // way it ends with a separator, so a file name can be appended directly.
        StringBuilder stringBuffer = new StringBuilder();
        if (FileUtils.isSdCardExist()) {
            stringBuffer.append(Environment.getExternalStorageDirectory());
            stringBuffer.append(File.separator);
        }
        stringBuffer.append("Download");
        stringBuffer.append(File.separator);
        stringBuffer.append("公路灾毁保险");
        stringBuffer.append(File.separator);
        return stringBuffer.toString();
    }

    /**
     * 截取到Download
     */
    public static String getDownPath(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            // Split on "Download"; only exactly two parts, meaning one occurrence with text after
            // it, are trimmed. Example: "/sdcard/Download/a.pdf" gives "Download/a.pdf". No
            // occurrence, two occurrences, or a path that ends in "Download" returns the input
            // unchanged.
            String[] pathArr = filePath.split("Download");
            if (pathArr != null && pathArr.length == 2) {
                return "Download" + pathArr[1];
            }
            return filePath;
        }
        return "";
    }

    /**
     * 截取到Download之后的文件名称
     */
    public static String getDownPathFileName(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            // Split on the task folder name from getSurveyTaskPath. When there is one occurrence
            // with text after it, the leading separator is dropped. Example:
            // ".../Download/<folder>/a.pdf" gives "a.pdf". A remainder of just one character is
            // returned as is.
            String[] pathArr = filePath.split("公路灾毁保险");
            if (pathArr != null && pathArr.length == 2) {
                String temp = pathArr[1];
                if (!StringUtils.isEmpty(temp) && temp.length() > 1) {
                    return temp.substring(1);
                }
                return temp;
            }
            return filePath;
        }
        return "";
    }

    /***
     * 根据损失项目过滤后的结果
     */
    public static PageListResult<MLossProject> filterAddableLossProject(PageListResult<MLossProject> body) {
        // Replaces the page's list with its addable projects in place and returns the same object.
        // An empty list is left untouched, and a null body gives null.
        if (body != null) {
            List<MLossProject> filterList = new ArrayList<>();
            List<MLossProject> originalList = body.getList();
            if (CollectionUtils.listHasValue(originalList)) {
                for (MLossProject lp : originalList) {
                    if (canAddLossProject(lp)) {
                        filterList.add(lp);
                    }
                }
                body.setList(filterList);
            }
            return body;
        }
        return null;
    }

    /***
     * 根据损失项目过滤后的结果
     */
    public static List<MLossProject> filterAddableLossProject(List<MLossProject> originalList) {
        // Always returns a new list, never null; the input list is not modified.
        List<MLossProject> filterList = new ArrayList<>();
        if (CollectionUtils.listHasValue(originalList)) {
            for (MLossProject lp : originalList) {
                if (canAddLossProject(lp)) {
                    filterList.add(lp);
                }
            }
        }
        return filterList;
    }

    /**
     * 损失项目是否可以正常添加
     */
    public static boolean canAddLossProject(MLossProject lp) {
        //  两级损失项目任何一项都不能为空
        if (lp != null) {
            // A project needs both its first and second level set to be added; a null project is
            // never addable.
            if (StringUtils.isEmpty(lp.getSsxmFirst(), lp.getSsxmSecond())) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取可以操作的点位列表
     */
    public static List<MAccidentPoint> getCanActionPointList(List<MAccidentPoint> total, List<VAccidentPoint> local) {
        // Returns the points in total that match no local point. If local is empty, total itself
        // is returned rather than a copy; if total is empty or null, the result is null.
        if (CollectionUtils.listHasValue(total)) {
            if (CollectionUtils.listHasValue(local)) {
                List<MAccidentPoint> actionList = new ArrayList<>();
                for (MAccidentPoint temp : total) {
                    if (temp == null) {
                        continue;
                    }
                    boolean contains = pointInVAccidentPoint(temp, local);
                    if (!contains) {
                        actionList.add(temp);
                    }
                }
                return actionList;
            } else {
                return total;
            }
        }
        return null;
    }

    /**
     * A point counts as already present when some local point has the same route name and zh
     * value. TextUtils.equals treats two nulls as equal.
     */
    private static boolean pointInVAccidentPoint(MAccidentPoint target, List<VAccidentPoint> local) {
        if (target != null) {
            if (CollectionUtils.listHasValue(local)) {
                for (VAccidentPoint temp : local) {
                    if (temp == null) {
                        continue;
                    }
                    MAccidentPoint item = temp.getCurrent();
                    if (item == null) {
                        continue;
                    }
                    boolean routeNameEqual = TextUtils.equals(target.getRouteName(), item.getRouteName());
                    boolean zhEqual = TextUtils.equals(target.getZh(), item.getZh());
                    if (routeNameEqual && zhEqual) {
                        return true;
                    }
                }
            }
        } else {
            // A null target is reported as present, so it would be left out of the actionable
            // list.
            return true;
        }
        return false;
    }

    /**
     * 计算损失项目总金额
     */
    public static double getTotalMoney(List<MLossProject> originalList) {
        // Sums stored totals of addable projects only, whether or not they are selected.
        double totalMoney = 0d;
        if (CollectionUtils.listHasValue(originalList)) {
            for (MLossProject lp : originalList) {
                if (lp == null) {
                    continue;
                }
                if (canAddLossProject(lp)) {
                    totalMoney += lp.getTotalPrice();
                }
            }
        }
        return totalMoney;
    }

    /**
     * True when at least one group has one or more children, whether or not they are addable or
     * selected.
     */
    public static boolean canAction(List<VAccidentPoint> originalList) {
        boolean canAction = false;
        if (CollectionUtils.listHasValue(originalList)) {
            int canActionCount = 0;
            for (VAccidentPoint item : originalList) {
                if (item == null) {
                    continue;
                }
                if (!CollectionUtils.listHasValue(item.getChild())) {
                    continue;
                }
                canActionCount += 1;
            }
            if (canActionCount > 0) {
                canAction = true;
            }
        }
        return canAction;
    }

    /**
     * 获取损失项目项数
     */
    public static int getLossItemCount(List<VAccidentPoint> originalList) {
        // Counts selected projects across all groups, skipping confirmed ones (status "1").
        int lossItemCount = 0;
        if (CollectionUtils.listHasValue(originalList)) {
            for (VAccidentPoint item : originalList) {
                if (item == null) {
                    continue;
                }
                List<MLossProject> child = item.getChild();
                if (CollectionUtils.listHasValue(child)) {
                    for (MLossProject mlp : child) {
                        if (mlp == null) {
                            continue;
                        }
                        if (!mlp.isSelected()) {
                            continue;
                        }
                        // 已确认的不计入，1：已确认
                        if ("1".equals(mlp.getConfirmStatus())) {
                            continue;
                        }
                        lossItemCount += 1;
                    }
                }
            }
        }
        return lossItemCount;
    }

    /**
     * 获取损失金额
     */
    public static double getLossItemSelectMoney(List<VAccidentPoint> originalList) {
        // Sums selected projects across all groups, including confirmed ones, without the addable
        // filter.
        double totalMoney = 0d;
        if (CollectionUtils.listHasValue(originalList)) {
            for (VAccidentPoint item : originalList) {
                if (item == null) {
                    continue;
                }
                List<MLossProject> child = item.getChild();
                if (CollectionUtils.listHasValue(child)) {
                    for (MLossProject mlp : child) {
                        if (mlp == null) {
                            continue;
                        }
                        if (!mlp.isSelected()) {
                            continue;
                        }
                        totalMoney += mlp.getTotalPrice();
                    }
                }
            }
        }
        return totalMoney;
    }

    /**
     * 获取损失金额
     */
    public static double getPointLossItemSelectMoney(List<MLossProject> originalList) {
        // Sums every non-null project in one group, whatever its selection; bindPoint feeds it the
        // already-filtered addable list.
        double totalMoney = 0d;
        if (CollectionUtils.listHasValue(originalList)) {
            for (MLossProject mlp : originalList) {
                if (mlp == null) {
                    continue;
                }
                totalMoney += mlp.getTotalPrice();
            }
        }
        return totalMoney;
    }

    /**
     * Marks each case whose crowid matches a temporary-storage entry as having local temp storage.
     * It only ever sets the flag, never clears it, and returns the same list it was given. An
     * empty or null original list gives a new empty list.
     */
    public static List<MSurveyCase> getFinalSurveyTaskList(List<MSurveyCase> originalList, List<MSurveyCase> temStorageList) {
        if (CollectionUtils.listHasValue(originalList)) {
            if (CollectionUtils.listHasValue(temStorageList)) {
                int originalSize = originalList.size();
                for (int index = 0; index < originalSize; index++) {
                    MSurveyCase originalSurvey = originalList.get(index);
                    if (originalSurvey == null) {
                        continue;
                    }
                    for (MSurveyCase temp : temStorageList) {
                        if (temp == null) {
                            continue;
                        }
                        if (TextUtils.equals(originalSurvey.getCrowid(), temp.getCrowid())) {
                            originalSurvey.setHasLocalTemStorage(true);
                            break;
                        }
                    }
                }
            }
            return originalList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 是否是离线任务
     */
    public static boolean isOfflineTask(MSurveyCase item) {
        // Offline tasks are recognised only by the "offline_" id prefix.
        return null != item && !StringUtils.isEmpty(item.getCrowid()) && item.getCrowid().startsWith("offline_");
    }

    /**
     * 查勘任务是否满足上传状态
     */
    public static boolean surveyCanUpload(Context context, MSurveyCase item) {
        // Upload requires an available network first. Offline tasks then need status "2", and
        // online tasks need saved local temporary data.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            return false;
        }
        if (item != null) {
            if (isOfflineTask(item)) {
                return "2".equals(item.getStatus());
            } else {
                return item.isHasLocalTemStorage();
            }
        }
        return false;
    }

    /**
     * 更新上传状态
     */
    public static void actionSurveyTaskUploadToastLayout(TextView tv, MSurveyCase item) {
        if (tv == null || item == null) {
            return;
        }
        // The default colour is replaced by the second colour only when the error toast text
        // contains the Chinese word for failure.
        int textColor = Color.parseColor("#F59A23");
        textColor = !StringUtils.isEmpty(item.getUploadErrorToast())
                && item.getUploadErrorToast().contains("失败")
                ? Color.parseColor("#E34D59") : textColor;
        tv.setTextColor(textColor);
    }

    /**
     * 更新上传状态
     */
    public static void actionSurveyTaskUploadLayout(TextView tv, MSurveyCase item) {
        if (tv == null || item == null) {
            return;
        }
        // Colour and background both follow isUploadCanAction, using the blue-line shape when it
        // is true and the gray-line shape when it is false.
        int textColor = Color.parseColor(item.isUploadCanAction() ? "#4590E7" : "#666666");
        int bgResId = item.isUploadCanAction()
                ? com.view.widget.R.drawable.shape_while_bg_blue_line_r50
                : com.view.widget.R.drawable.shape_while_bg_gray_line_r50;
        tv.setTextColor(textColor);
        tv.setBackgroundResource(bgResId);
    }

    /**
     * 获取离线任务
     */
    public static List<MSurveyCase> getOfflineTaskList(List<MSurveyCase> originalList) {
        // Keeps only offline cases; nulls are dropped because isOfflineTask(null) is false.
        if (CollectionUtils.listHasValue(originalList)) {
            List<MSurveyCase> newList = new ArrayList<>();
            for (MSurveyCase temp : originalList) {
                if (isOfflineTask(temp)) {
                    newList.add(temp);
                }
            }
            return newList;
        }
        return new ArrayList<>();
    }

    /**
     * 获取未上传的任务
     */
    public static List<MSurveyCase> getUnUploadTaskList(List<MSurveyCase> originalList) {
        // The complement of getOfflineTaskList: every case without the offline prefix, including
        // null entries.
        if (CollectionUtils.listHasValue(originalList)) {
            List<MSurveyCase> newList = new ArrayList<>();
            for (MSurveyCase temp : originalList) {
                if (!isOfflineTask(temp)) {
                    newList.add(temp);
                }
            }
            return newList;
        }
        return new ArrayList<>();
    }

    /**
     * 获取状态为2的离线任务和全部非离线任务
     */
    public static List<MSurveyCase> getMineUnUploadTaskList(List<MSurveyCase> originalList) {
        // Same as getUnUploadTaskList, except that offline tasks with status "2" are also kept;
        // nulls are kept as non-offline.
        if (CollectionUtils.listHasValue(originalList)) {
            List<MSurveyCase> newList = new ArrayList<>();
            for (MSurveyCase temp : originalList) {
                if (isOfflineTask(temp)) {
                    // 离线任务只保留状态为2的
                    if ("2".equals(temp.getStatus())) {
                        newList.add(temp);
                    }
                    continue;
                }
                // 非离线任务全部保留
                newList.add(temp);
            }
            return newList;
        }
        return new ArrayList<>();
    }

    /***
     * 去除插入离线前缀的id
     */
    public static String getCrowId(String crowId) {
        if (!StringUtils.isEmpty(crowId)) {
            // Strips the 8-character "offline_" prefix. Example: "offline_abc" gives "abc". Other
            // ids pass through, and null or empty gives "".
            return crowId.startsWith("offline_") ? crowId.substring(8) : crowId;
        }
        return "";
    }

    /**
     * Normalises an insured-status value to one of the two literals. Empty or unrecognised values
     * become not-insured. Exact matches pass through, and otherwise a substring decides.
     */
    public static String getZbValue(String zbValue) {
        //  在保 未在保
        if (StringUtils.isEmpty(zbValue)) {
            return "未在保";
        } else if (zbValue.equals("未在保") || zbValue.equals("在保")) {
            return zbValue;
        } else {
            // Not-insured must be tested first, because its text contains the insured text.
            // Example: any value containing "未在保" would otherwise match "在保".
            if (zbValue.contains("未在保")) {
                return "未在保";
            } else if (zbValue.contains("在保")) {
                return "在保";
            }
        }
        return "未在保";
    }

    public static String getBzPrefix(MLossProject lossItem, String price, String unit) {
        //  拼接备注：标题 + "参考单价" + 单价 + "元/" + 单位 + "，损失量单位为" + 单位 + "。"
        if (lossItem == null) {
            return "";
        }
        // Example: title "A", price "12", unit "m" give "A参考单价12元/m，损失量单位为m。". Null parts go
        // through the StringUtils replace helpers, so the text itself never contains "null".
        String bzPrefix = StringUtils.replaceNullBlank(lossItem.getTitle()) + "参考单价"
                + StringUtils.replaceNullZero(price) + "元/"
                + StringUtils.replaceNullBlank(unit)
                + "，损失量单位为"
                + StringUtils.replaceNullBlank(unit) + "。";
        return bzPrefix;
    }

    public static String getBzPrefix(LossItem lossItem, String price, String unit) {
        //  拼接备注：标题 + "参考单价" + 单价 + "元/" + 单位 + "，损失量单位为" + 单位 + "。"
        if (lossItem == null) {
            return "";
        }
        // Same remark text as the MLossProject overload, built from a LossItem's title.
        String bzPrefix = StringUtils.replaceNullBlank(lossItem.getTitle()) + "参考单价"
                + StringUtils.replaceNullZero(price) + "元/"
                + StringUtils.replaceNullBlank(unit)
                + "，损失量单位为"
                + StringUtils.replaceNullBlank(unit) + "。";
        return bzPrefix;
    }

    public static String getUnitPrice(MLossProject lossItem) {
        if (lossItem != null) {
            double totalPrice = lossItem.getTotalPrice();
            double ssl = StringUtils.getDoubleByString(lossItem.getCheckSsl());
            // The unit price is derived only when both the total and the loss quantity are
            // positive. Example: total 250 and quantity 4 give 62.5, which is then two-decimal
            // formatted. Otherwise the stored price string is returned, and a null project gives
            // "0".
            if (totalPrice > 0 && ssl > 0) {
                double price = totalPrice / ssl;
                return StringUtils.getStringRemoveDecimalPoint(StringUtils.formatDoubleTwo(price));
            } else {
                return lossItem.getPrice();
            }
        } else {
            return "0";
        }
    }

    /**
     * 根据位置获取uiType
     */
    public static String getUiTypeByPosition(int position) {
        // Inverse of getPositionByUiType for positions 0 to 4; any other position gives "99",
        // which maps back to -1.
        if (position == 0) {
            return "10";
        } else if (position == 1) {
            return "11";
        } else if (position == 2) {
            return "12";
        } else if (position == 3) {
            return "13";
        } else if (position == 4) {
            return "14";
        } else {
            return "99";
        }
    }
}
