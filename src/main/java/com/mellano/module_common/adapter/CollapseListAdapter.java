/*
 * Shows Entity objects from a possibly nested tree, already flattened into one list, in a
 * RecyclerView. Each entity supplies its own layout id, which doubles as the view type, and binds
 * its own view. setData and addData give the old and new lists to the DiffUtilCallback and
 * dispatch the diff DiffUtil computes, rather than refreshing everything. BaseEntity holds the
 * parent and child links and answers where a node sits among its siblings.
 */
package com.mellano.module_common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多层级数据打平后的列表适配器，所有实体都需实现 {@link Entity}，
 * 数据变化通过 {@link DiffUtilCallback} 计算差异并刷新。
 */
public class CollapseListAdapter extends RecyclerView.Adapter<CollapseListAdapter.VH> {

    private final List<Entity> list = new ArrayList<>();
    private final DiffUtilCallback<Entity> diffUtilCallback;

    public CollapseListAdapter(DiffUtilCallback<Entity> diffUtilCallback) {
        this.diffUtilCallback = diffUtilCallback;
    }

    /**
     * Returns the live backing list. Changes made through it send no notification to the
     * RecyclerView.
     */
    public List<Entity> getList() {
        return list;
    }

    /**
     * Replaces all rows with the entries of target; target itself is not kept, its entries are
     * copied into the adapter's own list.
     */
    public void setData(List<Entity> target) {
        diffUtilCallback.update(list, target);
        list.clear();
        list.addAll(target);
        DiffUtil.calculateDiff(diffUtilCallback).dispatchUpdatesTo(this);
    }

    public void addData(List<Entity> target) {
        //Ensure new object
        final ArrayList<Entity> oldList = new ArrayList<>(list);
        // The snapshot taken above stays unchanged here, so the callback sees the old rows as the
        // old side and the grown live list as the new side.
        list.addAll(target);
        diffUtilCallback.update(oldList, list);
        DiffUtil.calculateDiff(diffUtilCallback).dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it is inflated directly, and entities
        // sharing a layout share recycled holders.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // VH caches no child views, so each entity must look up its own views under the root it is
        // handed.
        list.get(position).bindData(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The contract every row meets: a unique id for diffing, tree links, a layout id and its own
     * binding logic.
     */
    public interface Entity {

        /**
         * @return 获取当前实体 唯一Id
         */
        String getId();

        /**
         * @return 当前 Entity 的孩子
         */
        List<Entity> getChild();

        void addChild(Entity entity);

        /**
         * @return 当前 Entity 的父亲, 返回 null 表示为根实体
         */
        Entity getParent();

        /**
         * @param itemView 根节点
         */
        void bindData(View itemView);

        /**
         * 详见：{@link DiffUtil.Callback}
         *
         * @return 返回对象的数据是否相同
         */
        boolean areContentsTheSame(@NonNull Entity o);

        /**
         * @return RecyclerView.Adapter 中的所需要的 LayoutId
         */
        @LayoutRes
        int getLayoutId();

        /**
         * @return 当前实体 的扩展数据，可为空
         */
        @Nullable
        Object getData();

        /**
         * @return 是否是展开状态
         */
        boolean isExpand();

        /**
         * 更新标题，默认不处理
         *
         * @param itemView 根节点
         */
        default void updateTitle(View itemView) {

        }
    }

    /**
     * Base for tree nodes: keeps the parent link and a mutable child list, and answers
     * sibling-position questions against the parent's child list.
     */
    public static abstract class BaseEntity implements Entity {
        // 当前 Entity 的父类
        protected Entity parent;
        // 当前 Entity 的子类
        protected List<Entity> child = new ArrayList<>();

        public BaseEntity() {
            // Creates a root node with no parent and adds it to no list.
            this(null, false);
        }

        /**
         * @param autoAdd 自动将当前节点添加到父节点的 child 中
         */
        public BaseEntity(Entity parent, boolean autoAdd) {
            this.parent = parent;
            // The node is linked into the parent's child list only when a parent is given and
            // autoAdd is true; otherwise the parent knows nothing of it.
            if (null != parent && autoAdd) {
                parent.addChild(this);
            }
        }

        /**
         * @param parent 自动将当前节点添加到父节点的 child 中
         */
        public BaseEntity(Entity parent) {
            this(parent, true);
        }

        @Override
        public void addChild(Entity entity) {
            child.add(entity);
        }

        @Override
        public List<Entity> getChild() {
            return child;
        }

        @Override
        public Entity getParent() {
            return parent;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Entity o) {
            // Reports every other entity as having the same content; subclasses with changing
            // content override this.
            return true;
        }

        /**
         * @return 当前实体扩展字段，默认为空
         */
        @Nullable
        @Override
        public Object getData() {
            return null;
        }

        public boolean isFirstPos() {
            // Needs a non-null parent. indexOf uses equals, so a node absent from the list gets -1
            // and is not first.
            final List<Entity> child = parent.getChild();
            return child.indexOf(this) == 0;
        }

        public boolean isLastPos() {
            final List<Entity> child = parent.getChild();
            // Example: siblings [a, b, c] give c index 2 == 3 - 1. If the node is absent and the
            // list is empty, -1 == -1 also returns true.
            return child.indexOf(this) == child.size() - 1;
        }

        /**
         * @return {@link #parent} 下只有一个节点
         */
        public boolean onlyOne() {
            // Needs a non-null parent; true when the parent has exactly one child.
            return parent.getChild().size() == 1;
        }

        /**
         * @return 当前实体的前置节点
         */
        @Nullable
        protected BaseEntity getPreviewNode() {
            if (null == parent)
                return null;
            final List<Entity> child = parent.getChild();
            final int i = child.indexOf(this);
            // Covers both the first child (index 0) and a node missing from the list (index -1).
            if (i <= 0) {
                return null;
            }
            // The cast requires the previous sibling to extend BaseEntity; any other Entity type
            // throws ClassCastException.
            return (BaseEntity) child.get(i - 1);
        }

        @Override
        public boolean isExpand() {
            // Nodes report collapsed unless a subclass overrides this.
            return false;
        }
    }

    public static final class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
