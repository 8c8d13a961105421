/*
 * Enables a main view only while every registered text view holds at least one character, and can
 * dim it while it is disabled. Callers chain addView, setMain and optionally setAlpha, then call
 * build. build attaches this object as the text watcher of each view and runs one check at once;
 * after that, every text change in any view reruns the same check. setMain must come before build,
 * since the check writes to the main view.
 */
package com.beldeno.guangxi.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 文本输入辅助类：所有输入框都有内容时主按钮才可用
 */
public final class InputTextManager implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;
    private boolean mAlpha;

    private InputTextManager() {
    }

    public static InputTextManager with(Activity activity) {
        return new InputTextManager();
    }

    public InputTextManager addView(TextView view) {
        mViews.add(view);
        return this;
    }

    public InputTextManager setMain(View view) {
        mMainView = view;
        return this;
    }

    /** 不可用时是否半透明 */
    public InputTextManager setAlpha(boolean alpha) {
        mAlpha = alpha;
        return this;
    }

    public InputTextManager build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    private void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViews) {
            // One empty view is enough to disable the main view. With fields holding "a" and "",
            // the loop stops at the second, and with setAlpha(true) the main view is shown at half
            // opacity.
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
        // Without setAlpha(true) the alpha is left untouched, so only the enabled state changes.
        if (mAlpha) {
            mMainView.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
