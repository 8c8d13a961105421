/*
 * Lists the evaluations for one record. initView creates the adapter and attaches it to the
 * recycler view. initData takes the record id from the arguments and starts a GET request through
 * EasyHttp. The success callback shows either the filled list or a no-data image, switching the
 * visibility of the two views so that only one of them is shown.
 */
package com.beldeno.guangxi.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.http.api.EvaListApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.adapter.EvaListAdapter;

/**
 *  评论频道
 */
public class EvaListFrament extends AppFragment<CourseDetitleActivity> {

    private WrapRecyclerView mRvEva;
    private EvaListAdapter mAdapter;
    private ShapeImageView mImgNoData;
    /**
     * Stays at its initial value when the fragment has no arguments, and is sent in the request
     * either way.
     */
    private String recordId = "";

    public static EvaListFrament newInstance(String  recordId) {
        EvaListFrament fragment = new EvaListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("recordId",recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framenteva_layout;
    }

    @Override
    protected void initView() {
        mRvEva = findViewById(R.id.rv_eva);
        mImgNoData = findViewById(R.id.img_no_data);
        // The adapter exists before initData starts the request, so the success callback always
        // has an adapter to fill.
        mAdapter = new EvaListAdapter(getContext());
        mRvEva.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
           recordId = bundle.getString("recordId");
        }
        // A new request is sent each time initData runs.
        getEvaList();
    }


    private void getEvaList() {
        // EasyHttp.get(this) binds the request to this fragment as its lifecycle owner.
        EasyHttp.get(this)
                .api(new EvaListApi().setRecordId(recordId))
                .request(new HttpCallback<HttpData<EvaListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<EvaListApi.Bean> data) {
                        // When the list is null or empty, only the visibility changes. The adapter
                        // keeps any items it already had, hidden behind the placeholder.
                        if(data.getData().getEvaluateDataRespList() == null || data.getData().getEvaluateDataRespList().size() == 0){
                            mImgNoData.setVisibility(View.VISIBLE);
                            mRvEva.setVisibility(View.GONE);
                        } else {
                            mAdapter.setData(data.getData().getEvaluateDataRespList());
                            mImgNoData.setVisibility(View.GONE);
                            mRvEva.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the superclass handling runs. Both views keep their current
                        // visibility and content.
                        super.onFail(e);
                    }
                });

    }

}
