/*
 * Shows remote images in ImageViews through a disk cache of decoded bitmaps, each stored under a
 * bitmap folder on external storage and named by the MD5 hex of its URL. display tries the disk
 * file first; on a miss loadAsync submits a DownloadTask to a shared three-thread pool, cancelling
 * any unfinished task for the same view. The task downloads, decodes and saves the bitmap, then
 * posts through a shared Handler, which calls display again so the view is filled from the newly
 * written file. The static maps, Handler and pool are shared by every instance.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 图片加载器：磁盘缓存图片，使用线程池异步下载，
 * 同一个ImageView有新任务时取消其未完成的任务
 */
public class ImageLoader {
	private static LruCache<String, Bitmap> memoryCache;
	private Context context;
	private static Handler handler;
	private static ExecutorService executor;
	/**
	 * Weak keys let views that are no longer referenced drop out; this map is what lets a view's
	 * earlier download be cancelled.
	 */
	private static Map<ImageView, Future<?>> imageViewTasks = new WeakHashMap<ImageView, Future<?>>();
	/**
	 * Holds the last URL asked for each view; a finished download is shown only if it still
	 * matches, so a reused view gets no stale image.
	 */
	private static Map<ImageView, String> imageViewUrls = new WeakHashMap<ImageView, String>();
	private static Map<String,Future<?>> urlTasks=new  LinkedHashMap<>();
	/**
	 * 初始化加载器
	 */
	public ImageLoader(Context context) {
		this.context = context;

		if(memoryCache == null){
			// Sized from the heap's currently free bytes, not its maximum: with 40 MB free the
			// limit is 10 MB, counted in bitmap bytes by sizeOf.
			final long memorys = Runtime.getRuntime().freeMemory();
			int maxSize = (int) (memorys/4);
			memoryCache = new LruCache<String, Bitmap>(maxSize) {

				@Override
				protected int sizeOf(String key, Bitmap value) { // 大小计算
					return value.getRowBytes() * value.getHeight();
				}
			};
		}
		// The no-argument Handler binds to the looper of the thread that first builds a loader, so
		// that must be the UI thread for posted results to touch views.
		if (handler == null)
			handler = new Handler();
		if (executor == null)
			executor = Executors.newFixedThreadPool(3);//多线程线程池
	}
	
	/**
	 * 图片加载
	 * @param imageView 需要加载到图片的控件
	 * @param url  图片在服务器上的路径
	 */
	public void display(ImageView imageView, String url) {
		// Recorded before the lookup so a download started earlier for another URL sees the
		// mismatch and leaves this view alone.
		imageViewUrls.put(imageView, url);
		// A hit decodes the file synchronously on the calling thread.
		Bitmap bitmap = getCachedBitmap(url);//磁盘缓存
		if (bitmap != null) {// 磁盘中已有缓存
			imageView.setImageBitmap(bitmap);
		}else {
			loadAsync(imageView,url);	//异步加载图片，展示
		}
	}

	/**
	 * 异步加载图片
	 * @param imageView 需要加载到图片的控件
	 * @param url 图片在服务器上的路径
	 */
	private void loadAsync(ImageView imageView, String url){
		Future<?> future = imageViewTasks.get(imageView); // 取出ImageView所对应的任务
		// 取消未完成的任务
		if (future != null && !future.isCancelled() && !future.isDone()) {
			System.out.println("取消 任务");
			// cancel(true) interrupts a running task, but the post in DownloadTask is not tied to
			// this future, so the URL check there is what keeps a superseded result off the view.
			future.cancel(true);
		}
		//记录imageView对应的当前任务
		future = executor.submit(new DownloadTask(imageView, url));
		imageViewTasks.put(imageView, future);
		System.out.println("标记 任务");
	}

	/**
	* 从磁盘缓存读取图片
	* @param url 图片路径
	* @return 缓存的图片，不存在时返回null
	*/
	private Bitmap getCachedBitmap(String url) {
		try {
			String name = md5(url);
			File file = new File(getCacheDir(), name);
			// A file that exists but fails to decode gives null, which display treats as a miss
			// and downloads again.
			if (file.exists()) {
				return BitmapFactory.decodeFile(file.getAbsolutePath()); // 读取磁盘上的缓存
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	* 把图片保存到磁盘缓存
	* @param url 图片路径
	* @param bitmap 图片
	*/
	private void saveBitmap(String url, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			String name = md5(url);
			File file = new File(getCacheDir(), name);
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (out != null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String getCacheDir() {
		// Builds the three nested folders one mkdir at a time, since mkdir makes only the last
		// segment; this runs on every cache read and write.
		String root = Environment.getExternalStorageDirectory().getPath()+"/nubiabbs";
		File f = new File(root);
		if(!f.exists()){
			f.mkdir();
		}
		String dir = Environment.getExternalStorageDirectory().getPath()+"/nubiabbs/cache";
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdir();
		}
		String bitmapDir = dir + File.separator + "bitmap";
		File bitmapFile = new File(bitmapDir);
		if (!bitmapFile.exists()) {
			bitmapFile.mkdir();
		}
		return bitmapDir; // 返回缓存路径
	}

	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes; without MD5 it falls
	 * back to the decimal hashCode, which may be negative.
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(string.getBytes());
			hash = digest.digest();
		} catch (NoSuchAlgorithmException e) {
			// 异常时采用最原始的处理方法
			return String.valueOf(string.hashCode());
		}

		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < hash.length; i++) {
			// 只有一位十六进制数时补1个0
			if ((hash[i] & 0xff) < 0x10)
				hex.append("0");
			// toHexString drops leading zeros, so byte 0x0a gives "a" and the added "0" keeps two
			// digits per byte.
			hex.append(Integer.toHexString(hash[i] & 0xFF));
		}

		return hex.toString();
	}

	/**
	 * 网络请求图片的任务
	 */
	class DownloadTask implements Runnable {
		private String url;
		private ImageView imageView;

		public DownloadTask(ImageView imageView, String url) {
			this.url = url;
			this.imageView = imageView;
		}

		// 执行下载图片的代码
		@Override
		public void run() {
			try {
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
				// Connect and read each wait up to 30 seconds; non-200 replies, undecodable data
				// and exceptions all end quietly, leaving the view unchanged.
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.connect();
				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					InputStream is = conn.getInputStream();
					final Bitmap bm = BitmapFactory.decodeStream(is);
					if (bm == null) return;
					// Saved before posting because the posted display call reads the image back
					// from disk rather than using bm; if the write failed, that call starts
					// another download.
					saveBitmap(url, bm);
					// 通过Handler把内容在显示到UI当中
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(imageViewUrls.get(imageView)))
								display(imageView, url);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
