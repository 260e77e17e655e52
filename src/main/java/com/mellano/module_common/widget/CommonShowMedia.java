/*
 * Shows a titled section holding a two-column grid of MImageInfo items and opens the tapped item.
 * XML attributes give the title and whether the section starts visible; updateList, fed a list or
 * a JSON array, replaces the adapter data and shows the section, or hides it when there is nothing
 * to show. The adapter reports taps through onItemClick, which plays videos in
 * VideoPlayingActivity and opens images in a viewer together with every item's path.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.GridViewAdapter;
import com.mellano.module_common.databinding.LayoutCommonShowMediaBinding;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.video.ui.VideoPlayingActivity;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonShowMedia extends FrameLayout implements GridViewAdapter.IItemCallback {
    private final LayoutCommonShowMediaBinding binding;
    private final GridViewAdapter adapter;
    /**
     * Kept for starting activities from onItemClick.
     */
    private final Context context;

    public CommonShowMedia(@NonNull Context context) {
        this(context, null);
    }

    public CommonShowMedia(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonShowMedia(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray tt = context.obtainStyledAttributes(attrs, R.styleable.ShowMediaLayout);
        String title = tt.getString(R.styleable.ShowMediaLayout_img_text);
        // The section starts visible unless default_show is false; an empty title attribute falls
        // back to a fixed placeholder text.
        boolean defaultShow = tt.getBoolean(R.styleable.ShowMediaLayout_default_show, true);
        tt.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_common_show_media, this, true);
        View view = rootView.getChildAt(0);
        binding = LayoutCommonShowMediaBinding.bind(view);

        binding.photoLayout.setVisibility(defaultShow ? View.VISIBLE : View.GONE);

        binding.photoTitle.setText(StringUtils.isEmpty(title) ? "标题" : title);

        // Nested scrolling is disabled so the grid scrolls with its parent, and the grid takes no
        // focus.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.photoRecyclerView.setLayoutManager(layoutManager);
        binding.photoRecyclerView.setHasFixedSize(true);
        binding.photoRecyclerView.setNestedScrollingEnabled(false);
        binding.photoRecyclerView.setFocusable(false);

        // Starts empty; data arrives only through updateList.
        adapter = new GridViewAdapter(context, new ArrayList<>(), this);
        binding.photoRecyclerView.setAdapter(adapter);
    }

    public void updateShow(boolean show) {
        if (binding == null) {
            return;
        }
        binding.photoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleShow(boolean show) {
        if (binding == null) {
            return;
        }
        binding.photoTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses a JSON array into MImageInfo objects and hands the result to the list overload.
     */
    public void updateList(String json) {
        List<MImageInfo> infos = JsonAnalyzeUtils.fromJson2List(json, MImageInfo.class);
        updateList(infos);
    }

    /**
     * A non-empty list replaces the adapter data and shows the section even if default_show was
     * false; null or empty only hides it, leaving the adapter's earlier items in place. Either way
     * the list is logged as JSON.
     */
    public void updateList(List<MImageInfo> list) {
        if (adapter != null && binding != null) {
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    MImageInfo info = list.get(i);
                    if (info != null) {
                        list.set(i, info);
                    }
                }
                adapter.updateData(list);
                binding.photoLayout.setVisibility(View.VISIBLE);
            } else {
                binding.photoLayout.setVisibility(View.GONE);
            }
            LoggerUtils.log("相机相册 更新集合 list：" + JsonAnalyzeUtils.fromObject2Json(list));
        }
    }

    /**
     * Ignores the tap if CollectionUtils.canOperations rejects the position for the adapter's
     * current list or the item has no file path.
     */
    @Override
    public void onItemClick(MImageInfo item, int position) {
        if (item == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (context == null) {
            return;
        }
        List<MImageInfo> list = adapter.getList();
        if (CollectionUtils.canOperations(list, position)) {
            String filePath = item.getFilePath();
            if (!StringUtils.isEmpty(filePath)) {
                if (item.isVideo()) {
                    // Videos open with the token from UserManager and the item's file path.
                    VideoPlayingActivity.skipToActivity(context, UserManager.getToken(), filePath);
                } else {
                    // Paths are collected in adapter order, video paths included, so position
                    // still points at the tapped item.
                    ArrayList<String> lists = new ArrayList<>();
                    for (MImageInfo info : list) {
                        lists.add(info.getFilePath());
                    }
                    PhotoViewUtils.lookImage(context, lists, position);
                }
            }
        }
    }
}
