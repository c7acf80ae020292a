/*
 * Binds lecture maps to grid cells in the same way as GridAdapter, for a fuller row. Besides the
 * cover and title, it fills sort, length and teacher text behind fixed labels and sets a rating
 * bar from the "lecturePoint" string. The constructor puts the loading, error and no-image
 * pictures into the shared cache when they are missing. Each bind shows a placeholder and then
 * queues a download whose callback checks the image's address tag before setting the bitmap. The
 * four text views of every new cell are registered with the application object, and each bind ends
 * with a garbage-collection request.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alritra.hd.MyAplication;
import com.framework.cache.AbImageCache;
import com.framework.net.AbImageDownloadCallback;
import com.framework.net.AbImageDownloadItem;
import com.framework.net.AbImageDownloadQueue;
import com.framework.util.AbFileUtil;
import com.framework.util.AbStrUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类似于android ListView控件的表格控件(网格视图)
 * 
 */
public class GridListAdapter extends BaseAdapter {
	
	public static final boolean DEBUG = true;
	
	private ArrayList<HashMap<String,Object>> mData;
	private int mResource;
	/**
	 * Six view ids in a fixed order: cover, title, sort, length, teacher, rating. getView indexes
	 * 0 to 5, so a shorter array fails on the first inflate.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;
	
	//图片下载队列
	private AbImageDownloadQueue mAbImageDownloadQueue = null;
	Handler handler = new Handler();
	private MyAplication application;
	
	/**
	 * 构造方法，创建 
	 * 
	 * @param context 上下文.
	 * @param data 显示的数据.
	 * @param resource 每个子项布局资源文件.
	 * @param from 动态数组中与ListItem对应的字段.
	 * @param to ListItem的各个组件ID.
	 */
	public GridListAdapter(Context context, ArrayList<HashMap<String,Object>> data, int resource, String[] from, int[] to) {
		this.mData = data;
		this.mResource = resource;
		this.mTo = to;
		application = MyAplication.getInstance();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//实例化图片下载队列
		mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
		
		// Same cache priming as GridAdapter: the error, loading and no-image pictures.
		if(AbImageCache.getBitmapFromMemCache("image/image_error.png")==null){
			Bitmap imageError = AbFileUtil.getBitmapFormSrc("image/image_error.png");
			AbImageCache.addBitmapToMemoryCache("image/image_error.png", imageError);
		}
		
		if(AbImageCache.getBitmapFromMemCache("image/image_loading.png")==null){
			Bitmap imageLoading = AbFileUtil.getBitmapFormSrc("image/image_loading.png");
			AbImageCache.addBitmapToMemoryCache("image/image_loading.png", imageLoading);
		}
		
		if(AbImageCache.getBitmapFromMemCache("image/image_no.png")==null){
			Bitmap imageNo = AbFileUtil.getBitmapFormSrc("image/image_no.png");
			AbImageCache.addBitmapToMemoryCache("image/image_no.png", imageNo);
		}
	}

	@Override
	public int getCount() {
		return mData.size();		
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
			holder = new ViewHolder();
			//获取布局上的元素
			holder.lectureImg = (ImageView) convertView.findViewById(mTo[0]);
		 	holder.lectureTitle = (TextView) convertView.findViewById(mTo[1]);
		 	holder.lectureSort = (TextView) convertView.findViewById(mTo[2]);
		 	holder.lectureLength = (TextView) convertView.findViewById(mTo[3]);
		 	holder.lectureTeacher = (TextView) convertView.findViewById(mTo[4]);
		 	holder.scorRating = (RatingBar)convertView.findViewById(mTo[5]);
		 	// Registration happens only at inflation, so each text view is passed to the
		 	// application once for the life of the cell.
		 	application.addTextView(holder.lectureLength);
		 	application.addTextView(holder.lectureTitle);
		 	application.addTextView(holder.lectureSort);
		 	application.addTextView(holder.lectureTeacher);
		 	convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All values are read as Strings. The cast fails if a map holds any other type under these
		// keys.
		HashMap<String,Object> obj = mData.get(position);
		String imageUrl = (String) obj.get("lectureImg");
		// Marks the image with the address this row now shows.
		holder.lectureImg.setTag(imageUrl);
		holder.lectureTitle.setText((String) obj.get("lectureTitle"));
		// Java string concatenation turns a missing value into the text null, for example
		// "分类:null".
		holder.lectureSort.setText("分类:" + (String) obj.get("lectureSort"));
		holder.lectureLength.setText("时长:" + (String) obj.get("lectureLength"));
		holder.lectureTeacher.setText("主讲:" + (String) obj.get("lectureTeacher"));
		// Float.valueOf parses the point string, so "3.5" gives 3.5 stars. A null or non-numeric
		// value throws here, before the try block below begins.
		holder.scorRating.setRating(Float.valueOf((String) obj.get("lecturePoint")));
		try{
			if(!AbStrUtil.isEmpty(imageUrl)){
				AbImageDownloadItem item = new AbImageDownloadItem();
				item.type = 1;
				item.imageUrl = imageUrl;
				//先显示默认图片，然后下载
				holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_loading.png"));
				// Captures the holder, so a late download result skips a view that has since been
				// recycled for another address.
				final ViewHolder holder1 = holder;
				item.callback = new AbImageDownloadCallback() {						 
					@Override
					public void update(Bitmap bitmap,String ImageUrl) {
						// For example, a cell bound to address A and then rebound to B ignores A's
						// later result, because the tag now reads B.
						if(!ImageUrl.equals(holder1.lectureImg.getTag())){
							return;
						}
						//如果加载图片出错，只显示错误图片
						if(bitmap!=null){
							holder1.lectureImg.setImageBitmap(bitmap);
						}else{
							holder1.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
						}						
					}
				};
				//下载图片
				mAbImageDownloadQueue.download(item);
			}else{
				//如果没有则显示为空图片
				holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_no.png"));
			}
		}catch(Exception e){
			holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
		}
		// Runs on every bind. System.gc only asks the runtime to collect, and the runtime may
		// ignore the request.
		System.gc();
	    return convertView;
	}
	
	/**
	 * Created once per inflated cell and stored as its tag. Each field matches one entry of mTo.
	 */
	static class ViewHolder {
		ImageView lectureImg;	//封面
		TextView lectureTitle; 	//课程标题
		TextView lectureSort;	//课程分类
		TextView lectureTeacher;	//课程讲师
		TextView lectureLength;	//学习时长
		RatingBar scorRating; //打个评分
	}
	 

}
