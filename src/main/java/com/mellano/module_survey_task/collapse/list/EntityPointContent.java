/*
 * Represents an accident-point row in a collapsible list. It fills the row through
 * SurveyTaskUtil.bindPoint, toggles expansion through the arrow, opens point info and the
 * loss-project details screen, and offers deletion. The expanded flag lives on the VAccidentPoint
 * rather than in the entity, so a rebuilt entity shows the same state. page and loadMore keep
 * paging state for content loaded under this point. When the details screen returns an edited
 * point in editor mode, its modify timestamp is bumped and it is passed to vm.editorLoss. The new
 * timestamp then makes areContentsTheSame report the row as changed.
 */
package com.mellano.module_survey_task.collapse.list;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.business_module.point_info.PointInfoMainFragment;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.ItemPointContentBinding;
import com.mellano.module_survey_task.detail.LossProjectDetailsFragment;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.survey.OperateStatus;
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

/**
 * 出险点内容
 */
public class EntityPointContent extends CollapseListAdapter.BaseEntity {

    private final String TAG = "EntityPointContent";

    private ItemPointContentBinding binding;
    private final VAccidentPoint data;
    private final boolean isEditor;
    private final boolean isCanDel;

    private final SurveyChainViewModel vm;
    private final MSurveyCase surveyCase;
    private final Callback callback;

    /** 状态字段 */
    private boolean loadMore = true;
    /**
     * getNextPage pre-increments this, so the first call returns 1, the next 2, and so on.
     */
    private int page = 0;

    public EntityPointContent(SurveyChainViewModel vm, MSurveyCase surveyCase, VAccidentPoint data, boolean isCanSelect, Callback callback) {
        super();

        this.vm = vm;
        this.surveyCase = surveyCase;
        this.data = data;
        this.isEditor = isCanSelect;
        this.callback = callback;
        isCanDel = isCanDel(vm);
        // binding is still null inside the constructor, so this call returns at once. The arrow
        // rotation is applied in bindData from data.isExpand().
        setExpand(data.isExpand());

        LoggerUtils.logD(TAG, "出险点内容初始化..." + JsonAnalyzeUtils.fromObject2Json(surveyCase));
    }

    @Override
    @NonNull
    public VAccidentPoint getData() {
        return data;
    }

    /**
     * 获取下一页 并 修改页
     */
    public int getNextPage(){
        return ++page;
    }

    /**
     * 修改标志
     */
    public void setLoadMore(boolean loadMore){
        this.loadMore = loadMore;
    }

    /**
     * 是否分页
     */
    public boolean isLoadMore(){
        return loadMore;
    }

    /**
     * 是否展开
     */
    @Override
    public boolean isExpand(){
        return data.isExpand();
    }

    /**
     * 设置为展开状态
     */
    public void setExpand(boolean expand){
        // Before bindData runs, neither the arrow nor the flag on data changes, so an expand
        // request made this early is lost.
        if (binding == null){
            return;
        }
        // 180 degrees points the arrow for the expanded state and 0 for the collapsed state.
        binding.ivArrow.setRotation(expand ? 180f : 0f);
        data.setExpand(expand);
    }

    /**
     * 关闭菜单侧栏
     */
    public void closeMenu(){
        if (binding == null){
            return;
        }
        binding.slideLayout.close();
    }

    @Override
    public String getId() {
        // The id combines the prefix with the current record's crowid; with no current record only
        // the prefix is used.
        if (data == null || data.getCurrent() == null){
            return "loss-title-";
        }
        return "loss-title-" + data.getCurrent().getCrowid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_point_content;
    }

    @Override
    public void bindData(View view) {
        binding = ItemPointContentBinding.bind(view);

        // The slide menu and the arrow rotation are restored for this point, because the bound
        // view may still show the state of an earlier row.
        binding.slideLayout.reset();
        binding.ivArrow.setRotation(isExpand() ? 180f : 0f);

        // bindPoint receives a runnable that forwards to onArrow, so it can trigger the same
        // toggle as the arrow area.
        SurveyTaskUtil.bindPoint(binding, vm, data, () -> callback.onArrow(this));
        binding.ivCheck.setVisibility(isEditor ? View.VISIBLE : View.INVISIBLE);
        // 查看点位信息
        binding.ivPointInfo.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (surveyCase == null){
                return;
            }
            // The map opens at the case's longitude and latitude, not at coordinates taken from
            // the point.
            PointInfoMainFragment.Companion.show(v.getContext(), surveyCase.getLon(), surveyCase.getLat());
        });
        binding.llContent.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            if (surveyCase == null || data == null){
                return;
            }
            // Re-edit mode counts as off when there is no view-model.
            boolean isReEdit = vm != null && vm.isReEdit();
            LossProjectDetailsFragment.Companion.show((BaseActivity) v.getContext(), surveyCase, data, isReEdit, isEditor,10086, result -> {
                // The result is applied only in editor mode. Otherwise the details screen is
                // view-only here.
                if (isEditor){
                    Intent intent = result.second;
                    // The edited point comes back as a serializable extra under "KEY_ENTITY".
                    // Without it, or without a current record, nothing is applied.
                    VAccidentPoint pointResult = (VAccidentPoint) intent.getSerializableExtra("KEY_ENTITY");
                    if (vm == null || pointResult == null || pointResult.getCurrent() == null){
                        return;
                    }
                    // Bumping the timestamp makes areContentsTheSame see a difference from the old
                    // entity, so the list redraws this row.
                    pointResult.getCurrent().updateModifyTimestamps();
                    vm.editorLoss(pointResult);
                }
            });
        });
        binding.llArrow.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            callback.onArrow(this);
        });
        binding.del.layout2.setVisibility(isCanDel ? View.VISIBLE : View.GONE);
        binding.del.layout2.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            callback.onDelete(this);
        });

        LoggerUtils.logD(TAG, "出险点内容绑定数据...");
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity other) {
        if (data.costInvalidate()){
            return false;
        }
        // 对比数据
        if (data.getCurrent() == null){
            return false;
        }
        if (other instanceof EntityPointContent){
            EntityPointContent content = (EntityPointContent) other;
            if (content.data.getCurrent() == null){
                return false;
            }
            // Two point rows match only when both current records carry the same modify timestamp.
            // Any other entity type never matches.
            return data.getCurrent().getModifyTimestamps() == content.data.getCurrent().getModifyTimestamps();
        }
        return false;
    }

    /**
     * 是否可以删除
     */
    private boolean isCanDel(SurveyChainViewModel vm){
        // Same rule as the loss row: no view-model or DETAILS status refuses deletion, and so does
        // an offline task.
        if (vm == null){
            return false;
        }
        if (vm.status == OperateStatus.DETAILS){
            return false;
        }
        return !SurveyTaskUtil.isOfflineTask(vm.getCase());
    }

    public int getSize() {
        return 99999999;
    }

    /**
     * 回调
     */
    public interface Callback{

        /**
         * 点击箭头
         */
        default void onArrow(EntityPointContent pointContent){
        }

        /**
         * 删除点
         */
        default void onDelete(EntityPointContent pointContent){
        }

    }

}
