/*
 * Feeds a RecyclerView of form media tiles from a list of MediaEntity items. Each row is bound
 * either as a shown file with a delete button, or as an add or load-more tile whose icon and text
 * depend on image versus video. The owner supplies the list through updateData and the edit flag
 * through updateEditable, and onBindViewHolder reads both each time a row binds. Taps on a tile
 * and on its delete button go to the IItemCallback with the entity and its bound position.
 */
package com.peldavio.app.basics.ui.form.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.basics.R;
import com.peldavio.app.basics.ui.form.entity.MediaEntity;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FormMediaAdapter extends RecyclerView.Adapter<FormMediaAdapter.ViewHolder>{

    /**
     * Held weakly so the adapter does not keep the Context alive; showImageView passes whatever
     * get() returns to the image loader.
     */
    private final WeakReference<Context> mContext;
    private final LayoutInflater mInflater;
    /**
     * updateData assigns the caller's list reference here without copying it, so later changes to
     * that list show up in the next count or bind.
     */
    private List<MediaEntity> mList;
    /**
     * Read only in onBindViewHolder, so a change reaches a row the next time that row is bound.
     */
    private boolean mEditable;
    /**
     * May be null, in which case both click handlers return without doing anything.
     */
    private final IItemCallback mCallback;

    public FormMediaAdapter(Context context, IItemCallback callback) {
        this.mContext = new WeakReference<>(context);
        this.mInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<>();
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public FormMediaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_form_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FormMediaAdapter.ViewHolder holder, int position) {
        // A null entry keeps its slot in the count but skips all binding for that row, including
        // the click listeners.
        final MediaEntity entity = mList.get(position);
        if (entity == null) {
            return;
        }

        // Only SRC_ITEM shows the file; ADD_ITEM and LOAD_MORE both use the add layout and are
        // told apart below by isLoadMore.
        if (entity.isSrc()) {

            // 设置显示图片
            holder.showLayout.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);

            // 设置删除按钮的显示状态
            int iconMediaDelVisibility = !mEditable ? View.GONE : View.VISIBLE;
            holder.delIv.setVisibility(iconMediaDelVisibility);

            // 显示图片
            String imagePath = entity.getFilePath();
            showImageView(imagePath, holder.showIv);

        } else {

            // 设置显示 “添加图片”
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.showLayout.setVisibility(View.GONE);

            // 设置资源文件
            int iconMediaAddRes;
            int iconMediaMore = R.drawable.icon_media_more;
            // Any media type other than IMAGE, including null, gets the video icon and text. For
            // example, LOAD_MORE with VIDEO shows icon_media_more and media_load_more_video.
            if (entity.isImage()) {
                iconMediaAddRes = entity.isLoadMore() ? iconMediaMore : R.drawable.icon_media_add_img;
                holder.addIV.setImageResource(iconMediaAddRes);
            } else {
                iconMediaAddRes = entity.isLoadMore() ? iconMediaMore : R.drawable.icon_media_add_video;
                holder.addIV.setImageResource(iconMediaAddRes);
            }

            // 设置 HintText
            int textStringId;
            if (entity.isImage()) {
                textStringId = entity.isLoadMore() ? R.string.media_load_more_img : R.string.media_add_image;
                holder.textView.setText(textStringId);
            } else {
                textStringId = entity.isLoadMore() ? R.string.media_load_more_video : R.string.media_add_video;
                holder.textView.setText(textStringId);
            }
        }

        // 设置 onClick
        holder.itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            if (mCallback == null) {
                return;
            }

            mCallback.onItemClick(entity, position);
        });

        // 设置图片删除按钮的相应
        holder.delIv.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            if (mCallback == null) {
                return;
            }

            mCallback.onItemDel(entity, position);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 设置列表是否可编辑
     * <p> 编辑模式下显示删除按钮 <p/>
     */
    public void updateEditable(boolean editable) {
        mEditable = editable;
    }

    /**
     * A null or empty list is ignored and the current rows stay. Otherwise the reference is kept
     * and every row is rebound through notifyDataSetChanged.
     */
    public void updateData(List<MediaEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        mList = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the tile's views once per inflated item_form_media layout so binding does not
     * repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout addLayout;
        private final RelativeLayout showLayout;
        private final TextView textView;
        private final ImageView addIV, showIv, delIv;

        public ViewHolder(View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.ll_add);
            showLayout = itemView.findViewById(R.id.ll_show);
            addIV = itemView.findViewById(R.id.iv_add);
            showIv = itemView.findViewById(R.id.iv);
            delIv = itemView.findViewById(R.id.iv_delete);
            textView = itemView.findViewById(R.id.tv_add_title);
        }
    }

    /**
     * Returns early without a target view; a failed load shows icon_media_more.
     */
    private void showImageView(String imagePath, ImageView showIv) {
        if (mContext == null || showIv == null) {
            return;
        }

        ImageLoaderManager.with(mContext.get())
                .load(imagePath)
                .error(R.drawable.icon_media_more)
                .into(showIv);
    }

    /** 回调 */
    public interface IItemCallback {

        /**
         * Both methods default to no-ops, so an implementer overrides only the events it needs.
         */
        default void onItemClick(MediaEntity entity, int position) {}
        default void onItemDel(MediaEntity entity, int position) {}

    }
}
