// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: callback carrying a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
