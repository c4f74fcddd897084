/*
 * Loads the class-type list from the home API and regroups the flat response into a map from
 * parentId to the entries under that parent, which is handed to ClassTypeRequestCallback.
 * getClassTypeList sends the request with the stored token on the io scheduler and handles results
 * on the main thread. A loading dialog is shown on subscribe and closed on completion or error.
 * onNext picks the top-level entries and getTreeItem walks down from them, filling the shared
 * classTypeData field that the callback then receives.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.ClassTypeRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.ClassTypeRequestCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClassTypePresenter extends BasePresenter<ClassTypeRequestCallback> {
    /**
     * Keyed by parentId; top-level entries are stored under -1. This map is cleared and rebuilt
     * on each successful load.
     */
    private Map<Integer, List<ClassTypeRequestBean.DataBean>> classTypeData = new HashMap<>();
    private DialogUtils dialogUtils;

    public ClassTypePresenter(Context mContext, ClassTypeRequestCallback connectionCallback) {
        super(mContext, connectionCallback);
        this.mContext = mContext;
        dialogUtils = new DialogUtils();
    }

    public void getClassTypeList() {
        Network.getHomeApi().getClassTypeList(MySPUtils.getInstance().getString(
                BaseApplication.getmContext(), "TOKEN_TAG")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<ClassTypeRequestBean>(mContext) {
            @Override
            public void onNext(ClassTypeRequestBean classTypeRequestBean) {
                super.onNext(classTypeRequestBean);
                // A non-zero error code ends here with no callback. A null or empty data list also
                // returns early, before the clear, so classTypeData keeps whatever the previous
                // load built.
                if (classTypeRequestBean.getError() == 0) {
                    List<ClassTypeRequestBean.DataBean> dataBean = classTypeRequestBean.getData();
                    if (dataBean == null || dataBean.size() == 0) {
                        return;
                    }
                    // top-level entries (parentId == -1), ordered by position
                    Map<Integer, ClassTypeRequestBean.DataBean> list = new TreeMap<>();
                    for (int i = 0; i < dataBean.size(); i++) {
                        ClassTypeRequestBean.DataBean data = dataBean.get(i);
                        if (data.getParentId() == -1) {
                            // Two top-level entries with the same position share one TreeMap key,
                            // and the later one in the response replaces the earlier.
                            list.put(data.getPosition(), data);
                        }
                    }
                    // The map is cleared only once the data is known to be non-empty, so a reload
                    // that brings no entries leaves the old tree in place.
                    classTypeData.clear();
                    getTreeItem(list, dataBean);
                    getInterface().onGetClassTypeSuccess(classTypeRequestBean, classTypeData);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
                dialogUtils.showPhoneDialog(mContext);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialogUtils.cancelDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialogUtils.cancelDialog();
            }
        });
    }

    // groups the entries by parentId into classTypeData, recursing into each entry's children
    private void getTreeItem(Map<Integer, ClassTypeRequestBean.DataBean> list, List<ClassTypeRequestBean.DataBean> allList) {
        // Each level is visited in its TreeMap key order: by position at the top and by id below
        // that. Example: top entries A (id 1, position 2) and B (id 2, position 1), with children
        // D (id 3, parent 1) and C (id 5, parent 1), give {-1: [B, A], 1: [D, C]}. Entries whose
        // parent chain never reaches a top-level entry are never added.
        Iterator<Map.Entry<Integer, ClassTypeRequestBean.DataBean>> iterator = list.entrySet().iterator();
        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                ClassTypeRequestBean.DataBean data = iterator.next().getValue();
                int parentId = data.getParentId();
                Integer id = data.getId();
                // Appends to the existing group for this parent, so siblings keep the order in
                // which they were visited.
                List<ClassTypeRequestBean.DataBean> childList = classTypeData.get(parentId);
                if (childList == null)
                    childList = new ArrayList<ClassTypeRequestBean.DataBean>();
                childList.add(data);
                classTypeData.put(parentId, childList);
                // Children are keyed by id, so lower ids come first within a group. The whole
                // response is rescanned for every visited entry, and an entry with no children
                // yields an empty map, so the recursive call adds nothing.
                Map<Integer, ClassTypeRequestBean.DataBean> item = new TreeMap<>();
                for (int i = 0; i < allList.size(); i++) {
                    ClassTypeRequestBean.DataBean dataBean = allList.get(i);
                    if (dataBean.getParentId() == id) {
                        item.put(dataBean.getId(), dataBean);
                    }
                }
                getTreeItem(item, allList);
            }
        }
    }
}
