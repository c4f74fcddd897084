/*
 * Builds the home screen from two requests, one for home info and one for the live list, sent at
 * setup and again on every pull-to-refresh. The presenters answer through the callback methods.
 * Home info rebuilds the banner pager and the product list, and the live list fills its own list
 * and a scrolling text banner. A runnable on InnerHandler moves the banner pager forward every
 * BANNER_GAP_TIME and posts itself again. The host activity must implement FragmentInteraction,
 * because it receives the header title. The three search views all open the search screen.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.superluo.textbannerlibrary.TextBannerView;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.eventBean.LiveOnPressBean;
import com.zennedor.liuxue.feature.home.adapter.HomeBannerAdapter;
import com.zennedor.liuxue.feature.home.bean.BannerBusBean;
import com.zennedor.liuxue.feature.home.ui.fragment.HomeBannerFragment;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.interfaces.LiveListCallback;
import com.zennedor.liuxue.feature.live.presenter.LiveListPresenter;
import com.zennedor.liuxue.feature.vedio.adapter.TSHomeLiveAdapter;
import com.zennedor.liuxue.feature.vedio.adapter.TSHomeProductAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSHomeInfoCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSHomePresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSSearchActivityWithJava;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.MyMessRcycleView;
import com.zennedor.liuxue.widget.MyPtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TSHomeFragment extends CommonBaseFragment implements OnTSHomeInfoCallback, View.OnClickListener, PtrHandler, LiveListCallback {
    private TSHomeProductAdapter homeProductAdapter;
    private ViewPager ts_home_page_vp;
    private HomeBannerAdapter mHomeBannerAdapter;
    private Runnable bannerMoveRunnable;
    /**
     * Delay in milliseconds for postDelayed, used both for the first banner move and for each
     * later one.
     */
    private final int BANNER_GAP_TIME = 3000;
    /**
     * Created with the field, so its runnables run on the thread that built the fragment.
     * handleMessage only calls super, so the handler serves only to queue the banner runnable.
     */
    private InnerHandler innerHandler = new InnerHandler();
    private MyMessRcycleView productRv;
    private TSHomePresenter mTsHomePresenter;
    /**
     * Filled by showBannerView and read by the banner runnable, which uses its size to decide when
     * to wrap back to the first page.
     */
    private List<Fragment> bannerFragmentList = new ArrayList<>();
    private LinearLayout search_two_root_ll;
    private TextView hk_search_tv;
    private RelativeLayout search_two_root_rl;
    private MyPtrClassicRefreshLayout ptrClassicFrameLayout;
    /**
     * Set in onAttach and used by showProductView to pass the chosen header title to the host
     * activity.
     */
    private FragmentInteraction listterner;
    private LiveListPresenter liveListPresenter;
    private TSHomeLiveAdapter tsHomeLiveAdapter;
    @BindView(R.id.ll_go_tab)
    LinearLayout llGoTab;

    @BindView(R.id.live_recyclerv_view)
    MyMessRcycleView liveRecyclervView;

    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;

    @BindView(R.id.ll_txt_banner)
    LinearLayout llTxtBanner;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_home;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        search_two_root_rl = (RelativeLayout) view.findViewById(R.id.search_two_root_rl);
        search_two_root_ll = (LinearLayout) view.findViewById(R.id.search_two_root_ll);
        hk_search_tv = (TextView) view.findViewById(R.id.hk_search_tv);
        ptrClassicFrameLayout = (MyPtrClassicRefreshLayout) view.findViewById(R.id.ts_home_page_pf);

        search_two_root_ll.setOnClickListener(this);
        search_two_root_rl.setOnClickListener(this);
        hk_search_tv.setOnClickListener(this);
        ptrClassicFrameLayout.setPtrHandler(this);
        // Keeps a sideways drag, such as a swipe on the banner pager, from starting a
        // pull-to-refresh.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);


        ts_home_page_vp = (ViewPager) view.findViewById(R.id.ts_home_page_vp);
        productRv = (MyMessRcycleView) view.findViewById(R.id.ts_home_page_product_area_rv);
        initBannerView(view);
        initProductRv();
        initLiveRv();
        // The presenters are created before getData is called, because getData skips any presenter
        // that is still null.
        mTsHomePresenter = new TSHomePresenter(getActivity(), this);
        liveListPresenter = new LiveListPresenter(getActivity(), this);
        getData();
    }

    private void initLiveRv() {
        tsHomeLiveAdapter = new TSHomeLiveAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        liveRecyclervView.setLayoutManager(linearLayoutManager);
        liveRecyclervView.setItemViewCacheSize(6);
        liveRecyclervView.setHasFixedSize(true);
        liveRecyclervView.setAdapter(tsHomeLiveAdapter);
    }

    /**
     * Sends both requests, with "1,2" and 1 passed to the live list unchanged. Results come back
     * later through the callbacks, not as return values.
     */
    private void getData() {
        if (liveListPresenter != null) {
            liveListPresenter.getHomeLiveList("1,2", 1);
        }
        if (mTsHomePresenter != null) {
            mTsHomePresenter.getTSHomeInfo();
        }
    }

    private void initBannerView(View view) {
        mHomeBannerAdapter = new HomeBannerAdapter(getFragmentManager());
        ts_home_page_vp.setAdapter(mHomeBannerAdapter);
        // Example: with 3 banners on page 2, nextIndex is 3, which is at least the size, so the
        // pager goes back to page 0. On page 1, nextIndex is 2 and the pager moves there. Each run
        // schedules the next one.
        bannerMoveRunnable = () -> {
            int nextIndex = ts_home_page_vp.getCurrentItem() + 1;
            if (nextIndex >= bannerFragmentList.size()) {
                ts_home_page_vp.setCurrentItem(0);
            } else {
                ts_home_page_vp.setCurrentItem(nextIndex);
            }
            innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
        };
        // This first post starts the loop. The runnable is removed in onDestroyView.
        innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
    }

    private void initProductRv() {
        homeProductAdapter = new TSHomeProductAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        productRv.setLayoutManager(linearLayoutManager);
        productRv.setItemViewCacheSize(6);
        productRv.setHasFixedSize(true);
        productRv.setAdapter(homeProductAdapter);
    }

    /**
     * A null or empty banner list returns at once, so the banners already shown stay in place.
     * Otherwise each item becomes a BannerBusBean with the Chinese or English picture, name and h5
     * field, chosen by the current app language.
     */
    private void showBannerView(TSHomeBean obj) {
        List<TSHomeBean.DataBean.BannerListBean> bannerList = obj.getData().getBannerList();
        if (null == bannerList || 0 == bannerList.size()) {
            return;
        }
        bannerFragmentList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            BannerBusBean bean = new BannerBusBean();
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                bean.setImageUrl(bannerList.get(i).getCnPicture());
                bean.setMessage(bannerList.get(i).getCnName());
                bean.setH5(bannerList.get(i).getCnh5());
            } else {
                bean.setImageUrl(bannerList.get(i).getEnPicture());
                bean.setMessage(bannerList.get(i).getEnName());
                bean.setH5(bannerList.get(i).getEnh5());
            }
            HomeBannerFragment fragment = HomeBannerFragment.newInstance(bean);
            bean.setContentUri(bannerList.get(i).getContentUri());
            bean.setLinkType(bannerList.get(i).getLinkType());
            bannerFragmentList.add(fragment);
        }
        // The old views and fragments are cleared and a fresh adapter is set before the new list
        // is handed over, so the pager shows only the fragments built in this call.
        ts_home_page_vp.removeAllViews();
        if (null != mHomeBannerAdapter) {
            mHomeBannerAdapter.destoryAllFragment();
        }
        mHomeBannerAdapter = new HomeBannerAdapter(getFragmentManager());
        ts_home_page_vp.setAdapter(mHomeBannerAdapter);
        mHomeBannerAdapter.setFragmentList(bannerFragmentList);
    }

    /**
     * Picks the header name for the current language. Both the Chinese and English names are saved
     * in preferences under TS_CN_TITLE and TS_EN_TITLE, whatever the language.
     */
    private void showProductView(TSHomeBean obj) {
        String subTitleText;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            subTitleText = obj.getData().getHeader().getCnName();
        } else {
            subTitleText = obj.getData().getHeader().getEnName();
        }
        MySPUtils.getInstance().putString(getActivity(), "TS_CN_TITLE", obj.getData().getHeader().getCnName());
        MySPUtils.getInstance().putString(getActivity(), "TS_EN_TITLE", obj.getData().getHeader().getEnName());


        // TextUtils.isEmpty is true for both null and "", so the listener gets "" rather than
        // null.
        listterner.process(TextUtils.isEmpty(subTitleText) ? "" : subTitleText);
        List<TSHomeBean.DataBean.ComponentVoListBean> componentVoList = obj.getData().getComponentVoList();
        // The component list replaces the adapter's data as a whole, with no merging.
        homeProductAdapter.resetData(componentVoList);
    }

    @Override
    public void onTSHomeInfoCallbackSuccess(TSHomeBean obj) {
        // The banner is built before the products. A response with no banners still updates the
        // product list.
        showBannerView(obj);
        showProductView(obj);
    }

    @Override
    public void onTSHomeInfoCallbackFail() {

    }

    @Override
    public void onClick(View view) {
        // The three search views share one case: each logs a button event and then opens the
        // search activity.
        switch (view.getId()) {
            case R.id.search_two_root_ll:
            case R.id.search_two_root_rl:
            case R.id.hk_search_tv:
                MyUmengAEvent.INSTANCE.buttonClick(getActivity());
                startActivity(new Intent(getActivity(), TSSearchActivityWithJava.class));
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // A refresh starts only when the content can be pulled down, that is, when it is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // refreshComplete is called right after the requests are sent, so the refresh header
        // closes without waiting for the results.
        getData();
        ptrClassicFrameLayout.refreshComplete();
    }

    class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws during attach if the host does not implement FragmentInteraction, so listterner
        // is always set once attach has finished.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        this.listterner = (FragmentInteraction) activity;
    }

    public interface FragmentInteraction {
        void process(String str);
    }

    @OnClick(R.id.ll_go_tab)
    public void onViewClicked() {
        // Posts a LiveOnPressBean on the default EventBus. Whatever is subscribed to that event
        // decides what happens next.
        EventBus.getDefault().post(new LiveOnPressBean());
    }

    @Override
    public void onGetLiveListSuccess(LiveListBean bean) {
        // The list is shown and given every item. The text banner gets only the items whose
        // liveStatus is 1, using the Chinese or English name by language. If none match, the whole
        // text banner row is hidden.
        liveRecyclervView.setVisibility(View.VISIBLE);
        tsHomeLiveAdapter.resetData(bean.getDataList());
        ArrayList<String> strings = new ArrayList<>();
        for (LiveListBean.DataListBean dataListBean : bean.getDataList()) {
            if (dataListBean.getLiveStatus() == 1) {
                if (Utils.isLanguageIsChinese()) {
                    strings.add(dataListBean.getCnName());
                } else {
                    strings.add(dataListBean.getEnName());
                }
            }
        }
        if (strings.size() == 0) {
            llTxtBanner.setVisibility(View.GONE);
        } else {

            tvBanner.setDatas(strings);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text banner animates while the fragment is resumed and stops in onStop.
        tvBanner.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvBanner.stopViewAnimator();
    }

    @Override
    public void onDestroyView() {
        // The banner runnable is removed before the view is torn down, so no queued move runs
        // against a pager that has been destroyed.
        innerHandler.removeCallbacks(bannerMoveRunnable);
        super.onDestroyView();
    }

    @Override
    public void onGetLiveListFailed(String msg) {
        // On a failed load the list is hidden. A later success shows it again.
        liveRecyclervView.setVisibility(View.GONE);
    }
}
