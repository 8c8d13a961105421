/*
 * Base class for fragments: onAttach caches the host activity cast to A, onCreateView inflates the
 * subclass layout and keeps its root, and onViewCreated then runs initView and initData.
 * findViewById searches that kept root, and the fragment acts as click and HTTP listener, showing
 * failure messages as toasts.
 */
package com.beldeno.guangxi.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;
import com.beldeno.guangxi.action.ToastAction;

/**
 *    desc   : 业务 Fragment 基类
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements ToastAction, OnHttpListener<Object>, View.OnClickListener {

    /** Activity 对象 */
    private A mActivity;
    /** 根布局 */
    private View mView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Because of erasure the cast only checks AppActivity here; a host of another AppActivity
        // subclass fails later, where the result is used as A.
        mActivity = (A) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public <V extends View> V findViewById(@IdRes int id) {
        // Works only from onCreateView on; before that mView is null and this throws
        // NullPointerException.
        return mView.findViewById(id);
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public boolean getBoolean(String key) {
        // Throws IllegalStateException when no arguments were set; a missing key gives false.
        return requireArguments().getBoolean(key);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        mActivity.startActivityForResult(intent, callback);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }
}
