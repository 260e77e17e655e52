/*
 * RecyclerView adapter for the popup rows: each row is one title TextView, and tapping it passes
 * that row's entity to the ICallback given at construction. The list starts empty and is replaced
 * whole by updateData.
 */
package com.peldavio.app.view.widget.view_group.form.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.view.widget.R;

import java.util.ArrayList;
import java.util.List;

public class FormPopupWindowAdapter extends RecyclerView.Adapter<FormPopupWindowAdapter.ViewHolder> {
    private final ICallback mCallback;
    private final LayoutInflater mInflater;
    private List<FormPopupWindowEntity> mList;

    public FormPopupWindowAdapter(Context context, ICallback callback) {
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_form_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FormPopupWindowEntity entity = mList.get(position);
        // A null entry clears the holder's text and click listener.
        if (entity == null) {
            holder.title.setText(null);
            holder.title.setOnClickListener(null);
            return;
        }
        holder.title.setText(entity.title);
        // 设置点击事件
        holder.title.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onItem(entity);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * 更新数据
     *
     * @param list 数组
     */
    public void updateData(List<FormPopupWindowEntity> list) {
        // A null or empty list is ignored, so the previous rows stay in the adapter.
        if (list == null || list.size() == 0) return;
        // The caller's list is held by reference rather than copied.
        mList = list;
        notifyDataSetChanged();// 通知数据发生改变
    }

    public interface ICallback {
        void onItem(FormPopupWindowEntity entity);
    }
}
