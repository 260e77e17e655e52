package com.mellano.module_common.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DiffUtil.Callback over two snapshots: update copies both lists, so the adapter may change its own
 * list afterwards without touching what is compared.
 */
public abstract class DiffUtilCallback<T> extends DiffUtil.Callback {

    protected final List<T> oldList = new ArrayList<>();
    protected final List<T> newList = new ArrayList<>();

    public void update(List<T> oldData, List<T> newData) {
        oldList.clear();
        oldList.addAll(oldData);
        newList.clear();
        newList.addAll(newData);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }
}
