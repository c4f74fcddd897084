/*
 * Shows the HTTP request log held in BaseApplication.httpRequestLogBeanList as a list, where each
 * row opens a detail screen through SandTableRvAdapter. The views come from the @BindView fields.
 * initData fills the list, calls ShakeUtils.doShake, subscribes to the RxBus stream cast to
 * EventMsg, and starts the MyTestView with three strings.
 */
package com.zennedor.liuxue.feature.sandtable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.sandtable.adapter.SandTableRvAdapter;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.ShakeUtils;
import com.zennedor.liuxue.widget.MyTestView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SandTableActivity extends CommonBaseActivity {

    @BindView(R.id.sand_table_rv)
    RecyclerView recyclerView;
    @BindView(R.id.sand_table_tv)
    MyTestView sandBoxTv;

    private SandTableRvAdapter sandTableRvAdapter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_sandtable;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        sandTableRvAdapter = new SandTableRvAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sandTableRvAdapter);

        // The adapter receives the application's list itself, not a copy, so it shows whatever
        // that shared list holds when it next binds rows.
        List<HttpRequestLogBean> httpRequestLogBeanList = BaseApplication.httpRequestLogBeanList;
        LogUtils.Companion.d("" + BaseApplication.httpRequestLogBeanList.size());
        // A null or empty log list leaves the adapter on its own empty list, so the screen shows
        // no rows.
        if (httpRequestLogBeanList != null && httpRequestLogBeanList.size() != 0) {
            sandTableRvAdapter.setLogData(httpRequestLogBeanList);
        }

        ShakeUtils.Companion.doShake();


        addDisposable(RxBus.getInstance().toObservable()
                .map(new Function<Object, EventMsg>() {
                    @Override
                    public EventMsg apply(Object o) throws Exception {
                        return (EventMsg) o;
                    }
                })
                .subscribe(new Consumer<EventMsg>() {
                    @Override
                    public void accept(EventMsg eventMsg) throws Exception {
                    }
                }));

        sandBoxTv.setDuration(1000);
        sandBoxTv.setDataAndStart(new String[]{"11111", "22222", "333333"});

    }


}
