package com.zennedor.commomutils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化
 */
class DataUtils {
    /**
     * 毫秒时间戳 -> "yyyy-MM-dd HH:mm:ss"
     */
    fun getSimpleData(time: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
}
