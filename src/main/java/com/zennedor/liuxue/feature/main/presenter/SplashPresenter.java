/*
 * Requests splash data with the stored token on an IO thread and handles it on the main thread, in
 * one of two modes fixed at construction. In check-only mode a successful bean goes to the view's
 * onGetImage. Otherwise the returned image URL is compared with the one cached under
 * "SPLASH_IMAGE_URL", and a first or changed URL is stored and handed to GetImageCacheTask. That
 * task downloads the image through Glide in the background and then copies the file to the app's
 * splash image path. Error codes, missing data and request errors go to onGetImageFail when a view
 * is attached.
 */
package com.zennedor.liuxue.feature.main.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.constant.AppConstants;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.main.bean.SplashBean;
import com.zennedor.liuxue.feature.main.interfaces.OnSplashViewCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 闪屏界面数据处理
 */
public class SplashPresenter extends BasePresenter<OnSplashViewCallback> {
    /**
     * When true, a successful bean is forwarded to the view. When false, only the cached image is
     * refreshed, and the view gets no success call.
     */
    private boolean isCheckStatusOnly = true;

    public SplashPresenter(Context context, OnSplashViewCallback onSplashViewCallback, boolean isCheckStatusOnly) {
        super(context, onSplashViewCallback);
        this.isCheckStatusOnly = isCheckStatusOnly;
    }

    /**
     * 获取闪屏图
     */
    public void getSplashImage() {
        Network.getLoginApi()
                .getSplashImage(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<SplashBean>(mContext) {
                    @Override
                    public void onNext(SplashBean lxSplashBean) {
                        super.onNext(lxSplashBean);
                        // Success needs both error code 0 and non-null data. Anything else counts
                        // as failure in either mode.
                        if(lxSplashBean.getError() == 0 && lxSplashBean.getData() != null){
                            if(isCheckStatusOnly){
                                // The view may be gone by the time the response arrives, so each
                                // callback is guarded.
                                if(getInterface() != null){
                                    getInterface().onGetImage(lxSplashBean);
                                }
                            }else {
                                String sharedPreferencesUrl = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SPLASH_IMAGE_URL");
                                String currUrl = lxSplashBean.getData().getUrl();
                                // Cases: with no cached URL, the new one is stored and downloaded
                                // even if it is itself empty. With a cached URL but an empty new
                                // one, the cache is kept. Two different non-empty URLs replace the
                                // cache, and equal ones leave it unchanged.
                                if(TextUtils.isEmpty(sharedPreferencesUrl) || TextUtils.isEmpty(currUrl)) {
                                    if(TextUtils.isEmpty(sharedPreferencesUrl)) {
                                        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SPLASH_IMAGE_URL", currUrl);
                                        new GetImageCacheTask(mContext).execute(currUrl);
                                    }else if(TextUtils.isEmpty(currUrl)) {
                                        //无新地址，保留缓存图
                                    }
                                }else if(!sharedPreferencesUrl.equals(currUrl)){//与缓存图片地址不同，更新缓存图
                                    // The URL is saved before the download finishes, so a failed
                                    // download still counts as cached in the next comparison.
                                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "SPLASH_IMAGE_URL", currUrl);
                                    new GetImageCacheTask(mContext).execute(currUrl);
                                }
                            }
                        }else {
                            if(getInterface() != null){
                                getInterface().onGetImageFail();
                            }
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
                        // Request errors report failure to the view in both modes.
                        if(getInterface() != null){
                            getInterface().onGetImageFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Non-static inner class, so each task also holds a reference to its presenter.
     */
    class GetImageCacheTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public GetImageCacheTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            // Only the first argument is used as the image URL.
            String url = params[0];
            try {
                // Integer.MIN_VALUE is Glide's original-size marker, and get() blocks, which is
                // allowed here on the background thread. Any exception turns into a null result.
                return Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception ex) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(File file) {
            // A null file means the download failed, so nothing is copied.
            if(file == null){
                return;
            }
            // This path is used as the directory, while the bytes are written to
            // IMG_PHOTO_SPLASH_PATH_NAME.
            String writePath = AppConstants.Companion.getIMG_PHOTO_SPLASH_PATH();
            String readPath = file.getPath();
            copyFile(readPath, writePath);
        }

        //复制单个文件
        public void copyFile(String oldPath, String newPath) {
            try {
                LogUtils.Companion.d("splash---oldPath>" + oldPath);
                LogUtils.Companion.d("splash---newPath>" + newPath);
                File oldFile = new File(oldPath);
                File file = new File(newPath);
                //文件存在时
                if (oldFile.exists()) {
                    //文件夹不存在则创建
                    if (!file.exists()) {
                        // mkdir creates only the last directory level, and its result is only
                        // logged.
                        LogUtils.Companion.d("splash---newFile.mkdir()>" + file.mkdir());
                    }
                    //读取文件字符数组
                    InputStream inStream = new FileInputStream(oldPath);
                    // FileOutputStream truncates by default, so each copy replaces the previous
                    // splash file.
                    FileOutputStream fs = new FileOutputStream(AppConstants.Companion.getIMG_PHOTO_SPLASH_PATH_NAME());
                    byte[] buffer = new byte[1024];
                    int byteread = 0;
                    // Copies in 1024-byte chunks until read returns -1, writing only the bytes
                    // actually read.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        //将读取的字节写入文件
                        fs.write(buffer, 0, byteread);
                    }
                    inStream.close();
                    fs.close();
                }
            } catch (Exception e) {
                // Copy errors are printed and swallowed, and the cached URL is not rolled back.
                System.out.println("复制文件操作出错");
                e.printStackTrace();
            }
        }
    }
}
