/*
 * Gives any implementing class toast helpers that pass text or a string resource id straight to
 * ToastUtils.
 */
package com.beldeno.guangxi.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }
}
