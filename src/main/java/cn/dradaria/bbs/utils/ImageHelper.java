/*
 * Loads images into ImageView instances through a disk cache under the app's external files
 * directory, keyed by the MD5 hex of the URL. displayAll uses the cached file when present and
 * downloads only when it is absent and the network is available, while displayAll2 always
 * downloads. Downloads run on a shared three-thread pool, write the bitmap to the cache file, then
 * post to the handler, which reads it back through display. The constructor must run before any
 * static method, because it sets the shared context, handler and pool.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import androidx.collection.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.WeakHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageHelper {
	// 图片缓存方式
	private static LruCache<String, Bitmap> mCache;

	private static Context mContext;

	/**
	 * Each construction replaces the shared context, but the handler and pool are created only by
	 * the first one; new Handler() binds to the calling thread's looper, so that first call
	 * decides which thread results are posted to.
	 */
	public ImageHelper(Context c) {
		mContext = c;
		if (mHandler == null) {
			mHandler = new Handler();
		}

		if (mThreadPool == null) {
			mThreadPool = Executors.newFixedThreadPool(3);
		}
	}

	private static ExecutorService mThreadPool;

	private static Handler mHandler;
	/**
	 * Weak keys let an entry disappear once its view is garbage-collected, so futures are not kept
	 * alive for dead views.
	 */
	private static Map<ImageView, Future<?>> mTaskTags = new WeakHashMap<ImageView, Future<?>>();

	/**
	 * 从本地缓存读取图片并显示
	 * 
	 * @param view
	 *            加载图片后填装的容器
	 * @param url
	 *            图片的地址
	 */
	public static void display(ImageView view, String url,
			Bitmap.CompressFormat format) {
		Bitmap bm = loadBitmapFromLocal(url);
		// 当从缓存中获取图片后,直接填入到imageview中
		if (bm != null) {
			view.setImageBitmap(bm);
		}
	}

	public static void displayAll(ImageView view, String url) {
		try {
			if (url != null) {
				Bitmap.CompressFormat format;
				format = Bitmap.CompressFormat.JPEG;
				// Only the last three characters pick the format: "a/b.png" gives PNG, and
				// anything else, including "jpeg", stays JPEG; the length check keeps substring in
				// range.
				if (url.length() > 3) {
					String a = url.substring(url.length() - 3, url.length());
					if (a.equals("png")) {
						format = Bitmap.CompressFormat.PNG;
					} else if (a.equals("jpg")) {
						format = Bitmap.CompressFormat.JPEG;
					}
				}

				Bitmap bm = loadBitmapFromLocal(url);
				// 当从缓存中获取图片后,直接填入到imageview中
				if (bm != null) {
					view.setImageBitmap(bm);
				} else {
					if (baseUtil.isNetworkAvailable(mContext)) {
						loadBitmapFromNet(view, url, format);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public static void displayAll2(ImageView view, String url) {
		if (url != null) {
			Bitmap.CompressFormat format;
			format = Bitmap.CompressFormat.JPEG;
			if (url.length() > 3) {
				String a = url.substring(url.length() - 3, url.length());
				if (a.equals("png")) {
					format = Bitmap.CompressFormat.PNG;
				} else if (a.equals("jpg")) {
					format = Bitmap.CompressFormat.JPEG;
				}
			}

			if (baseUtil.isNetworkAvailable(mContext)) {
				loadBitmapFromNet(view, url, format);
			}
		}

	}

	/**
	 * 从网络中加载相应的图片
	 */
	private static void loadBitmapFromNet(ImageView view, String url,
			Bitmap.CompressFormat format) {
		// Cancelling with interruption stops a download still pending or running for this view, so
		// a reused view ends up showing only its latest URL.
		Future<?> task = mTaskTags.get(view);

		if (task != null && !task.isCancelled() && !task.isDone()) {
			task.cancel(true);
		}
		// 重新提交一个任务
		Future<?> tag = mThreadPool.submit(new ImageDownloadTask(view, url,
				format));
		mTaskTags.put(view, tag);
	}

	/**
	 * 图片下载线程
	 * 
	 */
	static class ImageDownloadTask implements Runnable {
		private String url;
		private ImageView view;
		private Bitmap.CompressFormat format;

		public ImageDownloadTask(ImageView view, String url,
				Bitmap.CompressFormat fmt) {
			this.url = url;
			this.view = view;
			this.format = fmt;
		}

		@Override
		public void run() {
			try {
				URL urls = new URL(url);
				HttpURLConnection httpConnection = (HttpURLConnection) urls
						.openConnection();
				httpConnection.setConnectTimeout(1000 * 30);
				httpConnection.setReadTimeout(1000 * 30);
				httpConnection.connect();
				int responseCode = httpConnection.getResponseCode();
				// Only a 200 response is decoded; any other code ends the task without touching
				// the view.
				if (200 == responseCode) {
					InputStream in = httpConnection.getInputStream();
					final Bitmap bm = BitmapFactory.decodeStream(in);
					write2Local(url, bm, this.format);
					// The file is already written when this check runs, so a cancelled task still
					// fills the cache but does not update a view that has moved on to another URL.
					if (Thread.currentThread().isInterrupted()) {
						return;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The bitmap is read back from the cache file on the handler's thread
							// rather than reusing bm from this worker.
							display(view, url, format);
						}
					});
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 根据url读取到的本地的文件
	 * 
	 * @return Bitmap
	 */
	private static Bitmap loadBitmapFromLocal(String url) {
		try {
			String name = mD5EncoderEncode(url);
			File f = new File(getCacheDir(), name);
			Bitmap res = null;
			if (f.exists()) {
				res = BitmapFactory.decodeFile(f.getAbsolutePath());
			}
			return res;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据返回的图片数据,写入本地的文件.
	 * 
	 * @param url
	 * @param bm
	 */
	private static void write2Local(String url, Bitmap bm,
			Bitmap.CompressFormat format) {
		FileOutputStream out = null;
		try {
			String name = mD5EncoderEncode(url);
			File f = new File(getCacheDir(), name);
			out = new FileOutputStream(f);
			bm.compress(format, 100, out);
		} catch (Exception e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 执行缓存文件夹的创建,并返回地址
	 * 
	 * @return String
	 */
	private static String getCacheDir() {
		// mkdir creates only one level, so the folders are made outermost first, and the innermost
		// bitmap folder's path is returned.
		String dir = mContext.getExternalFilesDir("/nubiabbs") + "";
		File fdir = new File(dir);
		if (!fdir.exists()) {
			fdir.mkdir();
		}
		String dir2 = mContext.getExternalFilesDir("/nubiabbs/cache") + "";
		File fdir2 = new File(dir2);
		if (!fdir2.exists()) {
			fdir2.mkdir();
		}
		String dir3 = mContext.getExternalFilesDir("/nubiabbs/cache/bitmap")
				+ "";
		File fdir3 = new File(dir3);
		if (!fdir3.exists()) {
			fdir3.mkdir();
		}
		return dir3;
	}

	// MD5加密
	public static String mD5EncoderEncode(String string) {
		String md5 = "";
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");

			// getBytes uses the platform default charset; the 16-byte digest becomes 32 lower-case
			// hex characters. If MD5 is unavailable, the decimal hashCode becomes the file name
			// instead.
			alg.update(string.getBytes());
			byte[] bs = alg.digest();
			md5 = bytesToHexString(bs);
		} catch (NoSuchAlgorithmException e) {

			int i = string.hashCode();
			md5 = String.valueOf(i);
		}
		return md5;
	}

	private static String bytesToHexString(byte[] bs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bs.length; i++) {
			// Masking maps a negative byte into 0 to 255, so -1 becomes 255 and then "ff"; a
			// one-digit result such as "5" is padded to "05" so every byte takes two characters.
			int v = bs[i] & 0xff;
			String hv = Integer.toHexString(v);
			if (hv.length() == 1) {
				sb.append('0');
			}
			sb.append(hv);
		}
		return sb.toString();
	}
}
