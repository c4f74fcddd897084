/*
 * Lets the user pick photos from the public DCIM and Pictures folders and returns their absolute
 * paths. initData reads the limits, walks both folders recursively for .jpg, .jpeg and .png files,
 * sorts them newest first, and preselects any default paths it finds. The grid adapter then draws
 * each file and ticks it when its path is in mSelected. Taps change mSelected and redraw the grid.
 * The title's confirm button hands mSelected back as the result.
 */
package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 照片选择：列出相册目录（DCIM、Pictures）里的照片，单选或最多 max_select_count 张多选，
 * 完成后以 "select_result" 返回选中的路径
 */
public class PhotoPickerActivity extends CommonBaseActivity {

    /**
     * Filled once in initData and never changed afterwards, so grid positions map straight onto
     * this list.
     */
    private final List<File> mPhotos = new ArrayList<>();
    /**
     * Absolute paths in the order chosen. A tap on a path that is already selected removes it
     * rather than adding it again.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private boolean mMulti;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.select_photo));
        setRightTv(getString(R.string.confirm), v -> done());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        // Mode 1, which is also the default, means multi-select; any other value means single
        // select.
        mMulti = intent.getIntExtra("select_count_mode", 1) == 1;
        // Both folders are scanned before sorting, so the grid shows one merged list.
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Long.compare(b, a) sorts in descending order, so a file modified at 200 comes before one
        // modified at 100.
        Collections.sort(mPhotos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_result");
        if (defaults != null) {
            // A default is kept only if its file is in the scanned list, and defaults follow the
            // photo order rather than the order they were passed in.
            for (File f : mPhotos) {
                if (defaults.contains(f.getAbsolutePath())) mSelected.add(f.getAbsolutePath());
            }
        }
        GridView gridView = findViewById(R.id.photo_picker_grid);
        gridView.setAdapter(new PhotoAdapter());
        // A tap has four outcomes. A selected path is unselected. In single mode the new path
        // replaces any earlier choice. In multi mode it is added while the count is under
        // mMaxCount. Otherwise a toast shows the limit; for example, with max 9 and 9 chosen, a
        // tenth tap only shows the toast.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            String path = mPhotos.get(position).getAbsolutePath();
            if (mSelected.contains(path)) {
                mSelected.remove(path);
            } else if (!mMulti) {
                mSelected.clear();
                mSelected.add(path);
            } else if (mSelected.size() < mMaxCount) {
                mSelected.add(path);
            } else {
                showShortToast(getString(R.string.photo_max_count, mMaxCount));
            }
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        });
    }

    private void findPhotos(File dir) {
        // A null dir, or a listFiles call that returns null, ends the scan of that branch without
        // adding anything.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Lower-casing first lets IMG.JPG match as well as img.jpg.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                // Recursion reaches nested folders to any depth.
                findPhotos(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mPhotos.add(f);
            }
        }
    }

    private void done() {
        Intent data = new Intent();
        // Always returned as RESULT_OK, even with nothing ticked, so the caller gets an empty list
        // rather than a cancel.
        data.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are built in code with the image as child 0 and the check box as child 1;
            // getView relies on that order when it reuses a convertView.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoPickerActivity.this);
                // A fixed 100dp height at the full width of the grid column.
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUnitChangeUtils.dip2px(100)));
                ImageView image = new ImageView(PhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(PhotoPickerActivity.this);
                // The box is neither clickable nor focusable, so taps reach the grid's item click
                // listener, which owns the selection.
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            File photo = mPhotos.get(position);
            // Every call reloads the image, so a reused cell shows its new position's file and not
            // the previous one.
            Glide.with(PhotoPickerActivity.this).load(photo).into((ImageView) cell.getChildAt(0));
            ((CheckBox) cell.getChildAt(1)).setChecked(mSelected.contains(photo.getAbsolutePath()));
            return cell;
        }
    }
}
