package com.peldavio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space its parent gives it instead of keeping the video's aspect
 * ratio, so the player covers the whole screen in landscape.
 */
public class CustomFullScreenVideoView extends VideoView {

    public CustomFullScreenVideoView(Context context) {
        super(context);
    }

    public CustomFullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
