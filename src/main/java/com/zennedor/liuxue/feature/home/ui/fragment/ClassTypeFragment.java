/*
 * Builds a four-level tree of class categories in code, from a map that groups categories by
 * parent id, and adds it under a root LinearLayout. Top-level categories, stored under key -1,
 * each become a white card with a bold title; their children become rows with a blue dot, the next
 * level becomes indented text rows, and the lowest level becomes a two-column grid filled by
 * ClassTypeFourAdapter. Below the top level, each level is sorted by its position field before it
 * is shown. The presenter's response and its group map are kept in fields, so when initFragment
 * runs again the tree is rebuilt from them without a new request. stopLoad cancels the presenter's
 * requests.
 */
package com.zennedor.liuxue.feature.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.MyLazyLoadFragment;
import com.zennedor.liuxue.feature.home.adapter.ClassTypeFourAdapter;
import com.zennedor.liuxue.feature.home.bean.ClassTypeRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.ClassTypeRequestCallback;
import com.zennedor.liuxue.feature.home.persenter.ClassTypePresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ClassTypeFragment extends MyLazyLoadFragment implements ClassTypeRequestCallback {

    /**
     * The container that every top-level card is appended to; it is looked up again each time
     * initFragment runs.
     */
    private LinearLayout rootLl;
    private ClassTypePresenter classTypePresenter;
    /**
     * The last successful response; it is only replayed into onGetClassTypeSuccess when the group
     * map below is also set.
     */
    private ClassTypeRequestBean classTypeRequestBeanCache;
    /**
     * Maps a parent category id to its child categories; key -1 holds the top-level ones.
     */
    private Map<Integer, List<ClassTypeRequestBean.DataBean>> classTypeDataCache;

    /**
     * The arguments bundle is empty; the fragment needs no input to load its categories.
     */
    public static ClassTypeFragment newInstance() {
        ClassTypeFragment fragment = new ClassTypeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        rootLl = view.findViewById(R.id.class_type_root_ll);
        classTypePresenter = new ClassTypePresenter(getActivity(), this);

        // A cached response skips the network: the same success method is called directly, so the
        // cached and fresh paths build the same views.
        if (classTypeRequestBeanCache != null && classTypeDataCache != null) {
            onGetClassTypeSuccess(classTypeRequestBeanCache, classTypeDataCache);
        } else {
            classTypePresenter.getClassTypeList();
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_class_type_list;
    }

    @Override
    public void onGetClassTypeSuccess(ClassTypeRequestBean classTypeRequestBean, Map<Integer, List<ClassTypeRequestBean.DataBean>> groups) {
        // Both values are stored before the views are built, so later initFragment calls can
        // replay them.
        this.classTypeRequestBeanCache = classTypeRequestBean;
        this.classTypeDataCache = groups;
        // Top-level categories are grouped under parent id -1
        List<ClassTypeRequestBean.DataBean> fourList = groups.get(-1);

        // Each top-level category gets its own vertical LinearLayout with 10dp margins above and
        // below; all of its lower levels are nested inside it.
        for (int i = 0; i < fourList.size(); i++) {
            LinearLayout.LayoutParams layoutParamsFour = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // dip2px turns the dp amount into pixels, because LayoutParams margins are in pixels.
            layoutParamsFour.topMargin = PxUnitChangeUtils.dip2px(10);
            layoutParamsFour.bottomMargin = PxUnitChangeUtils.dip2px(10);
            layoutParamsFour.gravity = Gravity.CENTER_HORIZONTAL;
            LinearLayout linearLayoutFour = new LinearLayout(getActivity());
            linearLayoutFour.setLayoutParams(layoutParamsFour);
            linearLayoutFour.setBackgroundResource(R.color.white);
            linearLayoutFour.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLayoutParamsFour = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParamsFour.topMargin = PxUnitChangeUtils.dip2px(10);
            textLayoutParamsFour.bottomMargin = PxUnitChangeUtils.dip2px(10);
            textLayoutParamsFour.rightMargin = PxUnitChangeUtils.dip2px(10);
            textLayoutParamsFour.leftMargin = PxUnitChangeUtils.dip2px(10);
            TextView textViewFour = new TextView(getActivity());
            // setTextSize with one argument is in sp, so 15 is 15sp.
            textViewFour.setTextSize(15);
            textViewFour.setTextColor(getActivity().getResources().getColor(R.color.black_text_4A4A4A));
            textViewFour.setGravity(Gravity.CENTER_HORIZONTAL);
            textViewFour.getPaint().setFakeBoldText(true);
            textViewFour.setSingleLine();
            textViewFour.setEllipsize(TextUtils.TruncateAt.END);
            // Each level picks getCnName or getEnName from the current app language, so the whole
            // tree uses one language.
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                textViewFour.setText(fourList.get(i).getCnName());
            } else {
                textViewFour.setText(fourList.get(i).getEnName());
            }

            textViewFour.setLayoutParams(textLayoutParamsFour);
            linearLayoutFour.addView(textViewFour);
            rootLl.addView(linearLayoutFour);

            // A category with no entry in the map, or an empty one, has no children; its card then
            // holds only its title.
            if ((groups.get(fourList.get(i).getId())) == null || (groups.get(fourList.get(i).getId())).size() == 0) {
            } else {

                List<ClassTypeRequestBean.DataBean> threeList = groups.get(fourList.get(i).getId());
                // Collections.sort reorders the list inside the group map itself, so a later
                // replay from the cache gets lists that are already sorted.
                Collections.sort(threeList, mComparator);
                // Each second-level category becomes a vertical block whose first child is a
                // horizontal row: a 13dp dot image with a 10dp left margin, then the name 5dp to
                // its right.
                for (int j = 0; j < threeList.size(); j++) {
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsThree.topMargin = PxUnitChangeUtils.dip2px(5);
                    layoutParamsThree.bottomMargin = PxUnitChangeUtils.dip2px(5);
                    layoutParamsThree.gravity = Gravity.CENTER_HORIZONTAL;
                    LinearLayout linearLayoutThree = new LinearLayout(getActivity());
                    linearLayoutThree.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutThree.setLayoutParams(layoutParamsThree);

                    LinearLayout.LayoutParams textLayoutParamsThree = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textLayoutParamsThree.topMargin = PxUnitChangeUtils.dip2px(10);
                    textLayoutParamsThree.bottomMargin = PxUnitChangeUtils.dip2px(10);
                    textLayoutParamsThree.gravity = Gravity.CENTER_VERTICAL;
                    LinearLayout linearLayoutThreeTop = new LinearLayout(getActivity());
                    linearLayoutThreeTop.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutThreeTop.setLayoutParams(textLayoutParamsThree);


                    LinearLayout.LayoutParams layoutParamsThreePoint = new LinearLayout.LayoutParams(PxUnitChangeUtils.dip2px(13), PxUnitChangeUtils.dip2px(13));
                    layoutParamsThreePoint.leftMargin = PxUnitChangeUtils.dip2px(10);
                    layoutParamsThreePoint.gravity = Gravity.CENTER_VERTICAL;
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setBackgroundResource(R.drawable.icon_blue_point);
                    imageView.setLayoutParams(layoutParamsThreePoint);
                    linearLayoutThreeTop.addView(imageView);
                    LinearLayout.LayoutParams layoutParamsThreeFont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsThreeFont.leftMargin = PxUnitChangeUtils.dip2px(5);
                    layoutParamsThreeFont.gravity = Gravity.CENTER_HORIZONTAL;
                    TextView textViewThree = new TextView(getActivity());
                    textViewThree.setTextSize(15);
                    textViewFour.getPaint().setFakeBoldText(true);
                    textViewThree.setTextColor(getActivity().getResources().getColor(R.color.black_text_4A4A4A));
                    textViewFour.setSingleLine();
                    textViewFour.setEllipsize(TextUtils.TruncateAt.END);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        textViewThree.setText(threeList.get(j).getCnName());
                    } else {
                        textViewThree.setText(threeList.get(j).getEnName());
                    }

                    textViewThree.setLayoutParams(layoutParamsThreeFont);
                    linearLayoutThreeTop.addView(textViewThree);
                    linearLayoutThree.addView(linearLayoutThreeTop);
                    // The second-level block goes inside the top-level card, under its title and
                    // any earlier blocks.
                    linearLayoutFour.addView(linearLayoutThree);

                    // Same test one level down: categories without children show only their dot
                    // row.
                    if ((groups.get(threeList.get(j).getId())) == null || (groups.get(threeList.get(j).getId())).size() == 0) {

                    } else {
                        List<ClassTypeRequestBean.DataBean> twoList = groups.get(threeList.get(j).getId());

                        Collections.sort(twoList, this.mComparator);
                        // Third-level names are indented 20dp and appended to the second-level
                        // block, one vertical container for each name.
                        for (int k = 0; k < twoList.size(); k++) {

                            LinearLayout.LayoutParams layoutParamsTwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamsTwo.topMargin = PxUnitChangeUtils.dip2px(5);
                            layoutParamsTwo.bottomMargin = PxUnitChangeUtils.dip2px(5);
                            layoutParamsTwo.gravity = Gravity.CENTER_HORIZONTAL;
                            LinearLayout linearLayoutTwo = new LinearLayout(getActivity());
                            linearLayoutTwo.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutTwo.setLayoutParams(layoutParamsThree);

                            LinearLayout.LayoutParams layoutParamsTwoFont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamsTwoFont.gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParamsTwoFont.leftMargin = PxUnitChangeUtils.dip2px(20);
                            TextView textViewTwo = new TextView(getActivity());
                            textViewTwo.setTextSize(14);
                            textViewFour.getPaint().setFakeBoldText(true);
                            textViewTwo.setTextColor(getActivity().getResources().getColor(R.color.black_text_4A4A4A));
                            textViewFour.setSingleLine();
                            textViewFour.setEllipsize(TextUtils.TruncateAt.END);
                            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                                textViewTwo.setText(twoList.get(k).getCnName());
                            } else {
                                textViewTwo.setText(twoList.get(k).getEnName());
                            }

                            textViewTwo.setLayoutParams(layoutParamsTwoFont);

                            linearLayoutTwo.addView(textViewTwo);
                            linearLayoutThree.addView(linearLayoutTwo);

                            // Only third-level categories with children get a grid; the fourth
                            // level is the last one drawn, so no map lookups are made for its
                            // items.
                            if (groups.get(twoList.get(k).getId()) == null || (groups.get(twoList.get(k).getId())).size() == 0) {
                            } else {
                                List<ClassTypeRequestBean.DataBean> oneList = groups.get(twoList.get(k).getId());
                                Collections.sort(oneList, mComparator);
                                // The grid has a 10dp top margin and 28dp side margins, which sets
                                // it in from the text rows above it.
                                LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParamsOne.topMargin = PxUnitChangeUtils.dip2px(10);
                                layoutParamsOne.leftMargin = PxUnitChangeUtils.dip2px(28);
                                layoutParamsOne.rightMargin = PxUnitChangeUtils.dip2px(28);
                                MyMessRcycleView mMyMessRcycleView = new MyMessRcycleView(getActivity());
                                // A span count of 2 lays the fourth-level items out in two
                                // columns, filled row by row.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                mMyMessRcycleView.setLayoutManager(gridLayoutManager);
                                mMyMessRcycleView.setLayoutParams(layoutParamsOne);
                                // A new adapter and recycler are made for each third-level
                                // category, so every grid shows only that category's children.
                                ClassTypeFourAdapter classTypeFourAdapter = new ClassTypeFourAdapter(getActivity(), oneList);
                                mMyMessRcycleView.setAdapter(classTypeFourAdapter);
                                linearLayoutTwo.addView(mMyMessRcycleView);
                            }
                        }

                    }
                }

            }
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        classTypePresenter.cancelAllRequest();
    }

    /**
     * Orders categories by ascending position: the first argument goes after the second only when
     * its position is larger. For example, positions 3, 1, 2 sort to 1, 2, 3.
     */
    private Comparator mComparator = new Comparator<ClassTypeRequestBean.DataBean>() {
        @Override
        public int compare(ClassTypeRequestBean.DataBean right, ClassTypeRequestBean.DataBean left) {
            if (right.getPosition() > left.getPosition()) {
                return 1;
            } else {
                return -1;
            }
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }

    };
}
