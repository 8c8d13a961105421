/* Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (library not served): renders no frames, plays through android.media.MediaPlayer. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected SeekBar mProgressBar;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected View mLoadingProgressBar;

    // 滑动时是否改变进度（滑动快进未提供，只留给子类的开关）
    protected boolean mChangePosition;
    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState;
    protected String mOriginUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = this::reportProgress;
    private int mBufferPercent;
    private boolean mTouchingProgressBar;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mProgressBar = find(context, "progress");
        mStartButton = find(context, "start");
        mBackButton = find(context, "back");
        mFullscreenButton = find(context, "fullscreen");
        mTitleTextView = find(context, "title");
        mCurrentTimeTextView = find(context, "current");
        mTotalTimeTextView = find(context, "total");
        mThumbImageViewLayout = find(context, "thumb");
        mTopContainer = find(context, "layout_top");
        mBottomContainer = find(context, "layout_bottom");
        mLoadingProgressBar = find(context, "loading");
        // Touches on the player stay on the player.
        setClickable(true);
        mProgressBar.setOnSeekBarChangeListener(this);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mIfCurrentIsFullscreen) {
            setBackgroundColor(Color.BLACK);
            mBackButton.setOnClickListener(v -> onBackFullscreen());
            mFullscreenButton.setOnClickListener(v -> onBackFullscreen());
        }
        setState(CURRENT_STATE_NORMAL);
    }

    private <T extends View> T find(Context context, String name) {
        return findViewById(getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    /**
     * The cacheWithPlay, cachePath and mapHeadData arguments are ignored here; GSYVideoPlayer uses
     * them for its play cache and for request headers.
     */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void startPlayLogic() {
        MediaPlayer mp = GSYVideoManager.newPlayer();
        listenTo(mp);
        mBufferPercent = 0;
        mProgressBar.setProgress(0);
        setState(CURRENT_STATE_PREPAREING);
        try {
            mp.setDataSource(mOriginUrl);
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void listenTo(MediaPlayer mp) {
        if (mp == null) {
            return;
        }
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        mp.setOnBufferingUpdateListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mSeekOnStart > 0) {
            mp.seekTo((int) mSeekOnStart);
        }
        mSeekOnStart = 0;
        mp.start();
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mProgressBar.setProgress(mProgressBar.getMax());
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
    }

    /** Runs about once a second while playing. */
    private void reportProgress() {
        MediaPlayer mp = GSYVideoManager.getPlayer();
        if (mp == null || mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        mHandler.postDelayed(mProgressTask, 1000);
        long position = mp.getCurrentPosition();
        long duration = mp.getDuration();
        long progress = duration > 0 ? position * 100 / duration : 0;
        if (!mTouchingProgressBar) {
            mProgressBar.setProgress((int) progress);
        }
        mProgressBar.setSecondaryProgress(mBufferPercent);
        mCurrentTimeTextView.setText(time(position));
        mTotalTimeTextView.setText(time(duration));
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, mBufferPercent, position, duration);
        }
    }

    private static String time(long ms) {
        // Minutes are not carried into hours, so 4,500,000 ms shows as 75:00, where GSYVideoPlayer
        // writes 1:15:00.
        return String.format(Locale.getDefault(), "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void setState(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.postDelayed(mProgressTask, 1000);
        }
        mStartButton.setSelected(state == CURRENT_STATE_PLAYING);
        mStartButton.setVisibility(VISIBLE);
        // Top and bottom bars stay visible in every state; GSYVideoPlayer hides them a few seconds
        // into playback and brings them back on a tap.
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mCurrentState == CURRENT_STATE_ERROR && mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mFullPlayer != null) {
            mFullPlayer.onVideoPause();
            return;
        }
        MediaPlayer mp = GSYVideoManager.getPlayer();
        if (mp != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mp.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mFullPlayer != null) {
            mFullPlayer.onVideoResume();
            return;
        }
        MediaPlayer mp = GSYVideoManager.getPlayer();
        if (mp != null && mCurrentState == CURRENT_STATE_PAUSE) {
            mp.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and releases playback; the player shows its cover again. */
    public void onVideoReset() {
        GSYVideoManager.releaseAllVideos();
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (mFullPlayer != null) {
            mFullPlayer.onVideoReset();
        }
        // The shared MediaPlayer is released whichever view started it; GSYVideoPlayer's release()
        // frees it only when this view is the manager's current listener.
        onVideoReset();
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public int getCurrentState() {
        return getCurrentPlayer().mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /** True for the fullscreen player and for a player whose fullscreen copy is showing. */
    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || mFullPlayer != null;
    }

    /** Puts a copy of this player (same class, (Context, Boolean) constructor) over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored; GSYVideoPlayer hides the action bar and status bar
        // as these flags ask.
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cloneParams(this, full);
        full.mSmallPlayer = this;
        mFullPlayer = full;
        mHandler.removeCallbacks(mProgressTask);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.listenTo(GSYVideoManager.getPlayer());
        full.setState(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle);
        }
        return full;
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mBufferPercent = from.mBufferPercent;
        to.mTitleTextView.setText(from.mTitle);
        to.mProgressBar.setProgress(from.mProgressBar.getProgress());
        to.mCurrentTimeTextView.setText(from.mCurrentTimeTextView.getText());
        to.mTotalTimeTextView.setText(from.mTotalTimeTextView.getText());
    }

    /** Removes the fullscreen copy; the normal player carries on with its state. */
    public void onBackFullscreen() {
        GSYBaseVideoPlayer small = mSmallPlayer != null ? mSmallPlayer : this;
        GSYBaseVideoPlayer full = small.mFullPlayer;
        if (full == null) {
            return;
        }
        full.mHandler.removeCallbacks(full.mProgressTask);
        ((ViewGroup) full.getParent()).removeView(full);
        small.mFullPlayer = null;
        small.mSeekOnStart = full.mSeekOnStart;
        small.mBufferPercent = full.mBufferPercent;
        small.mProgressBar.setProgress(full.mProgressBar.getProgress());
        small.listenTo(GSYVideoManager.getPlayer());
        small.setState(full.mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle);
        }
    }

    /**
     * Empty here; GSYVideoPlayer decides in it, from the drag distances, whether a swipe seeks or
     * changes brightness or volume.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        MediaPlayer mp = GSYVideoManager.getPlayer();
        if (seekBar.isEnabled() && mp != null
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mp.seekTo((int) ((long) seekBar.getProgress() * mp.getDuration() / seekBar.getMax()));
        }
    }

    /** Options of the library's players that this stand-in does not offer. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {}

    public void setIsTouchWiget(boolean isTouchWiget) {}

    public void setShowPauseCover(boolean showPauseCover) {}

    public void setRotateViewAuto(boolean rotateViewAuto) {}

    public void setLockLand(boolean lockLand) {}

    public void setShowFullAnimation(boolean showFullAnimation) {}

    public void setNeedLockFull(boolean needLockFull) {}
}
