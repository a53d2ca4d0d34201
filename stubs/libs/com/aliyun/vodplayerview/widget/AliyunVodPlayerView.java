// Plain stand-in for the Aliyun video player SDK: the player view keeps the source and title it
// was given, shows the cover and the title, and plays nothing.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Blue, Green, Orange, Red
    }

    private ImageView coverView;
    private TextView titleView;
    private String source;
    private String title;
    private IAliyunVodPlayer.OnCompletionListener completionListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(20, 10, 20, 10);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Keeps the video's address and title and shows the title. */
    public void setLocalSource(AliyunLocalSource localSource) {
        source = localSource.getSource();
        title = localSource.getTitle();
        titleView.setText(title);
    }

    /** The address of the video last given (null when none, or when the source was left unset). */
    public String getSource() {
        return source;
    }

    public void setCoverResource(int resId) {
        coverView.setImageResource(resId);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    /** Kept, but never called back by this view, since nothing plays. */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** What the host would call at a video's end. */
    public IAliyunVodPlayer.OnCompletionListener getOnCompletionListener() {
        return completionListener;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
