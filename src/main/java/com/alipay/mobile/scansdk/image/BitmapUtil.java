/*
 * Decodes a Bitmap from a content Uri through the content resolver, returning null when decoding
 * yields nothing or any exception occurs, which is logged rather than thrown.
 */
package com.alipay.mobile.scansdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.openrum.sdk.agent.engine.external.BitmapFactoryInstrumentation;

import java.io.InputStream;

/**
 * 创建Bitmap的工具
 */
public class BitmapUtil {

	private static String TAG = "BitmapUtil";


	/**
	 * 从uri读取Bitmap
	 * @param context
	 * @param uri
	 * @return 读取失败时为null
	 */
	public static Bitmap loadBitmap(Context context, Uri uri) {
		Bitmap result = null;
		try {
			InputStream is = context.getContentResolver().openInputStream(uri);
			// openInputStream may return null; then no decode is tried and the result stays null.
			if (is != null) {
				result = BitmapFactoryInstrumentation.decodeStream(is);
				is.close();
			}
		} catch (Exception e) {
			LoggerFactory.getTraceLogger().error(TAG, "uri2Bitmap: Exception " + e.getMessage());
		}
		return result;
	}

}
