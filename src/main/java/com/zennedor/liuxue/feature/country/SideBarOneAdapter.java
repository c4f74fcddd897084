/*
 * Binds the sorted ContactsModel list to a ListView, showing a letter header on the first row of
 * each letter and handling taps on a row's name. The constructor scans the list once into map,
 * from letter to first row index, which both getView and the activity's side-bar callback read. A
 * tap finds the name's index in the activity's file-order list1 and reads that entry's code from
 * cityone.txt or city.txt, depending on the app language. It then posts the code on RxBus with tag
 * "PHONE_CODE" and closes the activity.
 */
package com.zennedor.liuxue.feature.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.LocalJsonResolutionUtils;
import com.zennedor.liuxue.utils.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SideBarOneAdapter extends BaseAdapter {
    Locale locale;

    private List<ContactsModel> mDatas;
    /**
     * Letter to the index of its first row in mDatas; only traverseList fills it.
     */
    private Map<String, Integer> map;
    /**
     * Lets traverseList record item 0's letter on its first iteration only; it is cleared after
     * that and never reset.
     */
    private boolean isFirstItemLetter = true;
    private int mItemLayoutId;
    private SelectcountryoneActivity selectcountryoneActivity;

    public SideBarOneAdapter(SelectcountryoneActivity selectcountryoneActivity, List<ContactsModel> mDatas, int layoutId) {
        this.mDatas = mDatas;
        this.map = new HashMap<>();
        this.mItemLayoutId = layoutId;
        this.selectcountryoneActivity = selectcountryoneActivity;
        traverseList();
    }

    /**
     * Records each letter's first row, assuming mDatas is sorted by letter and non-empty, since
     * get(0) throws otherwise. An entry is added when the letter changes and lies in A–Z, and the
     * first item's letter, even "#", is added through isFirstItemLetter. For [#, #, A, B, B] the
     * map becomes {# → 0, A → 2, B → 3}.
     */
    public void traverseList() {
        String firstletter = mDatas.get(0).getFirstLetter();

        for (int i = 0; i < mDatas.size(); i++) {
            char ch = mDatas.get(i).getFirstLetter().charAt(0);
            if (!mDatas.get(i).getFirstLetter().equals(firstletter) && ch >= 'A' && ch <= 'Z') {
                firstletter = mDatas.get(i).getFirstLetter();
                map.put(firstletter, i);
            } else if (isFirstItemLetter) {
                map.put(firstletter, i);
            }
            isFirstItemLetter = false;
        }

    }

    /**
     * Returns the letter's first row, or -1 when the map has none, which the activity treats as no
     * scroll.
     */
    public int getCurrentLetterPosition(String letter) {
        if (map.get(letter) != null)
            return (int) map.get(letter);
        return -1;
    }

    @Override
    public int getCount() {
        LogUtils.Companion.d("getCount-->"+mDatas.size());
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        LogUtils.Companion.d("getItem");
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        LogUtils.Companion.d("getItemId");
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.Companion.d("getView");
        ViewHolder viewHolder;
        // A fresh row is inflated and its three views are cached in a ViewHolder on its tag;
        // recycled rows reuse the cached views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(selectcountryoneActivity).inflate(mItemLayoutId, null);
            viewHolder.txtFirstLetter = (TextView) convertView.findViewById(R.id.txt_letter_category);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.linearlayout_name = (LinearLayout) convertView.findViewById(R.id.linearlayout_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The header shows only on the recorded first row of its letter; equals compares the
        // stored Integer with the boxed position, so with A → 2 row 2 shows "A" and row 3 does
        // not. Otherwise it is hidden, so a recycled row drops an old header.
        if (map.get(mDatas.get(position).getFirstLetter()) != null && map.get(mDatas.get(position).getFirstLetter()).equals(position)) {
            viewHolder.txtFirstLetter.setVisibility(View.VISIBLE);
            viewHolder.txtFirstLetter.setText(mDatas.get(position).getFirstLetter());
        } else {
            viewHolder.txtFirstLetter.setVisibility(View.GONE);
        }

        viewHolder.txtName.setText(mDatas.get(position).getName());
        // The language is read at bind time and must match the one initData used, or the index
        // found in list1 points into the other file.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            viewHolder.linearlayout_name.setOnClickListener((View view) ->{
                // position indexes the sorted list, so the name is looked up in list1 to get its
                // file index; indexOf returns the first match, so duplicate names all resolve to
                // the first entry's code.
                CityNumberBeanone cityNumberBean = (CityNumberBeanone) LocalJsonResolutionUtils.JsontoArrayone(selectcountryoneActivity,"cityone.txt").get(selectcountryoneActivity.list1.indexOf(mDatas.get(position).getName()));
                String code = cityNumberBean.getCode();

                EventMsg eventMsg = new EventMsg();
                eventMsg.setMsg(code);
                eventMsg.setMassageTag("PHONE_CODE");
                RxBus.getInstance().post(eventMsg);

                selectcountryoneActivity.finish();

            });
        }else {

            // Same flow against city.txt, posting the entry's international code instead.
            viewHolder.linearlayout_name.setOnClickListener((View view) ->{
                CityNumberBean cityNumberBean = (CityNumberBean) LocalJsonResolutionUtils.JsontoArray(selectcountryoneActivity, "city.txt").get(selectcountryoneActivity.list1.indexOf(mDatas.get(position).getName()));
                String internationalCode = cityNumberBean.getInternationalCode();

                EventMsg eventMsg = new EventMsg();
                eventMsg.setMsg(internationalCode);
                eventMsg.setMassageTag("PHONE_CODE");
                RxBus.getInstance().post(eventMsg);

                selectcountryoneActivity.finish();

            });
        }
        return convertView;
    }

    /**
     * Caches a row's header, name and click-target views so recycled rows skip repeated
     * findViewById calls.
     */
    public class ViewHolder {
        TextView txtFirstLetter;
        TextView txtName;
        LinearLayout linearlayout_name;


    }
}
