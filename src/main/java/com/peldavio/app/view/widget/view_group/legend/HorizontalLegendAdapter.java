/*
 * Shows a colour scale as a row of segments, one per LegendEntity, each a gradient from color to
 * endColor with its end label under it. Only the first segment shows the start label and only the
 * last shows the unit, so the segments read as one continuous scale, e.g. 0 | 10 | 20 mm.
 * updateData replaces the whole list and redraws.
 */
package com.peldavio.app.view.widget.view_group.legend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavio.app.view.widget.view.CustomGradualColorView;
import com.view.widget.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLegendAdapter extends RecyclerView.Adapter<HorizontalLegendAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private List<LegendEntity> mList;

    public HorizontalLegendAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_horizontal_legend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LegendEntity legend = mList.get(position);
        // A null entry returns early, leaving whatever a recycled holder showed before.
        if (legend == null) return;
        // Both start stops get color and both end stops get endColor, giving a two-colour
        // gradient.
        holder.color.setColorStart(legend.color);
        holder.color.setColorAfterStart(legend.color);
        holder.color.setColorEnd(legend.endColor);
        holder.color.setColorBeforeEnd(legend.endColor);
        if(position == 0){
            holder.start.setText(legend.start);
            holder.start.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the label's space in the layout, unlike the unit below, which is
            // GONE and takes none.
            holder.start.setVisibility(View.INVISIBLE);
        }
        holder.end.setText(legend.end);
        // With a single entity, both the start label and the unit show on the same segment.
        if(position == mList.size() -1){
            holder.unit.setText(legend.unit);
            holder.unit.setVisibility(View.VISIBLE);
        }else{
            holder.unit.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<LegendEntity> list) {
        // Null or empty input is ignored, so the previous segments stay; the list is kept by
        // reference, not copied.
        if (list == null || list.size() == 0) return;
        this.mList = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomGradualColorView color;
        private final TextView start,end,unit;
        public ViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.legend_color);
            start = itemView.findViewById(R.id.legend_start);
            end = itemView.findViewById(R.id.legend_end);
            unit = itemView.findViewById(R.id.legend_unit);
        }
    }
}
