/*
 * Feeds a list of strings to a WheelView as text rows. getItem inflates item_wheel only when no
 * view is handed in, keeps the binding in the view's tag, and sets text, size and colour on every
 * call, because WheelView passes pooled views back as convertView. Every TextView filled is also
 * remembered for getTextViews. updateList swaps the list and calls each registered observer; for a
 * WheelView that moves its drawn rows back to the pool, so the next draw fetches them again.
 */
package com.peldavio.app.wheel.widget.inner.adapter.impl;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallaria.widget.R;
import com.gallaria.widget.databinding.ItemWheelBinding;
import com.peldavio.app.wheel.widget.inner.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows for a WheelView. The row at currentItem starts large in the select colour, the others
 * small in the unselect colour; BasePopupWindow.setTextviewSize restyles them through
 * getTextViews() once the wheel moves.
 */
public class CalendarTextAdapter implements WheelViewAdapter {

    private final Context mContext;
    private List<String> mList;
    /**
     * Fixed at construction, and updateList keeps it, so the large select style stays on this
     * index whatever list is shown.
     */
    private final int mCurrentItem;
    private final int mSelectColor;
    private final int mUnSelectColor;
    /**
     * Grows with each distinct TextView filled and is never cleared, so it also holds views that
     * are currently pooled and not shown.
     */
    private final ArrayList<View> mTextViews = new ArrayList<>();
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    public CalendarTextAdapter(Context context, List<String> list, int currentItem, int selectColor, int unSelectColor) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemsCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<>() : list;
        mCurrentItem = currentItem;
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        ItemWheelBinding binding;
        // A view made here carries its binding as tag; a convertView from elsewhere must carry an
        // ItemWheelBinding tag too, or the cast below fails.
        if (convertView == null) {
            binding = ItemWheelBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemWheelBinding) convertView.getTag();
        }
        TextView textView = binding.textview;
        textView.setText(getItemText(index));
        boolean current = index == mCurrentItem;
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
                current ? R.dimen.wheel_text_dp_14 : R.dimen.wheel_text_dp_12));
        textView.setTextColor(current ? mSelectColor : mUnSelectColor);
        if (!mTextViews.contains(textView)) {
            mTextViews.add(textView);
        }
        return convertView;
    }

    /**
     * The text of row index, or null outside the list.
     */
    public CharSequence getItemText(int index) {
        // Out-of-range indexes give null, which setText shows as empty text.
        if (index < 0 || index >= mList.size()) {
            return null;
        }
        return mList.get(index);
    }

    /**
     * Every TextView this adapter has filled so far.
     */
    public ArrayList<View> getTextViews() {
        return mTextViews;
    }

    /**
     * Shows another list of rows in the same wheel.
     */
    public void updateList(List<String> list) {
        mList = list == null ? new ArrayList<>() : list;
        // Iterates a copy so an observer may unregister itself during onChanged.
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
