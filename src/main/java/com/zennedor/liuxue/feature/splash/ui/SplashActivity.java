/*
 * Decides at launch between a first-run guide and a timed splash screen, and then moves on to
 * HomePageActivity. On first run, when the FIRST_APP_INIT_FINISH flag is not yet set, it shows a
 * two-page ViewPager whose start button opens the home page, sets the flag, and asks for a batch
 * of permissions through EasyPermissions. On later runs it asks SplashPresenter for a splash
 * status and, one second later, either shows a stored splash image with a three-second skip
 * countdown or jumps straight to the home page. The countdown runnable, the status and the decoded
 * bitmap live in fields so the skip button, the timer and onDestroy can share them.
 */
package com.zennedor.liuxue.feature.splash.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.constant.AppConstants;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.main.bean.SplashBean;
import com.zennedor.liuxue.feature.main.interfaces.OnSplashViewCallback;
import com.zennedor.liuxue.feature.main.presenter.SplashPresenter;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.feature.splash.adapter.SplashBannerAdapter;
import com.zennedor.liuxue.service.UploadLocationService;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 闪屏页面
 */

public class SplashActivity extends CommonBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Shown instead of splash_two_fl only on the launch where FIRST_APP_INIT_FINISH is still
     * false.
     */
    private FrameLayout splash_one_fl;//升级页面两张图
    /**
     * Holds the splash image and the skip control; made visible on every launch after the
     * first-run guide has been shown.
     */
    private FrameLayout splash_two_fl;//跳过页面一站图

    /**
     * Skip label: the R.string.jump text, a space, then the seconds left in mTime.
     */
    private TextView splash_skip_tv;
    private RelativeLayout splash_skip_ll;
    private ImageView splash_iv;

    /**
     * Created only in the non-first-run branch, so it stays null on the first-run path.
     */
    private SplashPresenter splashPresenter;
    /**
     * Kept in a field so the skip click can remove the pending countdown tick from the handler.
     */
    private Runnable mRunnable;
    /**
     * Set only by showSplash; onDestroy recycles it when present.
     */
    private Bitmap mBitmap;


    private SplashBannerAdapter splashBannerAdapter;
    private ViewPager viewPager;
    private Button startBtn;


    private String[] mPermission = {
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
    };

    /**
     * Passed to EasyPermissions and handed back as requestCode in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int LOCATION_REQUEST_CODE = 1;
    /**
     * Status from the presenter: 1 shows the splash image with a countdown, and any other value
     * goes straight to the home page. It defaults to 1, so if no bean has arrived by the time
     * showViewByStatus runs, the splash is shown.
     */
    private int mSplashStatus = 1;
    /**
     * Seconds left on the countdown. It starts at 3, drops by one per tick, and is reset to 3
     * after the jump.
     */
    private int mTime = 3;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        splash_one_fl = findViewById(R.id.splash_one_fl);
        splash_two_fl = findViewById(R.id.splash_two_fl);

        splash_skip_tv = findViewById(R.id.splash_skip_tv);
        splash_skip_ll = findViewById(R.id.splash_skip_ll);
        splash_iv = findViewById(R.id.splash_iv);

        viewPager = findViewById(R.id.splash_vp);
        startBtn = findViewById(R.id.splash_start_btn);
        LogUtils.Companion.d("splash--->initView");
        /**解决热启动闪屏页问题*/
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        /**判断首次安装 显示升级页面还是显示跳过页面*/
        boolean isAppInitFinish = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "FIRST_APP_INIT_FINISH");
        if (!isAppInitFinish) {/**首次安装*/
            LogUtils.Companion.d("splash--->initView-->FIRST_APP_INIT_FINISH");
            splash_one_fl.setVisibility(View.VISIBLE);
            splash_two_fl.setVisibility(View.GONE);
            splashBannerAdapter = new SplashBannerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(splashBannerAdapter);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new SplashContentOneFragment());
            fragments.add(new SplashContentTwoFragment());

            splashBannerAdapter.setFragmentList(fragments);

            // onPageScrolled reports the index of the leftmost page on screen, so the start button
            // shows while the second fragment (index 1) is settled and hides while page 0 is the
            // leftmost page.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (position == 1) {
                        startBtn.setVisibility(View.VISIBLE);
                    } else {
                        startBtn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Registered with addDisposable from the base activity; tapping start logs the click
            // event, opens the home page and closes the splash.
            addDisposable(RxViewUtils.clicks(startBtn, s -> {
                //埋点
                MyUmengAEvent.INSTANCE.buttonClick(SplashActivity.this);
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();

            }));

            // Written before the user taps start, so leaving the guide any other way still sends
            // the next launch to the splash branch.
            MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "FIRST_APP_INIT_FINISH", true);
            requestPermissions();
        } else {

            /**显示闪屏数据*/
            splash_one_fl.setVisibility(View.GONE);
            splash_two_fl.setVisibility(View.VISIBLE);
            LogUtils.Companion.d("splash--->initView-->提前显示 避免白屏");
            // The callback only records the status; a null bean or a failed request leaves
            // mSplashStatus at its default of 1.
            splashPresenter = new SplashPresenter(this, new OnSplashViewCallback() {
                @Override
                public void onGetImage(SplashBean bean) {
                    if (bean != null) {
                        mSplashStatus = bean.getData().getStatus();
                    }
                }

                @Override
                public void onGetImageFail() {

                }
            }, true);
            splashPresenter.getSplashImage();
            splash_skip_tv.setText(getString(R.string.jump) + " " + mTime);
            // The decision waits one second so the presenter can deliver the status; whatever
            // mSplashStatus holds at that moment decides the path.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showViewByStatus();
                }
            }, 1000);
        }
    }

    /**
     * 启动页跳转问题
     */


    private void showViewByStatus() {
        // Only status 1 shows the splash; 0 or any other value skips it.
        if (mSplashStatus == 1) {
            showSplash();
        } else {
            showSkipSplash();
        }
    }

    /**
     * Both the countdown end and the skip click come here; the activity is closed through the base
     * class's closeCurrentActivity.
     */
    private void showSkipSplash() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, HomePageActivity.class);
        startActivity(intent);
        closeCurrentActivity();
    }

    private void showSplash() {
        // decodeFile returns null when the file is missing or unreadable; in that case the bundled
        // bg_splash drawable is used instead.
        mBitmap = BitmapFactory.decodeFile(AppConstants.Companion.getIMG_PHOTO_SPLASH_PATH_NAME());

        if (mBitmap == null) {
            splash_iv.setBackgroundResource(R.drawable.bg_splash);
        } else {
            try {
                splash_iv.setImageBitmap(mBitmap);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Ticks once per second. With mTime at 3 it shows 2, then 1, and on the third tick (mTime
        // <= 1) opens the home page. That is about three seconds after the splash appears, four
        // after initView.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTime <= 1) {
                    showSkipSplash();
                    // Drops any still-queued post of this runnable, and mTime goes back to 3 for
                    // any later countdown.
                    mHandler.removeCallbacks(this);
                    mTime = 3;
                } else {
                    mTime--;
                    splash_skip_tv.setText(getString(R.string.jump) + " " + mTime);
                    mHandler.postDelayed(this, 1000);
                }
            }
        };

        mHandler.postDelayed(mRunnable, 1000);

        splash_skip_ll.setVisibility(View.VISIBLE);
        // The pending tick is removed before jumping, so the timer cannot open the home page a
        // second time.
        splash_skip_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                showSkipSplash();
            }
        });

    }

    @Override
    protected void initData() {

        Intent intent = new Intent(this, UploadLocationService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on the first-run path, because only showSplash decodes a bitmap.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

    /**
     * Posted 100 ms later on the inherited mHandler and skipped entirely if that handler is null.
     * The whole mPermission array goes out in one request with the rationale string and
     * LOCATION_REQUEST_CODE.
     */
    public void requestPermissions() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EasyPermissions.requestPermissions(
                            SplashActivity.this,
                            getString(R.string.location_permission_hint_request),
                            LOCATION_REQUEST_CODE, mPermission);
                }
            }, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sorts the results into onPermissionsGranted and onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.Companion.d("splash--->onPermissionsGranted---->" + requestCode + perms.toString());
        // Granted permissions are only logged; READ_PHONE_STATE gets an extra log line of its own.
        for (String str : perms) {
            if (str.equals(Manifest.permission.READ_PHONE_STATE)) {
                LogUtils.Companion.d("环信--->onPermissionsGranted--同意了读取手机状态-->" + requestCode + perms.toString());
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial is only logged and does not change the splash flow.
        LogUtils.Companion.d("splash--->onPermissionsDenied--->" + perms.toString());
    }

}
