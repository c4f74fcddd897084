/*
 * Two static calls log msg at debug or error level under one fixed tag; a null msg is logged as
 * the text "null".
 */
package com.zennedor.commomutils

import android.util.Log

/**
 * 日志工具类
 */
class LogUtils {
    companion object {
        private const val TAG = "LogUtils"

        fun d(msg: String?) {
            Log.d(TAG, msg.toString())
        }

        fun e(msg: String?) {
            Log.e(TAG, msg.toString())
        }
    }
}
