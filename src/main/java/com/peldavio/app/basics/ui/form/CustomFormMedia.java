package com.peldavio.app.basics.ui.form;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.basics.R;
import com.basics.databinding.LayoutCustomFormMediaBinding;
import com.peldavio.app.basics.ui.form.adapter.FormMediaAdapter;
import com.peldavio.app.basics.ui.form.entity.MediaEntity;
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A form widget showing a title, a has/total counter and a grid of image or video items, with an
 * add tile for new media. Its settings come from styled attributes, and the item list is pushed to
 * FormMediaAdapter through updateList. The adapter reports taps and deletions back via onItemClick
 * and onItemDel. New images come from MediaController's camera flow into onAddImageResult, while
 * video recording, video preview and deletion are handed to the host through Callback; the host
 * feeds recorded videos back via onAddVideoResult. The counter and getData count only SRC_ITEM
 * entries, so the add tile is never reported.
 */
public class CustomFormMedia extends FrameLayout implements FormMediaAdapter.IItemCallback {

    private final Context context;
    private Callback callback;
    private final FormMediaAdapter adapter;
    private final int type;
    private final int maxCount;
    @NonNull
    private List<MediaEntity> list = new ArrayList<>();
    private MediaController mediaController;
    /**
     * delEntity and delPosition remember the last item passed to onItemDel. This lets delData,
     * which takes no arguments, remove it either right away or when the host calls it later.
     */
    private MediaEntity delEntity;
    private int delPosition;
    private boolean editable = true;
    private final LayoutCustomFormMediaBinding binding;
    private boolean actionUploadImg = false;

    public CustomFormMedia(Context context) {
        this(context, null);
    }

    public CustomFormMedia(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFormMedia);
        String title = ta.getString(R.styleable.CustomFormMedia_form_title);
        String subtitle = ta.getString(R.styleable.CustomFormMedia_form_subtitle);
        // A type of 0 selects images and any other value selects video (see getMediaType). Max
        // count and column count both default to 4.
        type = ta.getInteger(R.styleable.CustomFormMedia_form_type, 0);
        maxCount = ta.getInt(R.styleable.CustomFormMedia_form_max_count, 4);
        int column = ta.getInt(R.styleable.CustomFormMedia_form_column_count, 4);
        boolean start = ta.getBoolean(R.styleable.CustomFormMedia_form_show_start, false);
        boolean defaultNoInput = ta.getBoolean(R.styleable.CustomFormMedia_form_default_no_input, true);
        int hasTextColor = ta.getColor(R.styleable.CustomFormMedia_form_has_text_color, Color.parseColor("#1E77E3"));
        int totalTextColor = ta.getColor(R.styleable.CustomFormMedia_form_total_text_color, Color.parseColor("#BBBBC3"));
        ta.recycle();

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_custom_form_media, this, true);
        // The layout is attached to this FrameLayout, so inflate returns this view itself. The
        // binding is therefore made from its first child, which is the layout's root.
        View contentView = ((ViewGroup) inflate).getChildAt(0);
        binding = LayoutCustomFormMediaBinding.bind(contentView);

        binding.tvTitle.setText(title);
        binding.tvSubtitle.setText(subtitle);
        binding.tvHas.setTextColor(hasTextColor);
        binding.tvTotal.setTextColor(totalTextColor);
        setStart(start);
        
        setEditable(defaultNoInput);
        setHasCount(0);

        GridLayoutManager layoutManager = new GridLayoutManager(context, column);
        binding.photoRecyclerView.setLayoutManager(layoutManager);
        binding.photoRecyclerView.setHasFixedSize(true);
        binding.photoRecyclerView.setNestedScrollingEnabled(false);
        binding.photoRecyclerView.setFocusable(false);

        adapter = new FormMediaAdapter(context, this);
        binding.photoRecyclerView.setAdapter(adapter);

        // With the default value, the list starts with just the add tile and is pushed to the
        // adapter as editable, so the counter shows 0/maxCount. When the attribute is false, the
        // grid stays empty until setData is called.
        if (defaultNoInput) {
            list.add(0, createAddItem());
            setData(list, true);
        }

        // Camera capture needs an Activity. In any other context mediaController stays null, and
        // tapping the image add tile does nothing.
        if (context instanceof Activity) {
            mediaController = new MediaController((Activity) context);
        }
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    private void setStart(boolean show) {
        if (binding.tvStart.getVisibility() == GONE) {
            return;
        }
        binding.tvStart.setVisibility(show ? VISIBLE : GONE);
    }

    private Boolean isMust() {
        return binding.tvStart.getVisibility() != GONE;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setActionUploadImg(boolean actionUploadImg) {
        this.actionUploadImg = actionUploadImg;
    }

    public void setHasCount(int count) {
        if (binding == null) {
            return;
        }
        binding.tvHas.setText(String.valueOf(count));
        binding.tvTotal.setText("/" + maxCount);
    }

    public void setData(List<MediaEntity> list, boolean editable) {
        this.editable = editable;
        this.list = list;
        updateList();
    }

    public void resetData() {
        this.list.clear();
        this.list.add(createAddItem());
        updateList();
    }

    public List<MediaEntity> getData() {
        return getListRemoveAdd();
    }

    @Override
    public void onItemClick(MediaEntity entity, int position) {
        if (context == null || entity == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return;
        }
        // For images the add tile opens the camera, while for videos it asks the host to record.
        // LOAD_MORE only logs, and any other item is opened for viewing.
        if (entity.getItemType() == MediaEntity.ItemType.ADD_ITEM) {
            if (entity.isImage()) {
                if (mediaController != null) {
                    mediaController.openCamera(activity, new MediaController.Callback() {
                        @Override
                        public void onImage(String imgFileName, String imgFilePath) {
                            onAddImageResult(imgFileName, imgFilePath);
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.onRecordingVideo();
                }
            }
        } else if (entity.getItemType() == MediaEntity.ItemType.LOAD_MORE) {
            LoggerUtils.log("加载更多按钮...");
        } else {
            if (entity.isImage()) {
                // 查看图片
                ArrayList<String> listImg = new ArrayList<>();
                for (MediaEntity _entity : list) {
                    if (_entity == null) {
                        continue;
                    }
                    if (StringUtils.isEmpty(_entity.getFilePath())) {
                        continue;
                    }
                    listImg.add(_entity.getFilePath());
                }
                List<MediaEntity> srcList = getListRemoveAdd();
                if (CollectionUtils.listHasValue(srcList)) {
                    // The start index comes from the SRC-only list: for [N, A, add], tapping A
                    // gives index 1. An item that is not found falls back to index 0.
                    int index = srcList.indexOf(entity);
                    if (index < 0) {
                        index = 0;
                    }
                    PhotoViewUtils.lookImage(context, listImg, index);
                }
            } else {
                // 预览视频
                if (callback != null) {
                    callback.onPreviewVideo(entity.getFileName(), entity.getFilePath());
                }
            }
        }
    }

    @Override
    public void onItemDel(MediaEntity entity, int position) {
        if (entity == null) {
            return;
        }
        delEntity = entity;
        delPosition = position;

        // 本地数据或者直接操作上传图片网络链接，则删除数据并刷新列表
        if (actionUploadImg || isLocalData(entity)) {
            delData();
        }

        if (callback != null) {
            callback.onDelete(getMediaType(), entity.getFileName(), entity.getFilePath());
        }
    }

    private void onAddImageResult(String imgFileName, String imgFilePath) {
        if (StringUtils.isEmpty(imgFilePath) || list == null) {
            return;
        }
        MediaEntity entity = createSrcItem(imgFileName, imgFilePath);
        // New media go to the front, and once the list exceeds maxCount the last entry is dropped.
        // With maxCount 4 and [A, B, C, add], adding N gives five entries, so the add tile falls
        // off and [N, A, B, C] leaves no tile for adding more.
        list.add(0, entity);
        int size = list.size();
        if (size > maxCount) {
            list.remove(size - 1);
        }
        updateList();
    }

    public void onAddVideoResult(String videoFileName, String videoFilePath) {
        if (StringUtils.isEmpty(videoFilePath) || list == null) {
            return;
        }
        // This applies the same insert-and-trim rule as for images, to a video path supplied by
        // the host.
        MediaEntity entity = createSrcItem(videoFileName, videoFilePath);
        list.add(0, entity);
        int size = list.size();
        if (size > maxCount) {
            list.remove(size - 1);
        }
        updateList();
    }

    private void updateList() {
        if (adapter == null) {
            return;
        }
        adapter.updateEditable(editable);
        adapter.updateData(list);
        setHasCount(getListRemoveAdd().size());
    }

    public void delData() {
        if (adapter == null || delEntity == null) {
            return;
        }
        if (!CollectionUtils.canOperations(list, delPosition)) {
            return;
        }
        // The item is removed through List.remove(Object), so delPosition only serves the
        // canOperations check above.
        list.remove(delEntity);
        // If a full list had lost its add tile, an editable widget gets the tile back at the end.
        // For example, deleting A from [N, A, B, C] yields [N, B, C, add].
        if (editable && !listContainAdd()) {
            list.add(list.size(), createAddItem());
        }
        adapter.updateData(list);
        setHasCount(getListRemoveAdd().size());
    }

    private MediaEntity.MediaType getMediaType() {
        return type == 0 ? MediaEntity.MediaType.IMAGE : MediaEntity.MediaType.VIDEO;
    }

    private MediaEntity createAddItem() {
        return new MediaEntity(MediaEntity.ItemType.ADD_ITEM, getMediaType(), "", "");
    }

    private MediaEntity createSrcItem(String fileName, String filePath) {
        return new MediaEntity(MediaEntity.ItemType.SRC_ITEM, getMediaType(), fileName, filePath);
    }

    private boolean listContainAdd() {
        if (!CollectionUtils.listHasValue(list))
            return false;
        for (MediaEntity entity : list) {
            if (entity == null) {
                continue;
            }
            if (entity.getItemType() == MediaEntity.ItemType.ADD_ITEM) {
                return true;
            }
        }
        return false;
    }

    private List<MediaEntity> getListRemoveAdd() {
        List<MediaEntity> entities = new ArrayList<>();
        if (!CollectionUtils.listHasValue(list)) {
            return entities;
        }
        for (MediaEntity entity : list) {
            if (entity == null) {
                continue;
            }
            if (entity.getItemType() == MediaEntity.ItemType.SRC_ITEM) {
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * 是否是本地数据(待上传)
     */
    private boolean isLocalData(@Nullable MediaEntity entity) {
        if (entity == null) {
            return false;
        }
        // startsWith("http") also matches https links, so any such path counts as not local.
        return !StringUtils.isEmpty(entity.getFilePath())
                && !entity.getFilePath().startsWith("http");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        default void onRecordingVideo() {
        }

        default void onPreviewVideo(String videoFileName, String videoFilePath) {
        }

        default void onDelete(MediaEntity.MediaType type, String mediaFileName, String mediaFilePath) {
        }
    }
}
