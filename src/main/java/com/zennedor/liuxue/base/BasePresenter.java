/*
 * Base presenter that holds a context, a view callback, an RxJava CompositeDisposable for request
 * subscriptions, and the stored access token. Subclasses add their requests to mDisposable and
 * check replies with isMessageReturnSuccess. They show failures through toastFailMessage or
 * reseivceStatusERRORCheck, and cancelAllRequest drops pending requests.
 */
package com.zennedor.liuxue.base;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<T extends BaseCallback> {
    private T mT;
    protected Context mContext;
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    protected final String token;

    public BasePresenter(Context context, T t) {
        this.mContext = context;
        this.mT = t;
        // The token is read once from the application context, so this presenter keeps the value
        // stored at construction time.
        token = MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG");
    }

    protected T getInterface(){
        return mT;
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest(){
        // clear() disposes every added subscription but leaves the container usable for new
        // requests.
        mDisposable.clear();
    }
    protected boolean isMessageReturnSuccess(BaseBean message) {
        // Only error code 0 counts as success. Any other code is logged with the server message
        // and returns false.
        if (message.getError()==0) {
            return true;
        }
        LogUtils.Companion.e("连接失败->errorCode"+message.getError()+"--"+message.getMessage());
        return false;
    }

    protected void toastFailMessage(String errmessage){
        if (!TextUtils.isEmpty(errmessage)) {
            ToastUtils.Companion.showToast(mContext, errmessage);
        }else {
            ToastUtils.Companion.showToast(mContext, "【请求失败 服务器无返回】");
        }
    }
    protected void reseivceStatusERRORCheck(int errorCode ){
        // Only codes 112, 113 and 114 show a toast, in Chinese or English by app language. Other
        // codes are ignored.
        if(errorCode==112){
            this.toastFailMessage(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()?"预约状态错误":"Reservation status error");
        }else if(errorCode==114){
            this.toastFailMessage(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()?"预约已取消":"Your current service has been cancelled");
        }else if(errorCode==113){
            this.toastFailMessage(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()?"预约已完成":"Your current service has ended");
        }
    }

}
