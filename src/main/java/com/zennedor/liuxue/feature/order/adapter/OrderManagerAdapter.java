/*
 * Binds a list of orders to RecyclerView rows and decides, from each order's status and the app
 * language, which action buttons and status text a row shows. The Chinese and English button sets
 * sit in separate layouts, and only the layout for the current language is made visible. An unpaid
 * order with a non-zero amount starts a countdown that runs on its holder's own Handler and
 * reposts itself every second. showRemainTime records each countdown runnable and its holder in
 * parallel lists, and removeAllTime uses them to cancel the countdowns before resetData or addData
 * refreshes the list. Taps open the order detail or refund screens with the order parcelled into a
 * bundle, the product detail screen with the product id, or the payment screen through doPay.
 */
package com.zennedor.liuxue.feature.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundApplyActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundCordActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundProcessActivity;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.feature.product.ui.ProductPaymentSelectedActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderManagerAdapter extends RecyclerView.Adapter<OrderManagerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Rows backing the adapter. resetData replaces this list and addData appends to it; every
     * listener reads it by the position captured at bind time.
     */
    private List<OrderListBean.DataBean> orderList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Parallel to viewHolderList: showRemainTime appends a runnable here and its holder there in
     * the same call, so index k of one matches index k of the other. removeAllTime depends on that
     * pairing, and nothing removes entries from either list.
     */
    private List<Runnable> runnableList = new ArrayList<>();
    private List<ViewHolder> viewHolderList = new ArrayList<>();
    private List<ViewHolder> allViewHolderList = new ArrayList<>();
    /**
     * Position of the last pay button pressed.
     */
    private int currentItem = 0;

    /**
     * The context inflates rows, resolves strings, drives Glide and starts every activity. The
     * intents carry no FLAG_ACTIVITY_NEW_TASK, so it must be an Activity for startActivity to
     * succeed.
     */
    public OrderManagerAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(R.layout.layout_order_item, parent, false);
        return new OrderManagerAdapter.ViewHolder(view);
    }

    /**
     * Each bind replaces all of the holder's click listeners, so a tap always acts on the position
     * i of the latest bind rather than on an earlier order this holder showed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        allViewHolderList.add(holder);
        // A recycled holder may still be running the countdown of the order it showed before.
        holder.localHandler.removeCallbacksAndMessages(null);

        // Holders are recycled, so each bind starts from a plain row: no buttons, the country
        // shown, no pay mode or countdown text; the status branches below show what applies.
        for (View button : new View[]{holder.payRlCn, holder.buyAgainRlCn, holder.refundProcessRlCn, holder.refundRecordRlCn,
                holder.refundApplyRlCn, holder.reservicsRlCn, holder.payRlEn, holder.buyAgainRlEn, holder.refundProcessRlEn,
                holder.refundRecordRlEn, holder.refundApplyRlEn, holder.reservicsRlEn}) {
            button.setVisibility(View.GONE);
        }
        holder.countryTv.setVisibility(View.VISIBLE);
        holder.payTv.setText("");
        holder.timeTv.setText("");
        // The language decides which button layout is shown and which name fields are read. A
        // non-empty country such as "France" shows as "(France)", while an empty one hides the
        // country view.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            holder.cnLl.setVisibility(View.VISIBLE);
            holder.enLl.setVisibility(View.GONE);
            holder.nameTv.setText(orderList.get(i).getProductCnName());
            String countryName = orderList.get(i).getCountryCnName();
            if (!TextUtils.isEmpty(countryName)) {

                holder.countryTv.setText("(" + countryName + ")");
            } else {
                holder.countryTv.setVisibility(View.GONE);
            }
        } else {
            holder.enLl.setVisibility(View.VISIBLE);
            holder.cnLl.setVisibility(View.GONE);
            holder.nameTv.setText(orderList.get(i).getProductEnName());
            String countryName = orderList.get(i).getCountryEnName();
            if (!TextUtils.isEmpty(countryName)) {
                holder.countryTv.setText("(" + countryName + ")");
            } else {
                holder.countryTv.setVisibility(View.GONE);
            }
        }

        holder.orderNumTv.setText(orderList.get(i).getOrderCode());
        String createTime = orderList.get(i).getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // Drops the last three characters, so a value of length n shows its first n - 3. A
            // string shorter than three characters makes substring throw.
            holder.createTimeTv.setText(createTime.substring(0, createTime.length() - 3));
        }
        // A count of 3 shows as "x3".
        holder.amountTv.setText("x" + orderList.get(i).getCount());
        holder.priceTv.setText(mContext.getString(R.string.total_price_two) + PriceUtils.moneyDouble2StrNoPoint(orderList.get(i).getAmount(), true));

        String orderStatusStr = "";
        String payMethod = "";
        // Only the four statuses below add buttons or status text. Any other status, or an empty
        // one, leaves the row with no buttons from the reset above.
        String orderStatus = orderList.get(i).getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            switch (orderStatus) {
                //未支付
                case "PAYING":
                    orderStatusStr = mContext.getString(R.string.pending_payments);
                    //未报价
                    if (orderList.get(i).getAmount() == 0) {
                        holder.payRlCn.setVisibility(View.GONE);
                        holder.payRlEn.setVisibility(View.GONE);
                        holder.statusTv.setText(mContext.getString(R.string.wait_change_price));
                    } else {
                        holder.statusTv.setText("");
                        //已报价
                        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                            holder.payRlCn.setVisibility(View.VISIBLE);
                        } else {
                            holder.payRlEn.setVisibility(View.VISIBLE);
                        }


                        // The pending-payment label is passed along so that each tick can put it
                        // in front of the remaining time.
                        showRemainTime(holder, orderList.get(i), orderStatusStr);
                    }
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        holder.buyAgainRlCn.setVisibility(View.GONE);
                        holder.refundApplyRlCn.setVisibility(View.GONE);
                    } else {
                        holder.buyAgainRlEn.setVisibility(View.GONE);
                        holder.refundApplyRlEn.setVisibility(View.GONE);
                    }
                    break;
                //已取消
                case "CANCEL":
                    // A cancelled order only offers buy-again, and its status text comes from
                    // cancelled_services.
                    payMethod = mContext.getString(R.string.cancelled_services);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        holder.buyAgainRlCn.setVisibility(View.VISIBLE);
                        holder.refundApplyRlCn.setVisibility(View.GONE);
                    } else {
                        holder.buyAgainRlEn.setVisibility(View.VISIBLE);
                        holder.refundApplyRlEn.setVisibility(View.GONE);
                    }
                    holder.statusTv.setText(payMethod);

                    break;
                //已支付
                case "PAID":
                    // The buttons are first shown for the current language, and the two flag
                    // checks below then override the record and apply buttons. Those checks set
                    // both language sets, but the set whose parent layout is GONE stays hidden.
                    orderStatusStr = mContext.getString(R.string.paid_payments);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        holder.refundRecordRlCn.setVisibility(View.VISIBLE);
                        holder.refundApplyRlCn.setVisibility(View.VISIBLE);
                        holder.buyAgainRlCn.setVisibility(View.VISIBLE);
                        holder.payTv.setText(orderList.get(i).getPayModeCnName());
                    } else {
                        holder.refundRecordRlEn.setVisibility(View.VISIBLE);
                        holder.refundApplyRlEn.setVisibility(View.VISIBLE);
                        holder.buyAgainRlEn.setVisibility(View.VISIBLE);
                        holder.payTv.setText(orderList.get(i).getPayModeEnName());
                    }

                    //是否有被驳回的退款记录
                    if (orderList.get(i).getIsRefundReject() == 0) {
                        holder.refundRecordRlCn.setVisibility(View.GONE);
                        holder.refundRecordRlEn.setVisibility(View.GONE);
                    } else {
                        holder.refundRecordRlCn.setVisibility(View.VISIBLE);
                        holder.refundRecordRlEn.setVisibility(View.VISIBLE);
                    }
                    //该订单是否可退款
                    if (orderList.get(i).getIsCanRefund() == 0) {
                        holder.refundApplyRlCn.setVisibility(View.GONE);
                        holder.refundApplyRlEn.setVisibility(View.GONE);
                    } else {
                        holder.refundApplyRlCn.setVisibility(View.VISIBLE);
                        holder.refundApplyRlEn.setVisibility(View.VISIBLE);
                    }

                    holder.statusTv.setText(orderStatusStr);

                    // A positive refund record id means a refund is under way. This check must run
                    // after the flag checks because it overrides them: with isRefundReject 1,
                    // isCanRefund 1 and refundRecordId 5, the row shows the refunding text and
                    // none of the record, apply or buy-again buttons.
                    if (orderList.get(i).getRefundRecordId() > 0) {
                        holder.statusTv.setText(mContext.getString(R.string.refunding));
                        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                            holder.refundRecordRlCn.setVisibility(View.GONE);
                            holder.refundApplyRlCn.setVisibility(View.GONE);
                            holder.buyAgainRlCn.setVisibility(View.GONE);
                        } else {
                            holder.refundRecordRlEn.setVisibility(View.GONE);
                            holder.refundApplyRlEn.setVisibility(View.GONE);
                            holder.buyAgainRlEn.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "REFUND":
                    // A refunded order offers buy-again and refund progress, and shows its pay
                    // mode name.
                    orderStatusStr = mContext.getString(R.string.refunds);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        holder.buyAgainRlCn.setVisibility(View.VISIBLE);
                        holder.refundProcessRlCn.setVisibility(View.VISIBLE);
                        holder.payTv.setText(orderList.get(i).getPayModeCnName());
                        holder.refundApplyRlCn.setVisibility(View.GONE);
                    } else {
                        holder.buyAgainRlEn.setVisibility(View.VISIBLE);
                        holder.refundProcessRlEn.setVisibility(View.VISIBLE);
                        holder.payTv.setText(orderList.get(i).getPayModeEnName());
                        holder.refundApplyRlEn.setVisibility(View.GONE);
                    }

                    holder.statusTv.setText(orderStatusStr);
                    break;

                default:
                    break;
            }
        }


        // Clearing the view when there is no image URL stops a recycled row from keeping the
        // picture, or a pending load, of the order it showed before.
        String imageUrl = orderList.get(i).getProductImage();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        // currentItem records the tapped position. doPay takes the holder so it can read the
        // countdown value the holder is currently running.
        holder.payRlCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);

                currentItem = i;
                doPay(orderList.get(i), holder);
            }
        });

        holder.buyAgainRlCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToProductDetail(orderList.get(i));
            }
        });

        // Refund progress and refund records both open an order screen, which receives the whole
        // order through goToOrderActivity.
        holder.refundProcessRlCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToOrderActivity(i, OrderRefundProcessActivity.class);
            }
        });

        holder.refundRecordRlCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToOrderActivity(i, OrderRefundCordActivity.class);
            }
        });

        holder.refundApplyRlCn.setOnClickListener(v -> goToOrderActivity(i, OrderRefundApplyActivity.class));

        holder.payRlEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);

                currentItem = i;
                doPay(orderList.get(i), holder);
            }
        });

        holder.buyAgainRlEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToProductDetail(orderList.get(i));
            }
        });

        holder.refundProcessRlEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToOrderActivity(i, OrderRefundProcessActivity.class);
            }
        });

        holder.refundRecordRlEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                goToOrderActivity(i, OrderRefundCordActivity.class);
            }
        });

        holder.refundApplyRlEn.setOnClickListener(v -> {
            MyUmengAEvent.INSTANCE.buttonClick(mContext);
            goToOrderActivity(i, OrderRefundApplyActivity.class);

        });

        // Here itemView is the holder's own LinearLayout field bound to item_order_item_view. It
        // hides the inherited RecyclerView.ViewHolder.itemView, so taps register on that inner
        // layout rather than on the row root.
        holder.itemView.setOnClickListener(v -> {
            MyUmengAEvent.INSTANCE.buttonClick(mContext);
            goToOrderActivity(i, OrderDetailActivity.class);
        });

    }


    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Replaces the rows; an empty or null list clears them.
     */
    public void resetData(List<OrderListBean.DataBean> orderListBs) {
        // The given list is kept by reference, so a later addData appends into the caller's list
        // as well.
        this.orderList = orderListBs == null ? new ArrayList<>() : orderListBs;

        // Countdowns of the old rows are cancelled before the refresh. Otherwise a holder that is
        // not rebound would keep writing into its timeTv every second.
        removeAllTime();
        this.notifyDataSetChanged();
    }

    public void addData(List<OrderListBean.DataBean> orderListBs) {

        // A null or empty batch is a no-op: nothing is appended, no countdown is cancelled and no
        // refresh happens.
        if (orderListBs == null || orderListBs.size() == 0) return;

        orderList.addAll(orderListBs);

        removeAllTime();
        this.notifyDataSetChanged();
    }


    //下一步
    private void goToOrderActivity(int i, Class<?> cls) {
        // The order is parcelled under "orderDetail" inside a Bundle, and that bundle is itself
        // put as the "orderDetail" extra. A receiver must read the bundle first and then the
        // parcelable inside it.
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderDetail", orderList.get(i));
        intent.putExtra("orderDetail", bundle);
        mContext.startActivity(intent);
    }

    //下一步
    private void goToProductDetail(OrderListBean.DataBean bean) {
        // Only the product id is passed, so the product screen has to load everything else on its
        // own.
        Intent intent = new Intent();
        intent.setClass(mContext, ProductDetailActivity.class);
        intent.putExtra("productId", bean.getProductId());
        mContext.startActivity(intent);
    }

    /**
     * Opens payment for an unpaid order. The order id goes in as the order number, the amount is
     * cast to long so any fractional part is dropped, and the remaining time is taken from the
     * countdown of the row's holder.
     */
    private void doPay(OrderListBean.DataBean bean, ViewHolder holder) {

        // The order's data is repackaged as a product detail bean so that the payment screen can
        // be reused for paying an existing order.
        ProductDetailBean.DataBean dataBean = new ProductDetailBean.DataBean();
        dataBean.setTotalPrice((long) bean.getAmount());
        dataBean.setOrderNumber(String.valueOf(bean.getOrderId()));
        dataBean.setProductEnName(bean.getProductEnName());
        dataBean.setProductCnName(bean.getProductCnName());

        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", dataBean);

        LogUtils.Companion.d("--totalPrice-ProductBillDetailActivity--" + dataBean.getTotalPrice());
        Intent intent = new Intent();
        intent.setClass(mContext, ProductPaymentSelectedActivity.class);
        intent.putExtra("resetBack", true);
        intent.putExtra("productDetail", bundle);
        // holder.time is the instant the countdown shows next, which is timeFinish plus the
        // milliseconds left. It is passed as is, not as a count of remaining seconds.
        intent.putExtra("timeRemain", holder.time);
        mContext.startActivity(intent);
    }

    /**
     * Caches the views of one row. Every action has a Chinese (Cn) and an English (En) variant,
     * matched by view id suffix. The reservics buttons are only ever hidden by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView countryTv;
        private TextView timeTv;
        private TextView payTv;
        private TextView createTimeTv;
        private TextView orderNumTv;
        private TextView amountTv;
        private TextView priceTv;
        private TextView statusTv;
        private CustomRoundAngleImageView imageView;
        private RelativeLayout payRlCn;
        private RelativeLayout buyAgainRlCn;
        private RelativeLayout refundProcessRlCn;
        private RelativeLayout refundRecordRlCn;
        private RelativeLayout refundApplyRlCn;
        private RelativeLayout reservicsRlCn;
        private RelativeLayout payRlEn;
        private RelativeLayout buyAgainRlEn;
        private RelativeLayout refundProcessRlEn;
        private RelativeLayout refundRecordRlEn;
        private RelativeLayout refundApplyRlEn;
        private RelativeLayout reservicsRlEn;
        private LinearLayout cnLl;
        private LinearLayout enLl;
        private LinearLayout itemView;

        /**
         * time and timeFinish start out equal, so a countdown runnable that runs before
         * showRemainTime sets time stops on its first tick. showRemainTime moves time ahead of
         * timeFinish by the seconds left.
         */
        private long time = 1560304800000L;
        private long timeFinish = 1560304800000L;
        /**
         * A Handler built with no Looper argument uses the Looper of the thread that creates the
         * holder, so the countdown runs on that thread and can update views only if it is the UI
         * thread.
         */
        private Handler localHandler = new Handler();
        private Runnable timeRunnable;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.item_order_name_tv);
            countryTv = itemView.findViewById(R.id.item_order_country_tv);
            statusTv = itemView.findViewById(R.id.item_order_status_tv);
            timeTv = itemView.findViewById(R.id.item_order_left_time_tv);
            payTv = itemView.findViewById(R.id.item_order_pay_method_tv);

            createTimeTv = itemView.findViewById(R.id.item_order_create_time_tv);
            orderNumTv = itemView.findViewById(R.id.item_order_num_tv);
            amountTv = itemView.findViewById(R.id.item_order_amount_tv);
            priceTv = itemView.findViewById(R.id.item_order_total_price_tv);
            imageView = itemView.findViewById(R.id.item_order_iv);

            payRlCn = itemView.findViewById(R.id.item_order_pay_rl_cn);
            buyAgainRlCn = itemView.findViewById(R.id.item_order_buy_again_rl_cn);
            refundProcessRlCn = itemView.findViewById(R.id.item_order_refund_progress_rl_cn);
            refundRecordRlCn = itemView.findViewById(R.id.item_order_refund_records_rl_cn);
            refundApplyRlCn = itemView.findViewById(R.id.item_order_refund_apply_rl_cn);
            reservicsRlCn = itemView.findViewById(R.id.item_order_make_an_appointment_rl_cn);

            payRlEn = itemView.findViewById(R.id.item_order_pay_rl_en);
            buyAgainRlEn = itemView.findViewById(R.id.item_order_buy_again_rl_en);
            refundProcessRlEn = itemView.findViewById(R.id.item_order_refund_progress_rl_en);
            refundRecordRlEn = itemView.findViewById(R.id.item_order_refund_records_rl_en);
            refundApplyRlEn = itemView.findViewById(R.id.item_order_refund_apply_rl_en);
            reservicsRlEn = itemView.findViewById(R.id.item_order_make_an_appointment_rl_en);

            cnLl = itemView.findViewById(R.id.item_order_btn_chinese_ll);
            enLl = itemView.findViewById(R.id.item_order_btn_english_ll);
            this.itemView = itemView.findViewById(R.id.item_order_item_view);

        }
    }

    /**
     * Walks the two parallel lists by index and removes each recorded runnable from the Handler of
     * the holder recorded with it. It returns at once when either list is empty, and a holder
     * recorded several times is simply asked several times.
     */
    public void removeAllTime() {

        if (viewHolderList == null || viewHolderList.size() == 0) return;

        for (int i = 0; i < viewHolderList.size(); i++) {
            if (runnableList == null || runnableList.size() == 0) return;

            if (runnableList.get(i) != null) {
                viewHolderList.get(i).localHandler.removeCallbacks(runnableList.get(i));

            }
        }
    }


    private void showRemainTime(ViewHolder viewHolder, OrderListBean.DataBean dataBean, String status) {
        // Example: a pay remain time of 90 gives time = timeFinish + 90000. Ticks one second apart
        // display 90 values, each lowering time by 1000, and the 91st tick finds time ==
        // timeFinish and clears the text.
        viewHolder.time = viewHolder.timeFinish + dataBean.getPayRemainTime() * 1000;
        // The mm:ss pattern shows only the minute and second fields of time, read as an instant in
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        viewHolder.timeRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewHolder.time <= viewHolder.timeFinish) {
                    // Removing this runnable on stop also drops any duplicate post of it that may
                    // still be pending.
                    viewHolder.localHandler.removeCallbacks(this);
                    viewHolder.timeTv.setText("");
                } else {
                    String string = format.format(viewHolder.time);
                    viewHolder.timeTv.setText(status + "  " + mContext.getString(R.string.time_left) + string);
                    viewHolder.time = viewHolder.time - 1000;
                    viewHolder.localHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first tick comes after one second, so timeTv stays blank until then. The runnable
        // and holder are recorded together to keep the two lists paired.
        viewHolder.localHandler.postDelayed(viewHolder.timeRunnable, 1000);
        runnableList.add(viewHolder.timeRunnable);
        viewHolderList.add(viewHolder);

    }
}
