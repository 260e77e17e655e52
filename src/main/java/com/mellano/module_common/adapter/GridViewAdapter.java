/*
 * Shows image entries as grid cells, each with a thumbnail loaded from the file path plus name and
 * creation-time texts that are hidden when empty. A thumbnail click goes to the callback with the
 * entry and its position. The list passed in is used directly, and updateData swaps that reference
 * and refreshes every cell. The context is held only through a WeakReference for image loading.
 */
package com.mellano.module_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.R;
import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {

    private final LayoutInflater mInflater;

    /**
     * The caller's list is used as is, without copying, and must not be null because getItemCount
     * reads its size.
     */
    private List<MImageInfo> mList;

    private final IItemCallback mCallback;

    private final WeakReference<Context> mContext;


    public GridViewAdapter(Context context, List<MImageInfo> list, IItemCallback callback) {

        mContext = new WeakReference<>(context);
        mInflater = LayoutInflater.from(context);
        mList = list;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gridview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MImageInfo info = mList.get(position);

        // A null entry is skipped, leaving this cell's views as they were from their last binding.
        if (info == null) {
            return;
        }

        showImageView(info.getFilePath(), holder.imageView);
        holder.titleTextView.setVisibility(StringUtils.isEmpty(info.getFileName()) ? View.GONE : View.VISIBLE);
        holder.titleTextView.setText(info.getFileName());
        holder.tipsTextView.setVisibility(StringUtils.isEmpty(info.getCreateTime()) ? View.GONE : View.VISIBLE);
        holder.tipsTextView.setText(info.getCreateTime());
        // The listener is replaced on every bind and captures the position at bind time.
        holder.imageView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            // A null callback makes thumbnail clicks do nothing.
            if (mCallback != null) {
                mCallback.onItemClick(info, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<MImageInfo> list) {
        // Null or empty input is ignored, so this method cannot clear the grid.
        if (list == null || list.size() == 0) {
            return;
        }
        mList = list;
        notifyDataSetChanged();
    }

    public List<MImageInfo> getList() {
        return mList;
    }

    public interface IItemCallback {

        /**
         * Defaults to doing nothing, so implementers may leave it out.
         */
        default void onItemClick(MImageInfo info, int index) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleTextView;
        private final TextView tipsTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            titleTextView = itemView.findViewById(R.id.textView);
            tipsTextView = itemView.findViewById(R.id.tips_textView);
        }
    }

    private void showImageView(String path, ImageView imageView) {
        if (mContext == null || imageView == null) {
            return;
        }
        // Loads path into the view, showing icon_more if loading fails.
        ImageLoaderManager.with(mContext.get()).load(path).error(R.drawable.icon_more).into(imageView);
    }
}
