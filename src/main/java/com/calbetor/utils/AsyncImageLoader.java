/*
 * Loads bitmaps into ImageViews off the UI thread. Each load submits a task to a shared fixed
 * thread pool. The task first decodes a cached file from external storage, otherwise downloads the
 * URL into that folder and decodes it, then posts the result through the static handler to set on
 * the view. The pool, handler and cache map are static, but only the constructor creates the pool
 * and map, so getInstance (or new) and setHandler must run before any load call. Cached files are
 * named after the URL's last path segment, in a thumbnail folder or a full-image folder.
 */
package com.calbetor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	/**
	 * Read only by getFromSoftReference; every constructor call replaces it with a new empty map.
	 */
	private static Map<String, SoftReference<Bitmap>> cacheImage;
	private static ExecutorService pool;
	static Handler handler; 
	/**
	 * Paths relative to external storage. The static block creates both folders once at class
	 * load, so folders set later through the setters are not created here.
	 */
	private static String ThumbFolder="Temp/Thumb";
	private static String ImageFolder="Temp/Image";
	/**
	 * The pool size is read only when the constructor builds the pool, so setThreadCount
	 * afterwards leaves the running pool's size unchanged.
	 */
	private int ThreadCount=5;
	
    static{
    	if (isSDCardAvailable()) {
    		File path = new File(Environment.getExternalStorageDirectory(),ThumbFolder);
    		if(!path.exists()){
    			 path.mkdirs();
    		}
    		
    		path = new File(Environment.getExternalStorageDirectory(),ImageFolder);
    		if(!path.exists()){
    			 path.mkdirs();
    		}
        }
    }
	
	/**
	 * Each construction swaps in a new map and a new pool for every caller, including the static
	 * loadBitmap.
	 */
	public AsyncImageLoader() {
		cacheImage=new HashMap<String, SoftReference<Bitmap>>();
		pool=Executors.newFixedThreadPool(ThreadCount);
	}
	
    static AsyncImageLoader manager=null;
	/**
	 * Creates the shared instance on first call, which is also what initialises pool and
	 * cacheImage.
	 */
	public static AsyncImageLoader getInstance(){
		if(manager==null){
			AsyncImageLoader.manager=new AsyncImageLoader();
		}
		return manager;
	}
	
	/**
	 * 加载缩略图片
	 * @param url
	 * @param imageView
	 */
	public void loadThembBitmap(final String url,final ImageView imageView){
		// Thumbnails use ThumbFolder without downscaling. If both the cache lookup and the
		// download fail, null is posted and the view's image is cleared.
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if(bitmap == null){
					bitmap = getFromSDcard(url,ThumbFolder, false);
					if(bitmap == null)
					bitmap = getFromURL(url,ThumbFolder, false);
				}
				final Bitmap fbitmap = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(fbitmap);
					}
				});
			}
		});
	}

	/**
	 * 设置背景
	 * @param url
	 * @param imageView
	 */
	public void loadBackGroudBitmap(final String url,final ImageView imageView){
		// Same lookup as thumbnails, using ThumbFolder, so one URL shares a single cached file
		// whether it is loaded as an image or as a background.
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if(bitmap == null){
					bitmap = getFromSDcard(url,ThumbFolder, false);
					if(bitmap == null)
						bitmap = getFromURL(url,ThumbFolder, false);
				}
				final Bitmap fbitmap = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setBackgroundDrawable(new BitmapDrawable(fbitmap));   
					}
				});
			}
		});
	}
	
	/**
	 * 加载图片
	 * @param url
	 * @param imageView
	 * @param isZip 是否缩小
	 */
	public static void loadBitmap(final String url,final ImageView imageView,final boolean isZip){
		// Full images use ImageFolder. The file is stored at full size and only decoding is
		// scaled, so one cached file serves both isZip settings.
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = getFromSDcard(url,ImageFolder, isZip);
				if(bitmap == null)
					bitmap = getFromURL(url,ImageFolder, isZip);
				final Bitmap fbitmap = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(fbitmap);
					}
				});
			}
		});
	}
	
	/**
	 * 从软引用中获取图片
	 * @param url
	 * @return
	 */
	public static Bitmap getFromSoftReference(String url) {
		// Returns null both when the URL was never cached and when the garbage collector has
		// cleared the soft reference.
		if (!cacheImage.containsKey(url))
			return null;
		return cacheImage.get(url).get();
	}

	/**
	 * 从网络下载图片
	 * @param url
	 * @param folderPath
	 * @param isZip
	 * @return
	 */
	public static Bitmap getFromURL(String url,String folderPath,boolean isZip){
		try {
			//存放图片
			Bitmap bitmap = null;
			//图片输入流
			InputStream inputStream=null;
			//图片输出流
			FileOutputStream outputStream=null;
			//读写文件临时变量
			int read=0;
			
			//获取网络图片
			URL mUrl = new URL(url);
			inputStream = (InputStream) mUrl.getContent();

			if(isSDCardAvailable()){
				String fileName = url.substring(url.lastIndexOf('/') + 1);
				File basePath=new File(Environment.getExternalStorageDirectory(),folderPath);
				File file = new File(basePath, fileName+".tmp");//建立临时文件，下载完毕后再改为正式名称，防止下载错误
				if (!file.exists()){
					file.createNewFile();
				}
				
				//将获取网络图片写入文件
				outputStream=new FileOutputStream(file);
				int length=512;
				byte[] b=new byte[length];
				while((read=inputStream.read(b))!=-1){
					outputStream.write(b, 0, read);
				}
				//关闭资源
				outputStream.flush();
				outputStream.close();
				inputStream.close();
				File file2=new File(basePath, fileName);
				// Any existing final file is deleted first because File.renameTo can fail when the
				// target exists. If the rename still fails, file2 is missing and decodeFile
				// returns null.
				if (file2.exists()){
					file2.delete();
					}
				if(file.renameTo(file2)){
					inputStream=new FileInputStream(file2);
					inputStream.close();
				}
				//从存贮位置获取图片file2=Environment.getExternalStorageDirectory()/新文件名
				bitmap=AsyncImageLoader.getBitmap(file2.getAbsolutePath(), isZip);
			}else{
				// Without mounted storage the stream is closed unread and null is returned, so a
				// bitmap is never decoded directly from the network.
				inputStream.close();
			}
			return bitmap;
		} catch (Exception e) {
			// Any failure, from a malformed URL to a write error, is printed and turned into a
			// null bitmap.
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 * 从SDCARD卡上获取
	 * @param url
	 * @param folderPath
	 * @param isZip
	 * @return
	 */
	public static Bitmap getFromSDcard(String url,String folderPath,boolean isZip) {
		//获取缓存图片名称
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		Bitmap bitmap = null;
		File basePath=new File(Environment.getExternalStorageDirectory(),folderPath);
		File file2=new File(basePath, fileName);
		// Only the final name is checked, so a leftover .tmp file from an interrupted download is
		// ignored and the next load downloads again.
		if(file2.exists()){
			bitmap=AsyncImageLoader.getBitmap(file2.getAbsolutePath(), isZip);
		}
		return bitmap;
	}
	
	/**
	 * 判断SDCARD卡是否有效
	 * @return
	 */
	public static final boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and is
        // treated as unavailable.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

	/**
	 * 从SD卡中获取图片
	 * @param pathName
	 * @param isZip
	 * @return
	 */
	public static Bitmap getBitmap(String pathName,boolean isZip){
		Bitmap bitmap;
		if(isZip){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 halves both dimensions, e.g. an 800x600 file decodes to 400x300,
			// about a quarter of the pixels.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(pathName, options);
		}else{
			bitmap = BitmapFactory.decodeFile(pathName);
		}
		return bitmap;
	}
	
	public static String getThumbFolder() {
		return ThumbFolder;
	}

	public static void setThumbFolder(String thumbFolder) {
		ThumbFolder = thumbFolder;
	}

	public static String getImageFolder() {
		return ImageFolder;
	}

	public static void setImageFolder(String imageFolder) {
		ImageFolder = imageFolder;
	}

	public int getThreadCount() {
		return ThreadCount;
	}
	
	public void setThreadCount(int threadCount) {
		ThreadCount = threadCount;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Sets the static field shared by all loads. Views may only be touched on the UI thread, so
	 * this Handler must post to the main looper.
	 */
	public void setHandler(Handler handler) {
		AsyncImageLoader.handler = handler;
	}
	
	
}
