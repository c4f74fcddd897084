/*
 * Second and last guide page; while it is the settled page, SplashActivity shows its start button.
 * It only supplies the fragment_splash_two layout.
 */
package com.zennedor.liuxue.feature.splash.ui;

import android.os.Bundle;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;

public class SplashContentTwoFragment extends CommonBaseFragment {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_splash_two;
    }

    @Override
    protected void initFragment(View parent, Bundle savedInstanceState) {

    }
}
