/*
 * Image view that follows the finger once a touch moves farther than the system touch slop,
 * staying inside its parent. A touch that never gets that far counts as a click, which reaches the
 * nested no-argument OnClickListener through performClick.
 */
package com.beldeno.guangxi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 可拖动的悬浮按钮，拖动不算点击
 */
public class DragFloatActionButton extends AppCompatImageView {

    private final int mTouchSlop;
    private OnClickListener mListener;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Inside this class OnClickListener names the nested interface, so this is an overload beside
     * View's own setter, not a replacement.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because view-relative ones would shift as the view
        // itself moves.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                // Returning true on down claims the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point. Example: with a slop of 8 pixels, a
                // 5-pixel wobble still ends as a click, while 12 pixels starts a drag.
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Stays inside the parent.
                    View parent = (View) getParent();
                    // Each step moves by the change since the last event, clamped to 0 through the
                    // parent's size minus the button's own size. Example: in a 1080-wide parent, a
                    // 150-wide button stays between 0 and 930.
                    setX(Math.max(0, Math.min(getX() + x - mLastX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + y - mLastY, parent.getHeight() - getHeight())));
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick still runs View's own click handling and accessibility event before
        // the nested listener is called.
        super.performClick();
        if (mListener != null) {
            mListener.onClick();
        }
        return true;
    }

    public interface OnClickListener {

        void onClick();
    }
}
