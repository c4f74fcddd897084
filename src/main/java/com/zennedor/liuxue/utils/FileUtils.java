/*
 * Helpers for the app's storage directories, for turning image files and bitmaps into bytes or
 * Base64 text, for shrinking bitmaps, and for resolving a Uri to a file path. Directory paths come
 * from AppConstants; getAppRecordDir builds on getAppDir, bitmapToString relies on getSmallBitmap
 * and calculateInSampleSize, and comp finishes by calling compressImage. Several methods catch I/O
 * exceptions, print them and return null or nothing instead of throwing.
 */
package com.zennedor.liuxue.utils;

import Decoder.BASE64Encoder;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.zennedor.commomutils.constant.AppConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 获得应用根目录，SD卡不可用时使用内部存储目录
	 */
	public static File getAppDir(Context mContext) {
		String dirPath = null;
		// External storage is used only when it is mounted and its root exists; otherwise the
		// app's internal files directory is the base, and ROOT_PATH is appended with a trailing
		// slash.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
			Environment.getExternalStorageDirectory().exists()) {
			dirPath = String.format("%s/%s/", Environment
					.getExternalStorageDirectory().getAbsolutePath(), AppConstants.Companion.getROOT_PATH());
		} else {
			dirPath = String.format("%s/%s/", mContext.getApplicationContext().getFilesDir()
					.getAbsolutePath(), AppConstants.Companion.getROOT_PATH());
		}
		File fd = new File(dirPath);
		if (!fd.exists()) {
			// The result of mkdirs is not checked, so the File is returned whether or not creation
			// succeeded.
			fd.mkdirs();
		}
		return fd;
	}

	/**
	 * 获得录音文件存放目录
	 */
	public static File getAppRecordDir(Context mContext) {
		File fd = null;
		File file = getAppDir(mContext);
		// mkdir is enough here because getAppDir has just made sure the parent exists.
		fd = new File(file.getAbsolutePath(), AppConstants.Companion.getRECORD_DIR());
		if (!fd.exists()) {
			fd.mkdir();
		}
		return fd;
	}

	/**
	 * 创建图片存储目录
	 */
	public static void initCacheFile(Context mContext) {

		// mkdirs also creates missing parents, so each directory below is created on its own
		// regardless of order.
		if (Environment.getExternalStorageState().equals("mounted")) { // 如果外部存储可用
			File dir1 = new File(AppConstants.Companion.getCACHE_ROOT());
			if (!dir1.exists()) {// 目录1不存在，创建目录1
				dir1.mkdirs();
			}
			File dir = new File(AppConstants.Companion.getIMG_CACHE_PATH());
			if (!dir.exists()) {// 目录不存在，创建目录
				dir.mkdirs();
			}
			File idCardZDir = new File(AppConstants.Companion.getIMG_IDCARD_Z_PATH()); // 身份证正面
			if (!idCardZDir.exists()) {// 目录不存在，创建目录
				idCardZDir.mkdirs();
			}
			File idCardFDir = new File(AppConstants.Companion.getIMG_IDCARD_F_PATH());// 身份证反面
			if (!idCardFDir.exists()) {// 目录不存在，创建目录
				idCardFDir.mkdirs();
			}
			File idCardPhotoDir = new File(AppConstants.Companion.getIMG_PHOTO_PATH()); //拍照存储照片
			if (!idCardPhotoDir.exists()){ //目录不存在，创建目录
				idCardPhotoDir.mkdirs();
			}
			File compressDir = new File(AppConstants.Companion.getIMG_CACHE_PATH_COMPARESS()); //压缩后的图片
			if (!compressDir.exists()){ //目录不存在，创建目录
				compressDir.mkdirs();
			}
			File splashDir = new File(AppConstants.Companion.getIMG_PHOTO_SPLASH_PATH()); //启动页图片
			if (!splashDir.exists()){ //目录不存在，创建目录
				splashDir.mkdirs();
			}
		} else {
			// Without mounted storage no directory is created; the user only sees this toast.
			Toast.makeText(mContext, "SD卡挂载异常", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 将图片转换成二进制
	 * 
	 * @param picPath
	 * @return 读取失败时返回null
	 */
	public static byte[] File2byte(String picPath) {
		// Stays null when the file cannot be opened or read, and that null is what callers
		// receive.
		byte[] buffer = null;
		try {
			File file = new File(picPath);
			FileInputStream fs = new FileInputStream(file);
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks, so the file size need not be known in advance.
			byte[] b = new byte[1024];
			int n;
			while ((n = fs.read(b)) != -1) {
				bs.write(b, 0, n);
			}
			fs.close();
			bs.close();
			buffer = bs.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;

	}

	/**
	 * 
	 * 图片转成String类型
	 * 
	 * @param imgFile
	 * @return
	 */
	public static String imageToBase64(String imgFile) {
		InputStream is = null;
		byte[] data = null;
		try {
			is = new FileInputStream(imgFile);
			// The buffer is sized from available() and filled by a single read, then encoded with
			// Decoder.BASE64Encoder rather than android.util.Base64.
			data = new byte[is.available()];
			is.read(data);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// If opening or reading fails, null is returned.
		return new BASE64Encoder().encode(data);
	}

	/**
	 * 图片转成String类型
	 * 
	 * @param filePath
	 * @return
	 */
	public static String bitmapToString(String filePath) {
		// Decoded already downsampled toward 480x800; null when the file cannot be decoded.
		Bitmap bm = getSmallBitmap(filePath);
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 40, then Base64.DEFAULT, which wraps the output with line breaks.
		bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * 根据路径获得图片并压缩返回bitmap用于显示
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode fills only outWidth/outHeight without allocating pixels; those feed
		// calculateInSampleSize before the real decode below.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, 480, 800);

		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 计算图片的缩放值
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 3000x4000 image with 480x800 requested gives heightRatio round(5.0)=5 and
		// widthRatio round(6.25)=6, and the smaller, 5, is used so neither side drops below the
		// request; images within the bounds keep 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 保存图片到身份证正面图片目录
	 */
	public static void saveBitmap(Bitmap b, String imgName) throws IOException {

		// Name and directory are joined with no separator added, so imgName is appended directly
		// to IMG_IDCARD_Z_PATH.
		String picPath = AppConstants.Companion.getIMG_IDCARD_Z_PATH() + imgName;
		File file = new File(picPath);
		if (file.exists()) {
			// An existing file of the same name is removed so the new image replaces it.
			file.delete();
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			// For PNG the quality value 60 has no effect because the format is lossless.
			if (b.compress(Bitmap.CompressFormat.PNG, 60, fos)) {
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 质量压缩，直到图片小于100KB
	 */
	public static Bitmap compressImage(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The size check starts from a PNG encoding; every retry in the loop is JPEG at quality
		// 100, 90, down to 0, stopping at the first result of 100KB or less, so the result can
		// still exceed 100KB after quality 0.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		// The chosen bytes are decoded back, so the returned Bitmap keeps its dimensions but
		// carries the JPEG loss.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap2;
	}

	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes at quality 20 first; only when that exceeds 1024KB is it re-encoded at quality
		// 50.
		image.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 采样率压缩
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Example: 1920x1080 gives be=(int)(1920/480)=4; 1080x1920 gives be=(int)(1920/800)=2; a
		// square image matches neither branch and keeps 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1 for images smaller than the target.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	/**
	 * @param imagePath
	 * @param targetFile
	 */
	public static void compressBitmap(String imagePath, File targetFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Fixed sample size 2 halves each side, then the result is re-encoded as JPEG 100 and
		// written over targetFile.
		options.inSampleSize = 2;
		Bitmap img = BitmapFactory.decodeFile(imagePath, options);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		img.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			FileOutputStream out = new FileOutputStream(targetFile);
			out.write(baos.toByteArray());
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将Bitmap转换成String
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String Bitmap2StrByBase64(Bitmap bitmap) {
		// Same encoding as bitmapToString, but on a bitmap already in memory and without
		// downsampling.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
		byte[] bytes = bos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	/**
	 * Bitmap to String
	 * 
	 * @param bitmap
	 * @return bitmap为null时返回null
	 */
	@SuppressLint("NewApi")
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			// A null bitmap skips encoding and returns null.
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);

				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// written bytes.
				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri) {
			return null;
		}
		// No scheme or file scheme returns the Uri's path; content scheme reads the media DATA
		// column; any other scheme returns null.
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA },
					null, null, null);
			// A null cursor, an empty result or a missing DATA column all leave data null.
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		return data;
	}

}
