package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKCurrentUserInfoActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserLocationActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter listing users, with buttons on each row for calling, chatting, reserving,
 * showing location and opening details. It owns its list, so callers only hand it new data through
 * resetData or addData.
 */
public class HKUserListAdapter extends RecyclerView.Adapter<HKUserListAdapter.ViewHolder> {

    private List<HKUserBean.DataListBean> hkUserListBean = new ArrayList<>();
    private Context mContext;

    public HKUserListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_hk_my_user_item, viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * A null or empty list clears the rows rather than leaving old ones, so the screen never shows
     * stale users after an empty refresh.
     */
    public void resetData(List<HKUserBean.DataListBean> listBeans) {

        if (listBeans != null && listBeans.size() != 0) {
            hkUserListBean.clear();
            hkUserListBean.addAll(listBeans);
            notifyDataSetChanged();
        } else {
            hkUserListBean.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of users. A null or empty page changes nothing and causes no redraw.
     */
    public void addData(List<HKUserBean.DataListBean> listBeans) {
        if (listBeans != null && listBeans.size() != 0) {
            hkUserListBean.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The phone is captured at bind time for the empty check, but the call itself reads the
        // bean again when clicked.
        final String userPhone = hkUserListBean.get(position).getCellPhone();
        String userName = hkUserListBean.get(position).getFullName();
        viewHolder.hk_user_item_name_tv.setText(TextUtils.isEmpty(userName) ? "" : userName);

        viewHolder.item_hk_call_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                //call 执行拨打电话的方法
                UserDataUtils.getInstance().saveHKCurrentUserDataInfo(hkUserListBean.get(position));
                // An empty number only shows a toast.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtils.Companion.showToast(mContext, "【该用户没有电话号码】");
                    return;
                }
                PhoneUtilsJ.callPhoneByPhoneNumber(hkUserListBean.get(position).getCellPhone(), mContext);
            }
        });

        viewHolder.item_hk_chat_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                // The notifier may not be set up yet, so reset is skipped when it is null.
                if (EaseUI.getInstance().getNotifier() != null) {
                    EaseUI.getInstance().getNotifier().reset();
                }
                //chat
                UserDataUtils.getInstance().saveHKCurrentUserDataInfo(hkUserListBean.get(position));
                // The chat target is read from saved preferences, so saveHKCurrentUserDataInfo
                // must run first and must write these two keys.
                ChatClientUtil.getInstance().chatToUser(mContext, MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_USER_TEL_PHONE_NUMBER"), MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_CountryPhoneCode"));
            }
        });
        viewHolder.item_hk_reserve_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                UserDataUtils.getInstance().saveHKCurrentUserDataInfo(hkUserListBean.get(position));
                //reserve
                Intent intent = new Intent();
                intent.setClass(mContext, ReserveServiceActivity.class);
                // The reserve screen gets the user id as an extra. The location and detail screens
                // get nothing and depend only on the saved current user.
                intent.putExtra("userId", hkUserListBean.get(position).getUserId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.item_hk_location_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                //location
                UserDataUtils.getInstance().saveHKCurrentUserDataInfo(hkUserListBean.get(position));
                Intent intent = new Intent();
                intent.setClass(mContext, HKUserLocationActivity.class);
                mContext.startActivity(intent);
            }
        });
        viewHolder.hk_user_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                UserDataUtils.getInstance().saveHKCurrentUserDataInfo(hkUserListBean.get(position));
                Intent intent = new Intent();
                intent.setClass(mContext, HKCurrentUserInfoActivity.class);
                mContext.startActivity(intent);
            }
        });

        final String imageUrl = hkUserListBean.get(position).getAvatar();
        LogUtils.Companion.d("imageUrl--->?" + imageUrl);
        // Both branches load the same URL. Only the empty case adds the default head placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.icon_default_head).into(viewHolder.imageView);
        } else {
            Glide.with(mContext).load(imageUrl).into(viewHolder.imageView);
        }

        //获取环信会话的未读消息数量
        if (TextUtils.isEmpty(hkUserListBean.get(position).getCellPhone()) || TextUtils.isEmpty(hkUserListBean.get(position).getCountryPhoneCode())) {
            return;
        } else {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(ChatClientUtil.getInstance().getChatUserName(hkUserListBean.get(position).getCellPhone(), hkUserListBean.get(position).getCountryPhoneCode()), EMConversation.EMConversationType.Chat);
            if (conversation != null) {
                int unReadCount = conversation.getUnreadMsgCount();
                LogUtils.Companion.e("环信---getUnreadAmount--》" + unReadCount);
                // Counts above 99 show "99.." so the badge stays short. For example 150 shows
                // "99.." and 7 shows "7".
                if (unReadCount > 0) {
                    if (unReadCount > 99) {//超过99的数值显示数字为99..
                        viewHolder.my_user_send_message_unread_tv.setText("99..");
                    } else {
                        viewHolder.my_user_send_message_unread_tv.setText(unReadCount + "");
                    }
                    viewHolder.my_user_send_message_unread_tv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.my_user_send_message_unread_tv.setVisibility(View.GONE);
                }
            } else {
                LogUtils.Companion.e("环信---getUnreadAmount--》" + "null2");
            }
        }
    }

    @Override
    public int getItemCount() {
        return hkUserListBean.size();
    }

    /**
     * Looks up the row's views once, at creation, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        LinearLayout item_hk_call_ll, item_hk_chat_ll, item_hk_reserve_ll, item_hk_location_ll;
        TextView hk_user_item_name_tv, my_user_send_message_unread_tv;
        LinearLayout hk_user_item_ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_course_iv);
            item_hk_chat_ll = itemView.findViewById(R.id.item_hk_chat_ll);
            item_hk_call_ll = itemView.findViewById(R.id.item_hk_call_ll);
            item_hk_reserve_ll = itemView.findViewById(R.id.item_hk_reserve_ll);
            item_hk_location_ll = itemView.findViewById(R.id.item_hk_location_ll);
            hk_user_item_name_tv = itemView.findViewById(R.id.hk_user_item_name_tv);
            hk_user_item_ll = itemView.findViewById(R.id.hk_user_item_ll);
            my_user_send_message_unread_tv = itemView.findViewById(R.id.my_user_send_message_unread_tv);
        }
    }
}
