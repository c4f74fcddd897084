/*
 * A test screen with two buttons: one routes its clicks to requestWeb, the other opens
 * TestWebViewActivity. Both click subscriptions are passed to addDisposable of the base activity.
 * A ShakeUtils created in initData logs on each shake and is unregistered in onDestroy. The screen
 * also answers the TestCallback test111 callback with a log line.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.main.callback.TestCallback;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.ShakeUtils;

import io.reactivex.functions.Consumer;

public class MainActivity extends CommonBaseActivity implements TestCallback {

    @BindView(R.id.test_request_btn)
    Button button;
    @BindView(R.id.test_webview_btn)
    Button webBtn;

    private ShakeUtils shakeUtils;

    public static String KEY_START_SERVICE = "messenger";
    public static final int MSG_SERVICE_OBJ = 0x02;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // RxViewUtils.clicks returns a subscription, and that subscription is handed to
        // addDisposable of CommonBaseActivity.
        addDisposable(RxViewUtils.clicks(button, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                requestWeb();
            }
        }));

        addDisposable(RxViewUtils.clicks(webBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent();
                // An explicit intent names the target class directly, so no intent filter is
                // involved.
                intent.setClass(MainActivity.this,TestWebViewActivity.class);
                startActivity(intent);
            }
        }));

    }

    @Override
    protected void initData() {
        // Created with this activity as its context; the listener lambda runs once for each
        // detected shake.
        shakeUtils = new ShakeUtils(this);
        shakeUtils.setOnShakeListener(() -> LogUtils.Companion.d("onShakeonShakeonShakeonShake"));
    }

    @Override
    public void test111() {
        LogUtils.Companion.d("test11111");
    }

    @Override
    protected void onDestroy() {
        // shakeUtils is only assigned in initData, so this call requires initData to have run
        // before the activity is destroyed.
        shakeUtils.unregister();
        super.onDestroy();
    }

    private void requestWeb() {
    }

}
