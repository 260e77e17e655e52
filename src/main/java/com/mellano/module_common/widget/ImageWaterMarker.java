/*
 * Stamps a photo with a watermark panel and saves the result as a new JPEG beside the source file,
 * returning its absolute path. add decodes the source scaled to the screen size and gathers the
 * user name, route text, current time and coordinates. It fills a watermark layout that is
 * inflated once and reused, and sets the photo as that layout's background. The layout is then
 * measured and laid out to the photo's exact size and drawn into a fresh bitmap. Calls are
 * synchronized because every call rewrites the same cached view tree.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.R;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.picture.bitmap.BitmapUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.view.widget.view.textview.StrokeTextView;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageWaterMarker {
    /**
     * Held weakly so a long-lived marker does not keep an Activity alive; every view and resource
     * lookup goes through it.
     */
    private final WeakReference<Context> context;

    public ImageWaterMarker(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Built on the first add call and reused afterwards, so later calls only overwrite text,
     * visibility and background on the same views.
     */
    private FrameLayout rootView = null;

    public synchronized String add(boolean addLogo, String src, String routeName, String zh,
                                   String address, double customLat, double customLon) {
        String logo = GlobalSingleton.getInstance().getWaterLogoPath();
        Bitmap logoBitmap = null;
        // When addLogo is false the logo is never decoded, so logoBitmap stays null and the logo
        // view is hidden further down.
        if (addLogo) {
            logoBitmap = BitmapFactory.decodeFile(logo);
        }
        LoggerUtils.log("添加水印 addLogo:" + addLogo + " logo:" + logo);
        LoggerUtils.log("添加水印 logoBitmap:" + logoBitmap);
        Point point = DisplayUtils.getScreenSize(context.get());
        // Decoding against the screen size bounds the bitmap; its width and height become the size
        // of the output image.
        Bitmap bitmap = BitmapUtils.decodeBitmap(src, point.x, point.y);

        String people = UserManager.getUserName();
        // The two parts are joined with a space, so the result is never empty even when both are
        // null or blank, which is why the route row's visibility uses a blank-aware check.
        String route = StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(zh);
        String time = DateFormatUtils.timeMillis2String(System.currentTimeMillis(), 1);

        //1.先判断 点击地图确定经纬度是否为有效的
        //2.无效则使用当前GPS经纬度
        double lat = customLat;
        // Both checks test the same custom pair, so latitude and longitude are always replaced
        // together by the current GPS fix and never mixed.
        if (MapUtil.outOfChina(customLon, customLat)) {
            lat = GlobalSingleton.getInstance().getCurGpsLat();
        }
        double lon = customLon;
        if (MapUtil.outOfChina(customLon, customLat)) {
            lon = GlobalSingleton.getInstance().getCurGpsLon();
        }
        String lonStr = MapUtil.scaleLatLon(lon, 6) + "°E，";
        String latStr = MapUtil.scaleLatLon(lat, 6) + "°N";

        if (rootView == null) {
            rootView = new FrameLayout(context.get());
            // Inflated with attachToRoot true, so the layout becomes a child of rootView and the
            // findViewById calls below search it.
            LayoutInflater.from(context.get()).inflate(R.layout.layout_img_water_mark, rootView, true);
        }

        View watermarkView = rootView.findViewById(R.id.fl_container);
        ImageView ivLogo = watermarkView.findViewById(R.id.iv_logo);
        StrokeTextView tvPeople = watermarkView.findViewById(R.id.tv_people);
        LinearLayout llRoute = watermarkView.findViewById(R.id.ll_route);
        StrokeTextView tvRoute = watermarkView.findViewById(R.id.tv_route);
        StrokeTextView tvTime = watermarkView.findViewById(R.id.tv_time);
        LinearLayout llAddress = watermarkView.findViewById(R.id.ll_address);
        StrokeTextView tvAddress = watermarkView.findViewById(R.id.tv_address);
        StrokeTextView tvLocation = watermarkView.findViewById(R.id.tv_location);

        // Only a usable bitmap is set. Because the views are reused, an older logo may remain in
        // the view, but the visibility line that follows hides it unless addLogo is set and this
        // logo is usable.
        if (BitmapUtils.isBitmapAvailable(logoBitmap)) {
            ivLogo.setImageBitmap(logoBitmap);
        }

        ViewUtils.setViewIsShow(ivLogo, addLogo && BitmapUtils.isBitmapAvailable(logoBitmap));
        ViewUtils.setTextViewValue(tvPeople, people);
        ViewUtils.setTextViewValue(tvRoute, route);
        ViewUtils.setViewIsShow(llRoute, !StringUtils.isEmptyAndContainsBlank(route));
        ViewUtils.setTextViewValue(tvTime, time);
        ViewUtils.setTextViewValue(tvAddress, address);
        ViewUtils.setViewIsShow(llAddress, !StringUtils.isEmpty(address));
        ViewUtils.setTextViewValue(tvLocation, StringUtils.formatString(lonStr, latStr));

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The view tree is never attached to a window, so it must be measured and laid out by hand
        // at the photo's size; without this it would have zero size and draw nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        rootView.measure(widthSpec, heightSpec);
        rootView.layout(0, 0, w, h);

        // 创建一个与输入图像大小相同的位图
        watermarkView.setBackground(new BitmapDrawable(context.get().getResources(), bitmap));
        Bitmap outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // Drawing the root paints the container's photo background first and then the watermark
        // views over it.
        rootView.draw(canvas);

        File source = new File(src);
        File parentFile = source.getParentFile();
        // For a source "/x/IMG_1.jpg" the output is "/x/water_marker_IMG_1.jpg" in the same
        // folder, and a repeated call on the same source writes to that same name.
        String waterImageName = "water_marker_" + source.getName();

        File file = new File(parentFile, waterImageName);
        BitmapUtils.saveBitmapCompressJPEG(outputBitmap, 200 * 1024, file);
        return file.getAbsolutePath();
    }
}
