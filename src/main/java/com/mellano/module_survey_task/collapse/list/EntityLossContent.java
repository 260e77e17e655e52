/*
 * Represents one loss-project row as a child entry of a collapsible list. Its view is filled by
 * SurveyTaskUtil.bindLoss, and a delete button reports to the Callback. Edit and delete
 * permissions are fixed once in the constructor. bindData keeps the view binding so closeMenu can
 * close the slide menu later, and areContentsTheSame uses the modify timestamp and parent data to
 * decide whether the row must be redrawn.
 */
package com.mellano.module_survey_task.collapse.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.ItemLossContentBinding;
import com.mellano.module_survey_task.entity.MLossProject;
import com.mellano.module_survey_task.survey.OperateStatus;
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 事故项目内容
 */
public class EntityLossContent extends CollapseListAdapter.BaseEntity {

    private ItemLossContentBinding binding;

    private final MLossProject data;
    private final boolean isEditor;
    /**
     * Computed once at construction, so later changes to the view-model's status do not change it
     * for this entity.
     */
    private final boolean isCanDel;

    private final SurveyChainViewModel vm;
    private final Callback callback;

    /**
     * @param isCanSelect 是否可操作
     */
    public EntityLossContent(CollapseListAdapter.Entity parent, SurveyChainViewModel vm, MLossProject data, boolean isCanSelect, Callback callback) {
        super(parent);
        this.vm = vm;
        this.data = data;
        this.isEditor = isCanSelect;
        this.callback = callback;
        isCanDel = isCanDel(vm);
    }

    @Override
    @NonNull
    public MLossProject getData() {
        return data;
    }

    public void closeMenu(){
        // Before bindData has run there is no view whose menu could be closed.
        if (binding == null){
            return;
        }
        binding.slideLayout.close();
    }

    @Override
    public String getId() {
        // Without data the id is the bare prefix, so several rows without data would share one id.
        if (data == null){
            return "loss-simple-";
        }
        return "loss-simple-" + data.getCheckCrowid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_loss_content;
    }

    @Override
    public void bindData(View view) {
        binding = ItemLossContentBinding.bind(view);

        binding.slideLayout.reset();
        SurveyTaskUtil.bindLoss(binding, vm, this);
        // The check icon shows only when the row is editable and the confirm status is not "1".
        // INVISIBLE keeps the icon's space, so the row layout does not shift.
        binding.ivCheck.setVisibility(isEditor && data != null && !"1".equals(data.getConfirmStatus()) ? View.VISIBLE : View.INVISIBLE);
        binding.del.layout2.setVisibility(isCanDel ? View.VISIBLE : View.GONE);
        binding.del.layout2.setOnClickListener(v -> {
            // Clicks rejected by AntiShakeUtils.isInvalidClick are dropped before the callback is
            // reached.
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            if (callback != null){
                callback.onDelete(this);
            }
        });
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity other) {
        // When the cost is invalidated, the row is always reported as changed, whatever the other
        // entity is.
        if (data.costInvalidate()){
            return false;
        }

        if (other instanceof EntityLossContent){
            EntityLossContent content = (EntityLossContent) other;
            if (data.getModifyTimestamps() != content.data.getModifyTimestamps()) {
                return false;
            }

            if (content.getParent() == null){
                return false;
            }

            // Parent data is compared by reference, so the same project shown under a different
            // parent object counts as changed.
            return parent.getData() == content.getParent().getData();
        }

        return true;
    }

    /**
     * 是否可以删除
     */
    private boolean isCanDel(SurveyChainViewModel vm){
        // Delete is refused without a view-model and in DETAILS status. Otherwise it is allowed
        // only when the case is not an offline task.
        if (vm == null){
            return false;
        }
        if (vm.status == OperateStatus.DETAILS){
            return false;
        }
        return !SurveyTaskUtil.isOfflineTask(vm.getCase());
    }

    /**
     * 回调
     */
    public interface Callback{

        /** 删除 */
        void onDelete(EntityLossContent lossContent);

    }

}
