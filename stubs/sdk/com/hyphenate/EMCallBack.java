// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: result callback of login/logout.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
