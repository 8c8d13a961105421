package com.beldeno.guangxi.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 *    desc   : Glide 全局配置（注解处理器据此生成 GlideApp）
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {
}
