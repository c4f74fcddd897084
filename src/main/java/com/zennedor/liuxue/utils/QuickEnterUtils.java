/*
 * Turns a short link string into an Intent for one in-app screen and starts it from the stored
 * context. goToActivity parses the string as a relative URI, switches on its path and copies the
 * needed query values into extras. messageGotoActivity picks one of three order screens from the
 * notice and order statuses. Neither adds FLAG_ACTIVITY_NEW_TASK, so the context given to the
 * constructor is expected to be an Activity.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zennedor.liuxue.feature.home.ui.HomeCompanyInfoListActivity;
import com.zennedor.liuxue.feature.home.ui.HomeInfoDetailActivity;
import com.zennedor.liuxue.feature.home.ui.HomeInfoListActivity;
import com.zennedor.liuxue.feature.home.ui.HomeProductListActivity;
import com.zennedor.liuxue.feature.home.ui.MessageListActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundCordActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundProcessActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMainPageActivity;

/**
 * Opens the in-app screen a home banner, quick entry or message points at.
 * A content URI is a screen name with its query, in the words of the push links:
 * "newsList?newsTypeId=1", "infoDetail?newsId=2", "companyNewsList", "productList", "messageList",
 * "videoCourse", "videoCourseDetail?courseId=1". Unknown names open nothing.
 */
public class QuickEnterUtils {
    private final Context context;

    public QuickEnterUtils(Context context) {
        this.context = context;
    }

    public void goToActivity(String contentUri) {
        if (TextUtils.isEmpty(contentUri)) {
            return;
        }
        // With no scheme the string parses as a relative URI, so getPath is the text before the
        // question mark. For example, "newsList?newsTypeId=1" gives the path "newsList" and the
        // query newsTypeId=1.
        Uri uri = Uri.parse(contentUri);
        Intent intent = new Intent();
        // String.valueOf turns a null path into the text "null", which falls to the default branch
        // and starts nothing.
        switch (String.valueOf(uri.getPath())) {
            case "newsList":
                intent.setClass(context, HomeInfoListActivity.class);
                // newsTypeId travels as an int extra, while newsId in the next case stays a
                // string.
                intent.putExtra("newsTypeId", Integer.parseInt(uri.getQueryParameter("newsTypeId")));
                break;
            case "infoDetail":
                intent.setClass(context, HomeInfoDetailActivity.class);
                intent.putExtra("newsId", uri.getQueryParameter("newsId"));
                break;
            case "companyNewsList":
                intent.setClass(context, HomeCompanyInfoListActivity.class);
                break;
            case "productList":
                intent.setClass(context, HomeProductListActivity.class);
                break;
            case "messageList":
                // The user's own notices: logged-out users log in first.
                intent.setClass(context, UserDataUtils.getInstance().isUserLogin() ? MessageListActivity.class : LoginActivity.class);
                break;
            case "videoCourse":
                intent.setClass(context, TSMainPageActivity.class);
                break;
            case "videoCourseDetail":
                intent.setClass(context, TSDetailActivity.class);
                // The link's courseId becomes an int extra named classId. For example,
                // "videoCourseDetail?courseId=7" opens TSDetailActivity with classId 7.
                intent.putExtra("classId", Integer.parseInt(uri.getQueryParameter("courseId")));
                break;
            default:
                // Returning here instead of breaking keeps an Intent with no target class from
                // reaching startActivity.
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the order an order notice is about (sourceId = order id): the refund record when the
     * refund failed, the refund progress when the order is refunded, else the order detail.
     */
    public void messageGotoActivity(String noticeStatus, String orderStatus, int sourceId) {
        Intent intent = new Intent();
        // The notice status is checked first, so a refund-failed notice opens the refund record
        // even when orderStatus is REFUND. Putting the constant first in each equals lets either
        // status be null.
        if ("orderRefundFail".equals(noticeStatus)) {
            intent.setClass(context, OrderRefundCordActivity.class);
        } else if ("REFUND".equals(orderStatus)) {
            intent.setClass(context, OrderRefundProcessActivity.class);
        } else {
            intent.setClass(context, OrderDetailActivity.class);
        }
        // Every branch receives the same int orderId extra.
        intent.putExtra("orderId", sourceId);
        context.startActivity(intent);
    }
}
