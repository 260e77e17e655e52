/*
 * A framed legend that shows LegendEntity rows in a RecyclerView driven by one LegendAdapter
 * created in the constructor. Every setContent overload ends in the three-argument form, which
 * passes the list and callback to the adapter and picks the list background.
 */
package com.peldavio.app.view.widget.view_group.legend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomMapLegendBinding;

import java.util.List;

/**
 * 地图图例
 */
public class CustomMapLegend extends FrameLayout {
    private final LayoutCustomMapLegendBinding binding;
    private final LegendAdapter legendAdapter;

    public CustomMapLegend(@NonNull Context context) {
        this(context, null);
    }

    public CustomMapLegend(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMapLegend(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_custom_map_legend,this,true); // 绑定id
        View rootView = viewGroup.getChildAt(0); // 得到根布局，但是不能设置参数
        binding = LayoutCustomMapLegendBinding.bind(rootView);
        binding.recyclerView.setHasFixedSize(true);
        legendAdapter = new LegendAdapter(context);
        binding.recyclerView.setAdapter(legendAdapter);
    }
    public void setContent(List<LegendEntity> list){
        // -111 is not positive, so the default background is used and no callback is set.
        setContent(list,-111,null);
    }

    public void setContent(List<LegendEntity> list, ICallback callback){
        setContent(list,-111,callback);
    }
    /**
     * bg is treated as a drawable resource id only when positive; zero or negative gives
     * shape_while_r4. The adapter ignores null or empty lists, so the old rows and callback stay
     * while the background is still set.
     */
    public void setContent(List<LegendEntity> list,int bg, ICallback callback){
        if(binding == null || legendAdapter == null) return;
        legendAdapter.updateData(list,callback);
        if(bg > 0) binding.recyclerView.setBackgroundResource(bg);
        else binding.recyclerView.setBackgroundResource(R.drawable.shape_while_r4);
    }

    public interface ICallback{
        /**
         * Receives the whole current list plus the entity whose select state just changed.
         */
        default void onSelect(List<LegendEntity> list, LegendEntity legend){}
    }

}
