/*
 * Keeps the logged-in user's profile, the user's HK record and the currently selected HK user in
 * MySPUtils key-value storage under fixed string keys, and reads some of them back to decide login
 * state and whom to call. No instance field holds data: every method reads or writes through
 * MySPUtils with the application context from BaseApplication, so every caller sees the same
 * stored values. Each save method has a matching clear method that writes the same keys, and
 * userLogout resets the credential keys before running both clear methods. The key strings are the
 * only link between writers and readers, so a key renamed in one place silently splits them.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKINFOBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;

public class UserDataUtils {

    /**
     * Cache of the shared instance, filled on the first getInstance call from the holder class and
     * not reassigned after that.
     */
    private static UserDataUtils userDataUtils;
    /**
     * The JVM initialises this nested holder only when it is first referenced, which happens
     * inside getInstance, so the instance is created lazily and, by the class-loading rules,
     * exactly once.
     */
    private static class MySPUtilsHolder{
        private static final UserDataUtils userDataUtils=new UserDataUtils();
    }

    /**
     * Returns the same object on every call: the outer null check skips the lock once the field is
     * set, and the inner check under the class lock keeps racing threads from assigning it twice.
     */
    public static UserDataUtils getInstance(){
        if(userDataUtils==null){
            synchronized (UserDataUtils.class){
                if(userDataUtils==null){
                    userDataUtils= MySPUtilsHolder.userDataUtils;
                }
            }
        }
        return userDataUtils;
    }

    /**
     * 退出或取消 登录删除系统缓存用户名等
     */
    public void userLogout() {
        // Logout overwrites keys with "" or false rather than removing them; isUserLogin treats an
        // empty TOKEN_TAG as logged out, so this first write is what ends the session.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"TOKEN_TAG","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"PHONE_CODE","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"REGISTER_VIP_CODE","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"TEL_PHONE_NUMBER","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"PASSWORD","");
        // Both country code keys are cleared because saveUserDataInfo writes the same value to
        // CountryPhoneCode and COUNTRY_CODE.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"COUNTRY_CODE","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"CountryPhoneCode","");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"PHONE_VERIFY_CODE","");
        // With SHOULD_HAVE_SERVANT and HAVE_HK back at false, the next callServiceOrHK takes the
        // location-based service-line branch.
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"SHOULD_HAVE_SERVANT",false);
        MySPUtils.getInstance().putString(BaseApplication.getmContext(),"JPUSH_ALIAS","");
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HAVE_HK",false);
        // Both HK records are cleared last, so the next user to log in does not inherit the
        // previous user's HK contact or selected HK user.
        deleteHKInfo();
        deleteCurrentUserInfo();
    }

    /**
     * 保存用户数据
     * @param userInfoBean
     */
    public void saveUserDataInfo(UserInfoBean userInfoBean) {
        // Every line calls getData() again, so a null data object throws here before anything is
        // written; the writes are independent, so an exception partway through leaves earlier keys
        // updated and later ones holding older values.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "VIP_LEVEL", userInfoBean.getData().getVip());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "Avatar", userInfoBean.getData().getAvatar());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "LastName", userInfoBean.getData().getLastName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "FirstName", userInfoBean.getData().getFirstName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "IdCard", userInfoBean.getData().getIdCard());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PassPort", userInfoBean.getData().getPassPort());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "MedicalHistory", userInfoBean.getData().getMedicalHistory());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "AllergyHistory", userInfoBean.getData().getAllergyHistory());
        // The same country phone code is stored under two keys, CountryPhoneCode and COUNTRY_CODE,
        // so readers of either key get the same value.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "CountryPhoneCode", userInfoBean.getData().getCountryPhoneCode());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "COUNTRY_CODE", userInfoBean.getData().getCountryPhoneCode());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "EmergencyContactCellphone", userInfoBean.getData().getEmergencyContactCellphone());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "emergencyPhoneCountryCode", userInfoBean.getData().getEmergencyPhoneCountryCode());
        // The rare blood type is likewise written twice, here as RareBloodType and below as
        // RARE_BLOOD_TYPE.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "RareBloodType", userInfoBean.getData().getRareBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "EmergencyContact", userInfoBean.getData().getEmergencyContact());
        // The score goes under ZB_POINT as an integer, like VIP_LEVEL; the remaining fields here
        // are stored as strings.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "ZB_POINT", userInfoBean.getData().getScore());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "RIGHT_NAME_CN", userInfoBean.getData().getMemberCnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "RIGHT_NAME_EN", userInfoBean.getData().getMemberEnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "BIRTHDAY", userInfoBean.getData().getBirthDay());
        // Whatever getSex returns is stored as text through String.valueOf, so a value of 1
        // becomes "1" and readers must parse it back.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SEX", String.valueOf(userInfoBean.getData().getSex()));
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "BLOOD_TYPE", userInfoBean.getData().getBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "RARE_BLOOD_TYPE", userInfoBean.getData().getRareBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER", userInfoBean.getData().getCellPhone());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "FULL_NAME", userInfoBean.getData().getFullName());
    }

    /**
     * 保存用户的管家信息
     * @param userInfoBean
     */
    public void saveHKDataInfo(UserInfoBean userInfoBean) {
        // Needs getMyServant() to be non-null, or this first line throws and no HK key changes.
        // Both overloads and deleteHKInfo write the same twelve keys, so all three must keep
        // identical key strings, including HK_GNEDER as spelled. Neither overload sets HAVE_HK,
        // which callServiceOrHK checks before it reads HK_CALL_PHONE.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_ID", userInfoBean.getData().getMyServant().getId());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_USER_ID", userInfoBean.getData().getMyServant().getUserId());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_NAME", userInfoBean.getData().getMyServant().getCnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_COUNTRY_CODE", userInfoBean.getData().getMyServant().getCountryCode());
        // HK_CALL_PHONE is the number callServiceOrHK dials when the user has an HK.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CALL_PHONE", userInfoBean.getData().getMyServant().getCellphone());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_GNEDER", userInfoBean.getData().getMyServant().getGender());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_AVATAR", userInfoBean.getData().getMyServant().getAvatar());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_STATUS", userInfoBean.getData().getMyServant().getStatus());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_CUSTOMER_COUNT", userInfoBean.getData().getMyServant().getCustomerCount());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_NAME", userInfoBean.getData().getMyServant().getEnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_INTRO", userInfoBean.getData().getMyServant().getCnIntro());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_INTRO", userInfoBean.getData().getMyServant().getEnIntro());
    }

    /**
     * 保存用户的管家信息 重载 获取方式不同 字段一致
     * @param hkinfoBean
     */
    public void saveHKDataInfo(HKINFOBean hkinfoBean) {
        // Writes the same keys with the same types as the UserInfoBean overload, taken from a
        // different source object; whichever overload runs last decides the stored values. A null
        // getData() throws before any write.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_ID", hkinfoBean.getData().getId());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_USER_ID", hkinfoBean.getData().getUserId());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_NAME", hkinfoBean.getData().getCnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_COUNTRY_CODE", hkinfoBean.getData().getCountryCode());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CALL_PHONE", hkinfoBean.getData().getCellphone());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_GNEDER", hkinfoBean.getData().getGender());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_AVATAR", hkinfoBean.getData().getAvatar());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_STATUS", hkinfoBean.getData().getStatus());
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_CUSTOMER_COUNT", hkinfoBean.getData().getCustomerCount());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_NAME", hkinfoBean.getData().getEnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_INTRO", hkinfoBean.getData().getCnIntro());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_INTRO", hkinfoBean.getData().getEnIntro());
    }

    /**
     * 保存HK用户数据 服务引用
     * @param userByHKBean
     */
    public void saveHKCurrentUserDataInfo(HKUserBean.DataListBean userByHKBean) {
        // Writes twenty-three keys that deleteCurrentUserInfo mirrors one for one; the prefixes
        // are mixed (HK_CURRENT_USER_ and HK_CURRENT_), so a new field needs the exact same string
        // in both methods.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_Avatar", userByHKBean.getAvatar());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LastName", userByHKBean.getLastName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_FirstName", userByHKBean.getFirstName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_IdCard", userByHKBean.getIdCard());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_PassPort", userByHKBean.getPassPort());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_MedicalHistory", userByHKBean.getMedicalHistory());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_AllergyHistory", userByHKBean.getAllergyHistory());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_CountryPhoneCode", userByHKBean.getCountryPhoneCode());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContactCellphone", userByHKBean.getEmergencyContactCellphone());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RareBloodType", userByHKBean.getRareBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContact", userByHKBean.getEmergencyContact());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RIGHT_NAME_CN", userByHKBean.getMemberCnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RIGHT_NAME_EN", userByHKBean.getMemberEnName());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_BIRTHDAY", userByHKBean.getBirthDay());
        // Sex is stored as text through String.valueOf, as in saveUserDataInfo.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_SEX", String.valueOf(userByHKBean.getSex()));
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_BLOOD_TYPE", userByHKBean.getBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RARE_BLOOD_TYPE", userByHKBean.getRareBloodType());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_TEL_PHONE_NUMBER", userByHKBean.getCellPhone());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_FULL_NAME", userByHKBean.getFullName());
        // The user id is the only integer key in this record, and deleteCurrentUserInfo resets it
        // to 0.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID", userByHKBean.getUserId());
        // Location and coordinates are kept as strings under their own keys, apart from the float
        // LATITUDE and LONGITUDE keys that callServiceOrHK reads.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LOCATION", userByHKBean.getLocation());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LATITUDE", userByHKBean.getLatitude());
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LONGTUDE", userByHKBean.getLongitude());
    }

    /**
     * 清除HK用户信息
     */
    public void deleteHKInfo() {
        // Clears by writing defaults, 0 for integer keys and "" for string keys, so a reader
        // cannot tell a cleared HK_ID from a stored id of 0.
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_ID", 0);
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_USER_ID", 0);
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_NAME", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_COUNTRY_CODE", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CALL_PHONE", "");
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_GNEDER", 0);
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_AVATAR", "");
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_STATUS", 0);
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_CUSTOMER_COUNT", 0);
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_NAME", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CN_INTRO", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_EN_INTRO", "");
    }

    /**
     * 清除当前代管用户信息
     */
    public void deleteCurrentUserInfo() {
        // Resets every key saveHKCurrentUserDataInfo writes; HK_CURRENT_SEX becomes "" rather than
        // a numeric string.
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_Avatar", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LastName", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_FirstName", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_IdCard", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_PassPort", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_MedicalHistory", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_AllergyHistory", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_CountryPhoneCode", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContactCellphone", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RareBloodType", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_EmergencyContact", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RIGHT_NAME_CN", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RIGHT_NAME_EN", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_BIRTHDAY", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_SEX", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_BLOOD_TYPE", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_RARE_BLOOD_TYPE", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_TEL_PHONE_NUMBER", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_FULL_NAME", "");
        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID", 0);
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LOCATION", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LATITUDE", "");
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_USER_LONGTUDE", "");
    }

    /**
     * 拨打电话  根据是否有管家 来区分
     */
    public void callServiceOrHK(final Context conetxt) {
        // A user who should have a servant calls their housekeeper, while others reach the service
        // line chosen by location.
        boolean phoneVerifyCode = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "SHOULD_HAVE_SERVANT");
        // The flag held in phoneVerifyCode is SHOULD_HAVE_SERVANT; the PHONE_VERIFY_CODE key is
        // not read here.
        if (phoneVerifyCode){
            boolean haveHK = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "HAVE_HK");
            // If the flag is set but HAVE_HK is false, no call is made and only the wait_hk
            // message is shown.
            if (haveHK){
                String hkCallPhone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE");
                // Dials the number stored by saveHKDataInfo.
                PhoneUtilsJ.callPhoneByPhoneNumber(hkCallPhone,conetxt);
            }else{
                ToastUtils.Companion.showToast(conetxt,conetxt.getString(R.string.wait_hk));
            }
        }else{
            // Stored location comes back as a float and is widened to double; 0 for either
            // coordinate is taken to mean no location has been saved yet.
            // Built first: it stores the default coordinates read below when none are stored yet.
            LocationUtils locationUtils = LocationUtils.getLocationUtils(conetxt);
            double latitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LATITUDE");
            double longitude = MySPUtils.getInstance().getFloat(BaseApplication.getmContext(), "LONGITUDE");
            LogUtils.Companion.d("latitude===>" + latitude + "--longitude->" + longitude);
            // Because of the ||, one zero coordinate replaces both: with latitude 31.2 and
            // longitude 0.0 the branch runs and 31.2 is discarded for the default latitude.
            if (latitude==0||longitude==0){
                // Falls back to the stored default coordinates.
                latitude= Double.parseDouble(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"DEFAULT_LATITUDE"));
                longitude= Double.parseDouble(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"DEFAULT_LONGITUDE"));
                LogUtils.Companion.d("初始化 没有值 获取默认经纬度 latitude===>" + latitude + "--longitude->" + longitude);
            }
           // The number dialled depends on which callback isInChinaWeb invokes; conetxt is final
           // so the anonymous callback can use it.
           locationUtils.isInChinaWeb(latitude, longitude, new onISChinaCallback() {
               @Override
               public void onLocationIsChina() {
                   // Number dialled when the location is judged to be in China.
                   PhoneUtilsJ.callPhoneByPhoneNumber("4000000000", conetxt);
               }
               @Override
               public void onLocationISNOTChina() {
                   // The same digits with an international prefix, dialled for locations outside
                   // China.
                   PhoneUtilsJ.callPhoneByPhoneNumber("+864000000000", conetxt);
               }
               @Override
               public void onLocationFail() {
               }
           });
        }
    }

    /**
     * 检查是否登录了
     *
     * @return true   登陆了
     */
    public boolean isUserLogin() {
        // Login state depends only on TOKEN_TAG being non-empty; TextUtils.isEmpty is true for
        // both null and "", so a missing key and a value cleared by userLogout both count as
        // logged out.
        String saveTokenTag = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        return !TextUtils.isEmpty(saveTokenTag);
    }

}
