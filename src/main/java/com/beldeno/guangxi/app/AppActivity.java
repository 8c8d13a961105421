/*
 * Base class for screens: onCreate inflates the subclass layout, finds the first TitleBar in the
 * content tree and wires it to this activity, applies the status-bar config, then runs initView
 * and initData. It is also the title-bar, click and HTTP listener, so a left click closes the
 * screen and a failed request shows its message as a toast; helpers read intent extras and hide
 * the keyboard.
 */
package com.beldeno.guangxi.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;
import com.beldeno.guangxi.action.ToastAction;

import java.io.Serializable;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class AppActivity extends BaseActivity
        implements ToastAction, OnHttpListener<Object>, OnTitleBarListener, View.OnClickListener {

    /** 标题栏对象 */
    private TitleBar mTitleBar;
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        setContentView(getLayoutId());
        // Must follow setContentView: before it the content frame has no children, so the search
        // would return null and the title bar would get no listener.
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (mTitleBar != null) {
                // Reached only when a TitleBar was found; the status-bar config is initialised
                // first, then the title bar is adjusted to sit below the status bar.
                ImmersionBar.setTitleBar(this, mTitleBar);
            }
        }
        // initView runs before initData, so data loading can assume the views are already bound.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Depth-first search in child order: the view itself is tested first, then each child's
     * subtree, so the first TitleBar in layout order wins; null when there is none.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        // Built on first use and cached, so later calls return the same ImmersionBar and
        // createStatusBarConfig runs at most once per activity.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public Context getContext() {
        return this;
    }

    /** Intent 中的字符串参数，没有时为 null */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public <S extends Serializable> S getSerializable(String key) {
        // Unchecked cast: a wrong S fails with ClassCastException at the caller's assignment, not
        // here; a missing key gives null.
        return (S) getIntent().getSerializableExtra(key);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void hideKeyboard(View view) {
        // A null view is ignored, since there is no window token to hide the keyboard from.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }
}
