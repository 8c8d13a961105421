/* Stand-in for ToastUtils' IToastInterceptor (library not served): returning true blocks the toast. */
package com.hjq.toast.config;

public interface IToastInterceptor {

    boolean intercept(CharSequence text);
}
