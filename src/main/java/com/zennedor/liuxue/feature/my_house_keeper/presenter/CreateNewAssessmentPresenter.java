/*
 * Sends a safety assessment to the housekeeper API as a multipart request, either creating a new
 * one or changing an existing one picked by propertyNo. Each method wraps every text field in its
 * own multipart/form-data RequestBody and passes them, with the caller's file parts and the token,
 * to the API. The call runs on an IO thread and its result is handled on the main thread. Both
 * methods keep their subscription in the shared mDisposable and report to the same two
 * OnNewAssessmentCallback methods.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnNewAssessmentCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateNewAssessmentPresenter extends BasePresenter<OnNewAssessmentCallback> {
    public CreateNewAssessmentPresenter(Context mContext, OnNewAssessmentCallback onNewAssessmentCallback) {
        super(mContext, onNewAssessmentCallback);
    }


    /**
     * list holds file parts the caller has already built and is passed through unchanged.
     * evaJobType and level are sent as decimal text, so a level of 2 becomes the string "2".
     */
    public void createNewAssessment(String title, String address, String phone, String etTitle, int evaJobType, String remark, int level, List<MultipartBody.Part> list) {


        // Each scalar gets its own RequestBody so the API interface can send it as a separate form
        // part. OkHttp encodes these strings as UTF-8 when the media type names no charset.
        RequestBody titles = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody address2 = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody phone2 = RequestBody.create(MediaType.parse("multipart/form-data"), phone);
        RequestBody etTitle2 = RequestBody.create(MediaType.parse("multipart/form-data"), etTitle);
        RequestBody evaJobType2 = RequestBody.create(MediaType.parse("multipart/form-data"), "" + evaJobType);
        RequestBody remark2 = RequestBody.create(MediaType.parse("multipart/form-data"), remark);
        RequestBody level2 = RequestBody.create(MediaType.parse("multipart/form-data"), "" + level);


        // token is not declared in this class and no static import supplies it, so it comes from
        // BasePresenter. Most arguments are RequestBody, so swapping two of them would still
        // compile; the order here must match the addSafeAssessment parameters exactly.
        Network.getHkApi().addSafeAssessment(token, titles, address2, phone2, etTitle2, evaJobType2, remark2, level2, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    // Adds the subscription to the shared mDisposable, where it is held together
                    // with this presenter's other requests.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        // An error code of 0 means success. Any other code passes the server's
                        // message text to onCreateFailed. If getInterface() is null, the result is
                        // dropped in both cases.
                        if (value.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onCreateSuccess();
                            }
                        } else if (getInterface() != null) {
                            getInterface().onCreateFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });


    }

    /**
     * Follows the same flow as createNewAssessment, with propertyNo added to pick the assessment
     * to change. It is sent between remark and level to match the editSafeAssessment parameter
     * order.
     */
    public void editAssessment(String title, String address, String phone, String evaTitle, int jobType, String remark, String propertyNo, int level, List<MultipartBody.Part> list) {

        RequestBody titles = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody address2 = RequestBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody phone2 = RequestBody.create(MediaType.parse("multipart/form-data"), phone);
        RequestBody etTitle2 = RequestBody.create(MediaType.parse("multipart/form-data"), evaTitle);
        RequestBody evaJobType2 = RequestBody.create(MediaType.parse("multipart/form-data"), "" + jobType);
        RequestBody remark2 = RequestBody.create(MediaType.parse("multipart/form-data"), remark);
        RequestBody propertyNo2 = RequestBody.create(MediaType.parse("multipart/form-data"), propertyNo);
        RequestBody level2 = RequestBody.create(MediaType.parse("multipart/form-data"), "" + level);


        Network.getHkApi().editSafeAssessment(token, titles, address2, phone2, etTitle2, evaJobType2, remark2, propertyNo2, level2, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        // A successful edit is also reported through onCreateSuccess, so the
                        // callback handles create and edit results the same way.
                        if (value.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onCreateSuccess();
                            }
                        } else if (getInterface() != null) {
                            getInterface().onCreateFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }
}
