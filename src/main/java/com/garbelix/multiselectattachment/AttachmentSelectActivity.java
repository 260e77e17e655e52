/*
 * Shows a browsable list of files on external storage and lets the user select up to a set number
 * of them, returning the chosen absolute paths to the caller. The static startActivity checks
 * storage permission, then packs an AttachmentConfig into Intent extras. initView reads these back
 * with defaults, wires the views and builds the filter and adapter, and the first onResume loads
 * the starting folder. Clicks on folders, the path bar and system back move mFilePath down or up
 * and reload mFileList. Clicks on files toggle membership in mSelectFileList after emptiness, size
 * and Chinese-text checks, and the sure button returns that list with the current folder.
 */
package com.garbelix.multiselectattachment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbelix.multiselectattachment.adapter.AttachmentAdapter;
import com.garbelix.multiselectattachment.entity.AttachmentEntity;
import com.garbelix.multiselectattachment.filter.CustomFileFilter;
import com.garbelix.multiselectattachment.utils.AttachmentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件选择Activity
 */
public class AttachmentSelectActivity extends AppCompatActivity implements View.OnClickListener, AttachmentAdapter.IAttachmentCallback {

    /**
     * 跳转到此Activity的请求码
     */
    public static final int GO_ATTACHMENT_ACTIVITY_REQUEST_CODE = 0x3ed;

    /**
     * 是否是第一次Resume
     */
    private boolean mIsFirstResume = true;

    /**
     * 用于显示的RecycleView
     */
    private RecyclerView mRecyclerView;

    /**
     * 用于显示的Adapter
     */
    private AttachmentAdapter mAdapter;

    /**
     * 空布局
     */
    private RelativeLayout mEmptyLayout;

    /**
     * path文件路径 对应的TextView
     */
    private TextView mPathTextView;

    /**
     * 确定按钮
     */
    private TextView mSureTextView;

    /**
     * 当前路径
     */
    private String mFilePath;

    /**
     * 当前的文件
     */
    private List<AttachmentEntity> mFileList;

    /**
     * 已经选择的文件列表列表
     */
    private ArrayList<String> mSelectFileList;

    /**
     * 最大数量
     */
    private int mAttachmentNumber;

    /**
     * 最大值 M
     */
    private long mAttachmentLength;

    /**
     * 是否支持中文路径
     */
    private boolean mIsSupportChina;

    /**
     * 是否支持上传空文件
     */
    private boolean mCanUploadEmptyFile;

    /**
     * 过滤器
     */
    private CustomFileFilter mFilter;


    /**
     * setContentView must run before initView, or its findViewById calls would find no views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attachment_select);

        removeActionBar();
        transparentStatusBar(getWindow());

        initView();
    }

    /**
     * 去掉ActionBar
     */
    private void removeActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 透明状态栏
     */
    private void transparentStatusBar(Window window) {
        // Any failure while changing window flags is only logged, so the screen still opens with
        // its default status bar.
        try {
            if (window != null) {
                //获取decorView
                View decorView = window.getDecorView();
                if (decorView != null) {
                    //设置DecorView的布局改变（显示出状态栏）
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // setStatusBarColor exists only from Lollipop on, so older devices get the
                    // layout flags but not the transparent colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //设置状态栏透明色
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 检测SDCard是否可用
        if (!AttachmentUtils.checkSDState()) {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
            // Returning here leaves the adapter, views and filter unset. The null checks in
            // setRecyclerViewData and updateDoneText guard against this case.
            return;
        }

        // 数据解析
        Intent intent = getIntent();

        // 填充资源id
        int navigationResId = intent.getIntExtra("resId", -1);

        // 头部颜色
        String navigationColor = intent.getStringExtra("navigationColor");


        // 标题
        String title = intent.getStringExtra("title");

        // 标题颜色
        String titleColor = intent.getStringExtra("titleColor");

        // 支持类型
        String[] fileTypeBytes = intent.getStringArrayExtra("fileTypeBytes");

        // 文件夹路径
        mFilePath = intent.getStringExtra("filePath");

        // 已经选择的列表
        mSelectFileList = intent.getStringArrayListExtra("hasSelectList");

        // 数量
        mAttachmentNumber = intent.getIntExtra("number", 1);

        // 最大值 M
        mAttachmentLength = intent.getLongExtra("length", 10);

        // 是否支持中文
        mIsSupportChina = intent.getBooleanExtra("supportChina", false);

        // 是否支持上传空文件
        mCanUploadEmptyFile = intent.getBooleanExtra("canUploadEmptyFile", false);

        // 支持类型
        if (fileTypeBytes == null || fileTypeBytes.length == 0) {
            // A null or empty type list falls back to the library's default set of types.
            fileTypeBytes = AttachmentUtils.DEFAULT_FILE_TYPE_BYTES;
        }

        // 文件夹路径
        if (TextUtils.isEmpty(mFilePath)) {
            // Starts at the external storage root when the caller gave no folder.
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // 已选列表为空，则重新初始化
        if (mSelectFileList == null) {
            mSelectFileList = new ArrayList<>();
        }

        // 填充view
        RelativeLayout navigationLayout = findViewById(R.id.layout_navigation);
        // 填充资源id不等于-1则先使用
        if (navigationResId != -1) {
            // A resource id other than -1 takes priority over the colour. The colour is applied
            // only when isSetColorRight accepts it; otherwise the layout keeps its own background.
            navigationLayout.setBackgroundResource(navigationResId);
        } else if (AttachmentUtils.isSetColorRight(navigationColor)) {
            // 如果有正确的颜色则使用
            navigationLayout.setBackgroundColor(Color.parseColor(navigationColor));
        }

        // 返回按钮
        RelativeLayout backRelativeLayout = findViewById(R.id.layout_back);
        backRelativeLayout.setOnClickListener(this);

        // 标题
        TextView titleTextView = findViewById(R.id.tv_title);

        // 确定
        mSureTextView = findViewById(R.id.tv_sure);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if (AttachmentUtils.isSetColorRight(titleColor)) {
            titleTextView.setTextColor(Color.parseColor(titleColor));
        }
        mSureTextView.setOnClickListener(this);

        // 路径显示
        mPathTextView = findViewById(R.id.tv_path);
        LinearLayout pathLayout = findViewById(R.id.layout_path);
        pathLayout.setOnClickListener(this);

        // RecycleView
        mRecyclerView = findViewById(R.id.recyclerView);

        // 空布局
        mEmptyLayout = findViewById(R.id.layout_empty);

        //Filter，过滤的类型
        mFilter = new CustomFileFilter(fileTypeBytes);

        //Adapter
        mAdapter = new AttachmentAdapter(this, new ArrayList<AttachmentEntity>(), mFilter, mCanUploadEmptyFile, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // 设置路径
        setPathTextView();

        // Shows the preselected count before any files load, and leaves the button disabled when
        // nothing is preselected.
        updateDoneText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The folder loads only on the first resume, after the views exist. Returning from another
        // screen therefore keeps the current folder and selection instead of reloading the start
        // folder.
        if (mIsFirstResume) {
            mFileList = AttachmentUtils.getFileList(mFilePath, mFilter, mCanUploadEmptyFile, mSelectFileList);
            setRecyclerViewData();
            mIsFirstResume = false;
        }
    }

    @Override
    public void onClick(View view) {
        // The back layout closes without a result, unlike chooseDone. The path bar climbs one
        // folder but never closes the screen.
        if (view.getId() == R.id.layout_back) {
            finish();
        } else if (view.getId() == R.id.tv_sure) {
            chooseDone();
        } else if (view.getId() == R.id.layout_path) {
            upLevel(false);
        }
    }

    @Override
    public void onItemClick(int position) {
        // 校验
        if (!AttachmentUtils.canOperationsList(mFileList, position)) {
            // Ignores clicks whose position AttachmentUtils.canOperationsList rejects for the
            // current list.
            return;
        }
        if (mAdapter == null) {
            return;
        }
        AttachmentEntity entity = mFileList.get(position);
        if (entity == null) {
            return;
        }
        File file = entity.file;
        if (file == null) {
            return;
        }
        // 如果是文件夹则进去下级文件夹
        if (file.isDirectory()) {
            // Opening a folder replaces the list but keeps mSelectFileList, so selections made in
            // other folders survive navigation.
            inDirectory(file);
        } else {
            // 点击的文件为普通文件，则根据依附页面的需求做相应的处理
            long downFileLength = AttachmentUtils.getFileLength(file);

            // 判断是否可以上传空文件，一般看业务是否需要 默认为不可以上传空文件
            if (!mCanUploadEmptyFile && downFileLength <= 0) {
                Toast.makeText(this, "所选附件为空，不可上传", Toast.LENGTH_SHORT).show();
                return;
            }

            // 判断文件是否超过规定大小
            if (downFileLength > (mAttachmentLength * 1024 * 1024)) {
                // The limit is in megabytes and multiplied in long arithmetic. With the default of
                // 10 the cutoff is 10 * 1024 * 1024 = 10485760 bytes, and a file of exactly that
                // length is still allowed.
                Toast.makeText(this, "所选附大小不可超过 " + this.mAttachmentLength + " M", Toast.LENGTH_SHORT).show();
                return;
            }

            // 文件名和路径是否含有中文（可供业务自主选择是否需要中文）
            boolean isFileChz = AttachmentUtils.isFileChz(file.getName());
            boolean isPathChz = AttachmentUtils.isFileChz(file.getAbsolutePath());
            // Both the name and the full path are checked, so when support is off a plainly named
            // file inside a Chinese-named folder is refused too.
            if (!mIsSupportChina) {
                // 如果名称中或路径中有中文则提示
                if (isFileChz || isPathChz) {
                    Toast.makeText(this, "附件名称暂时不支持带有中文", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            // Selection is keyed by absolute path, so removal finds the same string that was added
            // earlier. The count limit applies only when adding, so deselecting still works at the
            // limit.
            if (entity.isSelect) {
                // 已选 --> 未选择 移除
                mSelectFileList.remove(file.getAbsolutePath());
            } else {
                // 未选 --> 已选
                if (mSelectFileList.size() >= mAttachmentNumber) {
                    // 达到最大数量限定，不进行选择
                    Toast.makeText(this, "所选附件已达上限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 添加到已选
                mSelectFileList.add(file.getAbsolutePath());
            }
            // 更新数据
            entity.isSelect = !entity.isSelect;
            // The entity's flag is toggled only after every check passes, which keeps it in step
            // with mSelectFileList. The clicked position is then passed to the adapter along with
            // the list.
            mFileList.set(position, entity);
            mAdapter.updateData(mFileList, position);
            updateDoneText();
        }
    }

    @Override
    public void onBackPressed() {
        // System back climbs one folder at a time and closes the screen only once the top folder
        // is reached.
        upLevel(true);
    }

    /**
     * 返回上一级目录
     *
     * @param finishUpLevel 到达顶层目录后是否关闭此Activity
     */
    private void upLevel(boolean finishUpLevel) {
        // 获取上个文件夹
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }
        if (mFilter == null) {
            return;
        }
        File file = new File(mFilePath);
        String parentFilePath = file.getParent();
        // A missing parent, as at the filesystem root, or a parent of /storage/emulated counts as
        // the top. For example, at /storage/emulated/0 the parent is /storage/emulated, so
        // climbing stops there.
        if (TextUtils.isEmpty(parentFilePath) || "/storage/emulated".equals(parentFilePath)) {
            if (finishUpLevel) {
                finish();
            } else {
                Toast.makeText(this, "已达到最上级目录", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // mFilePath changes before the list and path text are rebuilt, because setPathTextView
        // reads it.
        mFilePath = parentFilePath;
        mFileList = AttachmentUtils.getFileList(parentFilePath, mFilter, mCanUploadEmptyFile, mSelectFileList);
        setPathTextView();
        setRecyclerViewData();
    }

    /**
     * 进去下一级目录
     *
     * @param file 文件夹对象
     */
    private void inDirectory(File file) {
        if (file == null) {
            return;
        }
        mFilePath = file.getAbsolutePath();
        mFileList = AttachmentUtils.getFileList(mFilePath, mFilter, mCanUploadEmptyFile, mSelectFileList);
        setPathTextView();
        setRecyclerViewData();
    }

    /**
     * 选择完毕，返回这次选择完毕的列表给调用此页面的页面
     */
    private void chooseDone() {
        Intent backIntent = new Intent();
        // The caller receives the selected absolute paths under "paths" and the last folder shown
        // under "path". Closing by back or the back layout instead gives RESULT_CANCELED with no
        // data.
        backIntent.putStringArrayListExtra("paths", this.mSelectFileList);
        backIntent.putExtra("path", this.mFilePath);
        this.setResult(Activity.RESULT_OK, backIntent);
        finish();
    }


    /**
     * 给路径显示的TextView赋值
     */
    private void setPathTextView() {
        if (mPathTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }
        mPathTextView.setText(mFilePath);
    }

    /**
     * 给RecycleView赋值
     * 如果返回的列表有值，则不展示空布局，反之则展示
     */
    private void setRecyclerViewData() {
        if (mAdapter == null) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }
        if (mEmptyLayout == null) {
            return;
        }
        // A null or empty list shows the empty layout and leaves the adapter's previous data in
        // place, because updateData is called only for a non-empty list.
        if (mFileList != null && mFileList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.updateData(mFileList);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新右上角的Text显示
     */
    private void updateDoneText() {
        if (mSureTextView == null) {
            return;
        }
        int selectCount = 0;
        // With 2 of 5 selected, attachment_text_04 is formatted with the label, 2 and 5. With none
        // selected, the count is 0 and the button is disabled, so it takes no clicks and cannot
        // send an empty result.
        if (mSelectFileList != null && mSelectFileList.size() != 0) {
            selectCount = mSelectFileList.size();
            mSureTextView.setEnabled(true);
        } else {
            mSureTextView.setText(R.string.attachment_text_03);
            mSureTextView.setEnabled(false);
        }
        mSureTextView.setText(getString(R.string.attachment_text_04, getString(R.string.attachment_text_03), selectCount, mAttachmentNumber));
    }

    /**
     * 传入配置进行跳转
     */
    public static void startActivity(Activity activity, AttachmentConfig attachmentConfig) {
        // Launches from the activity itself, so the result arrives in that activity's
        // onActivityResult.
        startActivity(activity, null, attachmentConfig);
    }

    /**
     * 传入配置进行跳转
     */
    public static void startActivity(Activity activity, Fragment fragment, AttachmentConfig attachmentConfig) {
        if (activity == null || attachmentConfig == null) {
            return;
        }
        // Android 11 and above need all-files access, while older versions need the write storage
        // permission.
        boolean per = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            per = Environment.isExternalStorageManager();
        } else {
            per = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Without permission, this opens the settings page or the permission prompt and returns
        // without starting the picker. The caller must call startActivity again once access is
        // granted.
        if (!per) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);//启动读写权限
                settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(settingsIntent, 123);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
            Toast.makeText(activity, "请先设置权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The extra keys here must match the ones initView reads back, or the picker falls back to
        // its defaults.
        Intent intent = new Intent(activity, AttachmentSelectActivity.class);

        intent.putExtra("resId", attachmentConfig.mNavigationResId);
        intent.putExtra("navigationColor", attachmentConfig.mNavigationColor);
        intent.putExtra("title", attachmentConfig.mTitle);
        intent.putExtra("titleColor", attachmentConfig.mTitleColor);
        intent.putExtra("fileTypeBytes", attachmentConfig.mFileTypeBytes);
        intent.putExtra("filePath", attachmentConfig.mFilePath);
        intent.putStringArrayListExtra("hasSelectList", attachmentConfig.mAttachmentHasSelectList);
        intent.putExtra("number", attachmentConfig.mAttachmentNumber);
        intent.putExtra("length", attachmentConfig.mAttachmentLength);
        intent.putExtra("supportChina", attachmentConfig.mIsSupportChina);
        intent.putExtra("canUploadEmptyFile", attachmentConfig.mCanUploadEmptyFile);
        // With a fragment, the result goes to the fragment's onActivityResult instead of the
        // activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, attachmentConfig.mRequestCode);
        } else {
            activity.startActivityForResult(intent, attachmentConfig.mRequestCode);
        }
    }
}
