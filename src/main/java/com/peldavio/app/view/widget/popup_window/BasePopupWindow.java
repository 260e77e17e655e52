/*
 * Shows a full-width popup at the bottom centre of a parent's window and dims the host activity's
 * window while it is open. The constructor inflates the subclass layout, sets focus, outside-touch
 * dismissal and soft-input resizing, then passes the inflated view to initPopupWindowView.
 * showPopupWindow sets the window alpha to 0.5 and the dismiss listener sets it back to 1. The
 * activity is checked for null, finishing or destroyed state before any window work.
 */
package com.peldavio.app.view.widget.popup_window;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.view.widget.R;

import java.lang.ref.WeakReference;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Held weakly so the popup does not keep a finished activity reachable; each use must handle
     * get() returning null.
     */
    protected final WeakReference<Activity> mActivity;

    public BasePopupWindow(Activity activity){
        this(activity,AnimType.NONE);
    }

    public BasePopupWindow(Activity activity,AnimType type) {
        super(activity);
        mActivity=new WeakReference<>(activity);
        // Inflated before any subclass constructor body runs, so getPopupWindowLayout must not
        // depend on subclass fields.
        View contentView=View.inflate(activity,getPopupWindowLayout(),null);
        initPopupWindow(contentView,activity,type);
    }

    private void initPopupWindow(View contentView,Activity activity,AnimType type){
        if(contentView==null||activity==null){
            return;
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if(type==AnimType.BOTTOM) {
            // 设置动画效果
            setAnimationStyle(R.style.popup_bottom_anim);
        }
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        //添加监听
        setOnDismissListener(() -> {
            // Every dismissal, including outside touch and back, reaches onPopupWindowDismiss
            // through here, once; a dismissal begun in dismissPopupWindow comes back here too.
            dismissPopupWindow();
            setBackgroundAlpha(activity,1f);
        });
        // Together with adjust-resize, lets the keyboard open for the popup's input and shrinks
        // the window so bottom-anchored content stays above it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs inside the superclass constructor: subclass fields assigned here keep their values
        // only if they have no initializer, because initializers run after this returns.
        initPopupWindowView(activity,contentView);
    }

    protected abstract int getPopupWindowLayout();
    protected abstract void initPopupWindowView(Activity activity,View contentView);

    public void showPopupWindow(View parent){
        if(mActivity==null){
            return;
        }
        Activity activity=mActivity.get();
        if(!isActivityIsAlive(activity)){
            return;
        }
        if(parent==null){
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
        setBackgroundAlpha(activity,0.5f);
    }

    /**
     * 关闭弹窗，并回调onPopupWindowDismiss
     */
    public void dismissPopupWindow(){
        if(mActivity==null){
            return;
        }
        Activity activity=mActivity.get();
        // If the popup is not showing or the activity is gone or destroyed, the reset hook runs
        // directly without a dismiss.
        if(activity!=null&&!activity.isDestroyed()&&isShowing()){
            dismiss();
            return;
        }
        onPopupWindowDismiss();
    }

    protected void onPopupWindowDismiss(){
        //隐藏的时候对弹窗的数据做初始化
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(Activity activity,float bgAlpha) {
        if(!isActivityIsAlive(activity)){
            return;
        }
        try {
            Window window=activity.getWindow();
            if(window==null){
                return;
            }
            WindowManager.LayoutParams lp= window.getAttributes();
            lp.alpha=bgAlpha;
            activity.getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isActivityIsAlive(Activity activity){
        if(activity==null){
            return false;
        }
        return !activity.isFinishing()&&!activity.isDestroyed();
    }

    /**
     * Accepts by prefix and length alone: "#FF0000" (7 chars) and "#80FF0000" (9) pass, "#F00" (4)
     * fails.
     */
    protected boolean isCanUserColor(String color){
        if(TextUtils.isEmpty(color)){
            return false;
        }
        //#开头，后接6位颜色或8位颜色+透明度
        return color.startsWith("#")&&(color.length()==7||color.length()==9);
    }

    public enum AnimType{
        NONE,
        BOTTOM
    }
}
