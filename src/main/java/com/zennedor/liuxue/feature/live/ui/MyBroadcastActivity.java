/*
 * Lists the lecturer's live broadcasts in a paged, searchable list, and lets the user end a
 * broadcast or start a call. Every load goes through getData, which sends the search text and the
 * current page to LectureListPresenter. The presenter answers through the LecturerListCallback
 * methods, which replace the adapter rows when page is 1 and append them otherwise. Resume,
 * pull-to-refresh and the search button all reset page to 1, while load-more advances it up to
 * totalPage. Ending a broadcast first asks for confirmation, remembers the row in deleteItem, and
 * removes that row only when the stop call succeeds.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.live.adapter.MyBroadcastAdapter;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.interfaces.LecturerListCallback;
import com.zennedor.liuxue.feature.live.presenter.LectureListPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MyBroadcastActivity extends CommonBaseActivity implements LecturerListCallback, MyBroadcastAdapter.onItemIconClick, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.hk_search_ed)
    EditText hkSearchEd;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hkSearchDeleteIv;
    @BindView(R.id.hk_search_tv)
    TextView hkSearchTv;
    @BindView(R.id.my_city_list_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    private MyBroadcastAdapter myBroadcastAdapter;
    private LectureListPresenter lectureListPresenter;
    /**
     * Page to request next; 1 means the next result replaces the list instead of being appended to
     * it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Page count from the last successful response. It is zero until a response arrives, so a
     * load-more before then stops at once (page 2 > 0).
     */
    private int totalPage;
    /**
     * Adapter position of the row whose stop request is in flight. It is set when the dialog's
     * confirm button is pressed and read in onStopLiveSuccess.
     */
    private int deleteItem = 0;
    private DialogUtils dialogUtils;
    /**
     * The permission request and the delayed handler message share this code, so handleMessage can
     * recognise its own message.
     */
    private final int LOCATION_REQUEST_CODE_CALL = 0X3;
    /**
     * These permissions are requested together when the call icon is tapped, but only CALL_PHONE
     * and ACCESS_COARSE_LOCATION are checked on grant.
     */
    private String[] mPermission ={
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    @Override
    protected int initViewLayout() {
        return R.layout.activity_my_broadcast;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.my_live_video));
        rlSearch.setFocusable(true);
        rlSearch.setFocusableInTouchMode(true);
        hkSearchEd.setHint(getString(R.string.enter_course_name));
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume refreshes the list after returning from another
        // screen; whatever is still in the search field keeps filtering the request.
        page = 1;
        getData();
    }

    private void initRecyclerView() {
        myBroadcastAdapter = new MyBroadcastAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(myBroadcastAdapter);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // getData calls through this presenter, which is assigned only here, so the list must be
        // set up before the first load.
        lectureListPresenter = new LectureListPresenter(mContext, this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the check, so past the last page it stays above
                // totalPage. Every further load-more then ends here without a request until
                // something resets page to 1. For example, with totalPage 3, page 3 becomes 4 and
                // stops.
                page++;
                if (page > totalPage) {
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                getData();
            }
        });
        myBroadcastAdapter.setOnItemIconClick(this);
    }

    private void getData() {
        // The current search text filters the list, and the fixed "0,1" argument goes to the
        // presenter as is.
        lectureListPresenter.getLecturerList(hkSearchEd.getText().toString(), "0,1", page);
    }

    @OnClick(R.id.hk_search_tv)
    public void onViewClicked(View view) {
        // Only the search button is bound to this method. A search restarts from page 1 and then
        // hides the input.
        if (view.getId() == R.id.hk_search_tv) {
            page = 1;
            getData();
            hideInput();
        }
    }

    @Override
    public void onGetLecturerListSuccess(LecturerList bean) {
        // Both loading indicators are stopped, because the response may answer either a refresh or
        // a load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        totalPage = bean.getTotalPage();
        // Page 1 replaces the rows, so a new search or refresh drops old results; later pages are
        // appended.
        if (page==1){
            myBroadcastAdapter.resetData(bean.getDataList());
        }else {
            myBroadcastAdapter.addData(bean.getDataList());
        }
        // The empty label follows the adapter's total row count after the merge, not the size of
        // this one response.
        if (myBroadcastAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLecturerListFail(String str) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // A failure on page 1 clears the list. A failure on a later page steps the counter back,
        // so the next load-more asks for the same page again: a failed page 3 returns page to 2,
        // and the next scroll retries 3.
        if (page==1){
            myBroadcastAdapter.resetData(null);
        }else {
            page--;
        }
        if (myBroadcastAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else {
            no_data_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(str)){
            showShortToast(str);
        }
    }

    @Override
    public void onStopLiveSuccess() {
        // Removes the row remembered in deleteItem and closes the confirmation dialog if one was
        // made.
        myBroadcastAdapter.remove(deleteItem);
        if (dialogUtils!=null){
            dialogUtils.cancelDialog();
        }
    }

    @Override
    public void onStopLiveFailed(String str) {
        if (!TextUtils.isEmpty(str)){
            showShortToast(str);
        }
    }

    @Override
    public void onItemStopIconClickListener(LecturerList.DataListBean bean, int position) {
        // A new dialog object is made per tap. The stop request goes out only when the confirm
        // listener fires, and it uses the bean and position captured from this tap.
        dialogUtils = new DialogUtils();
        dialogUtils.showCommonDialog(mContext, getString(R.string.wanna_end_live), "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem = position;
                if (lectureListPresenter!=null){
                    lectureListPresenter.stopLive(bean.getId());
                }
            }
        });
    }

    @Override
    public void onItemCallIconClickListener() {
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HOME_NO_NEED_REFREACH",true);
        // The call itself happens only after onPermissionsGranted reports the needed permissions.
        EasyPermissions.requestPermissions(this, getString(R.string.location_permission_hint_request), LOCATION_REQUEST_CODE_CALL, mPermission);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what produces the onPermissionsGranted or
        // onPermissionsDenied callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.Companion.e("获取权限成功");
        if (requestCode == LOCATION_REQUEST_CODE_CALL) {
            // Both CALL_PHONE and ACCESS_COARSE_LOCATION must appear in the granted list; any
            // other combination places no call.
            if (checkHasPermission(perms,Manifest.permission.CALL_PHONE) && checkHasPermission(perms,Manifest.permission.ACCESS_COARSE_LOCATION)){
                // The dialer is opened 800 ms later through mPermissionHandler rather than
                // directly here.
                mPermissionHandler.sendEmptyMessageDelayed(LOCATION_REQUEST_CODE_CALL,800);
            }
        }
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so its messages,
     * and callForHelp, run on that thread's Looper.
     */
    PermissionHandler mPermissionHandler = new PermissionHandler();
    @SuppressLint("HandlerLeak")
    class PermissionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOCATION_REQUEST_CODE_CALL) {
                callForHelp();
            }

        }
    }
    /**
     * 拨打电话
     */
    private void callForHelp() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "13000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean checkHasPermission(List<String> perms, String findStr) {
        // A null or empty list yields false; otherwise a linear search looks for an exact string
        // match.
        if (perms != null && perms.size() != 0) {
            for (int i = 0; i < perms.size(); i++) {
                if (findStr.equals(perms.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
