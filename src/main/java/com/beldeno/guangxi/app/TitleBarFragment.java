/*
 * Fragment base that, when a subclass enables it, applies its own cached ImmersionBar config again
 * on every onResume; the dark-font choice is read only once, when that config is first built.
 */
package com.beldeno.guangxi.app;

import com.gyf.immersionbar.ImmersionBar;

/**
 *    desc   : 带沉浸式状态栏的 Fragment 基类
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    /**
     * 是否在 Fragment 中使用沉浸式状态栏（默认否，子类开启）
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 状态栏字体是否为深色
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
        }
        return mImmersionBar;
    }
}
