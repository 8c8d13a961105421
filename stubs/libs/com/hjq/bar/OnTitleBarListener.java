/* Stand-in for TitleBar's OnTitleBarListener (library not served). */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    default void onTitleClick(View view) {}

    default void onRightClick(View view) {}
}
