/* Stand-in for XPopup's PartShadowPopupView (library not served): content on top of a dimmed area that closes the popup when tapped. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getChildAt(0).setClickable(true);
    }
}
