/*
 * Shows each field of one logged HTTP request: time, URL, method, parameters and response. The
 * entry arrives as the Parcelable "HTTP_LOG_DETAIL" extra put by SandTableRvAdapter. initData
 * copies each of its fields into the bound views, turning null values into empty text.
 */
package com.zennedor.liuxue.feature.sandtable.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.DataUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;

public class HttpRequestLogDetailActivity extends CommonBaseActivity {

    @BindView(R.id.log_detail_request_time_tv)
    TextView requestTimeTv;

    @BindView(R.id.log_detail_url_tv)
    TextView requestUrlTv;

    @BindView(R.id.log_detail_method_tv)
    TextView requestMethodTv;

    @BindView(R.id.log_detail_param_tv)
    TextView requestParamTv;

    @BindView(R.id.log_detail_response_tv)
    EditText requestResponseTv;

    private DataUtils dataUtils;



    @Override
    protected int initViewLayout() {
        return R.layout.activity_http_request_log_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        dataUtils = new DataUtils();
        Intent intent = getIntent();
        // The extra is used without a null check, so this screen must be started with an Intent
        // that carries it.
        HttpRequestLogBean parcelableExtra = intent.getParcelableExtra("HTTP_LOG_DETAIL");

        String simpleData = dataUtils.getSimpleData(parcelableExtra.getRequestTime());
        // Each field goes through TextUtils.isEmpty so that a null value is shown as an empty
        // string; for example, an entry with no parameters puts "" into requestParamTv.
        requestTimeTv.setText(TextUtils.isEmpty(simpleData) ? "" : simpleData);

        String requestUrl = parcelableExtra.getRequestUrl();
        requestUrlTv.setText(TextUtils.isEmpty(requestUrl) ? "" : requestUrl);

        String requestMethod = parcelableExtra.getRequestMethod();
        requestMethodTv.setText(TextUtils.isEmpty(requestMethod) ? "" : requestMethod);

        String requestParam = parcelableExtra.getRequestParam();
        requestParamTv.setText(TextUtils.isEmpty(requestParam) ? "" : requestParam);

        String response = parcelableExtra.getResponse();
        requestResponseTv.setText(TextUtils.isEmpty(response) ? "" : response);

    }
}
