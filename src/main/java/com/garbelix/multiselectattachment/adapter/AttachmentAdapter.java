/*
 * Turns a list of AttachmentEntity into picker rows. onBindViewHolder chooses the folder or file
 * look for each entry and asks the file system for child counts, sizes and dates at bind time. The
 * caller owns the list and the selection state: it changes them, then calls one of the updateData
 * forms to redraw. It learns of taps through the callback's position.
 */
package com.garbelix.multiselectattachment.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbelix.multiselectattachment.R;
import com.garbelix.multiselectattachment.entity.AttachmentEntity;
import com.garbelix.multiselectattachment.filter.CustomFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the attachment picker: a folder shows how many entries it holds that the filter lets
 * through, a file its size and date and a check mark when selected. Empty files are dimmed when
 * they may not be uploaded. Taps go to IAttachmentCallback with the row's position.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Holds the given list itself, not a copy; updateData swaps it.
     */
    private List<AttachmentEntity> mList;
    private final CustomFileFilter mFilter;
    private final boolean mCanUploadEmptyFile;
    private final IAttachmentCallback mCallback;

    public AttachmentAdapter(Context context, List<AttachmentEntity> list, CustomFileFilter filter, boolean canUploadEmptyFile, IAttachmentCallback callback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list == null ? new ArrayList<>() : list;
        mFilter = filter;
        mCanUploadEmptyFile = canUploadEmptyFile;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_attachment_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttachmentEntity entity = mList.get(position);
        File file = entity == null ? null : entity.file;
        if (file == null) {
            return;
        }
        holder.name.setText(file.getName());
        if (file.isDirectory()) {
            // listFiles returns null if the folder cannot be read, which counts as 0; the same
            // filter is applied, so hidden entries and types it rejects are not counted.
            File[] children = file.listFiles(mFilter);
            int count = children == null ? 0 : children.length;
            holder.icon.setImageResource(R.drawable.attachment_folder);
            holder.detail.setText(mContext.getString(R.string.attachment_text_01, count));
            holder.check.setVisibility(View.GONE);
            // Holders are recycled, so alpha, check visibility and icon are set in both branches;
            // a folder reusing a dimmed file row would otherwise stay at half opacity.
            holder.itemView.setAlpha(1f);
        } else {
            long length = file.length();
            holder.icon.setImageResource(R.drawable.icon_attachment);
            holder.detail.setText(mContext.getString(R.string.attachment_text_02,
                    Formatter.formatFileSize(mContext, length),
                    DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified())));
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setSelected(entity.isSelect);
            // An empty file dims only when empty uploads are off: length 0 with
            // mCanUploadEmptyFile false gives 0.5, and with true gives 1.
            holder.itemView.setAlpha(!mCanUploadEmptyFile && length <= 0 ? 0.5f : 1f);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured from bind, because rows can move
            // after binding; NO_POSITION means the row is being removed or not yet laid out.
            int adapterPosition = holder.getAdapterPosition();
            if (mCallback != null && adapterPosition != RecyclerView.NO_POSITION) {
                mCallback.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Shows another folder's entries.
     */
    public void updateData(List<AttachmentEntity> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Redraws only the row at position, e.g. after its selection changed.
     */
    public void updateData(List<AttachmentEntity> list, int position) {
        // Only this row is redrawn, so list must match the old one everywhere else; otherwise
        // other rows keep stale content until rebound.
        mList = list == null ? new ArrayList<>() : list;
        notifyItemChanged(position);
    }

    public interface IAttachmentCallback {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView detail;
        private final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.attachment_icon);
            name = itemView.findViewById(R.id.attachment_name);
            detail = itemView.findViewById(R.id.attachment_detail);
            check = itemView.findViewById(R.id.attachment_check);
        }
    }
}
