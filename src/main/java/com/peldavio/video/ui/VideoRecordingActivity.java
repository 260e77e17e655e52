/*
 * Records one back-camera video with CameraX, limited by a countdown, and returns the saved file's
 * name and path to the launching screen as an activity result. A static launcher checks
 * permissions and starts the screen. onCreate reads the extras and wires the single button and the
 * countdown, and the first onResume waits for the camera provider and binds preview and capture to
 * the activity lifecycle. The first tap starts recording, and a second tap or the end of the
 * countdown stops it, which leads to onVideoSaved, the result intent and finish. The button, the
 * Back key, the exit dialog and the save callback all share the isRecording and discardRecording
 * flags.
 */
package com.peldavio.video.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.peldavio.video.R;
import com.peldavio.video.utils.VideoUtils;
import com.peldavio.video.view.VideoBaseDialog;
import com.peldavio.video.view.VideoCountDownTextView;
import com.peldavio.video.view.VideoToastDialog;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class VideoRecordingActivity extends AppCompatActivity {
    private PreviewView previewView;
    private VideoCountDownTextView countDownTextView;
    private TextView textView;
    private ListenableFuture<ProcessCameraProvider> processCameraProviderListenableFuture;
    /**
     * Set only once prepare has bound the camera and null until then, so every use outside prepare
     * checks it before starting or stopping.
     */
    private VideoCapture videoCapture;
    /**
     * Makes onResume bind the camera only on the first resume; later resumes rely on the binding
     * that follows the lifecycle.
     */
    private boolean isFirstResume = true;
    /**
     * Becomes true when recording starts and decides whether a tap stops the recording and whether
     * Back asks for confirmation.
     */
    private boolean isRecording = false;
    /**
     * Set when the user confirms leaving mid-recording; the save callback then deletes the output
     * instead of returning it.
     */
    private boolean discardRecording = false;
    /**
     * Both stay empty if recording fails, so the caller then receives empty extras.
     */
    private String fileName = "";
    private String filePath = "";
    private String backTips;
    private int sysVersionNo;
    /**
     * Set only on API 28 and below, where output goes to a plain File; newer versions write
     * through MediaStore and leave it null.
     */
    private String filePathPrefix;
    private VideoToastDialog toastDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        VideoUtils.videoTransparentStatusBar(getWindow());
        sysVersionNo = VideoUtils.getSysVersionNo();
        Log.d("视频录制","sysVersionNo：" + sysVersionNo);

        Intent intent = getIntent();
        String packName = intent.getStringExtra("packName");
        long maxSeconds = intent.getLongExtra("maxSeconds",10);
        backTips = intent.getStringExtra("backTips");
        if (TextUtils.isEmpty(packName)){
            packName = getPackageName();
        }
        // A missing or non-positive limit falls back to 10 seconds, so an extra of 0 or -5 gives
        // 10.
        if (maxSeconds <= 0){
            maxSeconds = 10;
        }
        // An empty backTips, as the shortest launcher overload sends, is replaced by a default
        // confirmation text.
        if (TextUtils.isEmpty(backTips)){
            backTips = "视频录制中，现在退出视频将不会保存，确定退出？";
        }
        Log.d("视频录制","接收 packName：" + packName);
        // On API 28 and below the directory is prepared here because startRecord later builds a
        // direct File path from this prefix.
        if (sysVersionNo <= Build.VERSION_CODES.P){
            filePathPrefix  = VideoUtils.setVideoRecordIngPath(packName);
            VideoUtils.createRecordSaveFile(filePathPrefix);
        }

        previewView = findViewById(R.id.previewView);
        countDownTextView = findViewById(R.id.countDownTextView);
        textView = findViewById(R.id.textView);

        countDownTextView.setTime(maxSeconds);
        // When the countdown runs out, capture is stopped as on a second tap, so a timed-out
        // recording ends in the same save callback.
        countDownTextView.setTimeCallback(new VideoCountDownTextView.IVideoCountTimeCallback() {
            @Override
            public void onFinish() {
                if (videoCapture != null) {
                    videoCapture.stopRecording();
                }
            }
        });

        // The one button toggles. A first tap starts recording or asks for a missing permission,
        // and a tap while recording pauses the countdown and stops capture. The result arrives
        // later in onVideoSaved.
        textView.setOnClickListener(view -> {
            if (!isRecording){
                startRecord();
            } else {
                textView.setText("视频保存中...");
                if (countDownTextView != null){
                    countDownTextView.pauseTime();
                }
                if (videoCapture != null) {
                    videoCapture.stopRecording();
                }
            }
        });
        // Requested here but consumed in onResume, where a listener binds the camera once the
        // provider is ready.
        processCameraProviderListenableFuture = ProcessCameraProvider.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume){
            if (null == processCameraProviderListenableFuture){
                return;
            }
            // The listener runs on the main executor because binding use cases and reaching
            // previewView need the main thread. A failed provider lookup is rethrown as a
            // RuntimeException.
            processCameraProviderListenableFuture.addListener(()->{
                try {
                    @SuppressLint("RestrictedApi") ProcessCameraProvider cameraProvider = processCameraProviderListenableFuture.get();
                    if (null != cameraProvider) {
                        prepare(cameraProvider);
                    }
                }catch (ExecutionException | InterruptedException e){
                    throw new RuntimeException(e);
                }
            }, ContextCompat.getMainExecutor(this));
            // Cleared right after the listener is registered rather than after binding, so a quick
            // second resume cannot register a second listener.
            isFirstResume = false;
        }
    }

    @SuppressLint({"MissingPermission", "RestrictedApi"})
    private void prepare(@NonNull ProcessCameraProvider processCameraProvider){
        // Clears any use cases bound earlier so that this binding of the back camera, preview and
        // capture is the only one.
        processCameraProvider.unbindAll();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        videoCapture = new VideoCapture.Builder()
                .setVideoFrameRate(30)
                .build();
        // Binding to this activity lets CameraX open and close the camera along with its
        // lifecycle.
        processCameraProvider.bindToLifecycle(this,cameraSelector,preview,videoCapture);
    }

    @SuppressLint({"RestrictedApi", "MissingPermission"})
    private void startRecord(){
        if (videoCapture == null || countDownTextView == null || textView == null){
            return;
        }
        // Each missing permission is requested on its own and the method returns. Recording starts
        // only on a later tap, once every check passes. Read-storage is not checked from API 33 on,
        // where it is never granted.
        if (sysVersionNo < Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(this,"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.READ_EXTERNAL_STORAGE"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this,"android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.RECORD_AUDIO"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this,"android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.CAMERA"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this,"android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.RECORD_AUDIO"},1000);
            return;
        }

        // The flag and countdown are set before the output is chosen, so Back asks for
        // confirmation from this point on.
        isRecording = true;
        countDownTextView.startTime();
        textView.setText("结束录制");
        // The name is the current time in milliseconds, so a value of 1234 gives 1234.mp4.
        fileName = System.currentTimeMillis() + ".mp4";
        VideoCapture.OutputFileOptions fileOptions;
        // Up to API 28 the file goes straight under filePathPrefix. Later versions insert a row
        // into the external MediaStore video collection with this display name and MIME type.
        if (sysVersionNo <= Build.VERSION_CODES.P){
            File saveFile = new File(filePathPrefix + fileName);
            fileOptions = new VideoCapture.OutputFileOptions.Builder(saveFile).build();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            fileOptions = new VideoCapture.OutputFileOptions.Builder(getContentResolver(),MediaStore.Video.Media.EXTERNAL_CONTENT_URI,contentValues).build();
        }
        Log.d("视频录制","设置 fileName:" + fileName);

        videoCapture.startRecording(fileOptions, ContextCompat.getMainExecutor(this), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                // Without a saved URI the callback neither sets a result nor finishes, so the
                // screen stays open.
                if (outputFileResults.getSavedUri() == null)
                    return ;
                // In discard mode the saved output is removed, through the content resolver for a
                // MediaStore URI or as a plain file on API 28 and below.
                if (discardRecording){
                    if (sysVersionNo > Build.VERSION_CODES.P){
                        getContentResolver().delete(outputFileResults.getSavedUri(), null, null);
                    } else {
                        new File(outputFileResults.getSavedUri().getPath()).delete();
                    }
                    return;
                }
                filePath = outputFileResults.getSavedUri().getPath();
                // The path of a MediaStore content URI is not a file path, so a Movies path built
                // from fileName is used unless the row's DATA column gives the real location.
                if (sysVersionNo > Build.VERSION_CODES.P){
                    filePath = "/storage/emulated/0/Movies/" + fileName;
                    Cursor cursor = getContentResolver().query(outputFileResults.getSavedUri(), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                    if (cursor != null){
                        if (cursor.moveToFirst() && !cursor.isNull(0)){
                            filePath = cursor.getString(0);
                        }
                        cursor.close();
                    }
                }
                onBack();
                Log.d("视频录制","录制完成 filePath:" + filePath);
            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                fileName = "";
                filePath = "";
                toast("视频录制失败: " + message);
                onBack();
                Log.d("视频录制","录制失败 videoCaptureError:" + videoCaptureError);
                Log.d("视频录制","录制失败 message:" + message);
            }
        });
    }

    /**
     * Sends fileName and filePath back as extras with RESULT_OK and closes the screen; both the
     * success and the error path end here.
     */
    private void onBack(){
        Intent intent = new Intent();
        intent.putExtra("fileName",fileName);
        intent.putExtra("filePath",filePath);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void toast(String msg){
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

    private void showToastDialog(){
        // Prevents a second dialog from stacking when Back is pressed again while one is showing.
        if (toastDialog != null && toastDialog.isShowing()){
            return;
        }
        toastDialog = new VideoToastDialog(this);
        // Only confirming acts: it marks the recording for discard and finishes. Cancelling leaves
        // the recording running.
        toastDialog.setDialogListener(new VideoBaseDialog.IVideoDialogCallback() {
            @Override
            public void onSure() {
                discardRecording = true;
                finish();
            }
        });
        toastDialog.showDialog("温馨提示",backTips,"","取消","确定",false);
    }

    @Override
    public void onBackPressed() {
        if (isRecording){
            showToastDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoCapture != null){
            videoCapture.onDetached();
        }
        if (countDownTextView != null){
            countDownTextView.onDestroy();
        }
        if (toastDialog != null){
            toastDialog.dismissDialog();
            toastDialog = null;
        }
        Log.d("视频录制","onDestroy方法...");
    }

    /**
     * The shortest form passes no fragment and an empty backTips, which onCreate replaces with its
     * default text.
     */
    public static void skipToActivityForResult(Activity activity,String packName,long maxSeconds,int requestCode){
        skipToActivityForResult(activity,null,packName,maxSeconds,"", requestCode);
    }

    public static void skipToActivityForResult(Activity activity,String packName,long maxSeconds,String backTips,int requestCode){
        skipToActivityForResult(activity,null,packName,maxSeconds,backTips, requestCode);
    }

    /**
     * Checks permissions against the launching activity first. A missing permission is requested
     * and nothing is launched, so the caller has to call again once it is granted. With a
     * fragment, the result goes to the fragment instead of the activity.
     */
    public static void skipToActivityForResult(Activity activity, Fragment fragment,String packName,long maxSeconds,String backTips,int requestCode){
        // Returns without launching when VideoUtils reports the activity as not usable.
        if (!VideoUtils.isVideoActivityAlive(activity)) return;
        if (VideoUtils.getSysVersionNo() < Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(activity,"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.READ_EXTERNAL_STORAGE"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity,"android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.RECORD_AUDIO"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity,"android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.CAMERA"},1000);
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity,"android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{"android.permission.RECORD_AUDIO"},1000);
            return;
        }

        Intent intent = new Intent(activity,VideoRecordingActivity.class);
        intent.putExtra("packName",packName);
        intent.putExtra("maxSeconds",maxSeconds);
        intent.putExtra("backTips",backTips);
        if (fragment != null){
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent,requestCode);
        }
    }
}
