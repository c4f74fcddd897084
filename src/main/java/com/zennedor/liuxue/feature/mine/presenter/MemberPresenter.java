/*
 * Runs the member requests on the io scheduler and handles their results on the main thread. The
 * token is read from shared preferences under "TOKEN_TAG" on every call. Each subscription's
 * Disposable is added to the presenter's mDisposable. The rights list and user-info results go to
 * the MemberRightsCallback, but a successful avatar upload is broadcast over RxBus instead. Only
 * the rights-list request shows a progress dialog.
 */
package com.zennedor.liuxue.feature.mine.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;
import com.zennedor.liuxue.feature.mine.interfaces.MemberRightsCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MemberPresenter extends BasePresenter<MemberRightsCallback> {
    /**
     * Shared by this presenter's requests. It is shown on subscribe and cancelled on the request's
     * terminal event.
     */
    private  DialogUtils dialogUtils = new DialogUtils();

    public MemberPresenter(Context context, MemberRightsCallback iView) {
        super(context, iView);
    }

    /**
     * Fetches the rights list and hands it to the view only when the server's error field is 0.
     */
    public void getUserRightList() {
        Network.getMemberApi().getMemberServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MemberRightListBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracks the subscription alongside the presenter's other requests in
                        // mDisposable.
                        mDisposable.add(d);
                        // Shown before the request starts. RxJava ends a stream with either
                        // onComplete or onError, never both, so exactly one of them cancels this
                        // dialog.
                        dialogUtils.showPhoneDialog(mContext);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialogUtils.cancelDialog();
                    }

                    @Override
                    public void onNext(MemberRightListBean memberRightListBean) {
                        super.onNext(memberRightListBean);
                        // Only error 0 reaches the view; any other value produces no callback.
                        if (memberRightListBean.getError() == 0){
                            getInterface().OnGetMemberRightSuccess(memberRightListBean);
                        }else {
                            memberRightListBean.getError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onComplete does not follow onError, so the dialog must also be closed
                        // here.
                        dialogUtils.cancelDialog();
                    }
                });
    }


    public void uploadUserImage(File file) {
        RequestBody mediaType = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), mediaType);
        Network.getMemberApi()
                .uploadUserImage(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // A success does not reach the callback. It is posted on RxBus as an
                        // EventMsg whose message and tag are both "UPLOAD_SUCCESS", so any RxBus
                        // subscriber can react. A failure posts nothing.
                        if (0 == bean.getError()){
                            RxBus instance = RxBus.getInstance();
                            EventMsg msg = new EventMsg();
                            msg.setMsg("UPLOAD_SUCCESS");
                            msg.setMassageTag("UPLOAD_SUCCESS");
                            instance.post(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



    /**
     * Each map entry becomes a query parameter on the POST.
     */
    public void uploadUserInfo(Map<String, Object> map) {
        Network.getMemberApi().uploadUserInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // Error 0 reports success and 110 reports failure. Every other error
                        // value, and a network error, gives the view no callback.
                        if (bean.getError() == 0){
                            getInterface().OnUpdataUserInfoSuccess();
                        }else if (bean.getError() == 110){
                            getInterface().OnUpdataUserInfoFail();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
