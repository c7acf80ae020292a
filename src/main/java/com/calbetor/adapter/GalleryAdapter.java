/*
 * Supplies the gallery with one page per map in the list. Each page shows a background picked by
 * its position, the map's "specialName" as its title, and a row of dot images with one dot per
 * list entry; the dot at the current position uses point_cur and the rest use point. Every getView
 * call also copies that entry's "specialId" and "specialImg" into static fields of Constans, so
 * those fields hold whichever entry was bound last. Each inflated view carries a ViewHolder tag,
 * so a recycled view reuses its image, title and dot references.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.hd.R;
import com.calbetor.common.AppCommon;
import com.calbetor.common.Constans;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 得到Grallery中的视图壳
 */
public class GalleryAdapter extends BaseAdapter {
	private String Tag = "ImageGalleryAdapter";
	/**
	 * Entries keyed by "specialId", "specialName" and "specialImg". Only the two-argument
	 * constructor sets this list, and getCount and getView read it directly.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private Context context;
	/**
	 * Written by the page image's touch listener: e1 gets the latest down event and e2 the latest
	 * up or cancel event.
	 */
	private MotionEvent e1;
	private MotionEvent e2;
	private AppCommon appCommon;

	public GalleryAdapter() {
		 
	}

	public GalleryAdapter(Context context) {
		this.context = context;
	}

	public GalleryAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> obj = list.get(position);
		// 指定特色点击id
		String id = (String) obj.get("specialId");
		Constans.specialId = id;
		String title = (String) obj.get("specialName");
		String imgurl = (String) obj.get("specialImg");
		Constans.specialImg = imgurl;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.gallery_image);
			// The listener only records the event and returns false, so the touch is not consumed
			// and the view's own touch handling still runs.
			holder.imageView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						e1 = event;
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						e2 = event;
						break;
					}

					return false;
				}
			});
			holder.textView = (TextView) convertView
					.findViewById(R.id.gallery_title);
			
			LinearLayout pointLinear = (LinearLayout) convertView.findViewById(R.id.gallery_title_point);
			// Adds one dot per entry, each with weight 1 so the dots share the row's width
			// equally. The number of dots is fixed when the view is inflated.
			for(int i=0; i < list.size() ;i++){
				ImageView imgView = new ImageView(context);
				imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				pointLinear.addView(imgView);
				holder.ListState.add(imgView);
			}
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The background depends only on the position, not on the entry. For example, position 1
		// gets b1, positions 2 and 3 get b3 and b2 in that order, and position 5 or later gets b5.
		if(position==0){
			holder.imageView.setBackgroundResource(R.drawable.b0);
		}else if(position==1){
			holder.imageView.setBackgroundResource(R.drawable.b1);			
		}else if(position==2){
			holder.imageView.setBackgroundResource(R.drawable.b3);
		}else if(position==3){
			holder.imageView.setBackgroundResource(R.drawable.b2);
		}else if(position==4){
			holder.imageView.setBackgroundResource(R.drawable.b4);
		}else{
			holder.imageView.setBackgroundResource(R.drawable.b5);
			
		}
		 
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.textView.setText(title);
		// Every dot is set again on each bind because a recycled view still shows the previous
		// page's highlight. With three entries at position 1, dots 0 and 2 get point and dot 1
		// gets point_cur.
		for(int i=0 ;i<list.size(); i++){
			if(i == position){
				holder.ListState.get(i).setImageResource(R.drawable.point_cur);
			}else{
				holder.ListState.get(i).setImageResource(R.drawable.point);
			}
		}
		
		return convertView;
	}
		
	/**
	 * Built once per inflated view and stored as its tag. ListState holds the dots in the same
	 * order as the list.
	 */
	public static class ViewHolder{
		ImageView imageView;
		TextView textView;
		ArrayList<ImageView> ListState = new ArrayList<ImageView>();
	}

 

}
