/*
 * Shows the courses passed in through the intent as a rating form and sends the ratings to the
 * server. initView creates the list and its adapter, and initData then fills that adapter, so
 * initData depends on initView having run first. Tapping skip, or a successful submit, closes the
 * screen with result code 2000.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.bean.EvaBean;
import com.beldeno.guangxi.http.api.EvaluationApi;
import com.beldeno.guangxi.http.api.PlanListApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.ui.adapter.EvaluationAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends AppActivity  {

    private RecyclerView mRvEva;
    private ShapeTextView mTvSpik;
    private ShapeTextView mTvConfirm;
    private EvaluationAdapter mEvaluationAdapter;
    /**
     * Course list read from the intent extra "list"; the adapter is given this same reference.
     */
    private List<PlanListApi.Bean.CoursesListDTO> listData;

    @Override
    protected void initView() {
        mRvEva = findViewById(R.id.rv_eva);
        mTvSpik = findViewById(R.id.tv_spik);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mRvEva.setLayoutManager(new LinearLayoutManager(this));
        mEvaluationAdapter = new EvaluationAdapter(this);
        mRvEva.setAdapter(mEvaluationAdapter);

        setOnClickListener(mTvSpik, mTvConfirm);
    }

    @Override
    protected void initData() {
        // The cast is unchecked, so the sender must put a serializable list of CoursesListDTO
        // under the key "list".
        listData = (List<PlanListApi.Bean.CoursesListDTO>) getIntent().getSerializableExtra("list");
        mEvaluationAdapter.setData(listData);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_spik) {
            // Skipping returns the same result code 2000 as a successful submit, so the caller
            // cannot tell the two apart by the code alone.
            setResult(2000);
            finish();
        }
        if (view.getId() == R.id.tv_confirm) {
            List<EvaBean> list = new ArrayList<>();

            // Reads the items back from the adapter rather than from listData and turns each
            // course into one EvaBean; an empty adapter gives an empty request list.
            for (PlanListApi.Bean.CoursesListDTO datum : mEvaluationAdapter.getData()) {
                EvaBean evaBean = new EvaBean();
                // Appending an empty string turns the id and star values into text, so a star
                // value of 4 is sent as "4".
                evaBean.setCourseId(datum.getCourseId() + "");
                evaBean.setCourseStar(datum.getCourseStar() + "");
                evaBean.setTeacherStar(datum.getTeacherStar() + "");
                // A null comment is sent as an empty string.
                evaBean.setEvaluationContent(datum.getContent() != null ? datum.getContent() : "");
                list.add(evaBean);
            }

            EasyHttp.post(this)
                    .api(new EvaluationApi()
                            .setAddMessageReqs(list)
                    ).request(new HttpCallback<HttpData<EvaluationApi.Bean>>(this) {

                        @Override
                        public void onSucceed(HttpData<EvaluationApi.Bean> data) {
                            toast("评价成功");
                            setResult(2000);
                            finish();
                        }

                        // On failure the screen stays open, so the user can tap confirm again and
                        // resend the whole list.
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }
}
