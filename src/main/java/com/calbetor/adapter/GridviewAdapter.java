/*
 * Binds lecture maps of strings to cells inflated from gridviewitem. Each cell gets a cover, a
 * title, sort, teacher and length text, and a rating, and tapping the cover opens PlayTwoActivity
 * for that lecture. Cover loading follows GridAdapter: a placeholder first, then a queued download
 * whose callback checks the image's address tag. This adapter only reads the loading, error and
 * no-image pictures from the shared cache and never adds them itself. The four text views of each
 * new cell are registered with the application object.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alritra.hd.MyAplication;
import com.alritra.hd.PlayTwoActivity;
import com.alritra.hd.R;
import com.framework.cache.AbImageCache;
import com.framework.net.AbImageDownloadCallback;
import com.framework.net.AbImageDownloadItem;
import com.framework.net.AbImageDownloadQueue;
import com.framework.util.AbStrUtil;
import com.framework.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class GridviewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Each map holds "lectureId", "lectureImg", "lectureTitle", "lectureSort", "lectureTeacher",
	 * "lectureLength" and "lecturePoint" as strings.
	 */
	private ArrayList<HashMap<String, String>> mList;
	Handler handler = new Handler();
	private MyAplication application;

	public GridviewAdapter(Context context, ArrayList<HashMap<String, String>> list) {
		this.mContext = context;
		this.mList = list;
		application = MyAplication.getInstance();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Created once per inflated cell and kept as its tag, so a rebind skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder{
		ImageView imageView;
		TextView txtLectureTitle; //标题、
		TextView txtLectureCatalog;//分类
		TextView txtLectureTeacher;//主讲
		TextView txtLectureLength;//时长
		RatingBar	rateingbar; //评分
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridviewitem, null, false);
			holder.imageView = (ImageView)convertView.findViewById(R.id.lectureImg);
			holder.txtLectureTitle = (TextView) convertView.findViewById(R.id.lectureTitle);
			holder.rateingbar=  (RatingBar) convertView.findViewById(R.id.scoreRating);
			holder.txtLectureCatalog = (TextView) convertView.findViewById(R.id.lectureSort);
			holder.txtLectureTeacher =  (TextView) convertView.findViewById(R.id.lectureTeacher);
			holder.txtLectureLength = (TextView) convertView.findViewById(R.id.lectureLength);
			// Runs only when a cell is first inflated, so each text view is registered once.
			application.addTextView(holder.txtLectureCatalog);
			application.addTextView(holder.txtLectureTitle );
			application.addTextView(holder.txtLectureTeacher);
			application.addTextView(holder.txtLectureLength);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String imageUrl = mList.get(position).get("lectureImg");
		// The shared queue is looked up on every bind instead of being kept in a field.
		final AbImageDownloadQueue mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
		// Marks the image with the address this row now shows.
		holder.imageView.setTag(imageUrl);
		// Any exception while the download is being set up falls back to the error picture.
		try{
			if(!AbStrUtil.isEmpty(imageUrl)){
				AbImageDownloadItem item = new AbImageDownloadItem();
				item.type = 1;
				item.imageUrl = imageUrl;
				//先显示默认图片，然后下载
				holder.imageView.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_loading.png"));
				// Holds the holder, not the position, so a download that completes after recycling
				// skips the view when it now shows another address.
				final ViewHolder holder1 = holder;
				item.callback = new AbImageDownloadCallback() {						 
					@Override
					public void update(Bitmap bitmap,String ImageUrl) {
						// For example, if a cell showed address A and has been rebound to B, A's
						// late result fails this comparison and is dropped.
						if(!ImageUrl.equals(holder1.imageView.getTag())){
							return;
						}
						//如果加载图片出错，只显示错误图片
						if(bitmap!=null){
							holder1.imageView.setImageBitmap(bitmap);	
						}else{
							holder1.imageView.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));	
						}						
					}
				};
				//下载图片
				mAbImageDownloadQueue.download(item);
			}else{
				//如果没有则显示为空图片
				holder.imageView.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_no.png"));	
			}
		}catch(Exception e){
			holder.imageView.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));	
		}
		
		// Captured as finals so the click listener opens the lecture bound at this moment. When
		// the cell is rebound, a new listener replaces this one.
		final String lectureId = mList.get(position).get("lectureId");
		final String lectureName = mList.get(position).get("lectureTitle");
		  
		// The title is padded with one space on each side; the other fields carry a label prefix.
		holder.txtLectureTitle.setText(" "+mList.get(position).get("lectureTitle")+" ");
		holder.txtLectureCatalog.setText("分类:" + mList.get(position).get("lectureSort"));
		holder.txtLectureTeacher.setText("主讲:" + mList.get(position).get("lectureTeacher"));
		holder.txtLectureLength.setText("时长:" + mList.get(position).get("lectureLength"));
		// Float.valueOf parses the point string, so "4" gives four stars. A null or non-numeric
		// value throws outside the try block above.
		holder.rateingbar.setRating(Float.valueOf(mList.get(position).get("lecturePoint")));

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity starts only when Utils.isFastDoubleClick returns false, so a tap
				// that follows the previous one too soon does nothing.
				if(!Utils.isFastDoubleClick()) {
				Intent intent = new Intent(mContext,PlayTwoActivity.class);
				// The Bundle passes "lectureId" and "lectureName"; lectureName is the same
				// "lectureTitle" value shown in the cell.
				Bundle bundle	= new Bundle();
				bundle.putString("lectureId", lectureId);
				bundle.putString("lectureName", lectureName);
 				intent.putExtras(bundle);
				mContext.startActivity(intent);}
			}
		};
		// Only the cover image is clickable; the text and rating views get no listener.
		holder.imageView.setOnClickListener(listener);
		return convertView;
	}
}
