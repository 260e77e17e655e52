/*
 * Binds a list of SwitchLayer items to cells that show an icon, a title and a selection
 * background, and reports taps by position to a SwitchLayerCallback. The list is held by
 * reference. updateData swaps in a non-empty list and redraws every cell, while a null or empty
 * list leaves the old data in place. Rapid repeated taps are filtered by AntiShakeUtils before the
 * callback runs.
 */
package com.mellano.module_common.business_module.map.layer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.R;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.util.List;

/**
 * 切换图层
 */
public class SwitchLayerAdapter extends RecyclerView.Adapter<SwitchLayerAdapter.ViewHolder> {

    private final LayoutInflater mInflater;

    private final SwitchLayerCallback mCallback;

    /**
     * Not copied, so changes the owner makes to this list show at the next redraw; getItemCount
     * reads its size, so it must never be null.
     */
    private List<SwitchLayer> mList;

    public SwitchLayerAdapter(Activity activity, List<SwitchLayer> list, SwitchLayerCallback callback) {
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_switch_layer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SwitchLayer layer = mList.get(position);
        // A null entry leaves the holder as it was, without binding.
        if (layer == null) return;
        //设置组件
        if (layer.isSelect()) {
            holder.layout.setBackgroundResource(com.view.widget.R.drawable.shape_while_bg_blue_line_r5);
        } else {
            holder.layout.setBackgroundResource(com.peldavio.tools.R.color.white);
        }
        holder.textView.setText(StringUtils.replaceNullBlank(layer.getTitle()));
        holder.imageView.setImageResource(layer.getResId());
        //item设置
        holder.itemView.setOnClickListener(v -> {
            if (!AntiShakeUtils.isInvalidClick(v)) {
                if (mCallback != null) mCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 更新数据
     *
     * @param list 集合
     */
    public void updateData(List<SwitchLayer> list) {
        // Null or empty input is ignored, so the grid cannot be cleared through this method.
        if (list == null || list.size() == 0) return;
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 切换图层回调
     */
    public interface SwitchLayerCallback {

        /**
         * 图层点击
         *
         * @param position 下标
         */
        default void onItemClick(int position) {
        }

    }

    /**
     * Caches the three child views looked up by id in item_switch_layer, so binding does no
     * repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {  //ViewHolder静态类

        private final RelativeLayout layout; //布局

        private final ImageView imageView; //图片

        private final TextView textView; //文本

        public ViewHolder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.iconLayout); //布局
            this.imageView = view.findViewById(R.id.iconImageView); //图片
            this.textView = view.findViewById(R.id.iconTextView); //文本
        }

    }

}
