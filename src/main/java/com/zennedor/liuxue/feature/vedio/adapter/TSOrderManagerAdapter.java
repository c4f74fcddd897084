/*
 * Shows a list of course orders, each with the course name in the app's language, the order code,
 * the creation time prefixed by its timezone, and a formatted amount. The pay-time, cancel-time,
 * amount and pay-button sections are shown or hidden according to the order's status string.
 * Tapping a row opens the order detail screen with the order id. For PAYING orders the pay button
 * first queries TSCheckVideoCheckPresenter by course id, and only its orderStatusERROR callback
 * goes on to doPay. doPay loads the course through TSDetailPresenter and opens the payment screen
 * with the course and order data. Rows are replaced through resetData and appended through
 * addData.
 */
package com.zennedor.liuxue.feature.vedio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.feature.vedio.bean.TSChcekPaddingBean;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnOrderCheckCallback;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSDetailCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSCheckVideoCheckPresenter;
import com.zennedor.liuxue.feature.vedio.presenter.TSDetailPresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSPaymentSelectedActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class TSOrderManagerAdapter extends RecyclerView.Adapter<TSOrderManagerAdapter.ViewHolder> {

    /**
     * Holds the bound orders; resetData may replace it with the caller's list, and addData then
     * appends into that same object.
     */
    private List<TSOrderListBean.DataListBean> orderList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private int position = 0;
    /**
     * Both presenters are built once with a null second argument and are only used through the
     * callbacks passed to their request methods.
     */
    private TSDetailPresenter tsDetailPresenter;
    private TSCheckVideoCheckPresenter mTSCheckVideoCheckPresenter;

    public TSOrderManagerAdapter(Context context) {
        this.mContext = context;
        tsDetailPresenter = new TSDetailPresenter(mContext, null);
        mTSCheckVideoCheckPresenter = new TSCheckVideoCheckPresenter(mContext, null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_ts_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int itemPosition) {

        String courseName;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            courseName = orderList.get(itemPosition).getCourseCnName();

        } else {
            courseName = orderList.get(itemPosition).getCourseEnName();
        }

        holder.ts_item_name_tv.setText(TextUtils.isEmpty(courseName) ? "" : courseName);

        String orderCode = orderList.get(itemPosition).getCode();
        holder.ts_item_order_id_tv.setText(TextUtils.isEmpty(orderCode) ? "" : orderCode);

        // Timezone and creation time are joined with one space, so "GMT+8" and "T" give "GMT+8 T".
        // A null part appears as the text "null" through string concatenation.
        String orderTime = orderList.get(itemPosition).getTimezone() + " " + orderList.get(itemPosition).getCreateTimeByTimezone();
        holder.ts_item_order_time_tv.setText(orderTime);

        String amount = PriceUtils.moneyDouble2Str((orderList.get(itemPosition).getAmount()), true);

        holder.ts_item_order_amount_big_tv.setText(amount);

        String status = orderList.get(itemPosition).getStatus();

        //跳转订单详情页;
        holder.ts_item_order_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                Intent intent = new Intent();
                intent.setClass(mContext, TSOrderDetailActivity.class);
                intent.putExtra("orderId", orderList.get(itemPosition).getId());
                mContext.startActivity(intent);
            }
        });


        // A null or empty status skips the whole section layout, so those sections keep the
        // visibility the holder last had.
        if (!TextUtils.isEmpty(status)) {
            // Maps the status string to a case number. An unrecognised status stays at -1 and
            // falls to the default case, which hides every optional section.
            int mPosition = -1;
            switch (status) {
                case "PAYING":
                    mPosition = 1;
                    break;
                case "PAID":
                    mPosition = 2;
                    break;
                case "CANCEL":
                    mPosition = 0;
                    break;
                case "REFUND":
                    mPosition = 3;
                    break;
                default:
                    break;
            }

            switch (mPosition) {
                case 0: //取消;

                    // Each case hides all sections first and then shows only its own. This way a
                    // recycled holder does not keep the layout of the previous order's status.
                    holder.ts_item_pay_time_ll.setVisibility(View.GONE);
                    holder.ts_item_cancel_time_ll.setVisibility(View.GONE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.GONE);
                    holder.item_order_btn_chinese_ll.setVisibility(View.GONE);

                    // A cancelled order shows the cancel time, prefixed by its timezone, and the
                    // amount.
                    holder.ts_item_cancel_time_ll.setVisibility(View.VISIBLE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.VISIBLE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.VISIBLE);
                    String orderTime0 = orderList.get(itemPosition).getTimezone();
                    String cancelDateByTimezone = orderList.get(itemPosition).getCancelDateByTimezone();
                    holder.ts_item_cancel_time_tv.setText(orderTime0 + " " + cancelDateByTimezone);

                    holder.ts_item_pay_amount_tv.setText(PriceUtils.moneyDouble2Str((orderList.get(itemPosition).getAmount()), true));

                    break;
                case 1:  //支付中;
                    // A paying order shows no detail sections, only the button container.
                    holder.ts_item_pay_time_ll.setVisibility(View.GONE);
                    holder.ts_item_cancel_time_ll.setVisibility(View.GONE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.GONE);
                    //点击去支付
                    holder.ts_item_order_pay_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks about the order's course before paying. orderStatusRight only
                            // shows the order_has_been_canceled toast, while orderStatusERROR
                            // continues to the payment screen for this row's order.
                            mTSCheckVideoCheckPresenter.checkVideoOrder(orderList.get(itemPosition).getCourseId(), new OnOrderCheckCallback() {
                                @Override
                                public void orderStatusRight() {
                                    ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.order_has_been_canceled));
                                }

                                @Override
                                public void orderStatusERROR(TSChcekPaddingBean tsChcekPaddingBean) {
                                    doPay(orderList.get(itemPosition));
                                }
                            });


                        }
                    });

                    holder.item_order_btn_chinese_ll.setVisibility(View.VISIBLE);

                    break;
                case 2: //已购买;

                    // A paid order shows the amount and the pay time, prefixed by its timezone.
                    holder.ts_item_pay_time_ll.setVisibility(View.GONE);
                    holder.ts_item_cancel_time_ll.setVisibility(View.GONE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.GONE);
                    holder.item_order_btn_chinese_ll.setVisibility(View.GONE);

                    holder.ts_item_pay_amount_ll.setVisibility(View.VISIBLE);
                    holder.ts_item_pay_amount_tv.setText(PriceUtils.moneyDouble2Str((orderList.get(itemPosition).getAmount()), true));
                    holder.ts_item_pay_time_ll.setVisibility(View.VISIBLE);
                    holder.ts_item_pay_time_tv.setText(orderList.get(itemPosition).getTimezone()
                            + " " + orderList.get(itemPosition).getPayDateByTimezone());

                    break;
                case 3: //退款;

                    // A refunded order shows only the name, code, time and amount set above the
                    // switch.
                    holder.ts_item_pay_time_ll.setVisibility(View.GONE);
                    holder.ts_item_cancel_time_ll.setVisibility(View.GONE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.GONE);
                    holder.item_order_btn_chinese_ll.setVisibility(View.GONE);

                    break;
                default:
                    holder.ts_item_pay_time_ll.setVisibility(View.GONE);
                    holder.ts_item_cancel_time_ll.setVisibility(View.GONE);
                    holder.ts_item_pay_amount_ll.setVisibility(View.GONE);
                    holder.item_order_btn_chinese_ll.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Null is ignored and the current rows stay. An empty list is accepted and clears the view. A
     * non-null list is adopted by reference rather than copied.
     */
    public void resetData(List<TSOrderListBean.DataListBean> orderListBeans) {
        if (orderListBeans != null) {
            this.orderList = orderListBeans;
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty pages are ignored. Other pages are appended after the existing rows, followed
     * by a full refresh.
     */
    public void addData(List<TSOrderListBean.DataListBean> orderListBeans) {
        if (orderListBeans != null && orderListBeans.size() != 0) {
            this.orderList.addAll(orderListBeans);
            notifyDataSetChanged();
        }
    }


    private void goToOrderActivity(int position, Class<?> aClass) {

    }

    private void goToProductDetail(OrderListBean.DataBean bean) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProductDetailActivity.class);
        intent.putExtra("productId", bean.getProductId());
        mContext.startActivity(intent);
    }

    /**
     * Loads the course detail asynchronously and, on success, opens TSPaymentSelectedActivity. The
     * activity receives the name and lecturer in the current language, the cover picture, the
     * order id, the member price and the course id. On failure no screen is opened.
     */
    private void doPay(final TSOrderListBean.DataListBean dataBean) {
        tsDetailPresenter.getTSDetail(dataBean.getCourseId(), new OnTSDetailCallback() {
            @Override
            public void onTSDetailCallbackSuccess(TSDetailBean tsDetailBean) {

                String courseName;
                String tName;
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    courseName = tsDetailBean.getData().getCnName();
                    tName = tsDetailBean.getData().getCnLecturerName();

                } else {
                    courseName = tsDetailBean.getData().getEnName();
                    tName = tsDetailBean.getData().getEnLecturerName();
                }

                Intent intent = new Intent();
                intent.setClass(mContext, TSPaymentSelectedActivity.class);
                intent.putExtra("classNameStr", courseName);
                intent.putExtra("teacherStr", tName);
                intent.putExtra("imageUrl", tsDetailBean.getData().getCoverPicture());
                intent.putExtra("orderId", dataBean.getId());
                // The member price is cast to long, which drops any fraction, so 199.99 is passed
                // as 199.
                intent.putExtra("mPrice", (long) (tsDetailBean.getData().getMemberPrice()));
                intent.putExtra("classId", dataBean.getCourseId());

                mContext.startActivity(intent);
            }

            @Override
            public void onTSDetailCallbackFail() {

            }
        });
    }


    /**
     * Caches the row's views once, so each bind uses fields instead of repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ts_item_name_tv;
        TextView ts_item_order_id_tv;
        TextView ts_item_order_time_tv;
        TextView ts_item_pay_amount_tv;
        TextView ts_item_cancel_time_tv;
        RelativeLayout item_order_btn_chinese_ll;
        TextView ts_item_order_amount_big_tv;
        LinearLayout ts_item_pay_time_ll;
        LinearLayout ts_item_cancel_time_ll;
        LinearLayout ts_item_pay_amount_ll;
        RelativeLayout ts_item_order_pay_rl;
        LinearLayout ts_item_order_item_view;
        TextView ts_item_pay_time_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            ts_item_name_tv = view.findViewById(R.id.ts_item_name_tv);
            ts_item_order_id_tv = view.findViewById(R.id.ts_item_order_id_tv);
            ts_item_order_time_tv = view.findViewById(R.id.ts_item_order_time_tv);
            ts_item_pay_amount_tv = view.findViewById(R.id.ts_item_pay_amount_tv);
            ts_item_cancel_time_tv = view.findViewById(R.id.ts_item_cancel_time_tv);
            item_order_btn_chinese_ll = view.findViewById(R.id.item_order_btn_chinese_ll);
            ts_item_order_amount_big_tv = view.findViewById(R.id.ts_item_order_amount_big_tv);

            ts_item_pay_time_ll = view.findViewById(R.id.ts_item_pay_time_ll);
            ts_item_cancel_time_ll = view.findViewById(R.id.ts_item_cancel_time_ll);
            ts_item_pay_amount_ll = view.findViewById(R.id.ts_item_pay_amount_ll);
            ts_item_order_pay_rl = view.findViewById(R.id.ts_item_order_pay_rl);

            ts_item_order_item_view = view.findViewById(R.id.ts_item_order_item_view);
            ts_item_pay_time_tv = view.findViewById(R.id.ts_item_pay_time_tv);


        }
    }
}
