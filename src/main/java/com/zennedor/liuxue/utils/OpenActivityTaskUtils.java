/*
 * Routes a tapped push payload to the matching screen. goToActivity parses the payload string as a
 * URI, reads the target's id from a query parameter and starts that screen; the screen is chosen
 * by substring tests made in order, so the first listed key the string contains wins. Only
 * infoDetail opens without a login, and every other payload sends a logged-out user to
 * LoginActivity. When the app is not in the foreground, HomePageActivity is started first so the
 * target opens above it and back navigation lands on home. isAppForeground supplies that check,
 * and the isForeground overloads test whether a given activity tops the current task.
 */
package com.zennedor.liuxue.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.feature.info.ui.InfoItemActivity;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.AssesmentActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKMyUserListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKServiceDetailActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserSOSLocationActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyHKActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceDetailActivity;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderDetailCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderDetailPresenter;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundCordActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundProcessActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;

import java.util.List;

public class OpenActivityTaskUtils {



    /**
     * Holds no per-call state; goToActivity reads everything from its arguments and from shared
     * user data, so the instance only gives callers a common entry point.
     */
    private static volatile OpenActivityTaskUtils instance;

    /**
     * Creates the instance on the first call when none exists and returns the stored one
     * afterwards.
     */
    public static OpenActivityTaskUtils getInstance() {
        if (instance == null) {
            synchronized (OpenActivityTaskUtils.class) {
                instance = new OpenActivityTaskUtils();
            }
        }
        return instance;
    }

    public void goToActivity(Context context, String extraStr) {
        if (!TextUtils.isEmpty(extraStr)) {
            Uri uri = Uri.parse(extraStr);
            // Read once here; the order-detail callback below uses this value too, so it reflects
            // the state when the payload arrived, not when the reply comes.
            final boolean isAppForeground = isAppForeground(context);
            final Intent homeIntent = new Intent();
            homeIntent.setClass(context, HomePageActivity.class);
            // NEW_TASK lets these intents start from a non-Activity context, and every intent
            // started in this method sets it.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tested before the login check, so news detail opens even for a logged-out user. The
            // id travels as the String extra JP_MESSAGE_NEWS_ID, unlike the int extras below.
            if (extraStr.contains("infoDetail")) {
                String newsId = uri.getQueryParameter("newsId");
                LogUtils.Companion.d(" parasMap.get(\"newsId\");--->" + newsId);
                // Home goes first so it sits under the target in the task; when the app is in the
                // foreground, the target simply opens on top of the current screen.
                if (!isAppForeground) {
                    context.startActivity(homeIntent);
                }
                Intent nextIntent = new Intent();
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nextIntent.setClass(context, InfoItemActivity.class);
                nextIntent.putExtra("JP_MESSAGE_NEWS_ID", newsId);
                context.startActivity(nextIntent);
            } else {
                // When the user is logged out, any payload other than infoDetail, including
                // EMPTY_URI, ends on LoginActivity and the target is dropped.
                if (!UserDataUtils.getInstance().isUserLogin()) {
                    if (!isAppForeground) {
                        context.startActivity(homeIntent);
                    }
                    Intent nextIntent = new Intent();
                    nextIntent.setClass(context, LoginActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(nextIntent);
                } else {


                    // Keys are matched with contains, so the order of these tests decides mixed
                    // payloads: a payload holding both orderRefundFail and liveDetail goes to
                    // OrderRefundCordActivity.
                    if (extraStr.contains("orderRefundFail")) {
                        // 跳转到退款失败页面(客户)
                        String nextKey = uri.getQueryParameter("orderId");

                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }

                        Intent nextIntent = new Intent();
                        nextIntent.setClass(context, OrderRefundCordActivity.class);
                        // orderId is passed as an int extra. A non-numeric value such as "A12"
                        // throws here before the target starts, and by then home, if needed, has
                        // already been started.
                        nextIntent.putExtra("orderId", Integer.parseInt(nextKey));
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nextIntent);
                    } else if (extraStr.contains("orderBuySuccess")) {
                        // 跳转到支付成功订单详情页   orderId
                        String nextKey = uri.getQueryParameter("orderId");
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        Intent nextIntent = new Intent();
                        nextIntent.setClass(context, OrderDetailActivity.class);
                        nextIntent.putExtra("orderId", Integer.parseInt(nextKey));
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nextIntent);
                    } else if (extraStr.contains("orderRefundCheckPass")) {
                        // 客户退款进程页面
                        String nextKey = uri.getQueryParameter("orderId");
                        // Copied to a final local so the anonymous callback can read it.
                        final String finalNextKey = nextKey;
                        // nextKey is parsed when the request is made, so a missing or non-numeric
                        // id throws before the presenter is asked. The screen is picked only after
                        // the order comes back: error 0 with status "REFUND" opens
                        // OrderRefundProcessActivity, error 0 with any other status opens
                        // OrderDetailActivity, and a non-zero error opens nothing.
                        new OrderDetailPresenter(context, new OrderDetailCallback() {
                            @Override
                            public void getOrderDetail(OrderDetailBean orderDetailBean) {
                                if (orderDetailBean.getError() != 0) {
                                    return;
                                }
                                // equals is called on the status itself, so a null status throws
                                // NullPointerException here.
                                if (orderDetailBean.getData().getOrderStatus().equals("REFUND")) {
                                    if (isAppForeground) {
                                        Intent nextIntent = new Intent();
                                        nextIntent.setClass(context, OrderRefundProcessActivity.class);
                                        nextIntent.putExtra("orderId", Integer.parseInt(finalNextKey));
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(nextIntent);
                                    } else {
                                        // Unlike the other branches, home is started inside the
                                        // callback after the reply, so it is not started at all
                                        // when the reply carries an error.
                                        context.startActivity(homeIntent);
                                        Intent nextIntent = new Intent();
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        nextIntent.setClass(context, OrderRefundProcessActivity.class);
                                        nextIntent.putExtra("orderId", Integer.parseInt(finalNextKey));
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(nextIntent);
                                    }
                                } else {
                                    if (isAppForeground) {
                                        Intent nextIntent = new Intent();
                                        nextIntent.setClass(context, OrderDetailActivity.class);
                                        nextIntent.putExtra("orderId", Integer.parseInt(finalNextKey));
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(nextIntent);
                                    } else {
                                        context.startActivity(homeIntent);
                                        Intent nextIntent = new Intent();
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        nextIntent.setClass(context, OrderDetailActivity.class);
                                        nextIntent.putExtra("orderId", Integer.parseInt(finalNextKey));
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(nextIntent);
                                    }
                                }

                            }
                        }).getOrderDetail(Integer.parseInt(nextKey));

                    } else if (extraStr.contains("orderPayHasCheck")) {
                        // 跳转到审核成功订单详情页    orderId
                        String nextKey = uri.getQueryParameter("orderId");
                        LogUtils.Companion.d("orderId--->" + nextKey);
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        Intent nextIntent = new Intent();
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        nextIntent.setClass(context, OrderDetailActivity.class);
                        nextIntent.putExtra("orderId", Integer.parseInt(nextKey));
                        context.startActivity(nextIntent);

                    } else if (extraStr.contains("infoDetail")) {
                        // already handled before the login check

                    } else if (extraStr.contains("appointmentDetail")) {
                        // The role also comes from the payload text: guardian opens
                        // HKServiceDetailActivity and customer opens MyServiceDetailActivity.
                        // guardian is tested first, so a payload holding both goes to
                        // HKServiceDetailActivity, and a payload with neither opens nothing.
                        if (extraStr.contains("guardian")) {

                            String nextKey = uri.getQueryParameter("appointmentId");
                            if (!isAppForeground) {
                                context.startActivity(homeIntent);
                            }
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(context, HKServiceDetailActivity.class);
                            // If this screen is already in the task, CLEAR_TOP finishes the
                            // activities above it so a single copy shows the new appointment.
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            nextIntent.putExtra("Appointment", Integer.parseInt(nextKey));
                            context.startActivity(nextIntent);

                        } else if (extraStr.contains("customer")) {
                            String nextKey = uri.getQueryParameter("appointmentId");
                            if (!isAppForeground) {
                                context.startActivity(homeIntent);
                            }
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(context, MyServiceDetailActivity.class);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            nextIntent.putExtra("Appointment", Integer.parseInt(nextKey));
                            context.startActivity(nextIntent);
                        }
                    } else if (extraStr.contains("emergencyDetail")) {

                        String nextKey = uri.getQueryParameter("reportId");
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        // Read from shared preferences each time. When AM_I_HK is false, home may
                        // still open but no SOS screen follows.
                        boolean isMeHK = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "AM_I_HK");
                        if (isMeHK) {
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(context, HKUserSOSLocationActivity.class);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            nextIntent.putExtra("reportId", Integer.parseInt(nextKey));
                            context.startActivity(nextIntent);
                        }

                    } else if (extraStr.contains("cancelRequestDetail")) {
                        String nextKey = uri.getQueryParameter("cancelRequestId");
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        Intent nextIntent = new Intent();
                        nextIntent.setClass(context, HKServiceDetailActivity.class);
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // showType 260 travels with the cancel request id, which is passed under
                        // the same "Appointment" key that the appointment branch uses.
                        nextIntent.putExtra("showType", 260);
                        nextIntent.putExtra("Appointment", Integer.parseInt(nextKey));
                        context.startActivity(nextIntent);
                    } else if (extraStr.contains("EMPTY_URI")) {
                        // nothing to open
                    } else if (extraStr.contains("videoCourseDetail")) {
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        String nextKey = uri.getQueryParameter("courseId");
                        // courseId from the payload is sent on as the int extra classId.
                        Intent nextIntent = new Intent(context, TSDetailActivity.class);
                        nextIntent.putExtra("classId", Integer.parseInt(nextKey));
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nextIntent);

                    } else if (extraStr.contains("safetyDetail")) {
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        String nextKey = uri.getQueryParameter("safetyId");
                        LogUtils.Companion.e("safetyId:::" + nextKey);
                        Intent nextIntent = new Intent(context, AssesmentActivity.class);
                        nextIntent.putExtra("safetyId", Integer.parseInt(nextKey));
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nextIntent);
                    } else if (extraStr.contains("liveDetail")) {
                        if (!isAppForeground) {
                            context.startActivity(homeIntent);
                        }
                        String nextKey = uri.getQueryParameter("liveId");
                        LogUtils.Companion.e("liveId:::" + nextKey);
                        Intent nextIntent = new Intent(context, LivePullDetailActivity.class);
                        nextIntent.putExtra("liveId", Integer.parseInt(nextKey));
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nextIntent);
                    } else {

                        // Reached by any logged-in payload not matched above. EMPTY_URI is caught
                        // earlier, so it opens nothing, not even home.
                        boolean isMeHK = MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "AM_I_HK");
                        if (!isMeHK) {
                            if (!isAppForeground) {
                                context.startActivity(homeIntent);
                            }
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(context, MyHKActivity.class);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(nextIntent);
                        } else {
                            if (!isAppForeground) {
                                context.startActivity(homeIntent);
                            }
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(context, HKMyUserListActivity.class);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(nextIntent);
                        }
                    }
                }

            }

        }
    }


    /**
     * 判断app是否在前台
     */
    public static boolean isAppForeground(Context context) {

        // Only the process named exactly after the package counts, so a separate process such as
        // "<package>:push" never matches. Its importance must be IMPORTANCE_FOREGROUND, and any
        // lower importance returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        // A null list is treated as background.
        if (runningAppProcessInfoList == null) {
            LogUtils.Companion.d("runningAppProcessInfoList is null!");
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName())
                    && runningAppProcessInfo.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断某个界面是否在前台
     */
    public static boolean isForeground(Activity context) {
        // Checks the activity against its own runtime class name.
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Activity context, String className) {
        // A null activity or an empty name returns false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is requested, and its topActivity is compared by full class name,
        // e.g. "com.zennedor.liuxue.feature.main.ui.HomePageActivity". Since Android 5.0 the list
        // holds only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
