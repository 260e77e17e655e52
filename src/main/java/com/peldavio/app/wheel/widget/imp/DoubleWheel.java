/*
 * Shows a two-column picker popup where the left wheel lists top-level WheelEntity titles and the
 * right wheel lists the children of the chosen left entry. setWheelViewData builds both adapters,
 * picks starting rows by matching titles, and attaches listeners that keep the selected strings
 * and objects in fields as the wheels move. Scrolling the left wheel swaps the right wheel's list
 * to the new entry's children and resets it to its first row. The confirm button reports both
 * selections through the callback, and setWheelViewData does nothing until initPopupWindowView has
 * bound the layout.
 */
package com.peldavio.app.wheel.widget.imp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.peldavio.app.wheel.widget.inner.adapter.impl.CalendarTextAdapter;
import com.gallaria.widget.R;
import com.gallaria.widget.databinding.LayoutDoubleWheelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * description 双列选择器
 */
public class DoubleWheel extends BasePopupWindow {

    /**
     * Bound in initPopupWindowView; every public setter returns early while it is null.
     */
    private LayoutDoubleWheelBinding binding;

    private CalendarTextAdapter mLeftAdapter;

    private CalendarTextAdapter mRightAdapter;

    /**
     * Children shown in the right wheel; the right-wheel listeners look up selected objects in
     * this list, so it is replaced whenever the left wheel settles on an entry that has children.
     */
    private List<WheelEntity> mChildrenList;

    public DoubleWheel(Activity context) {
        this(context, true, AnimType.BOTTOM);
    }

    public DoubleWheel(Activity context, boolean isHaveOutsideCancel, AnimType animType) {
        super(context, isHaveOutsideCancel, animType);
    }

    @Override
    protected int getPopupWindowLayout() {
        return R.layout.layout_double_wheel;
    }

    @Override
    protected void initPopupWindowView(Activity context, View popupView) {
        binding = LayoutDoubleWheelBinding.bind(popupView);
        // With no callback set, a cancel tap neither dismisses nor notifies; otherwise the popup
        // is dismissed here only when mDealWithCancel is false, leaving dismissal to the caller
        // otherwise.
        binding.top.cancelTextView.setOnClickListener(view -> {
            if (null != mCallBack) {
                if (!mDealWithCancel) {
                    dismissPopupWindow();
                }
                mCallBack.onCancel();
            }
        });
        binding.top.sureTextView.setOnClickListener(view -> {
            if (null != mCallBack) {
                // When no object was found for a title, the title string itself is passed in its
                // place.
                mCallBack.onDoubleSuccess(mLeftSelectValue, mLeftSelectObject == null ? mLeftSelectValue : mLeftSelectObject,
                        mRightSelectValue, mRightSelectObject == null ? mRightSelectValue : mRightSelectObject);
            }
            // Dismisses after confirm even when no callback is set.
            dismissPopupWindow();
        });
    }

    /**
     * 设置标题文字颜色
     *
     * @param cancelColor
     * @param titleColor
     * @param sureColor
     */
    public void setTopColor(int cancelColor, int titleColor, int sureColor) {
        if (null == binding) {
            return;
        }
        binding.top.cancelTextView.setTextColor(cancelColor);
        binding.top.titleTextView.setTextColor(titleColor);
        binding.top.sureTextView.setTextColor(sureColor);
    }

    /**
     * 设置标题
     */
    public void setWheelViewBaseData(String title) {
        // Fills in default cancel and confirm labels around the given title.
        setWheelViewBaseData("取消", title, "确定");
    }

    /**
     * 设置标题
     */
    public void setWheelViewBaseData(String cancel, String title, String sure) {
        if (null == binding) {
            return;
        }
        binding.top.cancelTextView.setText(cancel);
        binding.top.titleTextView.setText(title);
        binding.top.sureTextView.setText(sure);
    }

    /**
     * 设置滚轮数据
     *
     * @param strings
     * @param checkString
     * @param callBack
     */
    public void setWheelViewData(List<WheelEntity> strings, String checkString, String checkChildrenString, IWheelCallBack callBack) {
        // Defaults to five visible rows.
        setWheelViewData(5, strings, checkString, checkChildrenString, callBack);
    }

    /**
     * 设置滚轮数据
     *
     * @param strings
     * @param checkString
     * @param callBack
     */
    public void setWheelViewData(int visibleItems, List<WheelEntity> strings, String checkString, String checkChildrenString, IWheelCallBack callBack) {
        if (null == this.binding) {
            return;
        }
        if (null == strings || 0 == strings.size()) {
            return;
        }
        this.mCallBack = callBack;
        // Each call bumps the version and the listeners below capture it; listeners left on the
        // wheels from earlier calls see a different version and return, so only the newest data
        // drives the selection.
        int version = ++mDataVersion;

        // Null entries are skipped, so indices count only non-null entries; e.g. titles [A, null,
        // B] with checkString "B" give rowStringList [A, B] and itemIndex 1.
        List<String> rowStringList = new ArrayList<>();
        List<WheelEntity> rowEntityList = new ArrayList<>();
        int itemIndex = 0;
        for (int i = 0, s = strings.size(); i < s; i++) {
            WheelEntity wheelEntity = strings.get(i);
            if (null == wheelEntity) {
                continue;
            }

            rowStringList.add(wheelEntity.title);
            rowEntityList.add(wheelEntity);

            // With an empty or unmatched checkString, itemIndex stays 0; if several titles match,
            // the last one wins.
            if (!TextUtils.isEmpty(checkString)) {
                if (checkString.equals(wheelEntity.title)) {
                    itemIndex = rowStringList.size() - 1;
                }
            }
        }

        if (itemIndex >= strings.size()) {
            itemIndex = strings.size() - 1;
        }

        // When the preselected entry has no children, the right wheel falls back to showing the
        // top-level list itself.
        this.mChildrenList = rowEntityList.get(itemIndex).children;
        if (null == mChildrenList || 0 == mChildrenList.size()) {
            this.mChildrenList = strings;
        }

        List<String> childRowStringList = new ArrayList<>();
        int itemChildIndex = 0;
        for (int i = 0, s = this.mChildrenList.size(); i < s; i++) {
            WheelEntity wheelEntity = this.mChildrenList.get(i);
            if (null == wheelEntity) {
                continue;
            }

            childRowStringList.add(wheelEntity.title);

            // Same matching as the left column, applied to the child titles with
            // checkChildrenString.
            if (!TextUtils.isEmpty(checkChildrenString)) {
                if (checkChildrenString.equals(wheelEntity.title)) {
                    itemChildIndex = childRowStringList.size() - 1;
                }
            }
        }

        if (itemChildIndex >= this.mChildrenList.size()) {
            itemChildIndex = this.mChildrenList.size() - 1;
        }

        mLeftAdapter = new CalendarTextAdapter(this.mActivity.get(), rowStringList, itemIndex, mSelectColor, mUnSelectColor);
        binding.leftWheelView.setVisibleItems(visibleItems);
        binding.leftWheelView.setViewAdapter(mLeftAdapter);
        binding.leftWheelView.setCurrentItem(itemIndex);

        // Seeds the selection so a confirm without any scrolling still reports the preselected
        // rows.
        this.mLeftSelectValue = rowStringList.get(itemIndex);
        this.mLeftSelectObject = this.getObjectByString(strings,  mLeftSelectValue);
        // Fires as the wheel moves and records the current title and its object, looked up in the
        // top-level list.
        binding.leftWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            if (version != mDataVersion) {
                return;
            }
            if (null != mLeftAdapter && null != wheel) {
                mLeftSelectValue = (String) mLeftAdapter.getItemText(wheel.getCurrentItem());
                mLeftSelectObject = getObjectByString(strings,  mLeftSelectValue);
            }
        });

        // Runs when scrolling ends: restyles the left items, then finds the settled row's entry by
        // title, using row 0 if the title is not found.
        binding.leftWheelView.addScrollingListener(wheel -> {
            if (version != mDataVersion) {
                return;
            }
            if (null != mLeftAdapter && null != wheel) {
                String currentText = (String) mLeftAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mLeftAdapter);

                int indexItemIndex = rowStringList.indexOf(currentText);
                if (0 > indexItemIndex) {
                    indexItemIndex = 0;
                }

                if (indexItemIndex >= rowStringList.size()) {
                    indexItemIndex = rowStringList.size() - 1;
                }

                List<WheelEntity> children = rowEntityList.get(indexItemIndex).children;
                // An entry without children leaves the right wheel, its list and its selection
                // unchanged.
                if (null == children || 0 == children.size()) {
                    return;
                }
                mChildrenList = children;

                List<String> newChildRowStringList = new ArrayList<>();
                for (WheelEntity child : mChildrenList) {
                    if (null == child) {
                        continue;
                    }

                    newChildRowStringList.add(child.title);
                }

                // Reuses the existing right adapter with the new titles and jumps to row 0, so the
                // right selection becomes the first child.
                if (this.mRightAdapter != null) {
                    this.mRightAdapter.updateList(newChildRowStringList);
                }
                if (binding != null) {
                    binding.rightWheelView.setCurrentItem(0);
                }
                mRightSelectValue = newChildRowStringList.get(0);
                mRightSelectObject = this.getObjectByString(mChildrenList,  mRightSelectValue);
            }
        });

        mRightAdapter = new CalendarTextAdapter(this.mActivity.get(), childRowStringList, itemChildIndex, mSelectColor, mUnSelectColor);
        binding.rightWheelView.setVisibleItems(visibleItems);
        binding.rightWheelView.setViewAdapter(mRightAdapter);
        binding.rightWheelView.setCurrentItem(itemChildIndex);

        this.mRightSelectValue = childRowStringList.get(itemChildIndex);
        this.mRightSelectObject = this.getObjectByString(this.mChildrenList,  mRightSelectValue);
        // Objects are looked up in mChildrenList, which the left scroll listener may have replaced
        // since this call.
        binding.rightWheelView.addChangingListener((wheel, oldValue, newValue) -> {
            if (version != mDataVersion) {
                return;
            }
            if (null != mRightAdapter && null != wheel) {
                mRightSelectValue = (String) mRightAdapter.getItemText(wheel.getCurrentItem());
                mRightSelectObject = getObjectByString(mChildrenList,  mRightSelectValue);
            }
        });

        // Restyles the right items around the row the wheel settled on.
        binding.rightWheelView.addScrollingListener(wheel -> {
            if (version != mDataVersion) {
                return;
            }
            String currentText = (String) mRightAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(mActivity.get(), currentText, mSelectColor, mUnSelectColor, mRightAdapter);
        });
    }

    /**
     * Current selections read by the confirm button; the Object fields hold whatever
     * getObjectByString returned for each title.
     */
    private String mLeftSelectValue = "";
    private String mRightSelectValue = "";
    private Object mLeftSelectObject;
    private Object mRightSelectObject;
    private int mDataVersion;

}
