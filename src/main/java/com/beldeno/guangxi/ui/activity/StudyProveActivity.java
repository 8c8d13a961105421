/*
 * Displays a study certificate passed in as a serialized ProveApi.Bean under the "data" key:
 * holder name, ID number, certificate number, post type, certificate date and a rounded photo.
 * Tapping the node area opens ImgDialog with the bean's image URL, and confirming downloads it
 * through HttpUtis. The click handler depends on bean having been set by initData.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.ProveApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.httputil.HttpUtis;
import com.beldeno.guangxi.ui.dialog.ImgDialog;

public class StudyProveActivity extends AppActivity {
    private ShapeTextView mTvTime, mTvName, mTvSfzNumber, mTvCertificateNumber, mTvPost;
    private ShapeImageView mImgHeade;
    private ShapeLinearLayout mLlNode;
    /**
     * Set once in initData; onClick reads its image URL.
     */
    private ProveApi.Bean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_prove;
    }

    @Override
    protected void initView() {
        mTvTime = findViewById(R.id.tv_time);
        mTvName = findViewById(R.id.tv_name);
        mTvSfzNumber = findViewById(R.id.tv_sfz_number);
        mTvCertificateNumber = findViewById(R.id.tv_certificate_number);
        mTvPost = findViewById(R.id.tv_post);
        mImgHeade = findViewById(R.id.img_heade);
        mLlNode = findViewById(R.id.ll_node);
        setOnClickListener(mLlNode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_node) {
            // The preview and the download both use the bean's image URL, which is separate from
            // the photo URL loaded into the header image.
            new ImgDialog(StudyProveActivity.this, bean.getImgUrl(), new ImgDialog.OnListener() {
                @Override
                public void onSuccess() {
                    HttpUtis.downLoad(StudyProveActivity.this, StudyProveActivity.this, bean.getImgUrl());
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }

    }

    @Override
    protected void initData() {
        bean = getSerializable("data");
        mTvName.setText(bean.getRealName());
        mTvSfzNumber.setText(bean.getIdCard());
        mTvCertificateNumber.setText(bean.getCertNo());
        mTvPost.setText(bean.getPostTypeName());
        mTvTime.setText(bean.getCertDate());
        // The photo is center-cropped before the corners are rounded, so the rounding applies to
        // the cropped image; getDimension gives dp_5 in pixels, truncated to int for the corner
        // radius.
        GlideApp.with(getContext())
                .load(bean.getPhotoUrl())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                .into(mImgHeade);
    }
}
