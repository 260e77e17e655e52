/*
 * Shows CommonInputMedia entities as grid cells. A cell either previews an existing file or shows
 * an add tile. Preview cells show a delete icon only while mEditable is set. Add tiles pick their
 * icon and label from image versus video and from the load-more flag. A click on a whole cell
 * reports the entity, its itemType and its position, and a click on the delete icon reports
 * onItemDel. One background drawable, chosen by the constructor flag, is used for all cells.
 */
package com.mellano.module_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.CommonInputMedia.Entity;
import com.mellano.module_common.widget.CommonInputMedia.ItemType;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GridViewEditorAdapter extends RecyclerView.Adapter<GridViewEditorAdapter.ViewHolder> {

    private final LayoutInflater mInflater;

    private List<Entity> mList;

    private final IItemCallback mCallback;

    private final boolean mIsWhiteBg;

    /**
     * Read only while binding; updateEditable sends no notification, so cells already on screen
     * change only when they are next bound.
     */
    private boolean mEditable;

    private final WeakReference<Context> mContext;


    public GridViewEditorAdapter(Context context, boolean isWhileBg, IItemCallback callback) {
        mContext = new WeakReference<>(context);
        mInflater = LayoutInflater.from(context);
        // Starts empty, so nothing shows until updateData receives a non-empty list.
        mList = new ArrayList<>();
        // True selects the white rounded background, false the gray one, for both preview and add
        // tiles.
        mIsWhiteBg = isWhileBg;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gridview_editor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Entity entity = mList.get(position);
        if (entity == null) {
            // A null entity is skipped, and this cell keeps its views and click listeners from its
            // last binding.
            return;
        }
        final int bgResId = mIsWhiteBg ? com.view.widget.R.drawable.shape_while_r3 : com.view.widget.R.drawable.shape_gray_bg_r3;
        if (entity.isSimple()) { //已有文件，显示预览
            holder.showLayout.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            // The delete icon appears only on preview cells and only while editable.
            holder.delIv.setVisibility(mEditable ? View.VISIBLE : View.GONE);
            holder.showLayout.setBackgroundResource(bgResId);
            showImageView(entity.getFilepath(), holder.showIv);
        } else {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.showLayout.setVisibility(View.GONE);
            holder.addLayout.setBackgroundResource(bgResId);
            // Load-more tiles keep icon_more; other tiles get the import icon. Example: an image
            // that is not load-more gets icon_import_image and the add-image label.
            int resId = R.drawable.icon_more;
            if (entity.isImage()) {
                resId = entity.isLoadMore() ? resId : R.drawable.icon_import_image;
                holder.addIV.setImageResource(resId);
                holder.textView.setText(entity.isLoadMore() ? R.string.common_load_more_img : R.string.common_add_image);
            } else {
                resId = entity.isLoadMore() ? resId : R.drawable.icon_import_video;
                holder.addIV.setImageResource(resId);
                holder.textView.setText(entity.isLoadMore() ? R.string.common_load_more_video : R.string.common_add_video);
            }
        }


        // Set for both kinds of cell and replaced on each bind; the position is captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            if (mCallback != null) {
                mCallback.onItemClick(entity, entity.itemType, position);
            }
        });

        // Attached even when the delete icon is hidden; a view set to GONE is not laid out and
        // receives no clicks.
        holder.delIv.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onItemDel(entity, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateEditable(boolean editable) {
        mEditable = editable;
    }

    public void updateData(List<Entity> list) {
        // Null or empty input is ignored, so the grid cannot be cleared through this method.
        if (list == null || list.size() == 0) {
            return;
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Both methods default to doing nothing.
     */
    public interface IItemCallback {
        default void onItemClick(Entity entity, ItemType itemType, int index) {
        }

        default void onItemDel(Entity entity, int index) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout addLayout;
        private final RelativeLayout showLayout;
        private final ImageView addIV;
        private final ImageView showIv;
        private final ImageView delIv;
        private final TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.ll_add);
            showLayout = itemView.findViewById(R.id.ll_show);
            addIV = itemView.findViewById(R.id.iv_add_icon);
            showIv = itemView.findViewById(R.id.iv_simple_avatar);
            delIv = itemView.findViewById(R.id.iv_simple_delete);
            textView = itemView.findViewById(R.id.tv_add_title);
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
