/*
 * Shows a PDF as pages in a ViewPager2, rendering each page into a zoomable PhotoView.
 * setDataSource downloads paths beginning with "http" into a timestamped file under the app's
 * external "pdf" folder and opens local paths directly. Either way, _setDataSource builds a
 * PdfRenderer, installs a new Adapter over it and closes the renderer it replaces. The Adapter
 * renders a page bitmap on each bind and recycles it when its holder is recycled. setOrientation
 * only takes effect on the next data source load, and release closes the current renderer.
 */
package com.mellano.module_common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.R;
import com.mellano.module_common.business_module.down_data.model.DownModel;
import com.peldavio.app.basics.ui.photoview.photoview.PhotoView;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.entity.DownConfig;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PdfViewer extends FrameLayout {
    private PdfRenderer pdfRenderer;
    private final ViewPager2 viewPager;
    /**
     * Applied to the pager only inside _setDataSource, so it must be set before the data source is
     * loaded.
     */
    private int orientation = ViewPager2.ORIENTATION_VERTICAL;
    /**
     * Stays 0 until a document opens; a failed load leaves the previous value.
     */
    private int pageCount = 0;

    public PdfViewer(@NonNull Context context) {
        this(context, null);
    }

    public PdfViewer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final DownModel downModel = new DownModel();

    public PdfViewer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pdf_viewer, this, true);
        viewPager = inflate.findViewById(R.id.view_pager);
        loadingLayer = inflate.findViewById(R.id.ll_loading);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private File getCacheDir() {
        return getContext().getExternalFilesDir("pdf");
    }

    private String generateFilepath() {
        // The timestamp in the name keeps each download in its own file instead of overwriting an
        // earlier one.
        String filename = "pdf_" + System.currentTimeMillis() + ".pdf";
        return new File(getCacheDir(), filename).getAbsolutePath();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.unregisterOnPageChangeCallback(callback);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setDataSource(Activity activity, String filepath) {
        if (activity == null || StringUtils.isEmpty(filepath)) {
            return;
        }
        // The prefix test also matches "https" URLs; any other string is treated as a local file
        // path.
        if (filepath.startsWith("http")) {
            DownConfig config = new DownConfig.Builder()
                    .setUrl(filepath)
                    .setFile(new File(generateFilepath()))
                    .build();
            downModel.downFile(activity, config, new NetworkCallback<Object>() {
                @Override
                public void onDownLoadSuccess(@Nullable File file) {
                    // Loading is hidden on both success and failure, and a null file on success
                    // leaves the current document unchanged.
                    hideLoading();
                    if (file != null) {
                        _setDataSource(file.getAbsolutePath());
                        LoggerUtils.log("pdf下载 path:" + file.getAbsolutePath());
                    }
                }

                @Override
                public void onFailed(@Nullable String msg) {
                    hideLoading();
                }
            });
        } else {
            _setDataSource(filepath);
        }
    }

    private void _setDataSource(String filepath) {
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        try {
            // The descriptor is read-only; once the PdfRenderer is built it takes ownership of the
            // descriptor and closes it when the renderer is closed.
            fileDescriptor = ParcelFileDescriptor.open(new File(filepath), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            PdfRenderer oldRenderer = this.pdfRenderer;
            this.pdfRenderer = pdfRenderer;
            int pageCount = pdfRenderer.getPageCount();
            this.pageCount = pageCount;
            PdfViewer.Adapter adapter = new PdfViewer.Adapter(pdfRenderer, pageCount);
            viewPager.setOrientation(orientation);
            viewPager.setAdapter(adapter);
            // The old renderer is closed only after the pager has switched to the new adapter, so
            // the old adapter is no longer in use when its renderer closes.
            if (oldRenderer != null) {
                oldRenderer.close();
            }
        } catch (Exception e) {
            LoggerUtils.printException(e);
            // The descriptor is closed here only if renderer construction failed; once a renderer
            // exists, it owns the descriptor.
            if (pdfRenderer == null && fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Wraps a PhotoView that is the item view itself; the cast in the constructor depends on
     * Adapter creating only PhotoViews.
     */
    private static final class VH extends RecyclerView.ViewHolder {
        private final PhotoView photoView;

        public VH(@NonNull View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView;
        }

        public void bindData(Bitmap bitmap) {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setImageBitmap(bitmap);
        }

        /**
         * The drawable is detached before its bitmap is recycled so the view never draws a
         * recycled bitmap; drawables that are not BitmapDrawable are only detached.
         */
        public void release() {
            Drawable drawable = photoView.getDrawable();
            photoView.setImageDrawable(null);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    private final View loadingLayer;

    private void showLoading() {
        if (loadingLayer.getVisibility() == View.VISIBLE) return;
        loadingLayer.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingLayer.setVisibility(View.GONE);
    }

    public void release() {
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    /**
     * Each instance is tied to one renderer and the page count read when it was created; a new
     * document always gets a new Adapter.
     */
    public static final class Adapter extends RecyclerView.Adapter<PdfViewer.VH> {
        private final PdfRenderer pdfRenderer;
        private final int count;
        private final ExecutorService executors = Executors.newFixedThreadPool(5);

        public Adapter(PdfRenderer pdfRenderer, int count) {
            this.pdfRenderer = pdfRenderer;
            this.count = count;
        }

        @NonNull
        @Override
        public PdfViewer.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PhotoView photoView = new PhotoView(parent.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new PdfViewer.VH(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull PdfViewer.VH holder, int position) {
            // The position is used directly as the zero-based page index. PdfRenderer allows only
            // one open page at a time, so the page is closed as soon as it has rendered.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // The bitmap matches the page's own width and height and is freed by VH.release when
            // the holder is recycled.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            holder.bindData(bitmap);
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public void onViewRecycled(@NonNull PdfViewer.VH holder) {
            super.onViewRecycled(holder);
            holder.release();
        }
    }
}
