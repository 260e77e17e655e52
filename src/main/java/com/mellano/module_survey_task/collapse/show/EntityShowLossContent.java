/*
 * Shows one loss item in a row through a LossProjectView and listens for deletes and money edits.
 * Each change in the item's money becomes a signed delta, which is posted on the LiveDataBus
 * channel MSG_SURVEY_EDITOR_LOSS_ITEM. EntityShowLossTitle adds these deltas to its running total.
 * lastMoney holds the amount last reported and is reset from the item on each bind, so the deltas
 * chain: edits from 100 to 150 to 120 post +50 and then -30.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.View;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.communication.LiveDataBus;
import com.mellano.module_common.communication.LiveDataMsg;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemShowLossContentBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.view.LossProjectView;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

public class EntityShowLossContent extends CollapseListAdapter.BaseEntity {
    private final String TAG = "EntityShowLossContent";
    private final boolean isShow;
    private final MLossProject data;
    private final MSurveyCase surveyCase;
    private final boolean editable;
    private final boolean expandItem;
    private final Callback callback;

    /**
     * Has only onDel, with an empty default body, so callers override just what they need.
     */
    public interface Callback {
        default void onDel(MLossProject lossItem) {
        }
    }

    /**
     * The amount last posted for this item. Each new delta is measured from it.
     */
    private double lastMoney;

    public EntityShowLossContent(CollapseListAdapter.Entity entity
            , MSurveyCase surveyCase
            , MLossProject data
            , Callback callback
            , boolean editable
            , boolean expandItem) {
        super(entity);
        this.surveyCase = surveyCase;
        this.data = data;
        this.callback = callback;
        this.editable = editable;
        this.expandItem = expandItem;
        lastMoney = 0.00;
        isShow = false;

        LoggerUtils.logD(TAG, "初始化:" + JsonAnalyzeUtils.fromObject2Json(data));
    }

    public boolean isShow() {
        return isShow;
    }

    public void showOrHide(boolean show) {

        LoggerUtils.logD(TAG, "显示&隐藏 isShow:" + show);
    }

    @Override
    public MLossProject getData() {
        return data;
    }

    @Override
    public String getId() {
        // The id follows the row's position among its siblings, so it changes when a sibling is
        // inserted or removed before this row.
        return this.getOrderNumber();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_loss_content;
    }

    @Override
    public void bindData(View itemView) {
        // A null item leaves the recycled view exactly as it was.
        if (data == null) {
            return;
        }
        ItemShowLossContentBinding binding = ItemShowLossContentBinding.bind(itemView);
        // Takes a new baseline from the item's stored total on each bind. The next delta is then
        // measured from that total, not from a value seen before the rebind.
        lastMoney = data.getTotalPrice();
        binding.lossView.setExpand(expandItem);
        // Editing is allowed only when this row is editable and the item's confirm status is not
        // "1". The row number shown comes from getOrderNumber.
        binding.lossView.setData(surveyCase, data, this.getOrderNumber(), editable && !"1".equals(data.getConfirmStatus()));
        binding.lossView.setCallback(null);
        binding.lossView.setCallback(new LossProjectView.Callback() {
            @Override
            public void onDelete(View v, MLossProject data) {
                // Removes the deleted item's whole stored total from the running sum: an item of
                // 80 posts -80. A total of zero or less posts nothing.
                callback.onDel(data);
                if (data.getTotalPrice() > 0.00) {
                    sendMsg(-data.getTotalPrice());
                }
                LoggerUtils.logD(TAG, "点击删除 data：" + JsonAnalyzeUtils.fromObject2Json(data));
            }

            @Override
            public void onMoneyChange(double money) {
                LoggerUtils.logD(TAG, "变化 money：" + money);
                LoggerUtils.logD(TAG, "变化 lastMoney：" + lastMoney);
                // Posts the change since the last report. For example, with lastMoney at 100 and
                // money at 150, this posts +50 and then sets lastMoney to 150.
                sendMsg(money - lastMoney);

                lastMoney = money;
            }
        });
        binding.slideLayout.setSlideEnable(false);
        LoggerUtils.logD(TAG, "绑定数据:" + JsonAnalyzeUtils.fromObject2Json(data));
        LoggerUtils.logD(TAG, "绑定数据 expandItem:" + JsonAnalyzeUtils.fromObject2Json(expandItem));
    }
    /* *************************************内部方法****************************************/
    /**
     * 获取显示的序号
     *
     * @return 1, 2, 3, 4 ...
     */
    private String getOrderNumber() {
        // Returns the position among the parent's children plus one, so the first child shows "1".
        // With no parent the result is "-1". A child missing from the list gives indexOf -1 plus
        // 1, which is "0".
        CollapseListAdapter.Entity parent = getParent();
        if (parent != null) {
            return String.valueOf(parent.getChild().indexOf(this) + 1);
        }
        return "-1";
    }

    /**
     * Wraps only the money delta in a LiveDataMsg and sends it on the main thread, on the channel
     * that EntityShowLossTitle listens to.
     */
    private void sendMsg(double money) {
        // 创建消息
        LiveDataMsg msg = new LiveDataMsg();
        msg.setMoney(money);

        // 发送消息
        LiveDataBus.getInstance().sendMsgInMainThread(
                "MSG_SURVEY_EDITOR_LOSS_ITEM",
                msg
        );
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity newEntity) {
        // Treats any other entity as having the same contents.
        return true;
    }
}
