/*
 * First page of the first-run guide pager in SplashActivity; it only supplies the
 * fragment_splash_one layout and does no setup of its own.
 */
package com.zennedor.liuxue.feature.splash.ui;

import android.os.Bundle;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;

public class SplashContentOneFragment extends CommonBaseFragment {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_splash_one;
    }

    @Override
    protected void initFragment(View parent, Bundle savedInstanceState) {

    }
}
