/* Stand-in for XPopup's BasePopupView (library not served): inflates getImplLayoutId() and shows it in a PopupWindow below the anchor. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {

    private View mAtView;
    private SimpleCallback mCallback;
    private PopupWindow mWindow;

    public BasePopupView(Context context) {
        super(context);
    }

    public void attach(View atView, SimpleCallback callback) {
        mAtView = atView;
        mCallback = callback;
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    /** Fills the window from the anchor's bottom edge down. */
    public void show() {
        if (mWindow == null) {
            inflate(getContext(), getImplLayoutId(), this);
            onCreate();
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mWindow.setOutsideTouchable(true);
            mWindow.setOnDismissListener(() -> {
                onDismiss();
                // A callback must be set with setPopupCallback before show(); XPopup skips a popup
                // callback that was never set.
                mCallback.onDismiss(this);
            });
        }
        int[] location = new int[2];
        mAtView.getLocationInWindow(location);
        int height = mAtView.getRootView().getHeight() - location[1] - mAtView.getHeight();
        mWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown at once with no animation, unlike XPopup, which animates popups in and out.
        mWindow.showAsDropDown(mAtView);
        onShow();
        mCallback.onShow(this);
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }
}
