/*
 * Image helpers: downloads a URL into a Bitmap over HttpURLConnection, logs a file's size, and
 * writes a Bitmap as a JPEG file. The public static lists and flags are mutable state shared by
 * every user of the class.
 */
package com.zalsafen.mirror.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.common.log.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具类
 */
public class BimpUtil {
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> labs = new ArrayList<String>();
	public static int max = 0;
	public static boolean act_bool = true;
	
	
	/**根据url，读取图片，返回Bitmap**/
	public static Bitmap getBitmap(String imageUrl) {
		Bitmap bitmap = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(imageUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			// The Set-Cookie header is read and its value discarded.
			conn.getHeaderField("Set-Cookie");
			is = conn.getInputStream();
			// decodeStream returns null when the downloaded bytes are not a decodable image.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed and then the connection disconnected, each only if it was
			// opened.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
	


	
	public static void getFileSize1(File file){
		// Does nothing for a missing path or a directory. The k and M values use integer division,
		// so 1500000 bytes logs 1464 k and 1 M.
		if (file.exists() && file.isFile()) {
			String fileName = file.getName();
			LogUtils.e("文件"+fileName+"的大小Byte是："+file.length());
			LogUtils.e("文件"+fileName+"的大小k是："+file.length()/1024);
			LogUtils.e("文件"+fileName+"的大小M是："+file.length()/1048576);
			}
		
	}

	/**
	 * 把图片以JPEG格式保存到指定路径
	 * @param b
	 * @param savePath
	 */
	public static void saveBitmap(Bitmap b, String savePath) {
		// Replaces any existing file. If the stream can't be opened, for example because the
		// folder is missing, it returns without writing.
		File file = new File(savePath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// JPEG at quality 75 on the 0–100 scale.
		b.compress(Bitmap.CompressFormat.JPEG, 75, out );
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// close is still attempted when flush has failed.
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
