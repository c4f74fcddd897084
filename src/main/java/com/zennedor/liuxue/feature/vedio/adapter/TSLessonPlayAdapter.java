/*
 * Renders a course's lessons as rows, each showing a name in the app's language, a formatted
 * duration, and either a lock, a trial badge or neither. Which marker shows depends on whether the
 * course is owned and whether the lesson is a trial. A row tap first checks login, then either
 * shows a purchase dialog or reports the lesson to the OnTSClickListener and highlights the row.
 * The last tapped position is kept in preItem so that row can be redrawn without the highlight.
 * Callers set ownership, free state and the listener before taps happen, and load rows through
 * resetData. Bound views are also collected into lists so getRootRl and the int overload of
 * playChangeUI can reach rows by index.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSClickListener;
import com.zennedor.liuxue.utils.DateUtils;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class TSLessonPlayAdapter extends RecyclerView.Adapter<TSLessonPlayAdapter.InnerViewClass> {

    /**
     * Rows come from this list; resetData may swap it for the caller's own list object.
     */
    private List<TSDetailBean.DataBean.LessonListBean> lessonListBeans = new ArrayList<>();
    private Context context;
    private OnTSClickListener mOnTSClickListener;
    /**
     * When true, the lock and trial badge are hidden on every row and any lesson plays on tap.
     */
    private boolean isOwn = false;
    /**
     * Only the tap handling reads this; a free course still draws locks and badges from isOwn
     * alone.
     */
    private boolean isFree = false;
    private DialogUtils mDialogUtils;
    /**
     * Each bind appends one entry here and in the three lists below. An index is therefore a count
     * of binds in order, and it equals the adapter position only while each position has been
     * bound exactly once, in order.
     */
    private List<RelativeLayout> relativeLayouts = new ArrayList<>();
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    /**
     * -1 means no row has been tapped yet. Otherwise it holds the position of the last tapped row
     * that was not a repeat tap, including taps that only showed the purchase dialog.
     */
    private int preItem = -1;


    public TSLessonPlayAdapter(Context context) {
        this.context = context;
        mDialogUtils = new DialogUtils();
    }

    public void setmOnTSClickListener(OnTSClickListener mOnTSClickListener) {
        this.mOnTSClickListener = mOnTSClickListener;
    }

    /**
     * Reads by bind-order index, and throws IndexOutOfBoundsException when pos is not below the
     * number of binds so far. The list is created with the adapter, so the null branch is not
     * reached through this class.
     */
    public RelativeLayout getRootRl(int pos) {
        if (relativeLayouts != null) {
            return relativeLayouts.get(pos);
        }
        return null;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lesson_play_item, parent, false);
        InnerViewClass innerViewClass = new InnerViewClass(view);
        return innerViewClass;
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewClass innerViewClass, final int i) {
        imageViewList.add(innerViewClass.ts_lesson_play_iv);
        textViewList.add(innerViewClass.ts_lesson_name_tv);
        relativeLayoutList.add(innerViewClass.ts_lesson_play_try_rl);
        String cnName;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            cnName = lessonListBeans.get(i).getCnName();

        } else {
            cnName = lessonListBeans.get(i).getEnName();
        }
        // A null or empty name for the current language shows as a blank label.
        innerViewClass.ts_lesson_name_tv.setText(TextUtils.isEmpty(cnName) ? "" : cnName);

        int videoLength = lessonListBeans.get(i).getVideoLength();
        // The length is multiplied by 1000 before formatting, so 90 becomes 90000. A zero length
        // leaves the time text as the holder last had it.
        if (videoLength != 0) {
            innerViewClass.ts_lesson_time_tv.setText(DateUtils.formatDuringSimple(context, videoLength * 1000));
        }

        final int finalExper = lessonListBeans.get(i).getExper();

        // Clears any highlight left by playChangeUI on a recycled holder. This reset is also what
        // removes the highlight when notifyItemChanged rebinds the previously played row.
        innerViewClass.ts_lesson_play_iv.setVisibility(View.GONE);
        innerViewClass.ts_lesson_name_tv.setTextColor(context.getResources().getColor(R.color.black_text_4A4A4A));
        // Three cases are possible. Not owned and not a trial shows the lock only. Not owned but a
        // trial shows the trial badge only. Owned shows neither.
        if (!isOwn) {
            //未购买课程
            innerViewClass.ts_lesson_play_lock_iv.setVisibility(View.VISIBLE);
            if (finalExper == 0) {
                //非体验课不允许观看
                innerViewClass.ts_lesson_play_try_rl.setVisibility(View.GONE);
            } else {
                //体验课允许观看
                innerViewClass.ts_lesson_play_try_rl.setVisibility(View.VISIBLE);
                innerViewClass.ts_lesson_play_lock_iv.setVisibility(View.GONE);
            }
        } else {
            //已购买课程
            innerViewClass.ts_lesson_play_lock_iv.setVisibility(View.GONE);
            innerViewClass.ts_lesson_play_try_rl.setVisibility(View.GONE);
        }


        relativeLayouts.add(innerViewClass.ts_item_play_root_rl);
        // The listener captures this bind's position i and its trial flag, so a tap acts on the
        // lesson as it was at bind time.
        innerViewClass.ts_item_play_root_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                // A logged-out user is sent to LoginActivity and the tap changes no row state.
                if (UserDataUtils.getInstance().isUserLogin()) {  //用户已经登录 ;

                    if (preItem != -1) {   //点击的不为第一个；
                        // A repeat tap on the row already in preItem never calls the listener
                        // again. It only shows the purchase dialog when the course is neither
                        // owned nor free and the lesson is not a trial.
                        if (preItem == i) {  //重复点击
                            if (!isOwn && !isFree) { //课程未购买

                                if (finalExper == 0) { //非体验课
                                    mDialogUtils.showCommonOneDialog(context, context.getString(R.string.buy_for_it), "", null);
                                }
                            }
                        } else {
                            if (!isOwn && !isFree) { //课程未购买
                                if (finalExper == 0) { //非体验课
                                    mDialogUtils.showCommonOneDialog(context, context.getString(R.string.buy_for_it), "", null);
                                } else {
                                    //体验课允许点击播放
                                    mOnTSClickListener.onLessonClickListener(i, lessonListBeans.get(i), true);
                                    playChangeUI(innerViewClass);
                                    // Rebinds the previous row so its highlight is cleared by the
                                    // reset in onBindViewHolder. The trial flag passed just before
                                    // tells the listener the lesson is played as a trial.
                                    notifyItemChanged(preItem);
                                }
                            } else {
                                mOnTSClickListener.onLessonClickListener(i, lessonListBeans.get(i), false);
                                playChangeUI(innerViewClass);
                                notifyItemChanged(preItem); //刷新上次播放的item
                            }
                            // Updated after the dialog path as well, so a locked lesson becomes
                            // the new preItem even though nothing played.
                            preItem = i;
                        }
                    } else {//点击的为第一个
                        if (!isOwn && !isFree) { //课程未购买
                            if (finalExper == 0) { //不是体验课,弹出购买dialog
                                mDialogUtils.showCommonOneDialog(context, context.getString(R.string.buy_for_it), "", null);
                            } else {
                                //体验课允许点击播放
                                mOnTSClickListener.onLessonClickListener(i, lessonListBeans.get(i), true);
                                playChangeUI(innerViewClass);
                            }
                        } else { //已经购买或免费
                            mOnTSClickListener.onLessonClickListener(i, lessonListBeans.get(i), false); //点击播放
                            playChangeUI(innerViewClass);
                        }
                        preItem = i;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks the views up by bind-order index rather than through a holder, and also hides the
     * trial badge. It throws if pos is not below the number of binds so far.
     */
    public void playChangeUI(int pos) {
        imageViewList.get(pos).setVisibility(View.VISIBLE);
        textViewList.get(pos).setTextColor(context.getResources().getColor(R.color.blue_text_2F8CDC));
        relativeLayoutList.get(pos).setVisibility(View.GONE);
    }

    /**
     * Marks the given row as playing by showing the play icon in place of the trial badge and
     * turning the name blue.
     */
    public void playChangeUI(InnerViewClass innerViewClass) {
        innerViewClass.ts_lesson_play_try_rl.setVisibility(View.GONE);
        innerViewClass.ts_lesson_play_iv.setVisibility(View.VISIBLE);
        innerViewClass.ts_lesson_name_tv.setTextColor(context.getResources().getColor(R.color.blue_text_2F8CDC));
    }


    /**
     * A null or empty argument empties the current list. Otherwise the caller's list itself is
     * adopted, so the caller's later changes to it appear after the next refresh.
     */
    public void resetData(List<TSDetailBean.DataBean.LessonListBean> lessonBeans) {
        if (lessonBeans == null || lessonBeans.size() == 0) {
            lessonListBeans.clear();
            notifyDataSetChanged();
        } else {
            lessonListBeans.clear();
            this.lessonListBeans = lessonBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return lessonListBeans.size();
    }

    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView ts_lesson_name_tv;
        RelativeLayout ts_lesson_play_try_rl;
        ImageView ts_lesson_play_lock_iv;
        ImageView ts_lesson_play_iv;
        TextView ts_lesson_time_tv;
        RelativeLayout ts_item_play_root_rl;

        public InnerViewClass(@NonNull View itemView) {
            super(itemView);
            ts_lesson_name_tv = itemView.findViewById(R.id.ts_lesson_name_tv);
            ts_lesson_play_try_rl = itemView.findViewById(R.id.ts_lesson_play_try_rl);
            ts_lesson_play_lock_iv = itemView.findViewById(R.id.ts_lesson_play_lock_iv);
            ts_lesson_play_iv = itemView.findViewById(R.id.ts_lesson_play_iv);
            ts_lesson_time_tv = itemView.findViewById(R.id.ts_lesson_time_tv);
            ts_item_play_root_rl = itemView.findViewById(R.id.ts_item_play_root_rl);
        }


    }
}
