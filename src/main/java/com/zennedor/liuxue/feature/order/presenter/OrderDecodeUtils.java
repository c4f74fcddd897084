/*
 * Turns an order status code into a localized label from string resources. For example, "PAID"
 * becomes the text of R.string.paid_payments.
 */
package com.zennedor.liuxue.feature.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.liuxue.R;

public class OrderDecodeUtils {
    public static String getOrderStatus(Context context, String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        } else {
            String orderStatus = "";
            // Matching is exact and case-sensitive, with no default branch. So "paid", or any
            // other unlisted code, returns the empty string, just as null or empty input does
            // above.
            switch (status) {
                case "CANCEL":
                    orderStatus = context.getString(R.string.cancelled_services);
                    break;
                case "PAYING":
                    orderStatus = context.getString(R.string.pending_payments);
                    break;
                case "PAID":
                    orderStatus = context.getString(R.string.paid_payments);
                    break;
                case "REFUND":
                    orderStatus = context.getString(R.string.refunds);
                    break;
            }
            return orderStatus;
        }
    }
}
