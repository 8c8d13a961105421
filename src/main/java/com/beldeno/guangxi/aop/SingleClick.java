package com.beldeno.guangxi.aop;

/**
 *    desc   : 标记注解（未织入切面）
 */
public @interface SingleClick {
}
