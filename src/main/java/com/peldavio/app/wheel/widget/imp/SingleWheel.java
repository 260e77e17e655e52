/*
 * Shows a one-column picker popup listing WheelEntity titles, preselecting the row whose title
 * equals checkString. setWheelViewData fills the adapter and stores the list, current title and
 * its looked-up object in fields; the wheel listeners, attached only on the first call, update
 * those fields as the wheel moves. The confirm button passes the stored selection to the callback
 * and dismisses the popup, while cancel defers dismissal according to mDealWithCancel.
 */
package com.peldavio.app.wheel.widget.imp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.peldavio.app.wheel.widget.inner.adapter.impl.CalendarTextAdapter;
import com.gallaria.widget.R;
import com.gallaria.widget.databinding.LayoutSingleWheelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * description 单列选择器
 */
public class SingleWheel extends BasePopupWindow {

    /**
     * Set in initPopupWindowView; the public setters do nothing while it is null.
     */
    private LayoutSingleWheelBinding binding;

    private CalendarTextAdapter mAdapter;

    public SingleWheel(Activity context) {
        this(context, true , AnimType.BOTTOM);
    }

    public SingleWheel(Activity context, boolean isHaveOutsideCancel, AnimType animType) {
        super(context, isHaveOutsideCancel, animType);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.layout_single_wheel;
    }

    @Override
    protected void initPopupWindowView(Activity context, View popupView) {
        binding = LayoutSingleWheelBinding.bind(popupView);
        binding.top.cancelTextView.setOnClickListener(view -> {
            // Without a callback, cancel does nothing; otherwise dismissal here is skipped when
            // mDealWithCancel is set.
            if(null != mCallBack){
                if (!mDealWithCancel) {
                    dismissPopupWindow();
                }
                mCallBack.onCancel();
            }
        });
        binding.top.sureTextView.setOnClickListener(view -> {
            if(null != mCallBack){
                // Falls back to the title string when no object was found for it.
                mCallBack.onSingleSuccess(mSelectValue,  mSelectObject == null ? mSelectValue : mSelectObject);
            }
            dismissPopupWindow();
        });
    }

    /**
     * 设置标题文字颜色
     *  @param cancelColor
     * @param titleColor
     * @param sureColor
     */
    public void setTopColor( int cancelColor, int titleColor, int sureColor) {
        if(null == binding){
            return;
        }
        binding.top.cancelTextView.setTextColor(cancelColor);
        binding.top.titleTextView.setTextColor(titleColor);
        binding.top.sureTextView.setTextColor(sureColor);
    }

    /**
     * 设置标题
     */
    public void setWheelViewBaseData( String title) {
        // Supplies default cancel and confirm labels.
        setWheelViewBaseData("取消", title, "确定" );
    }

    /**
     * 设置标题
     */
    public void setWheelViewBaseData(String cancel, String title, String sure) {
        if(null == binding){
            return;
        }
        binding.top.cancelTextView.setText(cancel);
        binding.top.titleTextView.setText(title);
        binding.top.sureTextView.setText(sure);
    }

    /**
     *  设置滚轮数据
     * @param strings
     * @param checkString
     * @param callBack
     */
    public void setWheelViewData(List<WheelEntity> strings, String checkString,  IWheelCallBack callBack) {
        // Uses five visible rows by default.
        setWheelViewData(5, strings, checkString,   callBack);
    }

    /**
     * 设置滚轮数据
     * @param strings
     * @param checkString
     * @param callBack
     */
    public void setWheelViewData(int visibleItems, List<WheelEntity> strings, String checkString,  IWheelCallBack callBack) {
        if(null == this.binding){
            return;
        }
        if(null == strings || 0 == strings.size()){
            return;
        }
        this.mCallBack = callBack;
        int index = 0;
        List<String> rowStringList = new ArrayList<>();
        // Null entries are skipped, so index counts non-null titles; e.g. [A, null, B] with
        // checkString "B" gives index 1. No match, or an empty checkString, leaves index 0, and
        // the last matching title wins.
        for (int i = 0, s = strings.size(); i < s; i++ ) {
            WheelEntity wheelEntity = strings.get(i);
            if(null == wheelEntity){
                continue;
            }

            rowStringList.add(wheelEntity.title);

            if (!TextUtils.isEmpty(checkString)) {
                if (checkString.equals(wheelEntity.title)) {
                    index = rowStringList.size() - 1;
                }
            }
        }

        if (index >= strings.size()) {
            index = strings.size() - 1;
        }

        mAdapter = new CalendarTextAdapter(this.mActivity.get(), rowStringList, index, mSelectColor, mUnSelectColor);
        binding.wheelView.setVisibleItems(visibleItems);
        binding.wheelView.setViewAdapter(mAdapter);
        binding.wheelView.setCurrentItem(index);

        // Seeds the selection so confirming without scrolling reports the preselected row.
        this.mSelectValue = rowStringList.get(index);
        this.mSelectObject = this.getObjectByString(strings,  mSelectValue);
        // Kept in a field because the listeners read it at event time, so a later call can change
        // the list without registering them again.
        this.mStrings = strings;
        // Listeners are added once per instance; repeat calls only swap mAdapter and mStrings,
        // which the listeners read when they fire.
        if (mListenersAdded) {
            return;
        }
        mListenersAdded = true;
        binding.wheelView.addChangingListener((wheel, oldValue, newValue) -> {
            if (null != mAdapter && null != wheel) {
                mSelectValue = (String) mAdapter.getItemText(wheel.getCurrentItem());
                mSelectObject = getObjectByString(mStrings,  mSelectValue);
            }
        });
        // When scrolling stops, restyles the items around the settled row.
        binding.wheelView.addScrollingListener(wheel -> {
            if (null != mAdapter && null != wheel) {
                String currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mAdapter);
            }
        });
    }

    /**
     * Selection state read by the confirm button and updated by the changing listener.
     */
    private String mSelectValue = "";
    private Object mSelectObject;
    private List<WheelEntity> mStrings;
    private boolean mListenersAdded;
}
