/*
 * Shows the study records passed by StudyTimeActivity in a vertical RecyclerView and opens
 * HoursDetitleActivity for a tapped row. initView must run before initData, because initData hands
 * the list to the adapter that initView creates and attaches.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.StudyTimeApi;
import com.beldeno.guangxi.ui.adapter.StudyTimeListAdapter;

import java.util.List;

public class StudyTimeListActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private RecyclerView mRvList;
    private StudyTimeListAdapter mStudyTimeListAdapter;
    private List<StudyTimeApi.Bean> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_time_list;
    }

    @Override
    protected void initView() {
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mStudyTimeListAdapter = new StudyTimeListAdapter(this);
        mStudyTimeListAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mStudyTimeListAdapter);
    }


    @Override
    protected void initData() {
        // Unchecked cast of the "list" extra; a missing extra yields null, which is passed
        // straight to the adapter.
        listData = (List<StudyTimeApi.Bean>) getIntent().getSerializableExtra("list");
        mStudyTimeListAdapter.setData(listData);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        // Appending "" turns the id into a String, e.g. 42 becomes "42", so the detail screen gets
        // a String extra under "id".
        intent.putExtra("id", mStudyTimeListAdapter.getItem(position).getId() + "");
        intent.setClass(this, HoursDetitleActivity.class);
        startActivity(intent);
    }
}
