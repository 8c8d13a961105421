/*
 * CollapsingToolbarLayout that tells an optional listener when its content scrim switches between
 * shown and hidden. Every call still reaches the superclass, but the listener hears only real
 * changes. Since the tracked state starts false, a first call with false is not reported.
 */
package com.beldeno.guangxi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 *    desc   : 报告内容遮罩（scrim）显示状态变化的 CollapsingToolbarLayout
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (mScrimsShown == shown) {
            return;
        }
        mScrimsShown = shown;
        if (mListener != null) {
            mListener.onScrimsStateChange(this, shown);
        }
    }

    public boolean isScrimsShown() {
        return mScrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {

        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
