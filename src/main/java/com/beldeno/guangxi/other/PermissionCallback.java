/*
 * Base for permission request callbacks that answers a denial with a toast, telling a permanent
 * denial apart from an ordinary one; subclasses supply the grant handling.
 */
package com.beldeno.guangxi.other;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 *    desc   : 权限申请回调封装
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ToastUtils.show(never ? "权限已被永久拒绝，请在设置中手动授予" : "授权失败，请允许相关权限");
    }
}
