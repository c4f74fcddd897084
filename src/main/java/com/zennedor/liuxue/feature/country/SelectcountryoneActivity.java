/*
 * Shows a list of names loaded through LocalJsonResolutionUtils, grouped under initial letters,
 * with an A–Z side bar. onCreate loads the names through initData and gives each a letter from its
 * short pinyin. It sorts by that letter, feeds the distinct letters to the SideBar and gives the
 * sorted list to SideBarOneAdapter. Touching the side bar asks the adapter for that letter's first
 * row and scrolls there. The field list1 keeps the names in file order, and the adapter reads it
 * directly to map a tapped name back to its entry in the parsed file.
 */
package com.zennedor.liuxue.feature.country;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.LocalJsonResolutionUtils;
import com.zennedor.liuxue.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import com.github.stuxuhai.jpinyin.PinyinHelper;

public class SelectcountryoneActivity extends Activity implements View.OnClickListener {


    /**
     * Overlay that shows the letter under the finger while the side bar is touched;
     * hideCurrentLetter hides it again.
     */
    private TextView txtShowCurrentLetter;

    private SideBar sideBar;
    private ListView listView;

    protected Bundle mSavedInstanceState;
    /**
     * Shared with the adapter and sorted in place in onCreate, so row positions follow letter
     * order, not file order.
     */
    List<ContactsModel> list ;
    private SideBarOneAdapter myAdapter;
    /**
     * Names in file order, filled by initData; the adapter calls indexOf on it to find a tapped
     * row's entry in the parsed file, so it must not be sorted or deduplicated.
     */
    List<String> list1;
    private ImageView leftImageView;
    private RelativeLayout leftRl;
    private TextView centerTv;
    private Button bt_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcountryone);
        txtShowCurrentLetter = (TextView) findViewById(R.id.txt_show_current_letter);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        listView = (ListView) findViewById(R.id.list_view);
        // The listener is registered before myAdapter exists; this works because it reads
        // myAdapter only when the side bar reports a touch, after onCreate has assigned it.
        setCallbackInterface();
        list = initData();

        // Must run before the sort and before the adapter is built, since both read each model's
        // first letter.
        chineseToPinyin(list);


        //按拼音首字母进行排序
        Collections.sort(list, (Comparator<ContactsModel>) (o1, o2) ->
                o1.getFirstLetter().compareTo(o2.getFirstLetter())
        );

        // The sort above compares letter strings and Collections.sort is stable, so names under
        // one letter keep file order, and "#" (code 35) sorts before "A" (65), putting non-letter
        // names first. This local list1 shadows the field, so the dedupe and sort below leave the
        // field's file-order names untouched.
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i).getFirstLetter());
        }

        // removeDuplicate goes through a HashSet, which drops order, so the list is sorted again
        // afterwards; e.g. [A, A, B, #] becomes {#, A, B} in any order, then [#, A, B].
        list1 = removeDuplicate(list1);
        Collections.sort(list1, new Comparator<String>() {
            @Override
            public int compare(String s, String t) {
                return s.compareTo(t);
            }
        });

        //设置侧边栏字母并绑定适配器
        sideBar.setLetter(list1);

        // The adapter builds its letter-to-row map from list in its constructor, so list must
        // already be sorted and non-empty here.
        myAdapter = new SideBarOneAdapter(this, list, R.layout.adapter_side_bar);
        listView.setAdapter(myAdapter);
        setListener();

        // initTitle must run before setTitleText, which writes to the centerTv that initTitle
        // looks up.
        initTitle();
        setTitleText("手机号归属地");

    }

    private void setListener() {
    }
    protected void initTitle() {
        leftImageView = findViewById(R.id.title_left_iv);
        centerTv = findViewById(R.id.title_center_tv);

        leftRl = findViewById(R.id.title_left_rl);
        //点击back，执行回退操作
        leftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    protected void setTitleText(String strTitle) {
        centerTv.setText(strTitle);
    }

    /**
     * 将中文转换成拼音
     * */
    public void chineseToPinyin(List<ContactsModel> list) {

        for (int i = 0; i < list.size(); i++) {
            ContactsModel contactsModel = list.get(i);
            // getShortPinyin turns the name into initials; only its first character is used, so
            // the result must be non-empty or charAt(0) throws.
            String pinyin = PinyinHelper.getShortPinyin(list.get(i).getName());
            char ch = pinyin.charAt(0);
            // Upper-cased before the range check, so 'b' becomes 'B'; anything outside A–Z, such
            // as a digit, is grouped under "#".
            ch = String.valueOf(ch).toUpperCase().charAt(0);
            if (ch < 'A' || ch > 'Z') {
                contactsModel.setFirstLetter("#");
            } else {
                contactsModel.setFirstLetter(String.valueOf(ch));
            }
        }
    }

    public void setCallbackInterface() {
        sideBar.setOnCurrentLetterListener(new SideBar.OnCurrentLetterListener() {
            @Override
            public void showCurrentLetter(String letter) {
                txtShowCurrentLetter.setVisibility(View.VISIBLE);
                txtShowCurrentLetter.setText(letter);
                // -1 means the adapter's map holds no row for this letter, and the list then stays
                // where it is.
                int currentLetterPosition = myAdapter.getCurrentLetterPosition(letter);
                if (currentLetterPosition != -1) {
                    listView.setSelection(currentLetterPosition);
                }
            }

            @Override
            public void hideCurrentLetter() {
                txtShowCurrentLetter.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds one ContactsModel per name from cityone.txt when Chinese, else city.txt; list1 keeps
     * the names in file order, where the adapter finds the tapped row's code.
     */
    public List<ContactsModel> initData() {
         list = new ArrayList<>();
         list1 = new ArrayList<>();
        // Both files are parsed whichever language is active, and their sizes bound the two loops
        // below.
        List<CityNumberBean> all_fav_data = LocalJsonResolutionUtils.JsontoArray(SelectcountryoneActivity.this,"city.txt");
        int length = all_fav_data.size();
        List<CityNumberBeanone> all_fav_data_one = LocalJsonResolutionUtils.JsontoArrayone(SelectcountryoneActivity.this,"cityone.txt");
        int length_one = all_fav_data_one.size();
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            for (int j = 0; j <length_one ; j++) {
                // list1 index j always matches entry j of the parsed cityone.txt, which the
                // adapter relies on when it looks a tapped name up.
                CityNumberBeanone cityNumberBean = (CityNumberBeanone) LocalJsonResolutionUtils.JsontoArrayone(SelectcountryoneActivity.this,"cityone.txt").get(j);
                String ChineseName = cityNumberBean.getChineseName();
                list1.add(ChineseName);
            }
            for (int i = 0; i <list1.size() ; i++) {
                ContactsModel model = new ContactsModel();
                model.setName(list1.get(i));
                list.add(model);
            }
        }else {
            for (int j = 0; j <length ; j++) {
                // Same pairing as above: list1 index j is entry j of the parsed city.txt.
                CityNumberBean cityNumberBean = (CityNumberBean) LocalJsonResolutionUtils.JsontoArray(SelectcountryoneActivity.this,"city.txt").get(j);
                String InternationalName = cityNumberBean.getInternationalName();
                list1.add(InternationalName);
            }
            for (int i = 0; i <list1.size() ; i++) {
                ContactsModel model = new ContactsModel();
                model.setName(list1.get(i));
                list.add(model);
            }
        }
        return list;

    }
    /**
     * Replaces the list's contents in place with its distinct elements and returns that same list;
     * equal elements collapse by equals and hashCode, and the resulting order is the HashSet's,
     * not the input's.
     */
    public <T> List<T> removeDuplicate(List<T> list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
