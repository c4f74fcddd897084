/*
 * One banner page: the banner's data arrives as a Serializable argument, and the page shows its
 * image and message. A tap on the image follows the banner's link type: "system" hands the content
 * URI to QuickEnterUtils, while "h5" or "H5" opens HomeBannerH5Activity with the h5 value as an
 * extra. Any other link type does nothing on tap.
 */
package com.zennedor.liuxue.feature.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.home.bean.BannerBusBean;
import com.zennedor.liuxue.feature.home.ui.HomeBannerH5Activity;
import com.zennedor.liuxue.utils.QuickEnterUtils;

/**
 * 首页广告
 */
@SuppressLint("ValidFragment")
public class HomeBannerFragment extends CommonBaseFragment implements View.OnClickListener {
    private ImageView imageView;
    private TextView textView;
    private BannerBusBean bannerBusBean;
    /**
     * The link type, URI and h5 value are copied out of the bean in initFragment, so onClick reads
     * only these fields.
     */
    private String linkType;
    private String contentUri;
    private String h5;

    /**
     * The bean goes into the arguments bundle rather than a field, so a fragment recreated by the
     * framework can read it back in initFragment.
     */
    public static HomeBannerFragment newInstance(BannerBusBean bannerBusBean) {
        LogUtils.Companion.e("HomeBannerFragment is create ");
        HomeBannerFragment fragment = new HomeBannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerBusBean", bannerBusBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_banner_view_pager;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {


        if (getArguments() != null) {
            this.bannerBusBean = (BannerBusBean) getArguments().getSerializable("bannerBusBean");
        }
        imageView = view.findViewById(R.id.home_view_pager_iv);
        textView = view.findViewById(R.id.home_view_pager_tv);


        // The bean is used without a null check; initFragment relies on the fragment having been
        // created with newInstance.
        String imgUrl = bannerBusBean.getImageUrl();
        String name = bannerBusBean.getMessage();
        h5 = bannerBusBean.getH5();
        linkType = bannerBusBean.getLinkType();

        // With an empty URL no image is loaded, and the image view keeps its layout default.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(imageView);
        }

        contentUri = bannerBusBean.getContentUri();
        textView.setText(TextUtils.isEmpty(name) ? "" : name);
        // Only the image is clickable; the message text has no listener.
        imageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_view_pager_iv:
                // "system" must match exactly, while the h5 branch takes both lower and upper
                // case.
                if (linkType.equals("system")) {
                    QuickEnterUtils quickEnterUtils = new QuickEnterUtils(getActivity());
                    quickEnterUtils.goToActivity(contentUri);
                } else if (linkType.equals("h5") || linkType.equals("H5")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HomeBannerH5Activity.class);
                    intent.putExtra("h5", h5);
                    startActivity(intent);
                }
                break;
        }
    }
}
