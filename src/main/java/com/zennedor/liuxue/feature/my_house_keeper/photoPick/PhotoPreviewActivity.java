/*
 * Pages through a list of photo paths or URLs and returns the list, possibly shortened, when the
 * user leaves. initData copies the incoming list, optionally adds a delete button, and sets up a
 * ViewPager whose pages are plain ImageViews loaded by Glide. The title shows the position as
 * current/total. Every exit, including the title's back arrow, goes through onBackPressed, which
 * always puts the list into the result.
 */
package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 照片浏览：左右翻看传入的照片（本地路径或网址）；可删除时删掉当前这张，
 * 返回时以 "preview_result" 带回剩下的照片
 */
public class PhotoPreviewActivity extends CommonBaseActivity {

    private ArrayList<String> mPhotos;
    private ViewPager mViewPager;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView() {
        initTitle();
        // Routes the title's back arrow through onBackPressed, so leaving that way also returns
        // the list.
        findViewById(R.id.title_left_rl).setOnClickListener(v -> onBackPressed());
        mViewPager = findViewById(R.id.photo_preview_vp);
    }

    @Override
    protected void initData() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra("extra_photos");
        // A copy, so deletions here never change the caller's list; a missing extra gives an empty
        // list.
        mPhotos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        // The add tile of the calling grid is not a photo.
        mPhotos.remove("000000");
        // Delete is shown unless the caller passes false.
        if (getIntent().getBooleanExtra("is_show_delete", true)) {
            setRightTv(getString(R.string.delete), v -> {
                // Guards against removing from an empty list, where an index removal would throw.
                if (mPhotos.isEmpty()) return;
                // remove(int) removes by the current page index. For example, with 3 photos and
                // index 1 showing, the middle one goes and the pager then holds 2.
                mPhotos.remove(mViewPager.getCurrentItem());
                mViewPager.getAdapter().notifyDataSetChanged();
                showPage();
                // Deleting the last photo leaves nothing to show, so the screen closes and returns
                // the empty list.
                if (mPhotos.isEmpty()) onBackPressed();
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPreviewActivity.this);
                Glide.with(PhotoPreviewActivity.this).load(mPhotos.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild its pages after notifyDataSetChanged, so a
                // deletion never leaves a stale image at a shifted position.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        // Set after the adapter is in place, so the requested index applies to the loaded list.
        mViewPager.setCurrentItem(getIntent().getIntExtra("extra_current_item", 0));
        // Called directly because the page-selected listener fires only on a change, so the first
        // title has to be set here.
        showPage();
    }

    private void showPage() {
        // Shows a 1-based position, for example index 0 of 4 as 1/4; an empty list gives a blank
        // title.
        setTitleText(mPhotos.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Always RESULT_OK with the current list, even when nothing was deleted.
        data.putStringArrayListExtra("preview_result", mPhotos);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
