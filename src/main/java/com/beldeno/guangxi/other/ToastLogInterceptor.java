/*
 * Logs each toast's text with the file name and line of the code that raised it, but only when
 * AppConfig.isLogEnable() is true; intercept returns false on every path, so no toast is ever
 * blocked.
 */
package com.beldeno.guangxi.other;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastInterceptor;
import com.beldeno.guangxi.action.ToastAction;

import timber.log.Timber;

/**
 *    desc   : Toast 拦截器
 */
public final class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {

        // 打印 Toast 内容及调用处的代码行号
        if (AppConfig.isLogEnable()) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // 跳过前两个行信息
            for (int i = 2; elements.length > 2 && i < elements.length; i++) {
                int lineNumber = elements[i].getLineNumber();
                String className = elements[i].getClassName();

                // 方法所在行必须大于 0，并且不能是 ToastUtils 类本身调用的
                if (lineNumber > 0 && !className.startsWith(ToastUtils.class.getName())
                        // ToastAction 封装类调用的也需要进行屏蔽
                        && !className.startsWith(ToastAction.class.getName())) {
                    Timber.tag("ToastUtils");
                    Timber.i("(" + elements[i].getFileName() + ":" + lineNumber + ") " + text.toString());
                    return false;
                }
            }
        }
        return false;
    }
}
