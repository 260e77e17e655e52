/*
 * Shows a full-screen pager of zoomable photos, built from a list of image paths and a start index
 * passed as Intent extras. initView reads and checks the extras, then addView2ViewPager creates
 * one PhotoView page per path but loads only the start page. Each later page loads when
 * ViewPagerChangeListener reports that the pager has come to rest, which also updates the
 * "n/total" counter. A successful load sets mCanSave, after which a long press saves the pressed
 * image through BitmapUtils.
 */
package com.peldavio.app.basics.ui.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.basics.R;
import com.peldavio.app.basics.ui.BasicActivity;
import com.peldavio.app.basics.ui.photoview.adapter.PhotoViewAdapter;
import com.peldavio.app.basics.ui.photoview.photoview.PhotoView;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.picture.bitmap.BitmapUtils;
import com.peldavio.app.basics.utils.picture.show.IImageLoaderCallback;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片缩放页面
 */
public class PhotoViewActivity extends BasicActivity {

    /**
     * Zero-based index of the page being shown; it also drives the counter text.
     */
    private int mCurrentPosition = 0;
    private int mCount;
    private int mResId;
    private ViewPager viewPager;
    private TextView textView;
    private List<String> mDataList;
    private List<PhotoView> mPhotoViewList;
    /**
     * Set by any successful image load, and checked before a long press saves.
     */
    private boolean mCanSave = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    protected void initView(Intent intent, Bundle savedInstanceState ){
        if (intent == null) {
            return;
        }

        // When the list is missing or empty, initView returns before finding any views, so no
        // pages are created.
        mDataList = intent.getStringArrayListExtra(PhotoViewConfig.DATA_KEY);
        mCurrentPosition = intent.getIntExtra(PhotoViewConfig.CUR_POSITION_KEY,0);
        mResId = intent.getIntExtra(PhotoViewConfig.RES_ID, -1);
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // An out-of-range start index falls back to the first page: with 3 paths, a position of 5
        // or -1 becomes 0.
        if (mCurrentPosition < 0 || mCurrentPosition >= mDataList.size()) {
            mCurrentPosition = 0;
        }
        mCount=mDataList.size();

        viewPager = findViewById(R.id.activity_photoview_viewPager);
        textView = findViewById(R.id.activity_photoview_numberTextView);

        addView2ViewPager();
    }

    private void addView2ViewPager() {
        if (viewPager == null || mDataList == null || mDataList.size() == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> list = new ArrayList<>();
        mPhotoViewList = new ArrayList<>();
        int size = mDataList.size();
        for(int i= 0;i < size;i++){
            // list and mPhotoViewList are filled in the same order, so index i in each matches
            // path i in mDataList.
            View view = inflater.inflate(R.layout.item_photoview, null);
            PhotoView photoView = view.findViewById(R.id.photoView);
            photoView.setOnClickListener(new PhotoViewClick());
            photoView.setOnLongClickListener(new PhotoViewLongClick());
            photoView.enable();
            list.add(view);
            mPhotoViewList.add(photoView);

            // load Img
            if (i == mCurrentPosition) {
                loadImg(photoView, mDataList.get(mCurrentPosition));
            }
        }
        //设置Adapter
        viewPager.setAdapter(new PhotoViewAdapter(list));

        // The start page is already loaded above, and the page listener is attached only after
        // this jump.
        viewPager.setCurrentItem(mCurrentPosition);
        //设置滑动监听，主要显示张数
        setViewpagerChangeListener();

        setNumberTextViewTextView();
    }

    private void setViewpagerChangeListener(){
        if (viewPager == null) {
            return;
        }

        viewPager.addOnPageChangeListener(new ViewPagerChangeListener(() -> {
            int position = viewPager.getCurrentItem();
            // Skips when CollectionUtils rejects the lists or the index. Otherwise it loads again,
            // even when a drag ends on the page it started from.
            if (CollectionUtils.isListLegal(mPhotoViewList, mDataList)
                && CollectionUtils.canOperations(mDataList, position)) {
                mCurrentPosition = position;
                loadImg(mPhotoViewList.get(position), mDataList.get(mCurrentPosition));
                setNumberTextViewTextView();
            }
        }));
    }

    //设置当前浏览图片张数
    private void setNumberTextViewTextView() {
        // The counter is one-based: index 2 of 5 paths shows 3/5.
        if (textView == null || mCurrentPosition > mCount) {
            return;
        }
        textView.setText(mCurrentPosition+1+"/"+mCount);
    }

    private void loadImg(PhotoView photoView, String imgPath) {
        // A null view or empty path leaves the page unchanged.
        if (photoView == null || StringUtils.isEmpty(imgPath)) {
            return;
        }

        ImageLoaderManager.with(this)
                .load(imgPath)
                .placeholder(R.drawable.icon_img_big_default)
                .error(R.drawable.icon_img_big_default)
                .callBack(new IImageLoaderCallback() {
                    @Override
                    public void imgShowSuccess() {
                        mCanSave = true;
                    }
                })
                .into(photoView);
    }

    private class PhotoViewLongClick implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Returns true on every branch, so the long press is always consumed.
            if(AntiShakeUtils.isInvalidClick(v)){
                return true;
            }
            if (v instanceof PhotoView) {
                PhotoView view = (PhotoView) v;
                if(mCanSave){
                    BitmapUtils.saveImageViewImg(PhotoViewActivity.this, view);
                }
            }
            return true;
        }
    }

    private static class PhotoViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 点击图片不做处理
        }
    }

    /**
     * Returns without starting anything for a null context or config; only the list, position and
     * resource id go into the Intent.
     */
    public static void startActivity(Context context, PhotoViewConfig config) {
        if (context == null || config == null) {
            return;
        }

        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putStringArrayListExtra(PhotoViewConfig.DATA_KEY, config.mList);
        intent.putExtra(PhotoViewConfig.CUR_POSITION_KEY, config.mCurrentPosition);
        intent.putExtra(PhotoViewConfig.RES_ID, config.mResId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }
}
