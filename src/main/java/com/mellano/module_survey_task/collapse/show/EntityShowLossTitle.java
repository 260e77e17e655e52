/*
 * Acts as the header for the loss-item section and reuses the point header's callback and tap
 * behaviour. It starts from the summed totals of the given items. When built with a fragment, it
 * subscribes to MSG_SURVEY_EDITOR_LOSS_ITEM, adds each delta posted by a loss row to that sum, and
 * shows the result in the tips line. bindData and updateTitle each render the title and the
 * estimated amount. The tips line is visible only when the global field-survey-money flag is on.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.View;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.ItemShowLossTitleBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.math.BigDecimal;
import java.util.List;

public class EntityShowLossTitle extends EntityShowPointTitle {
    private final String TAG = "EntityShowLossTitle";
    private boolean expand = true;
    /**
     * The running estimated amount. Only the constructor and incoming deltas change it.
     */
    private double money;
    /**
     * The binding from the latest updateTitle call. Incoming deltas refresh its tips text when it
     * is set.
     */
    private ItemShowLossTitleBinding titleBinding;
    /**
     * The binding from the latest bindData call. Incoming deltas are applied only after this is
     * set.
     */
    private ItemShowLossTitleBinding binding;
    public static final String sId = "loss-project-title";

    public EntityShowLossTitle(Fragment fragment
            , List<MLossProject> list
            , ValueCallback<EntityShowPointTitle> callback) {
        super(callback);
        money = SurveyTaskUtil.getTotalMoney(list);
        // Subscribes before any bind. A delta that arrives before bindData fails the binding check
        // in the listener and is never added to money.
        getLiveDataMsg(fragment);
        LoggerUtils.logD(TAG, "初始化 list:" + JsonAnalyzeUtils.fromObject2Json(list));
    }

    @Override
    public String getId() {
        return sId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_loss_title;
    }

    @Override
    public void updateTitle(View itemView) {
        titleBinding = ItemShowLossTitleBinding.bind(itemView);

        titleBinding.tvTitle.setText("损失项");
        titleBinding.tvTips.setVisibility(GlobalSingleton.getInstance().getFieldSurveyMoney() ? View.VISIBLE : View.GONE);

        // A total of zero or less shows the fixed zero text instead of a formatted amount.
        if (money <= 0.00) {
            titleBinding.tvTips.setText("预估定损金额：0元");
        } else {
            titleBinding.tvTips.setText(StringUtils.formatString("预估定损金额：", StringUtils.showMoney(money) +"元"));
        }
    }

    @Override
    public void bindData(View itemView) {
        binding = ItemShowLossTitleBinding.bind(itemView);

        binding.tvTitle.setText("损失项");

        binding.tvTips.setVisibility(GlobalSingleton.getInstance().getFieldSurveyMoney() ? View.VISIBLE : View.GONE);
        if (money <= 0.00) {
            binding.tvTips.setText("预估定损金额：0元");
        } else {
            binding.tvTips.setText(StringUtils.formatString("预估定损金额：", StringUtils.showMoney(money) +"元"));
        }

        // INVISIBLE keeps the arrow's space in the layout. A tap still turns the hidden arrow and
        // fires the callback.
        binding.ivArrow.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            binding.ivArrow.setRotation(expand ? 0 : 180);
            expand = !expand;
            callback.onReceiveValue(this);
        });
        LoggerUtils.logD(TAG, "绑定数据 money:" + money);
    }

    private void getLiveDataMsg(Fragment fragment) {

        // With no fragment to act as lifecycle owner, no subscription is made and the total keeps
        // its starting value.
        if (fragment == null) {
            return;
        }

        LiveDataBus.getInstance().receivedMsg("MSG_SURVEY_EDITOR_LOSS_ITEM"
                , fragment
                , liveDataMsg -> {
                    // 接收数据
                    if (binding != null && liveDataMsg != null) {
                        // BigDecimal.valueOf works from each double's decimal string, so 0.1 plus
                        // 0.2 gives 0.3 rather than 0.30000000000000004.
                        money = BigDecimal.valueOf(money).add(BigDecimal.valueOf(liveDataMsg.getMoney())).doubleValue();

                        // Unlike the bind paths, this sets the formatted text even when the total
                        // is zero or below, and it leaves visibility unchanged.
                        binding.tvTips.setText(StringUtils.formatString("预估定损金额：", StringUtils.showMoney(money) +"元"));

                        if (titleBinding != null) {
                            titleBinding.tvTips.setText(StringUtils.formatString("预估定损金额：", StringUtils.showMoney(money) +"元"));
                        }

                        LoggerUtils.logD(TAG, "接收数据 money：" + money);
                        LoggerUtils.logD(TAG, "接收数据 liveDataMsg：" + JsonAnalyzeUtils.fromObject2Json(liveDataMsg));
                    }
                });
    }

    /**
     * Clears the bus entry stored under the loss-item channel name. No method here calls it, so
     * the owner has to.
     */
    public void onDestroy() {
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_EDITOR_LOSS_ITEM");
        LoggerUtils.logD(TAG, "注销消息");
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity newEntity) {
        // Treats any other entity as having the same contents.
        return true;
    }
}
