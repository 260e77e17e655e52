/*
 * Binds a list of recorded audio entries to rows that show the length in whole seconds, a play
 * control and a delete control, and passes taps to an IAudioAdapterCallback. The host turns edit
 * mode on with setEditor, which controls the delete control, and replaces the rows through
 * setData, which redraws every row. The adapter keeps the list reference it is given rather than a
 * copy, so it shares that list with the caller.
 */
package com.peldavio.audio.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavio.audio.R;
import com.peldavio.audio.utils.AudioRecordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：录音列表 适配器
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<AudioEntity> mList;
    /**
     * Edit-mode flag. It controls whether the delete control is visible and whether a tap on it
     * reaches onDel. It only affects rows bound after it changes, because setEditor does not ask
     * for a rebind.
     */
    private boolean editor;
    private final IAudioAdapterCallback callback;

    /**
     * Instantiates a new audio adapter.
     *
     * @param context the context
     */
    public AudioAdapter(Context context, IAudioAdapterCallback callback) {
        // 通过LayoutInflater的from()方法构建LayoutInflater对象
        mInflater = LayoutInflater.from(context);
        // Starts empty so getItemCount returns 0 until setData supplies a list.
        mList = new ArrayList<>();
        this.callback = callback;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    @NonNull
    @Override
    public AudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = mInflater.inflate(R.layout.item_audio, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioAdapter.ViewHolder holder, int position) {
        AudioEntity entity = mList.get(position);
        if (entity == null) {
            return;
        }
        long duration = entity.getDuration();
        // A stored duration of zero or less means it is unknown, so it is read from the file path
        // instead.
        if (duration <= 0) {
            duration = AudioRecordUtils.getAudioDurationFromUrl(entity.getFilePath());
        }
        // Milliseconds go through integer division, so 2750 shows as "2 秒录音" and any clip under
        // one second shows 0.
        String audioTime = duration / 1000 + " 秒录音";
        holder.time.setText(audioTime);

        holder.del.setVisibility(editor ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind so that a recycled row refers to this position's
        // entity, not to an earlier one.
        holder.del.setOnClickListener(v -> {
            // The editor flag is checked again at tap time, not only when the row is bound.
            if (callback != null && editor) {
                callback.onDel(entity, position);
            }
        });

        holder.play.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPlay(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<AudioEntity> list) {
        // A null list is ignored and the current rows stay.
        if (list == null) {
            return;
        }

        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Both methods are no-op defaults, so a caller overrides only the ones it needs.
     */
    public interface IAudioAdapterCallback {
        default void onPlay(AudioEntity audio) {

        }

        default void onDel(AudioEntity audio, int position) {

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout play;
        private final TextView time;
        private final RelativeLayout del;

        public ViewHolder(View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.play);
            time = itemView.findViewById(R.id.time);
            del = itemView.findViewById(R.id.del);
        }
    }
}
