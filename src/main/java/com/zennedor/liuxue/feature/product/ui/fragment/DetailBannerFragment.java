/*
 * Shows a single banner image in a fragment: once the layout is inflated, it reads an "imageUrl"
 * string from the fragment arguments and loads it into the image view with Glide.
 */
package com.zennedor.liuxue.feature.product.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;

public class DetailBannerFragment extends CommonBaseFragment {

    private ImageView imageView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_banner_view_pager_product;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.product_view_pager_iv);
        Bundle bundle = getArguments();
        if (null != bundle) {
            String imageUrl = bundle.getString("imageUrl");
            // If there are no arguments, or the URL is null or empty, the image view is left
            // untouched and no Glide load starts.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(getContext())
                        .load(imageUrl)
                        .into(imageView);
            }
        }
    }
}
