/*
 * Runs the app's main screen: a five-tab bottom bar whose taps swap fragments inside one
 * FrameLayout, plus start-up work such as version checks, a storage permission request, a Huawei
 * push connection and routing of a stored push message. Every tab switch goes through
 * transformFragment. In one transaction it hides all known fragments, greys every tab, adds a new
 * fragment or shows the existing one, and then setFragment stores it in its field and highlights
 * its tab index. The five fragment fields and the index-aligned lists built by initBottom are the
 * shared state: index 0 home, 1 product, 2 help, 3 info, 4 mine. Fragments survive recreation by
 * being saved under fixed bundle keys and looked up again in initData, and RxBus events let other
 * screens switch tabs.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.presenter.AppVersionPresenter;
import com.zennedor.liuxue.feature.main.presenter.SplashPresenter;
import com.zennedor.liuxue.feature.main.ui.fragment.HelpFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.HomeFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.InfoFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.MineFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.ProductFragment;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.FileUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.OSUtils;
import com.zennedor.liuxue.utils.OpenActivityTaskUtils;
import com.zennedor.liuxue.utils.OpenNotificationUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.UserDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that the storage request made in
 * checkPermissions reports back through onPermissionsGranted or onPermissionsDenied.
 */
public class HomePageActivity extends CommonBaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.home_page_tab_home)
    RelativeLayout tabHome;
    @BindView(R.id.home_page_tab_product)
    RelativeLayout tabProduct;
    @BindView(R.id.home_page_tab_help)
    RelativeLayout tabHelp;
    @BindView(R.id.home_page_tab_info)
    RelativeLayout tabInfo;
    @BindView(R.id.home_page_tab_mine)
    RelativeLayout tabMine;

    @BindView(R.id.home_page_home_iv)
    ImageView homeIv;
    @BindView(R.id.home_page_product_iv)
    ImageView productIv;
    @BindView(R.id.home_page_info_iv)
    ImageView infoIv;
    @BindView(R.id.home_page_mine_iv)
    ImageView mineIv;

    @BindView(R.id.home_page_home_tv)
    TextView homeTv;
    @BindView(R.id.home_page_product_tv)
    TextView productTv;
    @BindView(R.id.home_page_help_tv)
    TextView helpTv;
    @BindView(R.id.home_page_info_tv)
    TextView infoTv;
    @BindView(R.id.home_page_mine_tv)
    TextView mineTv;

    @BindView(R.id.home_page_container_main_fl)
    FrameLayout containerFL;

    private AppVersionPresenter appVersionPresenter;
    private SplashPresenter splashPresenter;
    private DialogUtils mDiaLogUtils;
    /**
     * These four lists are read by tab index in resetSelectUI and buttomSelectedUpDateUI, so their
     * positions must stay aligned. Position 2 (help) holds a null image and 0 icon ids, and both
     * UI methods skip the image at that index.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<Integer> bottomIconId = new ArrayList<>();
    private List<Integer> bottomSelectedIconId = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private HomeFragment homeFragment;
    private HelpFragment helpFragment;
    private InfoFragment infoFragment;
    private MineFragment mineFragment;
    private ProductFragment productFragment;
    /**
     * Each key is written in onSaveInstanceState and read back in initData, so the same constant
     * must be used on both sides or a restored fragment would be missed and a duplicate added.
     */
    private final String homeFragmentStr = "homeFragment";
    private final String helpFragmentStr = "helpFragment";
    private final String infoFragmentStr = "infoFragment";
    private final String mineFragmentStr = "mineFragment";
    private final String productFragmentStr = "productFragment";
    /**
     * Starts empty and is replaced by the tag of a PRODUCT_TAG event. It is then copied into the
     * arguments of new product or info fragments, or pushed to an existing product fragment.
     */
    private String productTypeId = "";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        mDiaLogUtils = new DialogUtils();
        appVersionPresenter = new AppVersionPresenter(this, null);
        setLanguage();
        // The mine tab uses a plain click listener, so the reflective exceptions declared by
        // transformFragment must be caught here. checkFromForceExit triggers this listener through
        // callOnClick.
        tabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(HomePageActivity.this);
                try {
                    transformFragment(mineFragment, MineFragment.class, "TAG1");
                    // On the first click mineFragment is still null when passed in, but
                    // setFragment assigns the new instance to the field, so this check passes and
                    // getUserInfo runs on the fragment just added.
                    if (null != mineFragment) {
                        mineFragment.getUserInfo();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        });
        // Consumer.accept may throw, so the checked exceptions from transformFragment need no
        // catch here. The subscription is handed to addDisposable together with the other tab
        // streams.
        addDisposable(RxView.clicks(tabInfo).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HomePageActivity.this);
                transformFragment(infoFragment, InfoFragment.class, "TAG2");
                if (null != infoFragment) {
                    infoFragment.refreashInfoData();
                }
            }
        }));
        addDisposable(RxView.clicks(tabHelp).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HomePageActivity.this);
                transformFragment(helpFragment, HelpFragment.class, "TAG3");
                // Runs after transformFragment, so helpFragment is already set even on the first
                // visit. The home fragment is told to stop by a direct onStop call before the help
                // fragment requests its permissions.
                if (null != homeFragment) {
                    homeFragment.onStop();
                }
                if (null != helpFragment) {
                    helpFragment.requestPermissions();
                }
            }
        }));
        addDisposable(RxView.clicks(tabProduct).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
				MyUmengAEvent.INSTANCE.buttonClick(HomePageActivity.this);
                transformFragment(productFragment, ProductFragment.class, "TAG4");
            }
        }));
        addDisposable(RxView.clicks(tabHome).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HomePageActivity.this);
                transformFragment(homeFragment, HomeFragment.class, "TAG5");
            }
        }));
        // Asks for storage read/write with request code 2. The answer arrives in
        // onRequestPermissionsResult, which forwards it to EasyPermissions.
        checkPermissions();
        splashPresenter = new SplashPresenter(this, null, false);
        splashPresenter.getSplashImage();
    }

    @Override
    protected void initData() {
        // After recreation, the fragments are looked up from the saved bundle under these keys so
        // hideTab can hide them. onSaveInstanceState writes these keys for the fragments that were
        // added, so the restored instances are reused instead of adding new ones.
        if (null != mSavedInstanceState) {
            homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(mSavedInstanceState, homeFragmentStr);
            productFragment = (ProductFragment) getSupportFragmentManager().getFragment(mSavedInstanceState, productFragmentStr);
            helpFragment = (HelpFragment) getSupportFragmentManager().getFragment(mSavedInstanceState, helpFragmentStr);
            infoFragment = (InfoFragment) getSupportFragmentManager().getFragment(mSavedInstanceState, infoFragmentStr);
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(mSavedInstanceState, mineFragmentStr);
        }
        // Must run before any transformFragment call, because resetSelectUI and
        // buttomSelectedUpDateUI index into these lists and would throw IndexOutOfBoundsException
        // on empty lists. It inserts at fixed positions, so calling it twice would duplicate every
        // entry.
        initBottom(); //初始化已选择下边标签

        //初始化首页fragment
        try {
            // Selects the home tab at start-up. After recreation homeFragment was restored above,
            // so it is shown instead of a second HomeFragment being added.
            transformFragment(homeFragment, HomeFragment.class, "TAG5");
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        setJPAlias();

        //容器操作标签跳转
        addDisposable(RxBus.getInstance().toObservable().map(o -> (EventMsg) o).subscribe(msg -> {
            if (msg.getMsg().equals("PRODUCT_TAG")) { // 保障
                try {
                    productTypeId = msg.getMassageTag();
                    transformFragment(productFragment, ProductFragment.class, "TAG4");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (msg.getMassageTag().equals("MINE_TAG")) {
                try {
                    transformFragment(homeFragment, HomeFragment.class, "TAG5");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }));

        huaweiGetSDKConnect(); //华为推送相关
        // A "forceExit" extra on the start intent defers a click on the mine tab. goToActivity
        // then handles any pending login request or stored push message.
        checkFromForceExit();
        goToActivity(); //推送跳转


        //通知窗口打开判定
        if (!isNotificationEnabled(this)) {
            LogUtils.Companion.d("通知窗口打开判定--->关闭");

            String notificationMessage;
            if (!LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                notificationMessage = "Notification Bar has not been opened and no notification can be received.";
            } else {
                notificationMessage = "通知栏尚未开启，无法收到消息通知.";
            }
            mDiaLogUtils.showCommonDialog(this, notificationMessage, getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDiaLogUtils.cancelDialog();
                    OpenNotificationUtils.openPermissionSetting(HomePageActivity.this);
                }
            });
        } else {
            LogUtils.Companion.d("通知窗口打开判定--->打开");
        }

        forTest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries the app version on every resume, not only at creation.
        getVersionMsg();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each fragment is written only if it is currently added. A missing key makes getFragment
        // return null in initData, so that tab's fragment is created again on its first selection.
        putFragmentState(outState, homeFragmentStr, homeFragment);
        putFragmentState(outState, productFragmentStr, productFragment);
        putFragmentState(outState, helpFragmentStr, helpFragment);
        putFragmentState(outState, infoFragmentStr, infoFragment);
        putFragmentState(outState, mineFragmentStr, mineFragment);
    }

    private void putFragmentState(Bundle outState, String key, Fragment fragment) {
        // Fragments that were never shown stay null and are skipped, and fragments not attached to
        // the manager are skipped too.
        if (null != fragment && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, key, fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.Companion.e("===HomePageActivity onDestroy onDestroy onDestroy==");
    }

    private void initBottom() {
        // The index order must match the numbers passed to buttomSelectedUpDateUI in setFragment:
        // 0 home, 1 product, 2 help, 3 info, 4 mine.
        imageViews.add(0, homeIv);
        imageViews.add(1, productIv);
        imageViews.add(2, null);
        imageViews.add(3, infoIv);
        imageViews.add(4, mineIv);

        bottomIconId.add(0, R.drawable.icon_home);
        bottomIconId.add(1, R.drawable.icon_protect);
        bottomIconId.add(2, 0);
        bottomIconId.add(3, R.drawable.icon_news);
        bottomIconId.add(4, R.drawable.icon_mine);

        bottomSelectedIconId.add(0, R.drawable.icon_home_select);
        bottomSelectedIconId.add(1, R.drawable.icon_protect_select);
        bottomSelectedIconId.add(2, 0);
        bottomSelectedIconId.add(3, R.drawable.icon_news_select);
        bottomSelectedIconId.add(4, R.drawable.icon_mine_select);

        textViews.add(0, homeTv);
        textViews.add(1, productTv);
        textViews.add(2, helpTv);
        textViews.add(3, infoTv);
        textViews.add(4, mineTv);
    }

    /**
     * 改变fragment
     */
    @SuppressLint("CommitTransaction")
    private void transformFragment(Fragment fragment, Class<? extends Fragment> cls, String tag) throws IllegalAccessException, InstantiationException {
        // Hiding and then adding or showing happen in one transaction, so only the chosen fragment
        // is visible once it commits.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideTab(ft); //隐藏所有fragment
        resetSelectUI(); ////更新下边状态，重置所有icon为未选中状态

        // A null field means this tab has not been shown yet. The class is instantiated through
        // its no-arg constructor, given arguments before being added, and added under the given
        // tag. Otherwise the existing instance is only shown.
        if (null == fragment) {
            fragment = cls.newInstance();
            changeProductType(fragment, true);
            ft.add(R.id.home_page_container_main_fl, fragment, tag);
        } else {
            changeProductType(fragment, false);
            ft.show(fragment);
        }

        //键值对赋值
        setFragment(fragment);

        // commitAllowingStateLoss lets a switch triggered by an RxBus event or a delayed click
        // commit even after the state has been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    /**
     * 各种fragment
     *
     * @param fragment
     */
    private void setFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // Writes the new instance back to its field, which later clicks, hideTab and
        // onSaveInstanceState read. It then highlights the matching tab index. An unmatched
        // fragment type leaves the fields and tab colours unchanged.
        if (fragment instanceof HelpFragment) {
            helpFragment = (HelpFragment) fragment;
            buttomSelectedUpDateUI(2);
        } else if (fragment instanceof InfoFragment) {
            infoFragment = (InfoFragment) fragment;
            buttomSelectedUpDateUI(3);
        } else if (fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
            buttomSelectedUpDateUI(4);
        } else if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
            buttomSelectedUpDateUI(0);
        } else if (fragment instanceof ProductFragment) {
            productFragment = (ProductFragment) fragment;
            buttomSelectedUpDateUI(1);
        }
    }

    /**
     * 重置底部状态
     */
    private void resetSelectUI() {
        for (int i = 0; i < imageViews.size(); i++) {
            // The help tab has only a label in these lists, so only its text colour is reset.
            // Every other index also gets its unselected icon.
            if (i == 2) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray_text_D1D3D1));
            } else {
                imageViews.get(i).setBackgroundResource(bottomIconId.get(i));
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray_text_D1D3D1));
            }
        }
    }

    /*
     * 改变底部选择状态
     * */
    private void buttomSelectedUpDateUI(int index) {
        // Same index layout as resetSelectUI: index 2 only turns its label blue, while the others
        // also swap in their selected icon.
        if (index == 2) {
            textViews.get(index).setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
        } else {
            imageViews.get(index).setBackgroundResource(bottomSelectedIconId.get(index));
            textViews.get(index).setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
        }
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideTab(FragmentTransaction transaction) {
        // Hides each fragment that has been created. Fragments whose field is still null were
        // never added, so there is nothing to hide.
        if (transaction == null) {
            return;
        }

        if (null != homeFragment)
            transaction.hide(homeFragment);
        if (null != helpFragment)
            transaction.hide(helpFragment);
        if (null != infoFragment)
            transaction.hide(infoFragment);
        if (null != mineFragment)
            transaction.hide(mineFragment);
        if (null != productFragment)
            transaction.hide(productFragment);
    }

    /**
     * 获取版本号
     */
    private void getVersionMsg() {
        Log.e("版本号1", "6.0.0");
        Log.e("版本号2", getVersionName(this));
        // The two log lines only print a fixed label and the installed version name. The actual
        // version check is done by the presenter.
        appVersionPresenter.getAppVersion();
    }

    public String getVersionName(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取包信息
        String versionName = "";
        try {
            // On NameNotFoundException the method returns the empty string it started with.
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 改变productType
     *
     * @param fragment
     * @param z
     */
    private void changeProductType(Fragment fragment, boolean z) {
        // Arguments are set only when the fragment has none, so an info fragment keeps the
        // productTypeId it was first given. Later changes to productTypeId do not reach it through
        // this method.
        if (fragment instanceof InfoFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("fromActivity", "homePage");
            bundle.putString("productTypeId", productTypeId);
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            }

        } else if (fragment instanceof ProductFragment) {
            if (z) {
                Bundle bundle = new Bundle();
                bundle.putString("fromActivity", "homePage");
                bundle.putString("productTypeId", productTypeId);
                if (fragment.getArguments() == null) {
                    fragment.setArguments(bundle);
                }
            } else {
                // z is true only for a newly created fragment. An existing product fragment keeps
                // its first arguments, but jumpToInitedType hands it the current productTypeId so
                // a later PRODUCT_TAG event still changes the shown type.
                Bundle bundle = new Bundle();
                bundle.putString("fromActivity", "homePage");
                bundle.putString("productTypeId", productTypeId);
                if (fragment.getArguments() == null) {
                    fragment.setArguments(bundle);
                }
                ((ProductFragment) fragment).jumpToInitedType("homePage", productTypeId);
            }
        }
    }

    ///////---华为推送

    private void huaweiGetSDKConnect() {
        // Only on EMUI devices. The token is requested inside the connect callback, so it follows
        // the connect attempt whatever result code rst carries.
        if (OSUtils.isEmui()) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    LogUtils.Companion.d("环信---》华为推送 sdk连接 HMS-->" + rst);
                    getHUAWEIToken();
                }
            });
        }
    }

    private void getHUAWEIToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogUtils.Companion.d("环信---》华为推送 getHUAWEIToken HMS-->" + rtnCode);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running activity re-runs the push routing, so a push message
        // stored since creation is handled as well.
        goToActivity();

    }

    ///---推送跳转

    private void goToActivity() {
        if (MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "NEED_IM_LOGIN")) {
            // The flag is cleared before the login screen is opened 300 ms later, so the redirect
            // happens once per time the flag is set.
            MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "NEED_IM_LOGIN", false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(HomePageActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }, 300);
        } else {
            LogUtils.Companion.d("环信---推送 推送跳转-->");
            final String push = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PUSH_MESSAGE");
            //判断只是新闻类、
            if (push.contains("infoDetail")) {
                LogUtils.Companion.d("环信---推送 推送跳转-新闻类直接跳转->");
                gotoPushDetail(push);
            }
            //判断用户是否已经登录
            else if (!UserDataUtils.getInstance().isUserLogin()) {
                // The stored message is not cleared on this path, so it stays available for
                // routing on a later call.
                if (!TextUtils.isEmpty(push)) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(HomePageActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }, 300);
                }
            } else {
                LogUtils.Companion.d("环信---推送 推送跳转-用户已经登录->");
                gotoPushDetail(push);
            }
        }

    }

    private void gotoPushDetail(final String push) {
        // An empty message does nothing. Otherwise, after 300 ms, the target is opened and then
        // PUSH_MESSAGE is reset to the empty string so the same push is not routed twice.
        if (!TextUtils.isEmpty(push)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.Companion.d("环信---》华为推送 推送跳转--start-->" + push);

                    OpenActivityTaskUtils.getInstance().goToActivity(HomePageActivity.this, push);
                    LogUtils.Companion.d("环信---》华为推送 推送跳转-->end");
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PUSH_MESSAGE", "");
                }
            }, 300);
        }
    }

    //from forceExit
    private void checkFromForceExit() {
        String str = getIntent().getStringExtra("from");
        // isEmpty runs first so a missing extra is never compared with "forceExit".
        if (!TextUtils.isEmpty(str) && str.equals("forceExit")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A 0 ms delay still posts the click for a later turn of the handler's message
                    // queue instead of running it here.
                    tabMine.callOnClick();
                }
            }, 0);
        }
    }


    /**
     * 检查权限
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code 2 marks the storage request made below, and EasyPermissions reports it back
     * with the grant and deny callbacks.
     */
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;

    private void checkPermissions() {
        EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), WRITE_EXTERNAL_STORAGE_REQUEST_CODE, mPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base call runs first, then EasyPermissions maps the raw grant results onto
        // onPermissionsGranted or onPermissionsDenied of this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The cache directory is created only after storage access is granted. A denial only logs
        // the refused permissions.
        LogUtils.Companion.d("splash-HPA--onPermissionsGranted---->" + requestCode + perms.toString());
        //创建缓存目录
        FileUtils.initCacheFile(this);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.Companion.d("splash-HPA--onPermissionsDenied--->" + perms.toString());
    }

    /**
     * 版本兼容通知栏。
     * 适配android 8.0的判断授权关键方法
     */
    private boolean isNotificationEnabled(Context context) {
        // API 26 is Android 8.0, where notification channels were introduced, so a separate check
        // is used from that level on and the older one below it.
        if (Build.VERSION.SDK_INT >= 26) {
            return OpenNotificationUtils.isEnableV26(context);
        } else {
            return OpenNotificationUtils.isEnableV19(context);
        }
    }

    /**
     * Called last in initData and has an empty body, so it has no effect.
     */
    private void forTest() {

    }
}
