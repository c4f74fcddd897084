/*
 * Dials a support number chosen by where the user is. callKeeperByCountry returns an
 * onISChinaCallback for a location check to call back: inside China it dials ZBHA_CHINA_Phone,
 * outside China it picks a number from the stored CURRENT_CODE, and on failure it does nothing.
 * callPhoneByPhoneNumber opens the dialer with the number filled in.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;

public class PhoneUtilsJ {

    /**
     * Public and non-final like the fields below, so any change to it affects every later call.
     */
    public static String ZBHA_CHINA_Phone = "4001234567";

    static String ZBHA_CHINA_Phone_others = "+86 400 123 4567";

    static String ZBHA_CHINA_Phone_adly = "+61 1800-555-010";

    static String ZBHA_CHINA_Phone_xxl = "+64 0800-555-010";

    static String ZBHA_CHINA_Phone_ysl = "+00972 09-5550100";

    static String ZBHA_CHINA_Phone_jpz = "+855 023-55-01-00";

    static String ZBHA_CHINA_Phone_usa = "+01 909-555-0100";


    /**
     * The context is captured by the returned callback and used only when a result arrives.
     */
    public static onISChinaCallback callKeeperByCountry(final Context context) {


        return new onISChinaCallback() {
            @Override
            public void onLocationIsChina() {
                callPhoneByPhoneNumber(ZBHA_CHINA_Phone, context);
            }

            @Override
            public void onLocationISNOTChina() {
                // Read from shared preferences at callback time; a null value would make the
                // switch throw NullPointerException.
                String currentCountryCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CURRENT_CODE");
                // Unlisted codes such as "GB" fall to ZBHA_CHINA_Phone_others, and "CN" dials the
                // same number as onLocationIsChina.
                switch (currentCountryCode) {
                    case "US":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_usa, context);
                        break;
                    case "AU":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_adly, context);
                        break;
                    case "KH":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_jpz, context);
                        break;
                    case "IL":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_ysl, context);
                        break;
                    case "NZ":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_xxl, context);
                        break;
                    case "CN":
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone, context);
                        break;
                    default:
                        callPhoneByPhoneNumber(ZBHA_CHINA_Phone_others, context);
                        break;
                }
            }

            @Override
            public void onLocationFail() {
                //ignore
            }
        };
    }

    /**
     * 通过电话号码拨打电话
     */
    public static void callPhoneByPhoneNumber(String phoneNumber, Context context) {
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no
        // CALL_PHONE permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Anchored pattern: one of the listed three-character prefixes followed by exactly eight
     * digits.
     */
    static String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

}
