/*
 * A RecyclerView adapter lists member rights from a MemberRightListBean. Each row shows a name and
 * description in the app's language, an image loaded with Glide, and either an appointment count,
 * an infinity icon or neither. Tapping a row logs a click event and opens a dialog with that row's
 * name and description. Data arrives only through resetData. getItemCount reports zero until a
 * non-empty list has been set, so onBindViewHolder never runs without data.
 */
package com.zennedor.liuxue.feature.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

public class MemberRightAdapter extends RecyclerView.Adapter<MemberRightAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the last non-empty list given to resetData, and stays null until then.
     */
    private MemberRightListBean memberRightListBean;
    private DialogUtils mDialogUtils;

    public MemberRightAdapter(Context mContext) {
        this.mContext = mContext;
        mDialogUtils = new DialogUtils();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_member_right,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions are bounded by getItemCount, so the list here is non-null and has at least
        // position + 1 entries.
        MemberRightListBean.DataBean dataBean = memberRightListBean.getData().get(position);
        String rightStr ="";
        String contentStr ="";
        // Chinese selects the cn fields; every other language falls back to the en fields.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            rightStr = dataBean.getCnName();
            contentStr = dataBean.getCnDescription();
        }else {
            rightStr = dataBean.getEnName();
            contentStr = dataBean.getEnDescription();
        }

        holder.topTv.setText(rightStr);
        String imageUrl = memberRightListBean.getData().get(position).getImageUrl();
        // With a null or empty URL, the view's Glide load is cleared, so a recycled row does not
        // keep loading an earlier row's image.
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(mContext).load(imageUrl).dontAnimate().placeholder(R.drawable.icon_other_country).into(holder.circleImageView);
        }else {
            Glide.clear(holder.circleImageView);
        }
        // getIsSure 0 hides both count views. Otherwise the count decides: 5 shows "5" followed by
        // the times string, and -1 shows only the infinity icon. Every branch sets both
        // visibilities because recycled holders keep what the last bind set.
        if (dataBean.getIsSure() == 0){
            holder.downTv.setVisibility(View.GONE);
            holder.infinityIv.setVisibility(View.GONE);
        }else {
            int appointmentNum = dataBean.getAppointmentNum();
            // -1 means unlimited appointments
            if (appointmentNum == -1) {
                holder.downTv.setVisibility(View.GONE);
                holder.infinityIv.setVisibility(View.VISIBLE);
            } else {
                holder.downTv.setVisibility(View.VISIBLE);
                holder.infinityIv.setVisibility(View.GONE);
                holder.downTv.setText(appointmentNum + mContext.getString(R.string.times));
            }
        }

        // rightStr and contentStr are reassigned above, so they are not effectively final; these
        // copies let the anonymous listener capture them.
        String finalRightStr = rightStr;
        String finalContentStr = contentStr;
        holder.member_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                mDialogUtils.showUserRightContent(mContext, finalRightStr, finalContentStr);
            }
        });
    }

    /**
     * The argument must not be null. A list whose data is null or empty is ignored, so the earlier
     * list stays on screen and no refresh is sent.
     */
    public void resetData(MemberRightListBean memberRightListBean) {
        if (memberRightListBean.getData() != null && memberRightListBean.getData().size() !=0){
            this.memberRightListBean = memberRightListBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (memberRightListBean != null && memberRightListBean.getData() != null && memberRightListBean.getData().size() != 0){
            return memberRightListBean.getData().size();
        }
        return 0;
    }

    /**
     * Looks up the row's child views once per inflated layout so binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circleImageView;
        private TextView topTv;
        private TextView downTv;
        private ImageView infinityIv;
        private RelativeLayout member_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.member_civ);
            topTv = itemView.findViewById(R.id.member_top_tv);
            downTv = itemView.findViewById(R.id.member_down_tv);
            infinityIv = itemView.findViewById(R.id.member_infinity_iv);
            member_rl = itemView.findViewById(R.id.member_rl);
        }
    }
}
