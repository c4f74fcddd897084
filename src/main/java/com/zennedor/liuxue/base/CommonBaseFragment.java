/*
 * Base fragment that inflates getLayoutResourceId, binds ButterKnife to that root, sets mContext
 * to the host activity and then hands the root to initFragment. The binding lasts only as long as
 * the view and is released in onDestroyView, while the fragment instance itself can outlive it.
 */
package com.zennedor.liuxue.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、ButterKnife绑定、initFragment
 */
public abstract class CommonBaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutResourceId();

    protected abstract void initFragment(View root, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // attaching it here as well would fail.
        View root = inflater.inflate(getLayoutResourceId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        mContext = getActivity();
        initFragment(root, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
