/*
 * Shows live broadcast entries in a RecyclerView, one row per lecturer list item, with a localized
 * course name, a start time and the lecturer avatar. The adapter owns its list: resetData, addData
 * and remove change it and then redraw every row. Row taps open LivePushDetailActivity for the
 * item's id, and the start button does the same only after a confirm dialog, adding a flag. The
 * contact and end buttons go to an optional listener set through setOnItemIconClick.
 */
package com.zennedor.liuxue.feature.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.ui.LivePushDetailActivity;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyBroadcastAdapter extends RecyclerView.Adapter<MyBroadcastAdapter.ViewHolder> {

    private List<LecturerList.DataListBean> dataListBeans;
    private Context mContext;
    private DialogUtils dialogUtils;
    private onItemIconClick onItemIconClick;

    public MyBroadcastAdapter(Context context) {
        dataListBeans = new ArrayList<>();
        this.mContext = context;
        // A single DialogUtils serves all rows, and the start-confirm callback cancels its dialog
        // through this same instance.
        dialogUtils = new DialogUtils();
    }

    public void setOnItemIconClick(MyBroadcastAdapter.onItemIconClick listener) {
        this.onItemIconClick = listener;
    }

    @NonNull
    @Override
    public MyBroadcastAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_broadcast_item, parent, false);
        return new MyBroadcastAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyBroadcastAdapter.ViewHolder holder, final int position) {
        final LecturerList.DataListBean dataListBean = dataListBeans.get(position);
        // Chinese-language devices get the Chinese name, and every other language gets the English
        // one.
        if (Utils.isLanguageIsChinese()) {
            holder.itemCourseName.setText(dataListBean.getCnName());
        } else {
            holder.itemCourseName.setText(dataListBean.getEnName());
        }

        String time = dataListBean.getTimezone() + dataListBean.getExpectStartTime();
        // The shown time is the live_time label, a space, then the timezone text joined directly
        // to the timezone-adjusted start time.
        holder.itemCouseTime.setText(mContext.getString(R.string.live_time) + " " + dataListBean.getTimezone() + dataListBean.getExpectStartTimeByTimezone());

        Glide.with(mContext).load(dataListBean.getLecturerAvatar()).into(holder.itemCourseIv);

        holder.itemStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a live needs confirmation. Only the dialog's confirm action launches
                // the activity, with isStart set to 1, which a plain row tap leaves out.
                dialogUtils.showCommonDialog(mContext, mContext.getString(R.string.wanna_start_live), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("isStart", 1);
                        intent.putExtra("liveId", dataListBean.getId());
                        intent.setClass(mContext, LivePushDetailActivity.class);
                        mContext.startActivity(intent);
                        if (dialogUtils != null) {
                            dialogUtils.cancelDialog();
                        }
                    }
                });
            }
        });

        // Tapping the row body opens the same detail screen for this item's id, without the
        // isStart extra.
        holder.llbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("liveId", dataListBean.getId());
                intent.setClass(mContext, LivePushDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.itemContactOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icon buttons do nothing when no listener has been set.
                if (onItemIconClick != null) {
                    onItemIconClick.onItemCallIconClickListener();
                }
            }
        });

        holder.itemEndVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemIconClick != null) {
                    // position is the value given at this bind. Since every list change calls
                    // notifyDataSetChanged, rows are rebound and the value is refreshed.
                    onItemIconClick.onItemStopIconClickListener(dataListBean, position);
                }
            }
        });
    }


    public void resetData(List<LecturerList.DataListBean> dataBeans) {
        // Null or empty input just empties the list. Otherwise the list is replaced, so 5 old
        // items and 2 new ones leave 2.
        if (dataBeans == null || dataBeans.size() == 0) {
            dataListBeans.clear();
            notifyDataSetChanged();
        } else {
            dataListBeans.clear();
            dataListBeans.addAll(dataBeans);
            notifyDataSetChanged();
        }
    }

    public void addData(List<LecturerList.DataListBean> dataBeans) {
        // Unlike resetData, null or empty input leaves the list and views untouched. Otherwise
        // items are appended after the current ones.
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        } else {
            dataListBeans.addAll(dataBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course_iv)
        CircleImageView itemCourseIv;
        @BindView(R.id.item_course_name)
        TextView itemCourseName;
        @BindView(R.id.item_couse_time)
        TextView itemCouseTime;
        @BindView(R.id.item_start_video)
        LinearLayout itemStartVideo;
        @BindView(R.id.item_contact_operation)
        LinearLayout itemContactOperation;
        @BindView(R.id.item_end_video)
        LinearLayout itemEndVideo;
        @BindView(R.id.ll_bg)
        LinearLayout llbg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void remove(int adapterPosition) {
        // Out-of-range positions are ignored, so with 3 items, remove(3) or remove(-1) changes
        // nothing.
        if (adapterPosition >= 0 && adapterPosition < dataListBeans.size()) {
            dataListBeans.remove(adapterPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Callback for the two row buttons the adapter does not handle itself. Contact gets no
     * arguments, and end gets the item and its bind-time position.
     */
    public interface onItemIconClick {
        void onItemCallIconClickListener();

        void onItemStopIconClickListener(LecturerList.DataListBean bean, int position);
    }
}
