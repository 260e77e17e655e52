/*
 * Adapts a list of ListDialogEntity rows to a RecyclerView. Each row is inflated from one item
 * layout that holds two alternative blocks, tb and lr. onBindViewHolder uses the entity's
 * topBottomType flag to choose which block is shown and hides the other. updateData swaps the
 * whole backing list and redraws. The list is stored by reference rather than copied, so later
 * changes made by the caller appear at the next bind.
 */
package com.peldavio.app.dialog.widget.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dialog.widget.R;

import java.util.List;

/**
 * ListDialogAdapter
 */
public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Must not be null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<ListDialogEntity> mList;

    public ListDialogAdapter(Activity activity, List<ListDialogEntity> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // to supply layout params.
        View view = mInflater.inflate(R.layout.item_dialog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ListDialogEntity entity = mList.get(position);
        // A null entry returns without touching the holder, so a recycled holder keeps the text
        // and visibility of its previous row.
        if (entity == null) {
            return;
        }

        if (entity.topBottomType) {

            holder.tb_titleTextView.setText(entity.title);
            holder.tb_contentTextView.setText(entity.content);

            // The title hides when it is empty. The whole tb block hides when content is empty,
            // even if a title exists.
            holder.tb_titleTextView.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
            holder.tb_layout.setVisibility(TextUtils.isEmpty(entity.content) ? View.GONE : View.VISIBLE);
            holder.lr_layout.setVisibility(View.GONE);
        } else {

            holder.lr_titleTextView.setText(entity.title);
            holder.lr_contentTextView.setText(entity.content);

            // Only the lr block's visibility depends on content; the lr title's own visibility is
            // never set here.
            holder.lr_layout.setVisibility(TextUtils.isEmpty(entity.content) ? View.GONE : View.VISIBLE);
            holder.tb_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 刷新adapter
     *
     * @param list data
     */
    public void updateData(List<ListDialogEntity> list) {
        // Null or empty input is ignored, so this method cannot clear the list and the old rows
        // stay.
        if (list == null || list.size() == 0) return;
        mList = list;
        // This redraws every row without item animations, because no finer-grained change is
        // computed.
        notifyDataSetChanged();
    }

    /**
     * Looks up the six views of both blocks once per inflated row, so binding does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout tb_layout;
        private final TextView tb_titleTextView;
        private final TextView tb_contentTextView;

        private final LinearLayout lr_layout;
        private final TextView lr_titleTextView;
        private final TextView lr_contentTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            tb_layout = itemView.findViewById(R.id.tb_layout);
            tb_titleTextView = itemView.findViewById(R.id.tb_title);
            tb_contentTextView = itemView.findViewById(R.id.tb_content);

            lr_layout = itemView.findViewById(R.id.lr_layout);
            lr_titleTextView = itemView.findViewById(R.id.lr_title);
            lr_contentTextView = itemView.findViewById(R.id.lr_content);
        }
    }
}
