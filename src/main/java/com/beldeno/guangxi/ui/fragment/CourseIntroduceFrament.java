/*
 * Fills the course introduction page from the course bean in the fragment arguments. initView
 * binds the logo, text and WebView widgets, and initData then loads the platform logo through
 * Glide, sets the name, score, course count and study count texts, and renders the course
 * description as HTML.
 */
package com.beldeno.guangxi.ui.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.http.api.CourseDetitleApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;

/**
 *  课程介绍频道
 */
public class CourseIntroduceFrament extends AppFragment<CourseDetitleActivity> {

    private ShapeImageView mImgLogo;
    private ShapeTextView mTvName;
    private ShapeTextView mTvScore;
    private ShapeTextView mTvNumber;
    private ShapeTextView mTvPersionNumber;
    private WebView mTvHtml;
    private CourseDetitleApi.Bean mBean;

    /**
     * The bean is stored with putSerializable under "data", the key initData reads back.
     */
    public static CourseIntroduceFrament newInstance(CourseDetitleApi.Bean bean) {
        CourseIntroduceFrament fragment = new CourseIntroduceFrament();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_introduce_layout;
    }

    @Override
    protected void initView() {
        mImgLogo = findViewById(R.id.img_logo);
        mTvName = findViewById(R.id.tv_name);
        mTvScore = findViewById(R.id.tv_score);
        mTvNumber = findViewById(R.id.tv_number);
        mTvPersionNumber = findViewById(R.id.tv_persion_number);
        mTvHtml = findViewById(R.id.tv_html);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments every widget keeps its layout defaults.
        if(bundle != null){
           mBean = (CourseDetitleApi.Bean)bundle.getSerializable("data");
            // The getContext() call ties the Glide request to this fragment's context.
            GlideApp.with(getContext())
                    .load(mBean.getPlatLogo())
                    .into(mImgLogo);
            mTvName.setText(mBean.getPlatName());
            mTvScore.setText(mBean.getTotalScore());
            mTvNumber.setText(mBean.getCourseNum());
            mTvPersionNumber.setText(mBean.getOrganizationStudyNum());
            // The base URL is null, so relative links or images in the description have no base to
            // resolve against. The HTML is decoded as UTF-8, and no history URL is recorded.
            mTvHtml.loadDataWithBaseURL(null, mBean.getCourseDescription(), "text/html", "utf-8",null);
        }
    }

}
