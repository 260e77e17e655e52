/*
 * Binds legend rows that each show an icon or a colour swatch, a title and an optional select
 * toggle. A tap on the toggle flips its view, and when a callback is set it writes the state back
 * into the entity and reports the full list to CustomMapLegend.ICallback. updateData replaces the
 * list and the callback together, then redraws every row.
 */
package com.peldavio.app.view.widget.view_group.legend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.view.widget.R;

import java.util.ArrayList;
import java.util.List;

public class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private List<LegendEntity> mList;
    private CustomMapLegend.ICallback mCallback;
    public LegendAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_legend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LegendEntity legend = mList.get(position);
        if (legend == null) return;
        // A positive icon is used as a drawable resource id; the default 0 falls back to the
        // colour swatch.
        if(legend.icon > 0){
            holder.icon.setVisibility(View.VISIBLE);
            holder.color.setVisibility(View.GONE);
            holder.icon.setBackgroundResource(legend.icon);

        }else {
            holder.color.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            // color is applied as a colour value, not a resource id.
            holder.color.setBackgroundColor(legend.color);
        }
        // A hidden toggle still gets its selected state bound below.
        holder.select.setVisibility(legend.showSelect?View.VISIBLE:View.GONE);
        // The listener is set again on every bind so it acts on this row's entity. The view
        // toggles even without a callback, but legend.select is written back only when a callback
        // is set, so a later rebind restores the stored state.
        holder.select.setOnClickListener((view)->{
            holder.select.setSelected(!holder.select.isSelected());
            if(mCallback != null){
                legend.select = holder.select.isSelected();
                mCallback.onSelect(mList,legend);
            }
        });
        holder.select.setSelected(legend.select);
        holder.title.setText(legend.title);

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<LegendEntity> list){
        // Clears any earlier callback, so taps then only change the view and are lost on the next
        // rebind.
        updateData(list,null);
    }
    public void updateData(List<LegendEntity> list, CustomMapLegend.ICallback callback) {
        // Null or empty input is ignored, which also keeps the previous callback in place.
        if (list == null || list.size() == 0) return;
        mCallback = callback;
        mList = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon,select;
        private final TextView color;
        private final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.legend_icon);
            color = itemView.findViewById(R.id.legend_color);
            title = itemView.findViewById(R.id.legend_title);
            select = itemView.findViewById(R.id.select);
        }
    }
}
