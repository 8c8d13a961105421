/*
 * Looks up strings, colors, dimensions and drawables by resource id through the global application
 * context, so callers need no Context of their own.
 */
package com.beldeno.guangxi.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.beldeno.guangxi.app.AppApplication;

/**
 * 功能描述：资源文件的获取
 * 使用了全局的Application，可以方便获取各种资源
 */

public class ResUtils {

    /**
     * 根据id获取String
     */
    public static String getString(int strRes){
        String text = "";
        try {
            text = AppApplication.getApplication().getResources().getString(strRes);
        } catch (Exception e) {
            // A failed lookup, such as an unknown id, makes getString return an empty string,
            // while the other getters let such errors propagate.
            e.printStackTrace();
        }
        return text;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppApplication.getApplication(), colorRes);
    }

    /**
     * The dimension comes back already converted to pixels using the current display metrics.
     */
    public static float getDimen(int dimenRes) {
        return AppApplication.getApplication().getResources().getDimension(dimenRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppApplication.getApplication(), drawableRes);
    }
}
