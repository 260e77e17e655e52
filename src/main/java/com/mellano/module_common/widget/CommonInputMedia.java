/*
 * Shows a grid of image or video paths that can be editable or read-only, and reports added and
 * deleted files to a Callback. setData rebuilds the entities list from a list of paths. In
 * editable mode it puts an add tile at the front, and in read-only mode it puts a load-more tile
 * at the end. The adapter draws that list and sends taps back through onItemClick and onItemDel.
 * Picking goes through a MediaHelper, which exists only while the view is attached to a
 * BaseActivity. Picked images are watermarked on a worker thread using the route, zh, address and
 * coordinates set beforehand, then appended on the UI thread.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.GridViewEditorAdapter;
import com.mellano.module_common.databinding.LayoutCommonInputMediaBinding;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_common.widget.media.MediaHelper;
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.video.ui.VideoPlayingActivity;
import com.garbelix.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommonInputMedia extends FrameLayout implements GridViewEditorAdapter.IItemCallback {
    private final String TAG = "CommonInputMedia";
    /**
     * Backing list handed to the adapter. Add tiles are only inserted at the front and the
     * load-more tile only at the end, with path items in between. The overflow handling in
     * mediaCallback relies on the add tile sitting at index 0.
     */
    private final LinkedList<Entity> entities = new LinkedList<>();
    private final LayoutCommonInputMediaBinding binding;
    private final Context context;
    private final GridViewEditorAdapter adapter;
    /**
     * When true, a photo taken with the camera reopens the camera once it has been added. This
     * repeats until an addition overflows maxCount or mediaHelper is gone.
     */
    private boolean continuousImg = false;//默认关闭
    private boolean editable = true;
    /**
     * When true, deleting a remote (http) item only reports onFileDelete and leaves the item in
     * the grid until delData is called from outside. Local items are removed at once either way.
     */
    private boolean actionUploadImg = false;

    /**
     * Text stamped on each picked image by waterMarker. It is read when the watermark is drawn, so
     * set it before the user picks.
     */
    private String routeName;
    private String zh;
    private String address;
    private double lat;
    private double lon;
    private final ImageWaterMarker waterMarker;
    private MediaHelper mediaHelper;
    /**
     * Read from cim_module_show_logo, default true, and passed as the first argument of every
     * watermark call.
     */
    private final boolean moduleAddLogo;

    public CommonInputMedia(Context context) {
        this(context, null);
    }

    public CommonInputMedia(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CommonInputMedia);
        String title = t.getString(R.styleable.CommonInputMedia_cim_title);
        String subtitle = t.getString(R.styleable.CommonInputMedia_cim_subtitle);
        // type and maxCount are declared further down with initializers 0 and 5. Those run before
        // this constructor body, so they act as the defaults when the attributes are absent.
        type = t.getInteger(R.styleable.CommonInputMedia_cim_type, type);
        maxCount = t.getInt(R.styleable.CommonInputMedia_cim_max_count, maxCount);
        int columnCount = t.getInt(R.styleable.CommonInputMedia_cim_column_count, 4);
        boolean whiteBg = t.getBoolean(R.styleable.CommonInputMedia_cim_while_bg, false);
        boolean showStart = t.getBoolean(R.styleable.CommonInputMedia_cim_show_start, false);
        moduleAddLogo = t.getBoolean(R.styleable.CommonInputMedia_cim_module_show_logo, true);
        LoggerUtils.logD(TAG, "maxCount：" + maxCount);
        t.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.layout_common_input_media, this, true);
        View childAt = group.getChildAt(0);
        binding = LayoutCommonInputMediaBinding.bind(childAt);
        binding.tvTitle.setText(title);
        binding.tvSubtitle.setText(subtitle);
        setStart(showStart);

        GridLayoutManager manager = new GridLayoutManager(context, columnCount);
        binding.photoRecyclerView.setLayoutManager(manager);
        binding.photoRecyclerView.setHasFixedSize(true);
        binding.photoRecyclerView.setNestedScrollingEnabled(false);
        binding.photoRecyclerView.setFocusable(false);

        // Passing this as the item callback routes taps on tiles to onItemClick and onItemDel.
        adapter = new GridViewEditorAdapter(context, whiteBg, this);
        binding.photoRecyclerView.setAdapter(adapter);

        waterMarker = new ImageWaterMarker(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper is created on attach and destroyed on detach. While detached, or when the
        // context is not a BaseActivity, add-tile taps do nothing because mediaHelper is null.
        insureMediaHelper();
        LoggerUtils.logD(TAG, "onAttachedToWindow...");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseMediaHelper();
        LoggerUtils.logD(TAG, "onAttachedToWindow...");
    }

    private void insureMediaHelper() {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (mediaHelper == null) {
            mediaHelper = new MediaHelper((BaseActivity) context);
        }
    }

    private void releaseMediaHelper() {
        if (mediaHelper != null) {
            mediaHelper.onDestroy();
            mediaHelper = null;
        }
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    /**
     * Once tvStart is GONE this returns early, so a hidden marker is never shown again. A visible
     * marker follows show.
     */
    private void setStart(boolean show) {
        if (binding.tvStart.getVisibility() == View.GONE) {
            return;
        }
        binding.tvStart.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setContinuousImg(boolean continuousImg) {
        this.continuousImg = continuousImg;
    }

    public void setActionUploadImg(boolean actionUploadImg) {
        this.actionUploadImg = actionUploadImg;
    }

    /**
     * Full list from the last setData. Read-only paging slices it, and isLoadFinish compares its
     * size against the grid.
     */
    private List<String> oriList;
    // 0 image 1 video
    private int type = 0;
    private int maxCount = 5;

    /**
     * Read-only page counter. It starts at 1, is only increased by loadMoreData, and is not reset
     * by setData.
     */
    private int page = 1;

    public void setData(List<String> list, boolean editable) {
        this.editable = editable;
        this.oriList = list;
        setStart(editable);
        // addData clears entities first, so each call replaces the grid rather than adding to it.
        addData(getPageList(list));
        int size = CollectionUtils.listSize(list);
        // An empty read-only list hides the whole block. An editable one stays visible so the add
        // tile can be reached.
        boolean hideMedia = size <= 0 && !editable;
        binding.layout.setVisibility(hideMedia ? View.GONE : View.VISIBLE);
        // Example: with maxCount 5 and 5 paths no add tile is added. With 4 paths the tile goes in
        // front, making 5 entries.
        boolean canAddItemStatus = entities.size() < maxCount && editable && !listContainAdd();
        if (canAddItemStatus) {
            entities.addFirst(Entity.createAddItem(getMediaType()));
        }
        LoggerUtils.logD(TAG, "外部设置数据 maxCount:" + maxCount);
        LoggerUtils.logD(TAG, "外部设置数据 canAddItemStatus:" + canAddItemStatus);
        updateList();
    }

    private void addData(List<String> pageList) {
        entities.clear();
        if (!CollectionUtils.listHasValue(pageList)) {
            return;
        }
        for (String filepath : pageList) {
            if (StringUtils.isEmpty(filepath)) {
                continue;
            }
            // The item kind comes from the view's type, not from the path, so one view holds only
            // images or only videos.
            MediaType mediaType = getMediaType();
            switch (mediaType) {
                case IMAGE: {
                    File f = new File(filepath);
                    Entity item = Entity.createSimpleItem(getMediaType(), f.getName(), filepath);
                    entities.addLast(item);
                    break;
                }
                case VIDEO: {
                    Entity item;
                    // A remote video is named by the text after its last slash, including any
                    // query part. For example, a URL ending in /clip.mp4 gives clip.mp4.
                    if (filepath.startsWith("http")) {
                        String[] split = filepath.split("/");
                        item = Entity.createSimpleItem(getMediaType(), split[split.length - 1], filepath);
                    } else {
                        File f = new File(filepath);
                        item = Entity.createSimpleItem(getMediaType(), f.getName(), filepath);
                    }
                    entities.addLast(item);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private void updateList() {
        if (adapter == null) {
            return;
        }
        // Example in read-only mode: 10 paths on page 1 give 7 entries, which differs from 10, so
        // a load-more tile is appended. After one loadMoreData call all 10 show and no tile is
        // added.
        boolean showLoadMore = !editable && !isLoadFinish();
        if (showLoadMore) {
            entities.addLast(Entity.createLoadMoreItem(getMediaType()));
        }
        adapter.updateEditable(editable);
        adapter.updateData(entities);
    }

    private final MediaHelper.Callback mediaCallback = new MediaHelper.Callback() {
        @Override
        public void onImage(String filepath, boolean isCamera) {
            // The cast is unchecked, but this callback is only handed to mediaHelper, which
            // insureMediaHelper creates only for a BaseActivity context.
            Context context = getContext();
            BaseActivity activity = (BaseActivity) context;
            boolean isOk = ActivityStatusUtils.isActivityIsAlive(activity);
            if (isOk) {
                LoadingDialog dialog = new LoadingDialog(activity);
                dialog.showDialog("数据加载中", false);
                // Watermarking runs off the UI thread. entities and the adapter are touched only
                // inside the block posted back to the view.
                ThreadUtils.runOnNewThread(() -> {
                    if (waterMarker == null) {
                        return;
                    }
                    // waterPath, not the picked filepath, is what ends up in the grid and in
                    // onFileAdd.
                    String waterPath = waterMarker.add(moduleAddLogo, filepath, routeName, zh, address, lat, lon);
                    binding.getRoot().post(() -> {
                        dialog.disDialog();
                        File file = new File(waterPath);
                        Entity item = Entity.createSimpleItem(getMediaType(), file.getName(), waterPath);
                        entities.addLast(item);
                        // Past maxCount, the front entry is dropped, which is the add tile when
                        // one is present. The early return skips the continuous
                        // camera.
                        if (entities.size() > maxCount) {
                            // Example: with maxCount 5, the add tile plus 4 images plus the new
                            // one make 6 entries. Index 0, the tile, is removed, leaving 5 images.
                            entities.remove(0);
                            updateList();
                            // Listeners hear of the file only while mediaHelper is still set, so
                            // an image that finishes after detach is shown but not reported.
                            if (callback != null && mediaHelper != null) {
                                callback.onFileAdd(MediaType.IMAGE, waterPath);
                            }
                            return;
                        }
                        updateList();

                        if (callback != null && mediaHelper != null) {
                            callback.onFileAdd(MediaType.IMAGE, waterPath);
                            // The camera reopens with this same callback, so each shot loops back
                            // into onImage.
                            if (isCamera && continuousImg) {
                                mediaHelper.openCamera(mediaCallback);
                            }
                        }
                    });
                });
            }

            LoggerUtils.logD(TAG, "onImage filepath:" + filepath);
        }

        @Override
        public void onVideo(String filepath) {
            // Videos skip watermarking and the loading dialog and are appended directly on the
            // calling thread.
            String filename = new File(filepath).getName();
            Entity item = Entity.createSimpleItem(getMediaType(), filename, filepath);
            entities.addLast(item);
            // Same overflow rule as for images: drop the front entry, report the file and return.
            if (entities.size() > maxCount) {
                entities.remove(0);
                updateList();
                if (callback != null) {
                    callback.onFileAdd(MediaType.VIDEO, filepath);
                }
                return;
            }
            updateList();

            if (callback != null) {
                callback.onFileAdd(MediaType.VIDEO, filepath);
            }
            LoggerUtils.logD(TAG, "onVideo filepath:" + filepath);
        }

    };

    @Override
    public void onItemClick(Entity entity, ItemType itemType, int position) {
        if (context == null || entity == null || itemType == null) {
            return;
        }
        if (itemType == ItemType.ADD_ITEM) {
            // Add tiles carry the view's media type, which picks the image picker or the video
            // picker.
            if (entity.isImage()) {
                if (mediaHelper != null) {
                    mediaHelper.forwardImage(mediaCallback);
                }
            } else {
                if (mediaHelper != null) {
                    mediaHelper.forwardVideo(mediaCallback);
                }
            }
        } else if (itemType == ItemType.LOAD_MORE) {
            loadMoreData();
        } else {
            if (entity.isImage()) {
                // Add and load-more tiles have empty paths, so fileList holds only path items in
                // grid order.
                ArrayList<String> fileList = new ArrayList<>();
                for (Entity item : entities) {
                    if (item == null || StringUtils.isEmpty(item.filepath)) {
                        continue;
                    }
                    fileList.add(item.filepath);
                }
                // This local shadows the field. Indexing into the path-only list makes positions
                // match fileList, which a leading add tile would otherwise shift by one. indexOf
                // uses Entity's inherited identity equality, and a miss opens the viewer at the
                // first file.
                LinkedList<Entity> entities = getListRemoveAdd();
                if (CollectionUtils.listHasValue(entities)) {
                    int indexOf = entities.indexOf(entity);
                    if (indexOf < 0) {
                        indexOf = 0;
                    }
                    PhotoViewUtils.lookImage(context, fileList, indexOf);
                }
            } else {
                // Videos play one at a time, and the current user token is passed along with the
                // path.
                VideoPlayingActivity.skipToActivity(context, UserManager.getToken(), entity.filepath);
            }
        }
    }

    public enum ItemType {
        ADD_ITEM,
        SIMPLE_ITEM,
        LOAD_MORE
    }

    /**
     * Kept by onItemDel so that a later external delData call removes the same entry.
     */
    private Entity delEntity;
    private int delPosition;

    @Override
    public void onItemDel(Entity entity, int position) {
        if (entity == null) {
            return;
        }
        this.delEntity = entity;
        this.delPosition = position;
        // Example: with actionUploadImg true, an http path stays in the grid until delData is
        // called, while a local path is removed here. onFileDelete fires in both cases.
        if (!actionUploadImg || isLocalData(entity)) {
            delData();
        }
        if (callback != null) {
            callback.onFileDelete(getMediaType(), entity.filepath);
        }
    }

    public void delData() {
        if (adapter == null || delEntity == null || !CollectionUtils.canOperations(entities, delPosition)) {
            return;
        }
        // Removal is by reference, since Entity keeps Object equality. delPosition is only passed
        // to canOperations and does not choose the entry.
        entities.remove(delEntity);
        if (editable && !listContainAdd()) {
            entities.addFirst(Entity.createAddItem(getMediaType()));
        }
        // The adapter is updated directly rather than through updateList, so no load-more tile is
        // appended here.
        adapter.updateData(entities);
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    private boolean listContainAdd() {
        if (!CollectionUtils.listHasValue(entities)) {
            return false;
        }
        boolean hasAddItem = false;
        for (Entity entity : entities) {
            if (entity == null) {
                continue;
            }
            if (entity.itemType == ItemType.ADD_ITEM) {
                hasAddItem = true;
            }
        }
        return hasAddItem;
    }

    private boolean isLoadFinish() {
        // Used in read-only mode, where entities holds only path items at the point updateList
        // checks, before the tile is appended.
        return CollectionUtils.listSize(oriList) == CollectionUtils.listSize(entities);
    }

    private LinkedList<Entity> getListRemoveAdd() {
        if (!CollectionUtils.listHasValue(entities)) {
            // An empty grid returns the field itself rather than a new list.
            return entities;
        }
        LinkedList<Entity> list = new LinkedList<>();
        for (Entity entity : entities) {
            if (entity == null) {
                continue;
            }
            if (entity.itemType == ItemType.SIMPLE_ITEM) {
                list.add(entity);
            }
        }
        return list;
    }

    private void loadMoreData() {
        page += 1;
        addData(getPageList(oriList));
        updateList();
    }

    private List<String> getPageList(List<String> list) {
        if (!editable) {
            if (!CollectionUtils.listHasValue(list)) {
                list = new ArrayList<>();
            } else {
                // Page n shows n*8 - 1 paths: 7 for page 1, 15 for page 2. Shorter lists are
                // returned whole. Editable mode returns the list unpaged.
                int max = page * 8 - 1;
                if (max < list.size()) {
                    list = list.subList(0, max);
                }
            }
        }
        return list;
    }

    private MediaType getMediaType() {
        return type == 0 ? MediaType.IMAGE : MediaType.VIDEO;
    }

    private boolean isLocalData(Entity entity) {
        if (entity == null || StringUtils.isEmpty(entity.filepath)) {
            return false;
        }
        if (entity.filepath.startsWith("http")) {
            return false;
        }
        return true;
    }

    public enum MediaType {
        IMAGE,
        VIDEO
    }

    /**
     * Immutable grid entry. Add and load-more entries carry an empty name and path, which the
     * click handling uses to leave them out of the viewer list.
     */
    public static final class Entity {
        public final ItemType itemType;
        private final MediaType mediaType;
        private final String filename;
        private final String filepath;

        public Entity(ItemType itemType, MediaType mediaType, String filename, String filepath) {
            this.itemType = itemType;
            this.mediaType = mediaType;
            this.filename = filename;
            this.filepath = filepath;
        }

        public boolean isSimple() {
            return itemType == ItemType.SIMPLE_ITEM;
        }

        public boolean isLoadMore() {
            return itemType == ItemType.LOAD_MORE;
        }

        public boolean isImage() {
            return mediaType == MediaType.IMAGE;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getFilename() {
            return filename;
        }

        private static Entity createAddItem(MediaType mediaType) {
            return new Entity(ItemType.ADD_ITEM, mediaType, "", "");
        }

        private static Entity createSimpleItem(MediaType mediaType, String filename, String filepath) {
            return new Entity(ItemType.SIMPLE_ITEM, mediaType, filename, filepath);
        }

        private static Entity createLoadMoreItem(MediaType mediaType) {
            return new Entity(ItemType.LOAD_MORE, mediaType, "", "");
        }
    }

    /**
     * Receives every add and delete made through the grid. The path given is the stored one, which
     * for images is the watermarked file.
     */
    public interface Callback {
        void onFileAdd(MediaType mediaType, String filepath);

        void onFileDelete(MediaType mediaType, String filepath);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
