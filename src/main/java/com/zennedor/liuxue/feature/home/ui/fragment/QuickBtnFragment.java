/*
 * Shows one page of quick-entry buttons as a grid. newInstance stores the shortcut list in the
 * arguments bundle, and initFragment reads it back and hands it to HomeQuickBtnItemAdapter with
 * five columns. Keeping the list in the arguments rather than in a field lets it survive the
 * fragment being recreated by the system.
 */
package com.zennedor.liuxue.feature.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.home.adapter.HomeQuickBtnItemAdapter;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;

import java.util.ArrayList;

/**
 * One page of home quick-entry buttons (at most five in a row).
 */
public class QuickBtnFragment extends CommonBaseFragment {
    /**
     * Column count of the grid; a sixth item would wrap onto a second row.
     */
    private static final int PAGE_SIZE = 5;

    /**
     * first is true for the first page; both pages are laid out alike.
     */
    public static QuickBtnFragment newInstance(ArrayList<HomeDataBean.DataBean.ShortcutListBean> list, boolean first) {
        QuickBtnFragment fragment = new QuickBtnFragment();
        Bundle args = new Bundle();
        // Stored under "shortcutList", the same key initFragment reads back.
        args.putSerializable("shortcutList", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_quick_btn;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initFragment(View root, Bundle savedInstanceState) {
        ArrayList<HomeDataBean.DataBean.ShortcutListBean> list =
                (ArrayList<HomeDataBean.DataBean.ShortcutListBean>) getArguments().getSerializable("shortcutList");
        RecyclerView recyclerView = root.findViewById(R.id.quick_btn_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), PAGE_SIZE));
        // A missing list becomes an empty one, so the adapter never receives null.
        recyclerView.setAdapter(new HomeQuickBtnItemAdapter(getActivity(), list == null ? new ArrayList<>() : list));
    }
}
