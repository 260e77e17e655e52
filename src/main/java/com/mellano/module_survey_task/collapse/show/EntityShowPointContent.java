/*
 * Shows one accident point in a row through an AccidentPointView. The first bindData builds a
 * config from the case number, crow id, edit flag and add-position flag, then loads the point into
 * the view. Once bound, isShow, showOrHide and getData all go to the view, so getData returns the
 * view's current data rather than the constructor's. Before binding, they fall back to defaults.
 */
package com.mellano.module_survey_task.collapse.show;

import android.view.View;

import com.mellano.module_common.adapter.CollapseListAdapter;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.ItemShowPointContentBinding;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.view.AccidentPointView;

public class EntityShowPointContent extends CollapseListAdapter.BaseEntity {
    private final String crowId;
    private final String caseNo;
    private final MAccidentPoint data;
    private ItemShowPointContentBinding binding;
    private final boolean editable;
    private final boolean addNewPos;

    public EntityShowPointContent(CollapseListAdapter.Entity entity
            , String caseNo
            , String crowId
            , MAccidentPoint data
            , boolean editable
            , boolean addNewPos) {
        super(entity);
        this.caseNo = caseNo;
        this.crowId = crowId;
        this.data = data;
        this.editable = editable;
        this.addNewPos = addNewPos;
    }

    public boolean isShow() {
        // Before the first bind, the row reports itself as shown.
        if (binding != null) {
            return binding.pointView.isShow();
        }
        return true;
    }

    public void showOrHide(boolean show) {
        if(binding == null) {
            return;
        }
        binding.pointView.showOrHide(show);
    }

    @Override
    public MAccidentPoint getData() {
        // After binding, the view's data is returned, so any edits made in the view are included.
        if (binding != null) {
            return binding.pointView.getData();
        }
        return data;
    }

    @Override
    public String getId() {
        // Keyed by the point's crow id. A null point gives the bare prefix, so every row built
        // from a null point shares one id.
        if (data != null) {
            return "point-simple-" + data.getCrowid();
        } else {
            return "point-simple-";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_point_content;
    }

    @Override
    public void bindData(View convertView) {
        // Only the first call binds and loads data. Later calls change nothing, even when they are
        // given another view.
        if(binding == null) {
            binding = ItemShowPointContentBinding.bind(convertView);

            AccidentPointView.Config config = new AccidentPointView.Config();
            config.setEditable(editable);
            config.setAddNewPos(addNewPos);
            config.setCaseNo(caseNo);
            config.setCrowId(crowId);

            binding.pointView.setData(new VAccidentPoint(data), config);
        }
    }

    @Override
    public boolean areContentsTheSame(CollapseListAdapter.Entity newEntity) {
        // Treats any other entity as having the same contents.
        return true;
    }




}
