/*
 * Compares two snapshots of collapse-list entities for DiffUtil. Item identity is layout plus id,
 * and content comparison is left to the entity.
 */
package com.mellano.module_common.adapter;

import android.text.TextUtils;

/**
 * CollapseListAdapter 的差异比较：同一 Id 与布局视为同一条目，内容由实体自身判断
 */
public class DiffCallbackCollapse extends DiffUtilCallback<CollapseListAdapter.Entity> {

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CollapseListAdapter.Entity oldItem = oldList.get(oldItemPosition);
        CollapseListAdapter.Entity newItem = newList.get(newItemPosition);
        // Layout is compared first, so equal ids under different layouts count as different items.
        // TextUtils.equals also treats two null ids as equal.
        return oldItem.getLayoutId() == newItem.getLayoutId()
                && TextUtils.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Delegates to the old entity's own areContentsTheSame with the new entity.
        return oldList.get(oldItemPosition).areContentsTheSame(newList.get(newItemPosition));
    }
}
