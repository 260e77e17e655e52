/*
 * Bottom-animated popup that lists layers in a three-column grid and passes the tapped layer to
 * its owner. initPopupWindowView wires the close button and creates the adapter with an empty list
 * and this popup as its click callback. setData then fills both mList and the adapter. onItemClick
 * maps the adapter's position back to a layer in mList, so both must hold the same list.
 */
package com.mellano.module_common.business_module.map.layer;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.PopupwindowSwitchLayerBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.popup_window.BasePopupWindow;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换图层Popup
 */
public class SwitchLayerPopupWindow extends BasePopupWindow implements SwitchLayerAdapter.SwitchLayerCallback {

    private SwitchLayerPopupWindowCallback mCallback;

    private SwitchLayerAdapter mAdapter;

    /**
     * Same list that was given to the adapter, used to turn a clicked position into a layer; it
     * stays null until setData succeeds.
     */
    private List<SwitchLayer> mList;

    public SwitchLayerPopupWindow(Activity activity) {
        super(activity, AnimType.BOTTOM);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.popupwindow_switch_layer;
    }

    @Override
    protected void initPopupWindowView(Activity activity, View view) {
        if (activity == null || view == null) return;
        //组件绑定
        PopupwindowSwitchLayerBinding binding = PopupwindowSwitchLayerBinding.bind(view);
        //设置自定义topLayout
        binding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismissPopupWindow();
            }

        });
        //创建adapter
        mAdapter = new SwitchLayerAdapter(activity, new ArrayList<>(), this);
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // The position is checked against mList before any lookup.
        if (!CollectionUtils.canOperations(mList, position)) return;
        // Without a callback the tap is ignored and the popup stays open; otherwise the popup
        // closes before the layer is reported.
        if (mCallback != null) {
            dismissPopupWindow();
            mCallback.onItemClick(mList.get(position), position);
        }
    }

    /**
     * 更新数据
     *
     * @param list 集合
     */
    public void setData(List<SwitchLayer> list) {
        if (list == null || list.size() == 0) return;
        // If the view has not been set up yet, the list is not kept either, so data passed too
        // early is dropped.
        if (mAdapter != null) {
            this.mList = list;
            mAdapter.updateData(list);
        }
    }

    /** 设置回调 */
    public void setCallback(SwitchLayerPopupWindowCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 图层切换对话框回调
     */
    public interface SwitchLayerPopupWindowCallback {

        /**
         * @param layer     类型
         * @param position  下表
         */
        default void onItemClick(SwitchLayer layer, int position) {
        }

    }

}
