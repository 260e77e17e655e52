/*
 * Manages a sort bar with a sort-order picker and a button for the advanced query panel, and owns
 * the QueryParams both read. It builds a LossProjectQueryDelegate with itself as that delegate's
 * Callback, so a submitted query lands in onQuery, which stores the filters, hides the panel and
 * calls doSortOrQuery. Picking a new sort order also calls doSortOrQuery, and both paths pass the
 * sort code and the stored filters to the Callback given to setup.
 */
package com.mellano.module_survey_task.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.databinding.LayoutLossProjectQueryBinding;
import com.mellano.module_survey_task.databinding.LayoutLossProjectSortBinding;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.wheel.widget.imp.SingleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 损失项目排序代理
 */
public class LossProjectSortDelegate implements LossProjectQueryDelegate.Callback {
    /**
     * The only filter state; queryDelegate.show receives this same object and reads it to refill
     * the panel.
     */
    private final QueryParams queryParams = new QueryParams();
    private final Activity activity;
    private final LossProjectQueryDelegate queryDelegate;
    private LayoutLossProjectSortBinding binding;
    private SingleWheel singleWheel;
    private Callback callback;

    public LossProjectSortDelegate(BaseActivity activity) {
        this.activity = activity;
        // Passes itself so query results come back through onQuery.
        this.queryDelegate = new LossProjectQueryDelegate(activity, this);
    }

    public void setup(View parentView, LayoutLossProjectSortBinding binding, LayoutLossProjectQueryBinding queryBinding, Callback callback) {
        this.binding = binding;
        this.callback = callback;
        queryDelegate.setup(parentView, queryBinding);

        // Resets the order to DISTANCE and its label on every setup; binding is already assigned,
        // so the label updates.
        updateSortType(SortType.DISTANCE);
        singleWheel = new SingleWheel(activity);
        singleWheel.setWheelViewBaseData("选择排序方式");
        binding.cvSort.setOnClickListener(view -> {
            ArrayList<String> data = new ArrayList<>();
            // The wheel lists every SortType by display name, and each name serves as both label
            // and value.
            for (SortType sortType : SortType.values()) {
                data.add(sortType.getName());
            }

            List<WheelEntity> list = new ArrayList<>();
            for (String s : data) {
                list.add(new WheelEntity(s, s));
            }

            final String current = queryParams.sortType.getName();
            singleWheel.setWheelViewData(list, current, new BasePopupWindow.IWheelCallBack() {
                @Override
                public void onSingleSuccess(String text, Object o) {
                    if (!StringUtils.isEmpty(text)) {
                        if (!TextUtils.equals(text, current)) {
                            // Maps the picked name back to a SortType, then queries again with
                            // both flags false.
                            updateSortType(getSortTypeByName(text));
                            doSortOrQuery(false, false);
                        }
                    }
                }
            });
            singleWheel.showPopupWindow(binding.getRoot());
        });
        binding.llAdvanceQuery.setOnClickListener(v -> {
            queryDelegate.show(queryParams);
        });
    }


    /**
     * 排序 或 查询
     */
    public void doSortOrQuery(boolean isDefault, boolean tempStorage) {
        // Does nothing until setup has supplied a callback.
        if (callback == null) return;
        // In the initial state this passes orderType "1" with null ldbm and types.
        callback.onSortOrQuery(isDefault, tempStorage,
                queryParams.sortType.getType(),
                queryParams.ldbm, queryParams.lossFirstType, queryParams.lossSecondType);
    }

    public void hide() {
        if (binding != null)
            binding.getRoot().setVisibility(View.GONE);
    }

    public void show() {
        if (binding != null)
            binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Stores the type before touching the view, so a call before setup still records the choice.
     */
    private void updateSortType(SortType sortType) {
        queryParams.sortType = sortType;

        final String name = sortType.getName();
        if (binding != null)
            this.binding.tvSortDesc.setText(name);
    }

    private SortType getSortTypeByName(String name) {
        for (SortType type : SortType.values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }

        // Any name matching no SortType falls back to DISTANCE.
        return SortType.DISTANCE;
    }

    @Override
    public void onQuery(String ldbm, String firstType, String secondType) {
        queryParams.ldbm = ldbm;
        queryParams.lossFirstType = firstType;
        queryParams.lossSecondType = secondType;
        queryDelegate.hide();

        // 查询数据
        doSortOrQuery(false, false);
    }

    public interface Callback {
        /**
         * 排序 或 查询
         *
         * @param orderType  排序方式
         * @param firstType  一级分类
         * @param secondType 二级分类
         */
        void onSortOrQuery(boolean isDefault, boolean tempStorage, String orderType, String ldbm, String firstType, String secondType);
    }

    /**
     * Starts as DISTANCE with all three filter strings null.
     */
    public static class QueryParams {
        private SortType sortType = SortType.DISTANCE;
        private String ldbm, lossFirstType, lossSecondType;

        public SortType getSortType() {
            return sortType;
        }

        public void setSortType(SortType sortType) {
            this.sortType = sortType;
        }

        public String getLdbm() {
            return ldbm;
        }

        public void setLdbm(String ldbm) {
            this.ldbm = ldbm;
        }

        public String getLossFirstType() {
            return lossFirstType;
        }

        public void setLossFirstType(String lossFirstType) {
            this.lossFirstType = lossFirstType;
        }

        public String getLossSecondType() {
            return lossSecondType;
        }

        public void setLossSecondType(String lossSecondType) {
            this.lossSecondType = lossSecondType;
        }
    }

    /**
     * The name is shown in the UI and used to look the type back up; the type code, "1" or "2", is
     * what doSortOrQuery sends as orderType.
     */
    enum SortType {
        DISTANCE("距离排序", "1"),
        SECTION("路段排序", "2");

        private final String name, type;

        SortType(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
