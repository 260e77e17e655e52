/*
 * Variant of the accident-point row that sits under a parent entry and only displays. It fills the
 * same layout through bindPoint and toggles expansion through onArrow. It opens loss-project
 * details with the re-edit and editor flags both false and an empty result handler, so nothing
 * returned is applied. It has no delete action, no point-info button, no slide-menu reset and no
 * areContentsTheSame override. Expanded state is kept on the VAccidentPoint, and page and loadMore
 * keep paging state in the same way as in EntityPointContent.
 */
package com.mellano.module_survey_task.collapse.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.ItemPointContentBinding;
import com.mellano.module_survey_task.detail.LossProjectDetailsFragment;
import com.mellano.module_survey_task.entity.MSurveyCase;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 出险点内容
 */
public class EntityPointContentWith extends CollapseListAdapter.BaseEntity {

    private ItemPointContentBinding binding;

    private final VAccidentPoint data;
    private final boolean isCanSelect;

    private final SurveyChainViewModel vm;
    private final MSurveyCase surveyCase;
    private final Callback callback;

    /** 状态字段 */
    private boolean loadMore = true;
    /**
     * getNextPage pre-increments this, so the first call returns 1.
     */
    private int page = 0;

    public EntityPointContentWith(CollapseListAdapter.Entity parent, SurveyChainViewModel vm, MSurveyCase surveyCase, VAccidentPoint data, boolean isCanSelect, Callback callback) {
        super(parent);
        this.vm = vm;
        this.surveyCase = surveyCase;
        this.data = data;
        this.isCanSelect = isCanSelect;
        this.callback = callback;
        // binding is null at this point, so setExpand returns without effect, and bindData sets
        // the arrow from data.isExpand() instead.
        setExpand(data.isExpand());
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
        // Until bindData has run, both the rotation and the flag on data stay unchanged.
        if (binding == null){
            return;
        }
        binding.ivArrow.setRotation(expand ? 180f : 0f);
        data.setExpand(expand);
    }

    @Override
    public String getId() {
        // An empty crowid suffix is used when there is no data or no current record. This is the
        // same prefix that point rows use.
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

        binding.ivArrow.setRotation(isExpand() ? 180f : 0f);
        SurveyTaskUtil.bindPoint(binding, vm, data, () -> callback.onArrow(this));
        // Unlike the loss row, visibility depends only on the constructor flag, with no
        // confirm-status check.
        binding.ivCheck.setVisibility(isCanSelect ? View.VISIBLE : View.INVISIBLE);
        binding.llContent.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            if (surveyCase == null || data == null){
                return;
            }
            // Both flags are false, so the details screen opens neither for re-editing nor for
            // editing, and the empty handler ignores its result.
            LossProjectDetailsFragment.Companion.show((BaseActivity) v.getContext(), surveyCase, data, false, false, 10086, result -> {
            });
        });
        binding.llArrow.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // The entity is logged through its toString before the callback toggles it.
            LoggerUtils.log("展开&收起..." + this);
            callback.onArrow(this);
        });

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
        default void onArrow(EntityPointContentWith pointContent){
        }

    }

}
