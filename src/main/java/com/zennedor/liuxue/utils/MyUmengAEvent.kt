/*
 * Logs the simple class name of the given context for each button click, or "null" when no context
 * is given.
 */
package com.zennedor.liuxue.utils

import android.content.Context
import com.zennedor.commomutils.LogUtils

/**
 * 按钮点击统计：没有接入统计SDK，只记录日志
 */
object MyUmengAEvent {
    fun buttonClick(context: Context?) {
        LogUtils.d("buttonClick--->" + context?.javaClass?.simpleName)
    }
}
