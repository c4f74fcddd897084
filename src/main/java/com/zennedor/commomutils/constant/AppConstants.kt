/*
 * Builds the cache paths by chaining string getters, each recomputed from CACHE_ROOT on every
 * read. The root therefore follows whether the external cache is available at that moment. For
 * example, IMG_PHOTO_SPLASH_PATH_NAME resolves to the cache directory plus
 * "/zbha/img/splash/splash.jpg".
 */
package com.zennedor.commomutils.constant

import com.zennedor.liuxue.BaseApplication

/**
 * 文件路径常量：ROOT_PATH、RECORD_DIR 是目录名，其余是应用外部缓存目录（不可用时为内部缓存目录）下的绝对路径，以"/"结尾
 */
class AppConstants {
    companion object {
        val ROOT_PATH = "zbha"
        val RECORD_DIR = "record"

        val CACHE_ROOT: String
            get() {
                // Needs BaseApplication.onCreate to have run first, because the context comes from
                // its static field.
                val context = BaseApplication.getmContext()
                val dir = context.externalCacheDir ?: context.cacheDir
                return "${dir.absolutePath}/$ROOT_PATH/"
            }
        val IMG_CACHE_PATH: String get() = CACHE_ROOT + "img/"
        val IMG_IDCARD_Z_PATH: String get() = IMG_CACHE_PATH + "idcard_z/"
        val IMG_IDCARD_F_PATH: String get() = IMG_CACHE_PATH + "idcard_f/"
        val IMG_PHOTO_PATH: String get() = IMG_CACHE_PATH + "photo/"
        val IMG_CACHE_PATH_COMPARESS: String get() = IMG_CACHE_PATH + "compress/"
        val IMG_PHOTO_SPLASH_PATH: String get() = IMG_CACHE_PATH + "splash/"
        val IMG_PHOTO_SPLASH_PATH_NAME: String get() = IMG_PHOTO_SPLASH_PATH + "splash.jpg"
    }
}
