/*
 * Shows a picture fetched from a URL in a plain dialog whose window is transparent and stretched
 * to the display size. The constructor stores the URL and listener, and they are used only when
 * onCreate builds the view. There Glide loads the image and the two buttons are wired: one reports
 * onSuccess without closing the dialog, the other closes it without calling the listener.
 */
package com.beldeno.guangxi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.http.glide.GlideApp;

public class ImgDialog extends Dialog {
    private String mUrl;
    private OnListener mOnListener;
    private ShapeImageView mImgBanner;
    private ShapeTextView mTvSeva;
    private ShapeTextView mTvCancel;

    /**
     * Only stores values; the views exist only once onCreate runs when the dialog is first created
     * or shown.
     */
    public ImgDialog(Activity context, String url, OnListener onListener){
        super(context);
        this.mOnListener = onListener;
        this.mUrl = url;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        mTvCancel = (ShapeTextView) findViewById(R.id.tv_cancel);
        //设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置可以显示多少
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();//得到屏幕的宽高
        // Resizes the window to the full display size; e.g. a 1080 by 2340 display gives a 1080 by
        // 2340 window, since both factors are 1.
        WindowManager.LayoutParams layoutParameter = getWindow().getAttributes();
        Point outSize = new Point();
        display.getSize(outSize);
        layoutParameter.width = outSize.x*1;//设置屏幕的1.0作为宽
        layoutParameter.height = outSize.y*1;//设置屏幕的1.0作为高
        getWindow().setAttributes(layoutParameter);

        mImgBanner = findViewById(R.id.img_banner);
        mTvSeva = findViewById(R.id.tv_seva);
        // Glide loads asynchronously, so the banner can be blank until the image arrives.
        GlideApp.with(getContext()).load(mUrl).into(mImgBanner);
        mTvSeva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here; closing it after success is left to the listener.
                mOnListener.onSuccess();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling onCancel, so the listener is not told of this choice.
                dismiss();
            }
        });
    }

    public interface OnListener {

        /**
         * 点击取消
         */
        void onCancel();

        /**
         * 点击确认
         */
        void onSuccess();
    }
}
