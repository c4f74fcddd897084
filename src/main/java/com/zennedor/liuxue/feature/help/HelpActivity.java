/*
 * Shows an emergency-call screen whose button text and title depend on the intent's "CALL_TYPE"
 * extra, and whose address comes from an AMapLocation in the intent. initCallHelpView stores the
 * call type and location. A button tap then logs an analytics event, dials the number saved in
 * preferences for that type and sends an alarm through MyAlarmPresenter. The alarm carries
 * coordinates, the default time zone ID and a type code: 1 for police and any unknown type, 2 for
 * fire, 3 for ambulance.
 */
package com.zennedor.liuxue.feature.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.presenter.MyAlarmPresenter;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RxViewUtils;

import java.util.TimeZone;

public class HelpActivity extends CommonBaseActivity{

    /**
     * Set from the intent by initCallHelpView; null or empty makes callEmergency do nothing.
     */
    private String callTypeStr;
    private MyAlarmPresenter myAlarmPresenter;
    /**
     * Location from the intent, or null when it could not be read; requestHKHelp then falls back
     * to stored coordinates.
     */
    private AMapLocation mapLocation;
    @BindView(R.id.help_content_btn)
    Button callBtn;
    @BindView(R.id.help_content_address_tv)
    TextView addressTv;
    @BindView(R.id.help_content_address_hint_tv)
    TextView addressHintTv;
    @Override
    protected int initViewLayout() {
        return R.layout.activity_help_content;
    }

    @Override
    protected void initView() {
        initTitle();
        if (getIntent()!=null){
            initCallHelpView();
        }
    }

    @Override
    protected void initData() {
        myAlarmPresenter = new MyAlarmPresenter(this,null);
        // Clicks are wrapped through RxViewUtils and the resulting subscription is handed to
        // addDisposable.
        addDisposable(RxViewUtils.clicks(callBtn,view -> {

            //友盟统计点击拨打协助按钮
            MyUmengAEvent.INSTANCE.buttonClick(this);
            callEmergency();
        }));
    }
    /**
     * 拨打紧急电话
     * */
    private void callEmergency() {
        // An empty call type returns before anything is dialed or reported.
        if(TextUtils.isEmpty(callTypeStr))
            return;
        switch (callTypeStr){
            case "CALL_FIRE":
                // callPhone's early return only leaves callPhone, so the alarm below is still sent
                // when no number is stored and only a toast appears.
                callPhone( MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CURRENT_119"));
                //拨打119后，报警
                requestHKHelp( 2);
                break;
            case "CALL_HEAL":
                callPhone( MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CURRENT_120"));
                //拨打120后，报警
                requestHKHelp( 3);
                break;
            case "CALL_POLICE":
                callPhone( MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CURRENT_110"));
                //拨打110后，报警
                requestHKHelp( 1);
                break;
            // An unrecognised type is treated as police: number CURRENT_110, alarm type 1.
            default:
                callPhone( MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CURRENT_110"));
                //拨打110后，报警
                requestHKHelp( 1);
                break;
        }
    }
    /**
     * 报警接口
     * @param type 报警类型
     * */
    private void requestHKHelp( int type) {
        TimeZone tz = TimeZone.getDefault();
        // A missing location counts as 0, which sends the code on to the fallbacks below.
        double lat = mapLocation != null ? mapLocation.getLatitude() : 0;
        double lng = mapLocation != null ? mapLocation.getLongitude() : 0;
        //如果当前获取的位置已经为0，则从session中获取上一次的坐标点
        if(lat == 0 || lng == 0) {
            // Either coordinate being 0 replaces both; e.g. lat 22.3 with lng 0 takes both from
            // the saved LATITUDE and LONGITUDE floats, widened to double.
            lat = MySPUtils.getInstance().getFloat(this,"LATITUDE");
            lng = MySPUtils.getInstance().getFloat(this,"LONGITUDE");
        }

        //如果当前从定位和session中获取到的坐标都为0，则使用默认坐标
        if(lat == 0 || lng == 0){
            // Last fallback: defaults stored as strings; parseDouble throws if either is missing
            // or not a number.
            lat = Double.parseDouble(MySPUtils.getInstance().getString(this,"DEFAULT_LATITUDE"));
            lng = Double.parseDouble(MySPUtils.getInstance().getString(this,"DEFAULT_LONGITUDE"));
        }
        // Coordinates go as their decimal strings and the zone as its ID, such as "Asia/Shanghai".
        myAlarmPresenter.doAlarm(String.valueOf(lat),String.valueOf(lng),tz.getID(),type);
    }

    private void callPhone(String phoneNumber) {

            // A null or empty number shows a toast instead of dialing.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.Companion.showToast(this,getString(R.string.No_emergency_number));
                return;
            }
            PhoneUtilsJ.callPhoneByPhoneNumber(phoneNumber,this);
    }

    /**
     * 初始化拨打电话页面
     * */
    private void initCallHelpView() {
        // Unknown non-empty types get the police labels; an empty type leaves the layout's own
        // labels.
        callTypeStr = getIntent().getStringExtra("CALL_TYPE");
        if(!TextUtils.isEmpty(callTypeStr)){
            switch (callTypeStr){
                case "CALL_FIRE":
                    callBtn.setText(getString(R.string.fire_alarm));
                    setTitleText(getString(R.string.fire_alarm));
                    break;
                case "CALL_HEAL":
                    callBtn.setText(getString(R.string.call_ambulance));
                    setTitleText(getString(R.string.call_ambulance));
                    // Only the ambulance type rewrites this red text; other types keep the
                    // layout's text.
                    TextView haelRedTv = findViewById(R.id.help_content_red_tv);
                    haelRedTv.setText(getString(R.string.in_a_crisis_ambulance));
                    break;
                case "CALL_POLICE":
                    callBtn.setText(getString(R.string.call_police));
                    setTitleText(getString(R.string.call_police));
                    break;
                default:
                    callBtn.setText(getString(R.string.call_police));
                    setTitleText(getString(R.string.call_police));
                break;
            }
        }
        // A missing bundle extra or parcelable leads to a NullPointerException, caught here so the
        // screen still opens with mapLocation null and the address as laid out, and a toast
        // reports the failure.
        try {
             mapLocation = getIntent().getBundleExtra("CALL_AMAP_LOCATION").getParcelable("CALL_AMAP_LOCATION");
            String address = mapLocation.getAddress();
            // An empty address hides the hint and shows a sentence built around the stored
            // CURRENT_COUNTRY value instead.
            if(TextUtils.isEmpty(address)){
                addressHintTv.setVisibility(View.GONE);
                String countryhint = getString(R.string.no_single_front)+" \" "+ MySPUtils.getInstance().getString(BaseApplication.getmContext(),"CURRENT_COUNTRY")+" \" "+getString(R.string.no_single_hint_behind);
                addressTv.setText(countryhint);
             }else {
                addressTv.setText(address);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            LogUtils.Companion.d( "信息获取失败-->"+e.toString());
            ToastUtils.Companion.showToast(BaseApplication.getmContext(),"信息获取失败");
        }
    }

}
