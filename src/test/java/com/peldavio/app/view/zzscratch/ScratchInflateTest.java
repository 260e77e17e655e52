package com.peldavio.app.view.zzscratch;

import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchInflateTest {
    @Test
    public void all() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        List<String> names = new ArrayList<>();
        names.add("com.peldavio.app.view.widget.view.CustomAdaptiveTextView");
        names.add("com.peldavio.app.view.widget.view.CustomDashLine");
        names.add("com.peldavio.app.view.widget.view.CustomGradualColorView");
        names.add("com.peldavio.app.view.widget.view.CustomSignatureView");
        names.add("com.peldavio.app.view.widget.view.CustomSpannableTextView");
        names.add("com.peldavio.app.view.widget.view.CustomTextView");
        names.add("com.peldavio.app.view.widget.view.textview.CountDownTextView");
        names.add("com.peldavio.app.view.widget.view.textview.CountUpTextView");
        names.add("com.peldavio.app.view.widget.view.textview.HourMinuteSecondTextView");
        names.add("com.peldavio.app.view.widget.view.textview.MarqueeTextView");
        names.add("com.peldavio.app.view.widget.view.textview.StrokeTextView");
        names.add("com.peldavio.app.view.widget.view_group.CustomEmptyDataLayout");
        names.add("com.peldavio.app.view.widget.view_group.CustomFrameLayout");
        names.add("com.peldavio.app.view.widget.view_group.CustomLinearLayout");
        names.add("com.peldavio.app.view.widget.view_group.CustomLoadingDataLayout");
        names.add("com.peldavio.app.view.widget.view_group.CustomRelativeLayout");
        names.add("com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout");
        names.add("com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton");
        names.add("com.peldavio.app.view.widget.view_group.bottom.CustomBottomDialog");
        names.add("com.peldavio.app.view.widget.view_group.bottom.CustomBottomNavTab");
        names.add("com.peldavio.app.view.widget.view_group.box.CustomEncodingBox");
        names.add("com.peldavio.app.view.widget.view_group.card.CustomCardBg");
        names.add("com.peldavio.app.view.widget.view_group.card.CustomCardWithIcon");
        names.add("com.peldavio.app.view.widget.view_group.expand.CustomExpand");
        names.add("com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle");
        names.add("com.peldavio.app.view.widget.view_group.expand.CustomExpandToast");
        names.add("com.peldavio.app.view.widget.view_group.expand.CustomExpandVertical");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomForm");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormDetails");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormEnum");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormImg");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormLatLon");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormLocation");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormPopup");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormRightImage");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormSelector");
        names.add("com.peldavio.app.view.widget.view_group.form.CustomFormZh");
        names.add("com.peldavio.app.view.widget.view_group.input.CustomInput");
        names.add("com.peldavio.app.view.widget.view_group.input.CustomInputCode");
        names.add("com.peldavio.app.view.widget.view_group.input.CustomInputPwd");
        names.add("com.peldavio.app.view.widget.view_group.input.CustomInputRight");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItem");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemDetails");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightSpannable");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithCaseNo");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithStatus");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemLeftSlideDel");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemSwitch");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemTitle");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemTitleStartStatus");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemTitleWithStatus");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemWithHorizontalLine");
        names.add("com.peldavio.app.view.widget.view_group.item.CustomItemWithSelect");
        names.add("com.peldavio.app.view.widget.view_group.legend.CustomMapLegend");
        names.add("com.peldavio.app.view.widget.view_group.scrollview.SwitchNestedScrollView");
        names.add("com.peldavio.app.view.widget.view_group.search.CustomSearch");
        names.add("com.peldavio.app.view.widget.view_group.search.CustomSearchSwitchLatLon");
        names.add("com.peldavio.app.view.widget.view_group.select.CustomBottomSelect");
        names.add("com.peldavio.app.view.widget.view_group.select.CustomLeftRightSelect");
        names.add("com.peldavio.app.view.widget.view_group.show.CustomLeftRightTopBottom");
        names.add("com.peldavio.app.view.widget.view_group.tab.CustomTabIcon");
        names.add("com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout");
        names.add("com.peldavio.app.view.widget.view_group.top.CustomTopLayout");
        names.add("com.peldavio.app.wheel.widget.inner.view.WheelView");
        names.add("com.peldavio.audio.form.AudioForm");
        names.add("com.peldavio.audio.view.AudioCountDownTextView");
        StringBuilder fails = new StringBuilder();
        for (String n : names) {
            try {
                Class<?> c = Class.forName(n);
                View v;
                try {
                    v = (View) c.getConstructor(android.content.Context.class, AttributeSet.class).newInstance(a, null);
                } catch (NoSuchMethodException e) {
                    v = (View) c.getConstructor(android.content.Context.class).newInstance(a);
                }
                root.addView(v);
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 720, 1280);
                root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
                root.removeAllViews();
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                fails.append(n).append(": ").append(c).append(" @ ").append(c.getStackTrace().length > 0 ? c.getStackTrace()[0] : "").append("\n");
                root.removeAllViews();
            }
        }
        Runnable[] extra = new Runnable[]{
            () -> new com.peldavio.app.view.widget.WidgetDialog(a).showDialog(new com.peldavio.app.view.widget.WidgetEntity()),
            () -> new com.peldavio.app.view.widget.popup_window.EditorPopupWindow(a).showPopupWindow(root),
            () -> new com.peldavio.app.view.widget.popup_window.ShowBitmapPopupWindow(a).showPopupWindow(root),
            () -> new com.peldavio.app.view.widget.view_group.form.popup.FormPopupWindow(a, null).showPopupWindow(root),
            () -> new com.peldavio.audio.dialog.AudioPlayerDialog(a),
            () -> new com.peldavio.app.dialog.widget.loading.LoadingDialog(a).showDialog("加载中"),
            () -> new com.peldavio.app.dialog.widget.list.ListDialog(a).showDialog(new com.peldavio.app.dialog.widget.DialogConfig.Builder().build()),
            () -> new com.peldavio.app.dialog.widget.submit.SubmitDialog(a).showDialog(new com.peldavio.app.dialog.widget.DialogConfig.Builder().build()),
            () -> new com.peldavio.app.dialog.widget.privacy.PrivacyAgreementDialog(a).showDialog(new com.peldavio.app.dialog.widget.DialogConfig.Builder().build()),
            () -> com.peldavio.app.dialog.widget.toast.ToastShow.success(a, "ok"),
            () -> new com.peldavio.app.wheel.widget.imp.DateWheel(a),
            () -> new com.peldavio.video.view.VideoToastDialog(a),
        };
        for (int i = 0; i < extra.length; i++) {
            try { extra[i].run(); org.robolectric.shadows.ShadowLooper.idleMainLooper(); } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                fails.append("extra" + i).append(": ").append(c).append(" @ ").append(c.getStackTrace().length > 0 ? c.getStackTrace()[0] : "").append("\n");
            }
        }
        System.out.println("SCRATCH-FAILS\n" + fails);
    }
}
