/*
 * Plays a video from a path or URL inside a VideoView, with a loading/error overlay, a play
 * button, elapsed and total time labels and a draggable MediaProgressBar. setUri starts loading,
 * reads the video's display size on a background thread, then on the UI thread scales the
 * VideoView to fit the root and calls tryPlay, which asks before playing http sources off Wi-Fi.
 * Once prepared, a self-rescheduling Runnable polls the position about every 16 ms, updating the
 * bar, labels, stored currentPosition and the optional Callback. Listeners and seeks call
 * updateStatus, which only toggles the overlay; no current status is kept.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.databinding.LayoutCommonVideoViewBinding;
import com.mellano.module_common.widget.media.MediaProgressBar;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.tools.util.media.MediaUtil;
import com.peldavio.tools.util.media.MetaData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * ClassName: CommonVideoView
 * Description:视频播放
 */
public class CommonVideoView extends FrameLayout {
    private final LayoutCommonVideoViewBinding binding;
    /**
     * Formats milliseconds as minutes:seconds; the constructor sets UTC so the device time zone
     * adds no offset.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    private final Date date = new Date();
    /**
     * Last position in ms recorded by updateDuration; onPrepared and onResume seek back to it.
     */
    private int currentPosition = 0;
    private Callback callback;
    /**
     * Each run skips reporting while getDuration returns -1 and then reschedules itself, so
     * polling continues once started. The local currentPosition shadows the field, which changes
     * only through updateDuration.
     */
    private final Runnable currentPosRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = binding.videoView.getCurrentPosition();
            int duration = binding.videoView.getDuration();
            if (duration != -1) {
                if (callback != null) {
                    callback.onProgress(currentPosition, duration);
                }
                onProgress(currentPosition, duration);
            }
            getNextPosition();
        }
    };
    /**
     * Empty until setUri, giving tryPlay's prefix checks a string to test.
     */
    private String uri = "";

    public CommonVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CommonVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        binding = LayoutCommonVideoViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Starts polling and seeks to the stored position, which puts the overlay back into
        // loading until an info event reports playing.
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                updateStatus(Status.PREPARED);
                getNextPosition();
                seekTo(currentPosition);
            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateStatus(Status.COMPLETE);
                binding.ivPlay.setVisibility(View.VISIBLE);
            }
        });

        // Returning true marks the error as handled by this listener.
        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                updateStatus(Status.ERROR);
                return true;
            }
        });

        binding.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start shows loading; buffering end or the first rendered frame hides
                // the overlay and starts the player if it is not already playing.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        updateStatus(Status.PREPARING);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        updateStatus(Status.PLAYING);
                        if (!mp.isPlaying()) {
                            mp.start();
                        }
                        break;
                }
                return false;
            }
        });

        binding.ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.videoView.start();
                binding.ivPlay.setVisibility(View.GONE);
            }
        });

        // Tapping the video only pauses; resuming goes through the play button.
        binding.videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pause();
                    binding.ivPlay.setVisibility(View.VISIBLE);
                }
            }
        });

        // The bar reports a fraction of the length: with a duration of 200000 ms, an offset of
        // 0.25 seeks to 50000 ms.
        binding.progressBar.setCallback(new MediaProgressBar.Callback() {
            @Override
            public void onProgress(float offset) {
                int duration = binding.videoView.getDuration();
                if (duration != -1) {
                    int target = (int) (duration * offset);
                    seekTo(target);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * If MediaUtil returns no metadata, nothing is posted, so the view is not resized and tryPlay
     * is not called from here.
     */
    public void setUri(String uri) {
        this.uri = uri;

        updateStatus(Status.PREPARING);

        binding.videoView.setVideoPath(uri);

        new Thread(() -> {
            MetaData data = MediaUtil.getMetaData(uri);
            if (data != null) {
                // Posted to the root so sizes are read on the UI thread. The smaller ratio keeps
                // the whole frame visible: a 1000x1000 root and a 2000x1000 video give ratios 0.5
                // and 1.0, so the view becomes 1000x500.
                binding.getRoot().post(() -> {
                    int rootWidth = binding.getRoot().getMeasuredWidth();
                    int rootHeight = binding.getRoot().getMeasuredHeight();

                    int width = data.getDisplayWidth();
                    int height = data.getDisplayHeight();

                    float widthRatio = rootWidth * 1F / width;
                    float heightRatio = rootHeight * 1F / height;

                    float scaleRatio = Math.min(widthRatio, heightRatio);

                    ViewUtils.setWidth(binding.videoView, (int) (width * scaleRatio));
                    ViewUtils.setHeight(binding.videoView, (int) (height * scaleRatio));

                    tryPlay();
                });
            }
        }).start();
    }

    public void seekTo(int msec) {
        //更改进度时统一展示成加载中的样式
        updateStatus(Status.PREPARING);
        binding.videoView.seekTo(msec);
    }

    public void onPause() {
        binding.videoView.pause();
    }

    /**
     * Seeks to currentPosition when one has been recorded.
     */
    public void onResume() {
        updateStatus(Status.PREPARING);
        binding.videoView.start();
        if (currentPosition == 0) {
            binding.videoView.start();
        } else {
            binding.videoView.seekTo(currentPosition);
        }
    }

    /**
     * Removing the pending run first keeps a single polling loop however often this is called.
     */
    private void getNextPosition() {
        removeCallbacks(currentPosRunnable);
        postDelayed(currentPosRunnable, 16);
    }

    /**
     * Sources starting with http play at once only on Wi-Fi and otherwise go through a
     * confirmation dialog; other paths play directly.
     */
    private void tryPlay() {
        if (uri.startsWith("http") || uri.startsWith("https")) {
            if (NetWorkUtils.isWifi(getContext())) {
                binding.videoView.start();
            } else {
                showNoWifiPlayDialog();
            }
        } else {
            binding.videoView.start();
        }
    }

    /**
     * Needs a FragmentActivity context; with any other context no dialog appears and playback is
     * not started. Cancelling hides the overlay and shows the play button.
     */
    private void showNoWifiPlayDialog() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ToastDialog dialog = new ToastDialog((FragmentActivity) context);
            dialog.setDialogListener(new IDialogCallback() {
                @Override
                public void onSureClick(Object obj) {
                    binding.videoView.start();
                }

                @Override
                public void onCancelClick(Object obj) {
                    updateStatus(Status.PAUSED);
                    binding.ivPlay.setVisibility(View.VISIBLE);
                }
            });
            dialog.showDialog(new DialogConfig.Builder()
                    .setContent("当前处于非wifi连接模式，播放网络视频可能会产生流量消耗，是否继续播放？")
                    .setSure("继续播放")
                    .setCancel("取消")
                    .build());
        }
    }

    /**
     * While dragging, the labels follow the bar instead of the player; otherwise the bar follows
     * the player, e.g. 30000 of 120000 ms sets 0.25 and shows 00:30 and 02:00.
     */
    private void onProgress(int current, int duration) {
        if (binding.progressBar.isDragging()) {
            updateDuration((int) (duration * binding.progressBar.getProgress()), duration);
        } else {
            binding.progressBar.setProgress(current * 1.0F / duration);
            updateDuration(current, duration);
        }
    }

    /**
     * Also stores current, so during a drag currentPosition holds the dragged position.
     */
    private void updateDuration(int current, int duration) {
        date.setTime(current);
        String currentFormat = format.format(date);
        date.setTime(duration);
        String durationFormat = format.format(date);
        binding.tvCurrent.setText(currentFormat);
        binding.tvDuration.setText(durationFormat);
        currentPosition = current;
    }

    /**
     * Loading hides the play button; the other states leave it as it is.
     */
    private void updateStatus(Status status) {
        switch (status) {
            case PREPARING:
                binding.llStatus.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("加载中...");
                binding.ivPlay.setVisibility(View.GONE);
                break;

            case PREPARED:
            case PLAYING:
            case PAUSED:
            case COMPLETE:
                binding.llStatus.setVisibility(View.GONE);
                break;

            case ERROR:
                binding.llStatus.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
                binding.tvStatus.setText("播放异常，请退出重试");
                break;

            default:
                break;
        }
    }

    /**
     * Receives position and duration in ms on each poll while the duration is known.
     */
    public interface Callback {
        void onProgress(int currentPosition, int duration);
    }

    public enum Status {
        PREPARING, PREPARED, PLAYING, PAUSED, ERROR, COMPLETE
    }
}
