/*
 * Fills a grid of related lectures from row maps keyed "lectureImg", "lectureId" and
 * "lectureName". Each cell shows a picture fetched through AbImageDownloadQueue and the lecture
 * name. getView marks the ImageView with the picture address so the download callback can drop
 * results that arrive after the view was recycled. Tapping a picture opens a new PlayTwoActivity
 * for that lecture and finishes the given activity.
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

/**
 * 相关视频的adapter和加载图片
 */
public class RelateGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, String>> mList;
	private AbImageDownloadQueue mAbImageDownloadQueue = null;
	private PlayTwoActivity playActivity;
	Handler handler = new Handler();
	private MyAplication application;
	private String type;
	public RelateGridViewAdapter(Context context, PlayTwoActivity playActivity,
			ArrayList<HashMap<String, String>> list,String type) {
		this.playActivity = playActivity;
		this.mContext = context;
		this.mList = list;
		mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
		this.type = type;
		application = MyAplication.getInstance();
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return mList.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final GViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			holder = new GViewHolder();
			convertView = inflater.inflate(R.layout.layout_relategrid, null, false);
			holder.giv = (ImageView) convertView.findViewById(R.id.gridItemImg);
			holder.tTitle = (TextView) convertView.findViewById(R.id.gridItemText);
			// Each title goes to MyAplication.addTextView once, when the cell is first inflated;
			// recycled cells are not passed again.
			application.addTextView(holder.tTitle);
			convertView.setTag(holder);
		} else {
			holder = (GViewHolder) convertView.getTag();
		}

		String imageUrl = mList.get(position).get("lectureImg");
		// Marks the image with the address this row now shows.
		holder.giv.setTag(imageUrl);
		try {
			// When AbStrUtil.isEmpty reports the address empty, the no-image bitmap is shown and
			// no download is queued.
			if (!AbStrUtil.isEmpty(imageUrl)) {
				AbImageDownloadItem item = new AbImageDownloadItem();
				item.type = 1;
				item.imageUrl = imageUrl;
                // The loading bitmap covers whatever picture a recycled cell last showed until the
                // callback answers.
                holder.giv.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_loading.png"));
				// The callback writes into this holder only while the view still shows this
				// address; a recycled view has been marked with its new row's address.
				item.callback = new AbImageDownloadCallback(){
					@Override
					public void update(Bitmap bitmap, String imageUrl) {
						if (!imageUrl.equals(holder.giv.getTag())) {
							return;
						}
						// A null bitmap from the queue is shown as the error bitmap.
						if (bitmap != null) {
							holder.giv.setImageBitmap(bitmap);
						} else {
							holder.giv.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
						}
					}
				};
				mAbImageDownloadQueue.download(item);
			}else {
				holder.giv.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_no.png"));
			}
		} catch (Exception e) {
				holder.giv.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
		}

		final String lectureId = mList.get(position).get("lectureId");
		final String lectureName = mList.get(position).get("lectureName");
		// The name is padded with one space on each side, so "Intro" shows as " Intro ".
		holder.tTitle.setText(" "+lectureName+" ");
		 
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
			   // Utils.isFastDoubleClick gates the tap, so a tap it rejects starts no activity.
			   if(!Utils.isFastDoubleClick()){
					Intent intent = new Intent(mContext, PlayTwoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("lectureId", lectureId);
					bundle.putString("lectureName", lectureName);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
					// The player passed to the constructor is finished, so the new PlayTwoActivity
					// takes its place rather than stacking on top of it.
					playActivity.finish();
					
			   }
			}
		};
		// Only the picture gets the listener; a tap on the title opens nothing.
		holder.giv.setOnClickListener(listener);
		return convertView;
	}

	// UI显示类
	public static class GViewHolder {
		ImageView giv;
		TextView tTitle;
	}
	
}
