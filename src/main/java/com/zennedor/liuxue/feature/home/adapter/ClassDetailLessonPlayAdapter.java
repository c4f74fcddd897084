/*
 * Lists a course's lessons in a RecyclerView, showing each lesson's name in the app language and
 * its video duration. A tap by a logged-in user goes to the OnTSClickListener with the lesson and
 * a boolean chosen from the owned/free state and the lesson's exper value. A tap while logged out
 * opens TSDetailActivity for that course instead. setmOnTSClickListener must be called before
 * logged-in users tap rows, and rows are supplied through resetData.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSClickListener;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.DateUtils;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailLessonPlayAdapter extends RecyclerView.Adapter<ClassDetailLessonPlayAdapter.InnerViewClass> {
    /**
     * Starts empty so getItemCount is 0 before resetData; resetData may replace it with the
     * caller's own list object.
     */
    private List<TSDetailBean.DataBean.LessonListBean> lessonListBeans = new ArrayList<>();
    private Context context;
    /**
     * isOwn and isFree are read when a row is tapped, not when it is bound, so a new value applies
     * to the next tap without rebinding.
     */
    private boolean isOwn = false;
    private boolean isFree = false;
    /**
     * Index of a previous item; -1 means none and selects the first-tap branch in the click
     * handler.
     */
    private int preItem = -1;
    private DialogUtils mDialogUtils = new DialogUtils();

    private OnTSClickListener mOnTSClickListener;
    public void setmOnTSClickListener(OnTSClickListener onTSClickListener) {
        mOnTSClickListener = onTSClickListener;
    }
    /**
     * Free state used with isOwn and the lesson's exper value to choose the boolean passed on
     * click.
     */
    public void setFree(boolean b) {
        isFree = b;
    }
    public void setOwn(boolean b) {
        isOwn = b;
    }
    public ClassDetailLessonPlayAdapter(Context mContext) {
        context = mContext;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_lesson_play_item, viewGroup, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass innerViewClass, final int position) {
        String classLessonName;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            classLessonName = lessonListBeans.get(position).getCnName();
        } else {
            classLessonName = lessonListBeans.get(position).getEnName();
        }
        innerViewClass.ts_lesson_name_tv.setText(TextUtils.isEmpty(classLessonName) ? "" : classLessonName);
        // A zero length leaves the duration text as it is; otherwise videoLength is multiplied by
        // 1000 before formatting, so 90 becomes 90000.
        if (0 != lessonListBeans.get(position).getVideoLength()) {
            innerViewClass.ts_lesson_time_tv.setText(DateUtils.formatDuringSimple(context, lessonListBeans.get(position).getVideoLength() * 1000));
        }
        // Copied into a final local so the anonymous listener sees this row's value; it decides
        // the boolean passed on click.
        final int finalExper = lessonListBeans.get(position).getExper();
        // The name color is set on every bind, so a recycled row is shown in this default color.
        innerViewClass.ts_lesson_name_tv.setTextColor(context.getResources().getColor(R.color.black_text_4A4A4A));
        innerViewClass.ts_item_play_root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                // Only logged-in users reach the listener; the else branch handles logged-out
                // taps.
                if (UserDataUtils.getInstance().isUserLogin()) {
                    // A previous item is set: tapping that same row again notifies only for a
                    // lesson that is neither owned nor free and has exper 0, always with false;
                    // other repeat taps do nothing.
                    if (-1 != preItem) {
                        if (preItem == position) {
                            if (!isOwn && !isFree && 0 == finalExper) {
                                mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), false);
                            }
                        } else {
                            //不同position且非购买非试看
                            if (!isOwn && !isFree) {
                                // Course neither owned nor free: exper 0 passes false and any
                                // other value passes true, so exper 1 on an unowned, non-free
                                // course gives true.
                                if (0 == finalExper) {
                                    mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), false);
                                } else {
                                    mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), true);
                                }
                            } else {
                                // Owned or free courses pass false whatever the exper value.
                                mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), false);
                            }
                        }
                    } else {
                        // No previous item: a different-row tap follows the same owned/free/exper
                        // rule as above.
                        if (!isOwn && !isFree) {
                            if (0 == finalExper) {
                                mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), false);
                            } else {
                                mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), true);
                            }
                        } else {
                            mOnTSClickListener.onLessonClickListener(position, lessonListBeans.get(position), false);
                        }
                    }
                } else {
                    // Logged-out taps skip the listener and open the course detail screen for this
                    // lesson's course, with listId 0 and the homeHotClass source tag.
                    Intent intent = new Intent(context, TSDetailActivity.class);
                    intent.putExtra("classId", lessonListBeans.get(position).getCourseId());
                    intent.putExtra("listId", 0);
                    intent.putExtra("fromWhere", "homeHotClass");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Non-empty data is held by reference; null or empty input clears the current list, which also
     * empties the list last passed in because it is the same object.
     */
    public void resetData(List<TSDetailBean.DataBean.LessonListBean> data) {
        if (null != data && 0 != data.size()) {
            lessonListBeans = data;
            notifyDataSetChanged();
        } else {
            lessonListBeans.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return lessonListBeans.size();
    }

    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView ts_lesson_name_tv;
        TextView ts_lesson_time_tv;
        RelativeLayout ts_item_play_root_rl;
        public InnerViewClass(@NonNull View itemView) {
            super(itemView);
            ts_lesson_name_tv = itemView.findViewById(R.id.ts_lesson_name_tv);
            ts_lesson_time_tv = itemView.findViewById(R.id.ts_lesson_time_tv);
            ts_item_play_root_rl = itemView.findViewById(R.id.ts_item_play_root_rl);
        }
    }
}
