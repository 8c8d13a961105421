package com.beldeno.guangxi.aop;

/**
 *    desc   : 权限申请注解（未织入切面）
 */
public @interface Permissions {

    /** 需要申请的权限组 */
    String[] value();
}
