/*
 * Static helper that shows msg in a short toast on the given context; like any Toast, call it on a
 * thread with a Looper.
 */
package com.zennedor.commomutils

import android.content.Context
import android.widget.Toast

/**
 * Toast工具类
 */
class ToastUtils {
    companion object {
        fun showToast(context: Context?, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
