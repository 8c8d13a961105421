/*
 * Extends the GSY standard video player with a purchase panel and a hint bar, and enables seeking
 * on the progress bar only when learning is complete or audition is allowed. Callers pass in the
 * duration flag, buy flag, progress, audition flag and listener through setters. setFlag and
 * setFlagTrue use views looked up in init, so they need init to have run. When the player goes
 * fullscreen, cloneParams copies this state and the listener to the new player, and
 * startWindowFullscreen reapplies the seek rule and, for buy flag 0, the panel layout.
 */
package com.beldeno.guangxi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.beldeno.guangxi.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 带封面的视频播放器
 */

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Purchase panel; loadView shows it when the duration flag is true and makes it swallow
     * clicks.
     */
    private LinearLayoutCompat mBuyCourse;
    private LinearLayoutCompat mHint;
    // true > 3分钟  false < 3分钟
    private boolean moreThreeMinFlag;
    // 是否已购买标志
    private int mBuyFlag;

    // 已学进度
    private int mLearnedProgress;

    // 是否能直接听完
    private int mIsAudition;

    private OnListener mOnListener;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    public void setFlag(boolean flag) {
        this.moreThreeMinFlag = flag;
        loadView();
    }

    public void setFlagTrue() {
        mHint.setVisibility(GONE);
    }

    public void setBuyFlag(int flag) {
        this.mBuyFlag = flag;
    }

    public void setLearnedProgress(int progress) {
        this.mLearnedProgress = progress;
        // Seeking is allowed only with 100 percent learned or audition flag 1, so progress 40 with
        // audition 0 leaves it disabled; both setters recompute it, so their call order does not
        // matter.
        mProgressBar.setEnabled((mLearnedProgress == 100 || mIsAudition == 1));
    }

    public void setIsAudition(int flag) {
        this.mIsAudition = flag;
        mProgressBar.setEnabled((mLearnedProgress == 100 || mIsAudition == 1));
    }

    public void setProgress(boolean flag) {
        mProgressBar.setEnabled(flag);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mHint = (LinearLayoutCompat) findViewById(R.id.ll_video_hint);
        mBuyCourse = (LinearLayoutCompat) findViewById(R.id.ll_video);
        Button btnBuyCourse = (Button) findViewById(R.id.btn_buy_course);
        Button btnHint = (Button) findViewById(R.id.btn_buy_course_hint);
        btnBuyCourse.setOnClickListener(view -> {
            // Clicks that arrive before setOnListener is called are ignored instead of failing.
            if (null == this.mOnListener) {
                return;
            }
            this.mOnListener.onBuyCourse();
        });
        btnHint.setOnClickListener(view -> {
            if (null == this.mOnListener) {
                return;
            }
            this.mOnListener.onIsAudition();
        });
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // The parent cannot copy these private fields, so they are copied here so that the
        // fullscreen player keeps the same rules and listener.
        SampleCoverVideo fromView = (SampleCoverVideo) from;
        SampleCoverVideo toView = (SampleCoverVideo) to;
        toView.moreThreeMinFlag = fromView.moreThreeMinFlag;
        toView.mBuyFlag = fromView.mBuyFlag;
        toView.mLearnedProgress = fromView.mLearnedProgress;
        toView.mIsAudition = fromView.mIsAudition;
        toView.mOnListener = fromView.mOnListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public void loadView() {
        if (moreThreeMinFlag) {
            // Clears the player's controls before the purchase panel covers the video.
            changeUiToClear();
            mBuyCourse.setVisibility(VISIBLE);
            // 拦截点击，不向下层传递
            mBuyCourse.setOnClickListener(view -> {
            });
            mHint.setVisibility(GONE);
        } else {
            mBuyCourse.setVisibility(GONE);
            mHint.setVisibility(VISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        // cloneParams only copies the fields, so the new instance's progress bar has to be enabled
        // or disabled again here.
        sampleCoverVideo.mProgressBar.setEnabled((sampleCoverVideo.mLearnedProgress == 100 || sampleCoverVideo.mIsAudition == 1));
        // The layout is reapplied only when the buy flag is 0; any other value keeps the default
        // fullscreen layout.
        if (sampleCoverVideo.mBuyFlag == 0)
            sampleCoverVideo.loadView();
        return gsyBaseVideoPlayer;
    }

    /**
     * Callbacks for the buy button and the hint button.
     */
    public interface OnListener {
        void onBuyCourse();

        void onIsAudition();
    }
}
