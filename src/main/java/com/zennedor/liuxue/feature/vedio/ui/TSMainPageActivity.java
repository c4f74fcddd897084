/*
 * Runs a screen with three bottom tabs, each backed by one fragment that is added to the container
 * on first use and afterwards only hidden or shown. Tab clicks, the startup call in initView and a
 * LiveOnPressBean event all go through transformFragment. It hides every known fragment, resets
 * all tab icons and colours, then adds or shows the chosen fragment and highlights its tab. The
 * three fragment fields are refilled from the fragment manager by the fixed tags TAG1, TAG2 and
 * TAG3, which keeps them in step after the activity is recreated. TSHomeFragment can change the
 * title through the process callback.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.LiveOnPressBean;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSClassFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSHomeFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSMineFragment;
import com.zennedor.liuxue.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TSMainPageActivity extends CommonBaseActivity implements View.OnClickListener,TSHomeFragment.FragmentInteraction {
    @BindView(R.id.ts_home_page_home_iv)
    ImageView ts_home_page_home_iv;
    @BindView(R.id.ts_home_page_home_tv)
    TextView ts_home_page_home_tv;
    @BindView(R.id.ts_home_page_tab_home)
    RelativeLayout ts_home_page_tab_home;
    @BindView(R.id.ts_home_page_class_iv)
    ImageView ts_home_page_class_iv;
    @BindView(R.id.ts_home_page_class_tv)
    TextView ts_home_page_class_tv;
    @BindView(R.id.ts_home_page_mine_iv)
    ImageView ts_home_page_mine_iv;
    @BindView(R.id.ts_home_page_mine_tv)
    TextView ts_home_page_mine_tv;

    /**
     * The four lists are indexed alike: 0 is the home tab, 1 the class tab and 2 the mine tab.
     * resetSelectUI and buttomSelectedUpDateUI rely on that order.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private TSClassFragment tsClassFragment;
    private TSHomeFragment tsHomeFragment;
    private TSMineFragment tsMineFragment;
    private DialogUtils mDiaLogUtils;
    private List<Integer> bottomIconId = new ArrayList<>();
    private List<Integer> bottomSelectedIconId = new ArrayList<>();
    @BindView(R.id.ts_home_page_tab_class)
    RelativeLayout ts_home_page_tab_class;
    @BindView(R.id.ts_home_page_tab_mine)
    RelativeLayout ts_home_page_tab_mine;



    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_main;
    }

    @Override
    protected void initView() {
        mDiaLogUtils = new DialogUtils();
        ts_home_page_tab_home.setOnClickListener(this);
        ts_home_page_tab_class.setOnClickListener(this);
        ts_home_page_tab_mine.setOnClickListener(this);

        // These explicit indexes must match the numbers that setFragment passes to
        // buttomSelectedUpDateUI.
        textViews.add(0, ts_home_page_home_tv);
        textViews.add(1, ts_home_page_class_tv);
        textViews.add(2, ts_home_page_mine_tv);
        imageViews.add(0, ts_home_page_home_iv);
        imageViews.add(1, ts_home_page_class_iv);
        imageViews.add(2, ts_home_page_mine_iv);


        bottomIconId.add(0, R.drawable.icon_home);
        bottomIconId.add(1, R.drawable.tab_classification_default);
        bottomIconId.add(2, R.drawable.tab_my_default);
        bottomSelectedIconId.add(0, R.drawable.icon_home_select);
        bottomSelectedIconId.add(1, R.drawable.tab_classification_select);
        bottomSelectedIconId.add(2, R.drawable.my_icon_select);

        initTitle();
        setTitleText(getString(R.string.ts));

        // Opening the home tab comes last because it reads the lists filled above. Calling it
        // earlier would make buttomSelectedUpDateUI index into empty lists and throw.
        ts_home_page_tab_home.callOnClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case passes the current field (which may still be null), the fragment class to
        // create if none exists, and that tab's fixed tag.
        switch (v.getId()) {

            case R.id.ts_home_page_tab_home:
                try {
                    transformFragment(tsHomeFragment, TSHomeFragment.class, "TAG1");
                } catch (IllegalAccessException e) {
                    // newInstance throws these when the fragment class has no accessible
                    // no-argument constructor. The error is only printed, and the transaction is
                    // never committed.
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ts_home_page_tab_class:
                try {
                    transformFragment(tsClassFragment, TSClassFragment.class, "TAG2");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ts_home_page_tab_mine:
                try {
                    transformFragment(tsMineFragment, TSMineFragment.class, "TAG3");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;

        }

    }
    @SuppressLint("CommitTransaction")
    private void transformFragment(Fragment frgament, Class<? extends Fragment> aClass, String tag) throws IllegalAccessException, InstantiationException {
        // One transaction collects the hides and the add or show, and is committed once at the
        // end, so the switch appears as a single change.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The parameter was read before this refill, so it can still be null while the field is
        // now set; the lookup by tag below covers that case.
        restoreFragments();
        if (frgament == null) {
            frgament = getSupportFragmentManager().findFragmentByTag(tag);
        }
        // Hiding every fragment, including the chosen one, is undone for that one by the show or
        // add later in the same transaction.
        hideTab(transaction);
        resetSelectUI();
        if (frgament == null) {
            // Example: a first click on the mine tab finds nothing under TAG3, so a new
            // TSMineFragment is created and added. A later click finds the field set and only
            // shows it.
            frgament = aClass.newInstance();
            // The tag is fixed for each fragment class; after recreation the fields are filled
            // again from the manager by that tag.
            transaction.add(R.id.ts_home_page_container_main_fl, frgament, tag);
        } else {
            transaction.show(frgament);
        }
        // Stores the fragment in its field by type and highlights the tab index that matches that
        // type.
        setFragment(frgament);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; that change is then not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    private void restoreFragments() {
        if (tsHomeFragment == null) {
            tsHomeFragment = (TSHomeFragment) getSupportFragmentManager().findFragmentByTag("TAG1");
        }
        if (tsClassFragment == null) {
            tsClassFragment = (TSClassFragment) getSupportFragmentManager().findFragmentByTag("TAG2");
        }
        if (tsMineFragment == null) {
            tsMineFragment = (TSMineFragment) getSupportFragmentManager().findFragmentByTag("TAG3");
        }
    }

    /**
     * 隐藏所有的fragment的方法
     */
    private void hideTab(FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        if (tsHomeFragment != null) {
            transaction.hide(tsHomeFragment);
        }
        if (tsClassFragment != null) {
            transaction.hide(tsClassFragment);
        }
        if (tsMineFragment != null) {
            transaction.hide(tsMineFragment);
        }
    }

    /**
     * 重置选中的fragment的的状态
     */
    private void resetSelectUI() {
        // Loops over the size of imageViews and reads textViews and bottomIconId at the same
        // index, so all three lists must have the same length.
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setBackgroundResource(bottomIconId.get(i));
            textViews.get(i).setTextColor(getResources().getColor(R.color.gray_text_D1D3D1));
        }

    }

    private void setFragment(Fragment addFragment) {
        // A fragment of any other type leaves every tab unhighlighted after resetSelectUI.
        if (addFragment == null) {
            return;
        } else if(addFragment instanceof TSMineFragment) {
            this.tsMineFragment = (TSMineFragment) addFragment;
            buttomSelectedUpDateUI(2);
        } else if (addFragment instanceof TSHomeFragment){
            this.tsHomeFragment = (TSHomeFragment) addFragment;
            buttomSelectedUpDateUI(0);
        }else if(addFragment instanceof TSClassFragment){
            this.tsClassFragment = (TSClassFragment) addFragment;
            buttomSelectedUpDateUI(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the front, so this check stops a second registration. The
        // subscription stays until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 收到事件后切换到分类页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveOnPressBean liveOnPressBean) {
        // Reuses the class tab path with its tag TAG2, so the event has the same effect as tapping
        // that tab.
        try {
            transformFragment(tsClassFragment, TSClassFragment.class, "TAG2");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * buttom按钮的选择
     *
     * @param i 选中的按钮下标
     */
    private void buttomSelectedUpDateUI(int i) {
        // i must be 0, 1 or 2, the indexes filled in initView.
        imageViews.get(i).setBackgroundResource(bottomSelectedIconId.get(i));
        textViews.get(i).setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
    }

    @Override
    public void process(String title) {
        // Lets TSHomeFragment replace the activity's title text.
        setTitleText(title);
    }
}
