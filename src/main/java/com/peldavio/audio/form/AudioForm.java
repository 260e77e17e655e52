/*
 * A form field that lets the user record audio clips up to a maximum count, list them, play them
 * and delete them. Its XML attributes set the title, the record-button text, the required hint,
 * whether the required marker may show, and the maximum count. The host must call setData with a
 * cache directory and a list before recording works. New recordings are appended to that same
 * list, which the AudioAdapter also holds. getData returns the list, or returns null after a toast
 * when the field is required and empty. onDestroy releases both dialogs.
 */
package com.peldavio.audio.form;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peldavio.audio.AudioRecordDialogConfig;
import com.peldavio.audio.R;
import com.peldavio.audio.databinding.LayoutAudioFormBinding;
import com.peldavio.audio.dialog.AudioPlayerDialog;
import com.peldavio.audio.dialog.AudioRecordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：录音表单
 */
public class AudioForm extends FrameLayout {

    private final LayoutAudioFormBinding binding;
    private String hint;
    /**
     * The required marker from XML. It only takes effect when the form is also editable, because
     * setData passes editor && start.
     */
    private final boolean start;
    /**
     * The largest number of clips allowed. Once the list reaches it, the record button is hidden.
     */
    private final int maxLength;

    private AudioRecordDialog audioRecordDialog;
    private AudioPlayerDialog audioPlayerDialog;

    private String dir;
    private final AudioAdapter audioAdapter;
    /**
     * Null until setData runs. The adapter holds the same instance, so additions and removals here
     * change what the adapter shows.
     */
    private List<AudioEntity> list;

    public AudioForm(Context context) {
        this(context, null);
    }

    public AudioForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化连接到 XML 中所自定义的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioForm);
        String title = typedArray.getString(R.styleable.AudioForm_form_title);
        String rightText = typedArray.getString(R.styleable.AudioForm_form_right_title);
        hint = typedArray.getString(R.styleable.AudioForm_form_hint);
        start = typedArray.getBoolean(R.styleable.AudioForm_form_show_start, false);
        maxLength = typedArray.getInt(R.styleable.AudioForm_form_max_length, 5);
        boolean defaultNoInput = typedArray.getBoolean(R.styleable.AudioForm_form_default_no_input, false);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true returns this view, so the binding is built from its
        // first child, which is the layout's root.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_audio_form, this, true);
        binding = LayoutAudioFormBinding.bind(viewGroup.getChildAt(0));

        if (TextUtils.isEmpty(title)) {
            title = "录音";
        }

        if (TextUtils.isEmpty(rightText)) {
            rightText = "录制音频";
        }

        if (TextUtils.isEmpty(hint)) {
            hint = "请录制音频";
        }

        setTitle(title);

        setStart(start);

        if (defaultNoInput) {
            setEnabled(false);
        }

        binding.tvRecord.setText(rightText);
        binding.tvRecord.setOnClickListener(view -> showAudioRecordDialog(context));

        // The callbacks read the list and audioAdapter fields at tap time, not at construction
        // time.
        audioAdapter = new AudioAdapter(context, new AudioAdapter.IAudioAdapterCallback() {
            @Override
            public void onDel(AudioEntity audio, int position) {
                if (list != null && audioAdapter != null) {
                    // Removes by the row's position, then refreshes all rows. The record button
                    // comes back because the count is now below maxLength.
                    list.remove(position);
                    audioAdapter.setData(list);
                    // 移除了就显示
                    binding.tvRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlay(AudioEntity audio) {
                if (audio == null) {
                    return;
                }

                showAudioPlayDialog(context, audio.getFilePath(), audio.getDuration());
            }
        });
        binding.recyclerView.setAdapter(audioAdapter);
    }

    /**
     * Returns early on a null list, so in that case dir is not stored either and recording stays
     * disabled. In editable mode the record button keeps whatever visibility it already had.
     */
    public void setData(String dir, List<AudioEntity> list, boolean editor) {
        if (binding == null) {
            return;
        }

        if (audioAdapter == null) {
            return;
        }

        if (list == null) {
            return;
        }

        this.dir = dir;

        this.list = list;

        // 不可编辑
        if (!editor) {
            // 隐藏,直接看不到了
            binding.tvRecord.setVisibility(View.GONE);

            // A read-only form with no clips hides layout_2 as well.
            if (list.isEmpty()) {
                // 两个都隐藏
                binding.layout_2.setVisibility(View.GONE);
            }
        }

        // 可编辑的话 还可以显示必填
        setStart(editor && start);

        audioAdapter.setEditor(editor);

        audioAdapter.setData(list);
    }

    /**
     * Not being required is judged by the marker's visibility. The field counts as required only
     * when the form is editable and start is set.
     */
    public List<AudioEntity> getData() {
        if (binding == null) {
            return new ArrayList<>();
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        boolean isStart = binding.tvStart.getVisibility() == View.VISIBLE;
        if (isStart) {
            if (list.isEmpty()) {
                Toast.makeText(getContext(), hint, Toast.LENGTH_LONG).show();
                // Null signals that validation failed, which is different from an empty list. An
                // optional field with no clips returns an empty list, creating one if setData was
                // never called.
                return null;
            }
        }

        return list;
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    private void setStart(boolean isShow) {
        if (binding == null) {
            return;
        }
        binding.tvStart.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showAudioRecordDialog(Context context) {
        if (context == null) {
            return;
        }

        // dir comes only from setData, so taps on the record button do nothing until setData has
        // stored a non-empty directory.
        if (TextUtils.isEmpty(dir)) {
            return;
        }

        // Showing the dialog casts to FragmentActivity; this check ensures a FragmentActivity.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        AudioRecordDialogConfig config = new AudioRecordDialogConfig.Builder()
                .setAudioCacheDir(dir)
                .build();

        // Receives each finished recording and turns it into an AudioEntity that is appended to
        // the shared list.
        audioRecordDialog = new AudioRecordDialog(config, (fileName, filePath, duration) -> {
            if (binding == null) {
                return;
            }

            if (list == null) {
                return;
            }

            if (audioAdapter == null) {
                return;
            }

            // A recording that arrives while the list is already full is dropped.
            if (list.size() >= maxLength) {
                return;
            }

            AudioEntity audio = new AudioEntity();
            audio.setFileName(fileName);
            audio.setFilePath(filePath);
            audio.setDuration(duration);
            list.add(audio);
            audioAdapter.setData(list);

            // With maxLength 5, the fifth recording hides the record button, and a later delete
            // shows it again.
            if (list.size() == maxLength) {
                binding.tvRecord.setVisibility(View.GONE);
            }
        });
        audioRecordDialog.show((FragmentActivity) context);
    }

    private void showAudioPlayDialog(Context context, String audioPath, long duration) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        // The player dialog needs an Activity, so other contexts are ignored.
        if (!(context instanceof android.app.Activity)) {
            return;
        }

        audioPlayerDialog = new AudioPlayerDialog((android.app.Activity) context);
        audioPlayerDialog.showDialog("录音播放", audioPath, duration);
    }

    /**
     * The host calls this when the form is no longer needed. It releases the recorder and player
     * dialogs and clears their references.
     */
    public void onDestroy() {
        if (audioRecordDialog != null) {
            audioRecordDialog.onDestroy();
            audioRecordDialog = null;
        }
        if (audioPlayerDialog != null) {
            audioPlayerDialog.onDestroy();
            audioPlayerDialog = null;
        }
    }
}
