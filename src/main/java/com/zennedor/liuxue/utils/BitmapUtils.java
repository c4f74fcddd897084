/*
 * Prepares a photo file: getBitmapDegree reads how far the file says it is turned, and
 * rotateBitmapByDegree turns a decoded bitmap by that angle. saveBitmapCompass then writes the
 * result as JPEG into the compressed-image folder. The angle must be read from the original path,
 * because the saved JPEG is written without that EXIF tag.
 */
package com.zennedor.liuxue.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片旋转角度、旋转、压缩保存
 */
public class BitmapUtils {

    /**
     * 读取图片EXIF中的旋转角度
     */
    public static int getBitmapDegree(String path) {
        try {
            // A missing tag falls back to ORIENTATION_NORMAL, so an untagged file reports 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also land here and give 0, since only plain
                // rotations are mapped.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file is treated as unrotated instead of failing the caller.
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Returns the very same object for null or 0, so a caller must not recycle the input on
        // the assumption that a copy was made.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating a 400x300 bitmap by 90 gives a new 300x400 bitmap, and the input bitmap is left
        // unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把bitmap压缩为JPEG，以原文件名保存到压缩图片目录，返回保存后的路径
     */
    public static String saveBitmapCompass(File file, Bitmap bitmap) {
        File dir = new File(AppConstants.Companion.getIMG_CACHE_PATH_COMPARESS());
        // The result is ignored; mkdirs returns false when the folder already exists.
        dir.mkdirs();
        // Keeps the source's file name, so saving two sources with the same name overwrites the
        // first.
        File target = new File(dir, file.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Quality 80 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LogUtils.Companion.e("saveBitmapCompass--->" + e.getMessage());
        }
        // Returned whether or not the write succeeded, because an IOException is only logged.
        return target.getAbsolutePath();
    }
}
