/* Stand-in for XPopup's XPopup.Builder (library not served): wires an anchor and a callback into a popup. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {

        private View mAtView;
        private SimpleCallback mCallback;

        public Builder(Context context) {}

        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /** Popups are always shown in a PopupWindow over the activity. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** The popup never opens the soft keyboard by itself. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        /** A dismissed popup is dropped with its PopupWindow either way. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.attach(mAtView, mCallback);
            return popupView;
        }
    }
}
