/* Stand-in for StarView (library not served): a row of star ImageViews; setters take effect on refreshView(), setCheckStarCount at once. */
package com.c.gaoyuan.star_view_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarView extends LinearLayout {

    private int mStarCount;
    private int mCheckStarCount;
    private int mCheckStarDrawable;
    private int mStarDrawable;
    private int mHorizontalSpace;
    private int mStarWidth;
    private int mStarHeight;
    private StoreItemOnClickListener mListener;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStarCount(int count) {
        mStarCount = count;
    }

    /** Shows that many stars checked at once. */
    public void setCheckStarCount(int count) {
        mCheckStarCount = count;
        showChecked();
    }

    public void setCheckStarDrawable(int resId) {
        mCheckStarDrawable = resId;
    }

    public void setStarDrawable(int resId) {
        mStarDrawable = resId;
    }

    public void setStarHorizontalSpace(int space) {
        mHorizontalSpace = space;
    }

    public void setStarWidth(int width) {
        mStarWidth = width;
    }

    public void setStarHeight(int height) {
        mStarHeight = height;
    }

    /** The listener hears a tapped star's zero-based index; it decides what is shown checked. */
    public void setStoreItemOnClickListener(StoreItemOnClickListener listener) {
        mListener = listener;
    }

    public void refreshView() {
        removeAllViews();
        for (int i = 0; i < mStarCount; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(mStarWidth, mStarHeight);
            params.leftMargin = i == 0 ? 0 : mHorizontalSpace;
            final int index = i;
            star.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(index);
                }
            });
            addView(star, params);
        }
        showChecked();
    }

    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCheckStarCount ? mCheckStarDrawable : mStarDrawable);
        }
    }
}
