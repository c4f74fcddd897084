/*
 * Inflates the view early but defers initFragment until two conditions hold: the view exists and
 * the user-visible hint is true, whichever happens last. lazyLoad is called from both
 * onActivityCreated and setUserVisibleHint, and isLoaded limits it to one run per view.
 * onDestroyView clears both the view and the flag, so a new view loads again.
 */
package com.zennedor.liuxue.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment：视图已创建且对用户可见时才执行initFragment；加载过后变为不可见时调用stopLoad
 */
public abstract class MyLazyLoadFragment extends Fragment {

    private View mRootView;
    private Bundle mSavedInstanceState;
    private boolean isLoaded;

    protected abstract int getLayoutResourceId();

    protected abstract void initFragment(View view, Bundle savedInstanceState);

    /**
     * 不可见时停止加载
     */
    protected void stopLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResourceId(), container, false);
        mSavedInstanceState = savedInstanceState;
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (isLoaded) {
            // Only called after a load, so stopLoad never runs for content that was never started.
            stopLoad();
        }
    }

    private void lazyLoad() {
        // The hint defaults to true, so a fragment that is not in a pager loads at
        // onActivityCreated.
        if (mRootView != null && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initFragment(mRootView, mSavedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        isLoaded = false;
    }
}
