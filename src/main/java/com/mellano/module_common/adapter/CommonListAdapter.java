/*
 * Shows rows of T, all in one layout from the Callback, followed by a single footer row that
 * reflects the load-more state. The footer exists only when the status is not NONE and the list
 * has rows, and getItemCount and getItemViewType both derive it from those two facts. Each
 * mutating method reads the count before and after the change so that the notify calls stay
 * consistent with the footer appearing, moving or vanishing. A footer click in LOAD_MORE calls
 * Callback.onLoadMore. The attached RecyclerView is remembered so notifyVisibleChanged can rebind
 * the rows on screen.
 */
package com.mellano.module_common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListAdapter<T> extends RecyclerView.Adapter<CommonListAdapter.VH> {

    /**
     * Rows added after the data rows when a footer is shown.
     */
    private static final int FOOTER_COUNT = 1;

    //适配器状态、默认：加载更多
    private LoadMoreStatus loadMoreStatus;

    // 列表数据
    private final List<T> list = new ArrayList<>();

    /**
     * Set on attach and cleared on detach, so notifyVisibleChanged does nothing while detached.
     */
    private RecyclerView recyclerView;

    private final Callback<T> callback;

    /**
     * LOAD_MORE shows clickable text, LOAD_COMPLETE shows finished text, LOADING_MORE shows a
     * spinner, and NONE drops the footer from the count.
     */
    public enum LoadMoreStatus {
        NONE, // 不加载更多
        LOAD_MORE,
        LOAD_COMPLETE,
        LOADING_MORE;
    }

    public CommonListAdapter(LoadMoreStatus loadMoreStatus, @NonNull Callback<T> callback) {
        this.loadMoreStatus = loadMoreStatus;
        this.callback = callback;
    }

    public CommonListAdapter(@NonNull Callback<T> callback) {
        // Defaults to a clickable load-more footer.
        this(LoadMoreStatus.LOAD_MORE, callback);
    }

    public void setLoadMoreStatus(LoadMoreStatus loadMoreStatus) {
        final boolean changed = this.loadMoreStatus != loadMoreStatus;
        // Read while the old status is still set. Example: with 10 rows, NONE to LOAD_MORE takes
        // the count from 10 to 11 and inserts position 10, while LOAD_MORE to LOADING_MORE keeps
        // 11 and rebinds position 10.
        final int oldCount = getItemCount();
        this.loadMoreStatus = loadMoreStatus;
        if (changed) {
            // The footer is always the last position when present. Switching to or from NONE on a
            // non-empty list removes or adds it, so that is announced instead of a change.
            if (getItemCount() > oldCount) {
                notifyItemInserted(oldCount);
            } else if (getItemCount() < oldCount) {
                notifyItemRemoved(getItemCount());
            } else {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * 底部显示加载中状态
     */
    public void autoLoadingMoreUi() {
        this.setLoadMoreStatus(LoadMoreStatus.LOADING_MORE);
    }

    /**
     * 加载回调
     *
     * @param isLast 是否是最后一页, 是最后一页的话不再显示加载更多
     */
    public void isLastPage(boolean isLast) {
        // The last page switches the footer to completed text, which has no click listener;
        // otherwise the footer becomes clickable again.
        this.setLoadMoreStatus(isLast ? LoadMoreStatus.LOAD_COMPLETE : LoadMoreStatus.LOAD_MORE);
    }

    public void setData(List<T> newList) {
        list.clear();
        list.addAll(newList);
        // A full refresh, because replacing the rows can also add or remove the footer.
        notifyDataSetChanged();
    }

    public void addData(List<T> newList) {
        // Read the sizes before appending. With 10 items, adding 5 inserts positions 10 to 14, and
        // the footer moves to 15. On an empty list the footer comes with the first rows, so it is
        // inserted too.
        final int startIndex = list.size();
        final int oldCount = getItemCount();
        list.addAll(newList);
        notifyItemRangeInserted(startIndex, getItemCount() - oldCount);
    }

    /**
     * 直接移除元素
     */
    public void removeData(@NonNull T data) {
        //使用 equals 查找元素
        final int i = list.indexOf(data);
        // Only the first element equal to data is removed; no match leaves everything unchanged.
        if (i != -1) {
            removeData(i);
        }
    }

    /**
     * 移除数据，并刷新UI
     */
    public T removeData(int i) {
        // An out-of-range index returns null and notifies nothing, so the footer position can
        // never be removed through here.
        if (i < 0 || i >= list.size())
            return null;
        final T remove = list.remove(i);
        // Removing the only row also removes the footer, so the count can drop by two (2 to 0) and
        // one removal notice would not match it.
        if (list.isEmpty()) {
            //移除最后一项时整体刷新
            notifyDataSetChanged();
        } else {
            // The footer stays and shifts up by one along with the rows after i.
            notifyItemRemoved(i);
        }
        return remove;
    }

    /**
     * 直接更新元素
     */
    public T updateData(int position, T data) {
        if (position < 0 || position >= list.size())
            return null;
        // The range check keeps the footer position from being overwritten. The previous element
        // is returned.
        final T old = list.set(position, data);
        notifyItemChanged(position);
        return old;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * getItemLayoutId gives one layout for every data row. onLoadMore is called from a footer
     * click in LOAD_MORE.
     */
    public interface Callback<T> {
        int getItemLayoutId();

        void onBindViewHolder(VH holder, T data, int position);

        void onLoadMore();
    }

    /**
     * 重新绑定当前可见的 item 视图
     */
    public void notifyVisibleChanged() {
        // Rebinds on-screen views directly, without notify calls, so no change animation runs.
        // Only LinearLayoutManager and its subclasses are handled.
        if (recyclerView == null)
            return;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            final int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            final int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View childAt = manager.findViewByPosition(i);
                if (null == childAt)
                    continue;
                // The cast holds because onCreateViewHolder only ever creates VH; a visible footer
                // is rebound through the footer branch.
                onBindViewHolder((VH) recyclerView.getChildViewHolder(childAt), i);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The footer is recognised by its view type, so the row layout from the Callback must
        // differ from the footer layout or rows would be bound as the footer.
        if (getItemViewType(position) == R.layout.layout_load_more_item) {
            final LayoutLoadMoreItemBinding vb = LayoutLoadMoreItemBinding.bind(holder.itemView);
            // Stays null outside LOAD_MORE; setting it below clears any listener left from an
            // earlier binding of this recycled view.
            View.OnClickListener listener = null;
            switch (loadMoreStatus) {
                case LOAD_MORE:
                    vb.getRoot().setVisibility(View.VISIBLE);
                    vb.tvText.setText(R.string.common_click_load_more);
                    vb.progressCircular.setVisibility(View.GONE);
                    listener = v -> {
                        // Clicks that AntiShakeUtils.isInvalidClick rejects are ignored.
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        callback.onLoadMore();
                    };
                    break;
                case LOAD_COMPLETE:
                    vb.getRoot().setVisibility(View.VISIBLE);
                    vb.tvText.setText(R.string.common_load_complete);
                    vb.progressCircular.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    vb.getRoot().setVisibility(View.VISIBLE);
                    vb.tvText.setText(R.string.common_click_load_ing);
                    vb.progressCircular.setVisibility(View.VISIBLE);
                    break;
                case NONE:
                    vb.getRoot().setVisibility(View.GONE);
                    break;
            }
            vb.getRoot().setOnClickListener(listener);
        } else {
            final T data = list.get(position);
            callback.onBindViewHolder(holder, data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data rows is the footer.
        if (position < list.size()) {
            return callback.getItemLayoutId();
        } else {
            //加载状态样式
            return R.layout.layout_load_more_item;
        }
    }

    @Override
    public int getItemCount() {

        if (loadMoreStatus == LoadMoreStatus.NONE) {
            return list.size();
        }

        // An empty list shows nothing, not even the footer. Example: 3 rows in LOAD_COMPLETE give
        // 4.
        return list.isEmpty() ? 0 : list.size() + CommonListAdapter.FOOTER_COUNT;
    }

    public static final class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
