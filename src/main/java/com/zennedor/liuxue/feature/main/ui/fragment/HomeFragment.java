/*
 * Builds and drives the home screen: each resume (unless a shared-preference flag says to skip)
 * and each pull-to-refresh asks HomePresenter for the home data, whose success callback fills the
 * banner pager, the shortcut pager, the product list and a three-tab class section. Each resume
 * also requests any pending-payment remaining time, which starts a one-second countdown posted on
 * mHandler, and reads the device's last known location on a worker thread. That thread reports
 * back through mHandler with LOCATION_FINISH, which triggers the weather request. The class tabs
 * share state: showClassView maps each section's rank to its localized label in mBottomTagMap and
 * tags the three header layouts with those ranks, and clicks use a tag to decide which list to
 * show. initFragment has to run before onResume, because it creates both presenters, binds every
 * view and creates the banner runnable.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.home.adapter.HomeBannerAdapter;
import com.zennedor.liuxue.feature.home.adapter.HomeClassTypeAdapter;
import com.zennedor.liuxue.feature.home.adapter.HomeHotAdapter;
import com.zennedor.liuxue.feature.home.adapter.HomeProductAdapter;
import com.zennedor.liuxue.feature.home.adapter.HomeQuickBtnAdapter;
import com.zennedor.liuxue.feature.home.adapter.HomeTeacherAdapter;
import com.zennedor.liuxue.feature.home.bean.BannerBusBean;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.bean.HomePaddingTimeBean;
import com.zennedor.liuxue.feature.home.bean.WeatherBean;
import com.zennedor.liuxue.feature.home.interfaces.HomeDataCallback;
import com.zennedor.liuxue.feature.home.interfaces.WeatherCallback;
import com.zennedor.liuxue.feature.home.persenter.HomePresenter;
import com.zennedor.liuxue.feature.home.persenter.WeatherPresenter;
import com.zennedor.liuxue.feature.home.ui.MessageListNewActivity;
import com.zennedor.liuxue.feature.home.ui.SafetyTrainActivity;
import com.zennedor.liuxue.feature.home.ui.fragment.HomeBannerFragment;
import com.zennedor.liuxue.feature.home.ui.fragment.QuickBtnFragment;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderDetailActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;
import com.zennedor.liuxue.widget.MyPtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Acts as the callback target for both presenters (home data and weather), as the click listener
 * for the header and tab views, and as the handler that decides when a pull-to-refresh may start.
 */
public class HomeFragment extends CommonBaseFragment implements View.OnClickListener, HomeDataCallback, WeatherCallback, PtrHandler {


    private RelativeLayout bellRl;
    private RelativeLayout serviceRl;
    private MyMessRcycleView productRv;
    private TextView classNameTv;
    private TextView leftTypeTv;
    /**
     * Middle tab label; it is slot 1 of the label array in showClassView, so it shows whichever
     * section has the second-lowest rank, not necessarily teachers.
     */
    private TextView MidTypeTv;
    private TextView rightTypeTv;
    private View classTypeView;
    private View hotView;
    private MyMessRcycleView classTypeRv;
    private MyMessRcycleView teacherRv;
    private MyMessRcycleView hotRv;
    private ViewPager viewPager;
    private ViewPager quickVp;
    private HomeQuickBtnAdapter mHomeQuickBtnAdapter;

    private HomeBannerAdapter mHomeBannerAdapter;
    private HomePresenter homePresenter;
    private WeatherPresenter weatherPresenter;
    /**
     * Holds one HomeBannerFragment per banner from the latest load; its size is the wrap point of
     * the banner auto-advance.
     */
    private List<Fragment> bannerFragmentList = new ArrayList<>();
    /**
     * Holds one page when there are at most five shortcuts and two pages otherwise; the two
     * indicator views in initQuickBtn depend on that limit.
     */
    private List<Fragment> quickFragments = new ArrayList<>();
    private TextView safeMoreTv;
    private ImageView safeMoreIv;
    private HomeProductAdapter homeProductAdapter;
    private String classTitleStr;
    private TextView remainTimeTv;
    private TextView locationTv;
    private ImageView imageView;
    private View quickOne;
    private View quickTwo;
    /**
     * Created in initBannerView; each run advances the banner one page and posts itself again on
     * innerHandler.
     */
    private Runnable bannerMoveRunnable;
    /**
     * Created with the fragment and bound to the looper of the thread that creates it; its
     * handleMessage adds nothing, so it only runs posted runnables such as the banner advance.
     */
    private InnerHandler innerHandler = new InnerHandler();
    private final int BANNER_MOVE = 1;
    /**
     * Delay in milliseconds between automatic banner page changes, and before auto-advance resumes
     * after a manual swipe.
     */
    private final int BANNER_GAP_TIME = 3000;
    private View teacherView;
    /**
     * Countdown cursor: initTime sets it to timeFinish plus the remaining milliseconds and each
     * tick subtracts 1000 until it is back at timeFinish.
     */
    long time = 1560304800000l;
    /**
     * Fixed base instant the countdown runs down to; initTime never changes it, so repeated
     * countdowns all use the same end point.
     */
    long timeFinish = 1560304800000l;
    private Runnable timeRunnable;
    /**
     * Order of the latest pending-payment response; stays 0 until one arrives, and the countdown
     * click passes it to the order detail screen.
     */
    private int orderId = 0;
    private String mOrderType = "";
    private LinearLayout home_page_quick_tag_area_ll;
    /**
     * Localized section labels set by showClassView; showBottomByViewTag compares mBottomTagMap
     * values against them to decide which list to reveal.
     */
    private String classType;
    private String teacherStr;
    private String hotClassStr;
    private LinearLayout weatherLinnear;
    /**
     * Runs on the looper of the creating thread; it receives LOCATION_FINISH from the location
     * worker, runs the countdown runnable, and runs the delayed scroll in fitApp.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Persists the coordinates again so that the fallback values chosen in getLocation's
            // catch path are also stored before weather is requested for them.
            if (msg.what == LOCATION_FINISH) {
                MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) latitude);
                MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE", (float) longitude);
                weatherPresenter.getWeatherInfo(latitude, longitude);
            }
        }
    };
    /**
     * Written by the location worker thread and read in mHandler; 0.0 until the first location
     * attempt finishes.
     */
    private double longitude = 0.00;
    private double latitude = 0.00;
    private final int LOCATION_FINISH = 5;
    private MyPtrClassicRefreshLayout ptrClassicFrameLayout;
    private RelativeLayout home_page_class_type_rl;
    private RelativeLayout home_page_teacher_rl;
    private RelativeLayout home_page_hot_class_rl;
    /**
     * TreeMap keeps ranks in ascending order, so iterating it fills the left, middle and right
     * tabs from the lowest rank up; duplicate ranks collapse into one entry, and the later put
     * wins.
     */
    private Map<Integer, String> mBottomTagMap = new TreeMap<>();
    private HomeTeacherAdapter homeTeacherAdapter;
    private HomeHotAdapter homeHotAdapter;
    private HomeClassTypeAdapter homeClassTypeAdapter;
    private ScrollView home_page_sv;
    /**
     * Set when the message list is opened; the next onResume scrolls the page to the top once and
     * clears it.
     */
    private boolean isBackFromInfomation = false;

    /**
     * Handles no messages of its own and exists only as the queue for the banner runnable.
     */
    class InnerHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires API 23 because clearClassTag and later code call Context.getColor(int), and
     * initBannerView uses View.setOnScrollChangeListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initFragment(View rootView, Bundle bundle) {
        // Both presenters are created here with this fragment as the callback, before onResume or
        // a refresh can call them.
        homePresenter = new HomePresenter(getActivity(), this);
        weatherPresenter = new WeatherPresenter(getActivity(), this);
        bellRl = rootView.findViewById(R.id.home_page_bell_rl);
        serviceRl = rootView.findViewById(R.id.home_page_service_rl);
        productRv = rootView.findViewById(R.id.home_page_product_area_rv);
        classNameTv = rootView.findViewById(R.id.home_page_class_name_tv);
        leftTypeTv = rootView.findViewById(R.id.home_page_class_type_tv);
        classTypeView = rootView.findViewById(R.id.home_page_class_type_view);
        MidTypeTv = rootView.findViewById(R.id.home_page_teacher_tv);
        teacherView = rootView.findViewById(R.id.home_page_teacher_view);
        rightTypeTv = rootView.findViewById(R.id.home_page_hot_class_tv);
        hotView = rootView.findViewById(R.id.home_page_hot_class_view);
        classTypeRv = rootView.findViewById(R.id.home_page_class_type_rv);
        teacherRv = rootView.findViewById(R.id.home_page_teacher_rv);
        hotRv = rootView.findViewById(R.id.home_page_hot_class_rv);
        safeMoreTv = rootView.findViewById(R.id.home_page_more_tv);
        safeMoreIv = rootView.findViewById(R.id.home_page_more_iv);
        // The countdown container is a click target that opens the pending order, so it is bound
        // here together with the other tappable views.
        remindingTimeLL = rootView.findViewById(R.id.home_page_time_ll);
        remainTimeTv = rootView.findViewById(R.id.home_page_reming_time_tv);
        imageView = rootView.findViewById(R.id.home_page_weather_iv);
        locationTv = rootView.findViewById(R.id.home_page_location_tv);
        weatherLinnear = rootView.findViewById(R.id.home_page_weather_ll);

        quickOne = rootView.findViewById(R.id.quick_tag_one);
        quickTwo = rootView.findViewById(R.id.quick_tag_two);
        home_page_quick_tag_area_ll = rootView.findViewById(R.id.home_page_quick_tag_area_ll);
        ptrClassicFrameLayout = rootView.findViewById(R.id.home_page_pf);
        home_page_class_type_rl = rootView.findViewById(R.id.home_page_class_type_rl);
        home_page_teacher_rl = rootView.findViewById(R.id.home_page_teacher_rl);
        home_page_hot_class_rl = rootView.findViewById(R.id.home_page_hot_class_rl);
        home_page_sv = rootView.findViewById(R.id.home_page_sv);
        bellRl.setOnClickListener(this);
        serviceRl.setOnClickListener(this);
        leftTypeTv.setOnClickListener(this);
        MidTypeTv.setOnClickListener(this);
        rightTypeTv.setOnClickListener(this);
        safeMoreTv.setOnClickListener(this);
        safeMoreIv.setOnClickListener(this);
        remindingTimeLL.setOnClickListener(this);


        // The tab layouts carry the rank tags, so clicking the layout itself goes through the same
        // showBottomByViewTag path as clicking its label.
        home_page_class_type_rl.setOnClickListener(this);
        home_page_teacher_rl.setOnClickListener(this);
        home_page_hot_class_rl.setOnClickListener(this);

        ptrClassicFrameLayout.setPtrHandler(this);
        // Lets horizontal swipes on the banner and shortcut pagers pass through instead of
        // starting a vertical pull-to-refresh.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Must run before onResume, which posts bannerMoveRunnable on innerHandler and expects it
        // to exist.
        initBannerView(rootView);
        initQuickBtn(rootView);
        initProductRv();
        initClass();
        fitApp();
    }


    /**
     * For the single device model matched below, scrolls the page back to the top after one
     * second; on other models it only logs the model name.
     */
    private void fitApp() {
        if (android.os.Build.MODEL.equals("VKY-AL00")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    home_page_sv.fullScroll(View.FOCUS_UP);
                }
            }, 1000);
        }
        LogUtils.Companion.e(android.os.Build.MODEL);
    }

    /**
     * The HOME_NO_NEED_REFREACH flag skips one reload and is cleared right after, so the next
     * resume reloads unless other code sets the flag again. The old countdown runnable is removed
     * before a new remaining time is requested, so a fresh initTime does not tick alongside it.
     * Location, and through it the weather, is refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.Companion.d("HomeFragment---->onResume");
        boolean hasNeedLoad = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "HOME_NO_NEED_REFREACH");
        if (!hasNeedLoad) {
            homePresenter.getAllData();
        }

        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HOME_NO_NEED_REFREACH", false);
        if (timeRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(timeRunnable);
        }
        homePresenter.getPaddingRemingTime();
        getLocation();
        if (isBackFromInfomation) {
            // Posting defers the scroll until the view has been laid out, so fullScroll works with
            // the real content height.
            home_page_sv.post(new Runnable() {
                @Override
                public void run() {
                    home_page_sv.fullScroll(View.FOCUS_UP);
                    isBackFromInfomation = false;
                }
            });
        }
        if (innerHandler != null) {
            innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
        }
    }

    /**
     * Clears the skip-reload flag so that a rebuilt view always loads data, and stops the banner
     * loop, whose runnable refers to this view's pager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HOME_NO_NEED_REFREACH", false);
        if (innerHandler != null && bannerMoveRunnable != null) {
            innerHandler.removeCallbacks(bannerMoveRunnable);
        }
    }

    /**
     * Uses the library's default check, so a pull only starts a refresh when the scrolling content
     * is already at its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * refreshComplete is called straight away rather than in a data callback, so the refresh
     * header closes before the new data arrives.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        homePresenter.getAllData();
        getLocation();
        ptrClassicFrameLayout.refreshComplete();
    }


    /**
     * The advance runnable moves to the next page and wraps to 0 at the end: with 3 banners, from
     * page 2 the next position is 3, which is at least the size of 3, so it goes to page 0. With
     * an empty list, size 0 also sends it to page 0. Any pager scroll, including the animated one
     * started by setCurrentItem, cancels the pending advance. Reaching idle scroll state 0 removes
     * and reposts it, which keeps the loop going with a single pending runnable.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initBannerView(View rootView) {
        viewPager = rootView.findViewById(R.id.home_page_vp);
        mHomeBannerAdapter = new HomeBannerAdapter(getFragmentManager());
        viewPager.setAdapter(mHomeBannerAdapter);
        bannerMoveRunnable = () -> {
            int position = viewPager.getCurrentItem();
            position++;
            if (position >= bannerFragmentList.size()) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(position);
            }
            innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
        };

        viewPager.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> innerHandler.removeCallbacks(bannerMoveRunnable));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == 0) {
                    innerHandler.removeCallbacks(bannerMoveRunnable);
                    innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
                }
            }
        });

    }


    /**
     * Page-change highlighting: all indicator views are reset to gray and the one at the selected
     * index turns blue; page indexes stay within the two indicator views because showQuickBtnView
     * creates at most two pages.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initQuickBtn(View rootView) {

        View[] quickViews = new View[2];
        quickViews[0] = quickOne;
        quickViews[1] = quickTwo;
        quickVp = rootView.findViewById(R.id.home_page_quick_vp);
        mHomeQuickBtnAdapter = new HomeQuickBtnAdapter(getFragmentManager());
        quickVp.setAdapter(mHomeQuickBtnAdapter);
        quickVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.Companion.d("onPageSelected");
                for (View quickView : quickViews) {
                    quickView.setBackgroundResource(R.color.gray_text_D1D3D1);
                }
                quickViews[i].setBackgroundResource(R.color.blue_text_2F8CDC);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Vertical product list that keeps up to 6 off-screen item views cached, so rebinding is
     * avoided when scrolling back.
     */
    private void initProductRv() {


        homeProductAdapter = new HomeProductAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        productRv.setLayoutManager(manager);
        productRv.setItemViewCacheSize(6);
        productRv.setHasFixedSize(true);
        productRv.setAdapter(homeProductAdapter);


    }

    /**
     * Class types use a two-column grid and hot classes a single column; teacherRv gets its layout
     * manager later in showClassView because its column count depends on the server's num. All
     * three lists start hidden until data selects a tab.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initClass() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        classTypeRv.setLayoutManager(manager);

        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1);
        hotRv.setLayoutManager(manager2);
        hotRv.setHasFixedSize(true);


        homeClassTypeAdapter = new HomeClassTypeAdapter(getActivity());
        homeTeacherAdapter = new HomeTeacherAdapter(getActivity());
        homeHotAdapter = new HomeHotAdapter(getActivity());

        classTypeRv.setAdapter(homeClassTypeAdapter);
        classTypeRv.setHasFixedSize(true);
        teacherRv.setAdapter(homeTeacherAdapter);
        teacherRv.setHasFixedSize(true);
        hotRv.setAdapter(homeHotAdapter);


        clearClassTag();
    }

    /**
     * Resets all three tabs to the unselected state: gray labels, underlines set to INVISIBLE so
     * the header keeps its height, and every list set to GONE. Each show method calls this first
     * and then reveals exactly one list.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clearClassTag() {
        leftTypeTv.setTextColor(getActivity().getColor(R.color.gray_text_9B9B9B));
        classTypeView.setVisibility(View.INVISIBLE);
        MidTypeTv.setTextColor(getActivity().getColor(R.color.gray_text_9B9B9B));
        teacherView.setVisibility(View.INVISIBLE);
        rightTypeTv.setTextColor(getActivity().getColor(R.color.gray_text_9B9B9B));
        hotView.setVisibility(View.INVISIBLE);
        classTypeRv.setVisibility(View.GONE);
        teacherRv.setVisibility(View.GONE);
        hotRv.setVisibility(View.GONE);
    }


    /**
     * Stops countdown ticks while the fragment is not visible; onResume requests a fresh remaining
     * time and starts a new countdown.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timeRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Branches on the clicked view id; the message bell and customer service need a logged-in user
     * and otherwise open the login screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_page_bell_rl:

                if (UserDataUtils.getInstance().isUserLogin()) {
                    // Marks that the message list was opened, so the next onResume scrolls back to
                    // the top.
                    isBackFromInfomation = true;
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MessageListNewActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_page_service_rl:
                if (UserDataUtils.getInstance().isUserLogin()) {
                    chat();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_page_more_iv:
            case R.id.home_page_more_tv:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SafetyTrainActivity.class);
                intent.putExtra("from", "MORE");
                startActivity(intent);
                break;
            case R.id.home_page_class_type_tv:
                // The rank tag sits on the label's parent layout, so it is read from there; before
                // the first data load there is no tag and the click is ignored.
                RelativeLayout relativeLayout = (RelativeLayout) view.getParent();
                if (relativeLayout.getTag() != null) {
                    showBottomByViewTag(relativeLayout, (int) relativeLayout.getTag());
                }
                break;
            case R.id.home_page_class_type_rv:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SafetyTrainActivity.class);
                startActivity(intent1);
                break;
            case R.id.home_page_teacher_tv:
                RelativeLayout parent = (RelativeLayout) view.getParent();
                if (parent.getTag() != null) {
                    showBottomByViewTag(parent, (int) parent.getTag());
                }
                break;
            case R.id.home_page_hot_class_tv:
                RelativeLayout relativeLayout1 = (RelativeLayout) view.getParent();
                if (relativeLayout1.getTag() != null) {
                    showBottomByViewTag(relativeLayout1, (int) relativeLayout1.getTag());
                }
                break;
            case R.id.home_page_time_ll:
                // A pending order of type "course" opens the TS order detail screen and any other
                // type opens the general order detail, each with the orderId from the latest
                // remaining-time response.
                if (mOrderType.equals("course")) {
                    Intent intenttsOrderDetail = new Intent();
                    intenttsOrderDetail.setClass(getActivity(), TSOrderDetailActivity.class);
                    intenttsOrderDetail.putExtra("orderId", orderId);
                    startActivity(intenttsOrderDetail);
                } else {
                    Intent intentOrderDetail = new Intent();
                    intentOrderDetail.setClass(getActivity(), OrderDetailActivity.class);
                    intentOrderDetail.putExtra("orderId", orderId);
                    startActivity(intentOrderDetail);
                }
                break;
            case R.id.home_page_class_type_rl:
                // The tag is the Integer rank set by showClassView, so the cast to int only runs
                // after the null check.
                LogUtils.Companion.d("" + view.getTag());
                if (view.getTag() != null) {
                    showBottomByViewTag(view, (int) view.getTag());
                }
                break;
            case R.id.home_page_teacher_rl:
                LogUtils.Companion.d("" + view.getTag());
                if (view.getTag() != null) {
                    showBottomByViewTag(view, (int) view.getTag());
                }
                break;
            case R.id.home_page_hot_class_rl:
                LogUtils.Companion.d("" + view.getTag());
                if (view.getTag() != null) {
                    showBottomByViewTag(view, (int) view.getTag());
                }
                break;
            default:
                break;
        }

    }

    /**
     * The isAdded guard drops responses that arrive after the fragment has been detached, because
     * the show methods need getActivity and the fragment manager.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onGetHomeDataSuccess(HomeDataBean bean) {
        if (!isAdded()) {
            return;
        }
        showBannerView(bean);
        showQuickBtnView(bean);
        showProductView(bean);
        showClassView(bean);
    }

    /**
     * A positive remaining time starts the countdown in initTime; zero or less hides the countdown
     * container.
     */
    @Override
    public void onPaddingRemingTime(HomePaddingTimeBean paddingTimeBean) {
        if (!isAdded()) {
            return;
        }
        if (paddingTimeBean.getData().getPayTimeRemain() > 0) {
            //显示
            initTime(paddingTimeBean);
        } else {
            //隐藏
            remindingTimeLL.setVisibility(View.GONE);
        }
    }

    /**
     * Null-checked because remindingTimeLL is only assigned in initFragment.
     */
    @Override
    public void onPaddingRemingTimeFail() {
        if (remindingTimeLL != null) {
            remindingTimeLL.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a drawable name from the condition code, prefixed "w_", and looks it up in this app's
     * resources. getIdentifier returns 0 for an unknown code, and setBackgroundResource(0) then
     * removes the icon instead of failing. An empty location shows as an empty string.
     */
    @Override
    public void onWeatherInfoSuccess(WeatherBean weatherBean) {
        if (!isAdded()) {
            return;
        }
        String location = weatherBean.getData().getLocation();
        String condCode = weatherBean.getData().getCondCode();
        String str = "w_" + condCode;//天气图片资源名，如w_100
        int identifier = getActivity().getResources().getIdentifier(str, "drawable", getActivity().getPackageName());

        imageView.setBackgroundResource(identifier);
        locationTv.setText(TextUtils.isEmpty(location) ? "" : location);
        weatherLinnear.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole weather block, so no stale icon or location stays visible.
     */
    @Override
    public void onWeatherInfoFail() {
        weatherLinnear.setVisibility(View.GONE);
    }

    /**
     * Container of the pending-payment countdown; hidden on failure, when the remaining time is
     * zero or less, or when the countdown ends.
     */
    private LinearLayout remindingTimeLL;

    /**
     * Converts the remaining seconds to an end point above timeFinish: for 125 s, time =
     * timeFinish + 125000, the first tick shows "02:05", and each later tick shows one second
     * less. The first tick runs after a 1000 ms delay, so the container stays in its previous
     * state for that second. When time is back at timeFinish, the text is cleared and the
     * container hidden. The runnable reposts itself on mHandler, where onStop and onResume remove
     * it.
     */
    private void initTime(HomePaddingTimeBean paddingTimeBean) {
        mOrderType = paddingTimeBean.getData().getOrderType();
        orderId = paddingTimeBean.getData().getOrderId();
        time = paddingTimeBean.getData().getPayTimeRemain() * 1000;
        time = timeFinish + time;
        // Minutes and seconds are taken from the absolute value of time in UTC, where timeFinish
        // falls on a whole hour, so they show the remaining amount (below one hour).
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeRunnable = new Runnable() {
            @Override
            public void run() {

                if (time <= timeFinish) {
                    mHandler.removeCallbacks(this);
                    remainTimeTv.setText("");
                    remindingTimeLL.setVisibility(View.GONE);
                } else {
                    remindingTimeLL.setVisibility(View.VISIBLE);
                    String time1 = simpleDateFormat.format(time);
                    remainTimeTv.setText(getString(R.string.home_Remaining) + time1);
                    time -= 1000;
                    mHandler.postDelayed(this, 1000);
                }


            }

        };
        mHandler.postDelayed(timeRunnable, 1000);
    }

    /**
     * Each show method first resets every tab and list, so exactly one list stays visible.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showClassType() {
        clearClassTag();
        classTypeRv.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showTeacher() {
        clearClassTag();
        teacherRv.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showHotClass() {
        clearClassTag();
        hotRv.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏和显示底部的三个区域
     *
     * @param view
     * @param tag
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showBottomByViewTag(View view, int tag) {
        String s = mBottomTagMap.get(tag);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.equals(classType)) {
            showClassType();
        } else if (s.equals(teacherStr)) {
            showTeacher();
        } else if (s.equals(hotClassStr)) {
            showHotClass();
        }

        RelativeLayout rl = (RelativeLayout) view;
        ((TextView) rl.getChildAt(0)).setTextColor(getActivity().getColor(R.color.blue_text_2F8CDC));
        rl.getChildAt(1).setVisibility(View.VISIBLE);
    }


    /**
     * Stores the section title in both languages and picks the localized label of each
     * sub-section. Ranks decide the tab order: with class type rank 1, teacher rank 2 and hot
     * class rank 3, the left tab shows class type, the middle tab teacher and the right tab hot
     * class, and each layout is tagged with its rank. The same localized label is stored under
     * both the CN and EN keys of each slot.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showClassView(HomeDataBean bean) {
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_TITLE_CN", bean.getData().getClassComponent().getCnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_TITLE_EN", bean.getData().getClassComponent().getEnName());
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            classTitleStr = bean.getData().getClassComponent().getCnName();
            classType = bean.getData().getClassComponent().getClassType().getCnName();
            teacherStr = bean.getData().getClassComponent().getTeacher().getCnName();
            hotClassStr = bean.getData().getClassComponent().getHotClass().getCnName();
        } else {
            classTitleStr = bean.getData().getClassComponent().getEnName();
            classType = bean.getData().getClassComponent().getClassType().getEnName();
            teacherStr = bean.getData().getClassComponent().getTeacher().getEnName();
            hotClassStr = bean.getData().getClassComponent().getHotClass().getEnName();
        }
        classNameTv.setText(TextUtils.isEmpty(classTitleStr) ? "" : classTitleStr);


        int rankTeacher = bean.getData().getClassComponent().getTeacher().getRank();
        int rankHotClass = bean.getData().getClassComponent().getHotClass().getRank();
        int rankClassType = bean.getData().getClassComponent().getClassType().getRank();

        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "TEACHER_RANK", rankTeacher);
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HOT_CLASS_RANK", rankHotClass);
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "CLASS_TYPE_RANK", rankClassType);
        // Cleared before refilling, so ranks from an earlier load cannot leave stale labels; at
        // least one entry always exists after the three puts, so slot 0 always gets a tag.
        mBottomTagMap.clear();
        mBottomTagMap.put(rankTeacher, teacherStr);
        mBottomTagMap.put(rankHotClass, hotClassStr);
        mBottomTagMap.put(rankClassType, classType);
        Iterator<Map.Entry<Integer, String>> entryIterator = mBottomTagMap.entrySet().iterator();


        TextView[] textViews = new TextView[3];
        textViews[0] = leftTypeTv;
        textViews[1] = MidTypeTv;
        textViews[2] = rightTypeTv;

        RelativeLayout[] tagLayouts = new RelativeLayout[3];
        tagLayouts[0] = home_page_class_type_rl;
        tagLayouts[1] = home_page_teacher_rl;
        tagLayouts[2] = home_page_hot_class_rl;

        int i = 0;
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, String> next = entryIterator.next();
            if (i == 0) {
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_LEFT_CN", next.getValue().toString());
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_LEFT_EN", next.getValue().toString());
            } else if (i == 1) {
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SATE_MID_CN", next.getValue().toString());
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SATE_MID_EN", next.getValue().toString());
            } else if (i == 2) {
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_RIGHT_CN", next.getValue().toString());
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SAFE_RIGHT_EN", next.getValue().toString());
            }
            textViews[i].setText(next.getValue().toString());
            tagLayouts[i].setTag(next.getKey());
            i++;
        }


        // Colors the left label blue as a default; the showBottomByViewTag call at the end applies
        // the full selection.
        leftTypeTv.setTextColor(getActivity().getColor(R.color.blue_text_2F8CDC));
        MidTypeTv.setTextColor(getActivity().getColor(R.color.gray_text_9B9B9B));
        rightTypeTv.setTextColor(getActivity().getColor(R.color.gray_text_9B9B9B));


        List<HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean> classTypeList = bean.getData().getClassComponent().getClassType().getClassTypeList();
        List<HomeDataBean.DataBean.ClassComponentBean.HotClassBean.HotClassListBean> hotClassList = bean.getData().getClassComponent().getHotClass().getHotClassList();
        List<HomeDataBean.DataBean.ClassComponentBean.TeacherBean.TeacherListBean> teacherList = bean.getData().getClassComponent().getTeacher().getTeacherList();
        // Each list is trimmed to the server's num when it is longer (for example 10 items with
        // num 6 keeps the first 6), then class types are sorted by ascending position; empty or
        // null lists leave that adapter's previous data in place.
        if (classTypeList != null && classTypeList.size() != 0) {
            int num = bean.getData().getClassComponent().getClassType().getNum();
            if (classTypeList.size() > num) {
                classTypeList = classTypeList.subList(0, num);
            }
            Collections.sort(classTypeList, new Comparator<HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean>() {
                @Override
                public int compare(HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean classTypeBean1, HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean classTypeBean2) {
                    if (classTypeBean1.getPosition() > classTypeBean2.getPosition()) {
                        return 1;
                    }
                    return -1;
                }

                @Override
                public boolean equals(Object o) {
                    return false;
                }
            });
            homeClassTypeAdapter.resetData(classTypeList);
        }
        if (hotClassList != null && hotClassList.size() != 0) {
            int num = bean.getData().getClassComponent().getHotClass().getNum();
            List<HomeDataBean.DataBean.ClassComponentBean.HotClassBean.HotClassListBean> list;
            if (hotClassList.size() > num) {
                list = hotClassList.subList(0, num);
            } else {
                list = hotClassList;
            }
            homeHotAdapter.resetData(list);
        }
        if (teacherList != null && teacherList.size() != 0) {
            int num = bean.getData().getClassComponent().getTeacher().getNum();

            GridLayoutManager manager;

            // The teacher grid depends on num: 4 gives 2 columns (2 rows of 2), 5 gives 3 columns
            // with the first item spanning 2 (rows of 2 and 3 items), 6 gives 3 columns (2 rows of
            // 3), and any other value 2 columns. resetData also receives num, so the adapter knows
            // the same layout.
            if (num == 4) {
                manager = new GridLayoutManager(getActivity(), 2);
            } else if (num == 5) {
                manager = new GridLayoutManager(getActivity(), 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0) {
                            return 2;
                        }
                        return 1;
                    }
                });

            } else if (num == 6) {
                manager = new GridLayoutManager(getActivity(), 3);

            } else {
                manager = new GridLayoutManager(getActivity(), 2);
            }

            teacherRv.setLayoutManager(manager);
            homeTeacherAdapter.resetData(teacherList, num);


        }
        // Selects the left tab, which holds the lowest rank, so every load opens on that list; the
        // cast works because the left layout is always tagged above.
        showBottomByViewTag(home_page_class_type_rl, (int) home_page_class_type_rl.getTag());

    }

    /**
     * Hands the product list to the adapter as it is; unlike the other sections, there is no null
     * or empty check here.
     */
    private void showProductView(HomeDataBean bean) {
        List<HomeDataBean.DataBean.ProductComponentsBean> productComponent = bean.getData().getProductComponents();
        homeProductAdapter.resetData(productComponent);
    }

    /**
     * Builds one BannerBusBean per banner, with picture, title and page link chosen by the app
     * language. A null or empty list keeps the current banners. Otherwise the pager's child views
     * are removed, the old adapter's fragments are destroyed, and a fresh adapter is attached
     * before the new list is set.
     */
    private void showBannerView(HomeDataBean bean) {
        List<HomeDataBean.DataBean.BannerListBean> bannerList = bean.getData().getBannerList();
        if (bannerList != null && bannerList.size() != 0) {
            bannerFragmentList.clear();

            for (int i = 0; i < bannerList.size(); i++) {
                BannerBusBean busBean = new BannerBusBean();
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    busBean.setImageUrl(bannerList.get(i).getCnPicture());
                    busBean.setMessage(bannerList.get(i).getCnName());
                    busBean.setH5(bannerList.get(i).getCnh5());
                } else {
                    busBean.setImageUrl(bannerList.get(i).getEnPicture());
                    busBean.setMessage(bannerList.get(i).getEnName());
                    busBean.setH5(bannerList.get(i).getEnh5());
                }
                HomeBannerFragment fragment = HomeBannerFragment.newInstance(busBean);
                busBean.setContentUri(bannerList.get(i).getContentUri());
                busBean.setLinkType(bannerList.get(i).getLinkType());

                bannerFragmentList.add(fragment);
            }
            viewPager.removeAllViews();
            if (mHomeBannerAdapter != null) {
                mHomeBannerAdapter.destoryAllFragment();
            }
            mHomeBannerAdapter = new HomeBannerAdapter(getFragmentManager());
            viewPager.setAdapter(mHomeBannerAdapter);
            mHomeBannerAdapter.setFragmentList(bannerFragmentList);
        }
    }


    /**
     * At most five shortcuts fit on a single page, and the indicator is hidden; with more, the
     * first five go on page one and the rest on page two, for example 8 giving 5 and 3. Copies are
     * made because subList only returns views of the original list. A new adapter is attached each
     * time so the pager rebuilds its pages.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showQuickBtnView(HomeDataBean bean) {
        ArrayList<HomeDataBean.DataBean.ShortcutListBean> shortcutList = bean.getData().getShortcutList();
        if (shortcutList != null && shortcutList.size() != 0) {
            quickFragments.clear();

            if (shortcutList.size() <= 5) {
                QuickBtnFragment quickBtnFragment = QuickBtnFragment.newInstance(shortcutList, true);
                quickFragments.add(quickBtnFragment);
                home_page_quick_tag_area_ll.setVisibility(View.GONE);

            } else {//5个以上
                ArrayList<HomeDataBean.DataBean.ShortcutListBean> list = new ArrayList<>();
                ArrayList<HomeDataBean.DataBean.ShortcutListBean> subList1 = new ArrayList<>(shortcutList.subList(0, 5));
                ArrayList<HomeDataBean.DataBean.ShortcutListBean> subList2 = new ArrayList<>(shortcutList.subList(5, shortcutList.size()));
                QuickBtnFragment quickBtnFragment1 = QuickBtnFragment.newInstance(subList1, true);
                QuickBtnFragment quickBtnFragment2 = QuickBtnFragment.newInstance(subList2, false);

                quickFragments.add(quickBtnFragment1);
                quickFragments.add(quickBtnFragment2);
                home_page_quick_tag_area_ll.setVisibility(View.VISIBLE);
                quickVp.setCurrentItem(0);//设置索引为0
            }

            mHomeQuickBtnAdapter = new HomeQuickBtnAdapter(getFragmentManager());
            quickVp.setAdapter(mHomeQuickBtnAdapter);
            mHomeQuickBtnAdapter.setFragmentList(quickFragments);
        }
    }


    private void chat() {
        //启动客服
        ChatClientUtil.getInstance().chatToKEFU(getActivity());
    }

    /**
     * Runs on a new thread each call. beginLocation returns null when there is no enabled
     * provider, no location permission or no last fix, and calling getLongitude on null throws the
     * NullPointerException caught here; a detached fragment (getActivity null) ends the same way.
     * The fallback is the stored coordinates, or the default coordinate strings if reading them
     * throws. LOCATION_FINISH is sent on success and, through finally, on the fallback path.
     */
    private void getLocation() {
        new Thread(() -> {
            try {
                Location location = beginLocation();
                LogUtils.Companion.d(" location.getLongitude();---->" + location.getLongitude());
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LATITUDE", (float) latitude);
                MySPUtils.getInstance().putFloat(BaseApplication.getmContext(), "LONGITUDE", (float) longitude);
                mHandler.sendEmptyMessage(LOCATION_FINISH);
            } catch (NullPointerException e) {
                e.printStackTrace();
                try {
                    longitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LONGITUDE");
                    latitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LATITUDE");
                } catch (Exception e1) {
                    longitude = Double.parseDouble(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "DEFAULT_LONGITUDE"));
                    latitude = Double.parseDouble(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "DEFAULT_LATITUDE"));
                } finally {
                    mHandler.sendEmptyMessage(LOCATION_FINISH);
                }
            }
        }).start();
    }


    /**
     * Only returns a fix when a provider is enabled and fine or coarse location permission is
     * granted; it reads the last known location without requesting updates, so the result can be
     * null.
     */
    public Location beginLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        String locationProvider = judgeProvider(locationManager);
        if (locationProvider != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return locationManager.getLastKnownLocation(locationProvider);
        } else {
            return null;
        }
    }

    /**
     * Only enabled providers are considered; network location is preferred over GPS, and null
     * means neither is enabled.
     */
    private String judgeProvider(LocationManager locationManager) {

        List<String> prodiverlist = locationManager.getProviders(true);
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;//网络定位
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;//GPS定位
        } else {
            return null;
        }
    }


    /**
     * Leaves the current content as it is; the screen keeps whatever the last successful load
     * showed.
     */
    @Override
    public void onGetHomeDataFail() {

    }
}
