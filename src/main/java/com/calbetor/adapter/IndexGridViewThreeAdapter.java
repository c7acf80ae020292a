/*
 * Fills the same card layout as the grid adapter with a picture, a padded title, a time and a
 * type, but attaches no click action. Values are read from maps of objects and cast to String, so
 * each used value must be a String or null, or getView throws ClassCastException. Pictures go
 * through the Universal Image Loader singleton, with one loading drawable for both pending and
 * failed loads.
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
import android.widget.TextView;

import com.alritra.hd.MyAplication;
import com.alritra.hd.R;
import com.framework.net.AbImageDownloadQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexGridViewThreeAdapter extends BaseAdapter{

	private ArrayList<HashMap<String, Object>> mList;

	private AbImageDownloadQueue mAbImageDownloadQueue = null;
	Handler handler=new Handler(); 
	/**
     * ViewHolder内部类
     */
	public static class GViewHolder{ 

		ImageView giv;	
		TextView tTitle;
		TextView tTime;
		TextView tType;

	}

	private Context mContext;
	private MyAplication application=MyAplication.getInstance();
	
	public IndexGridViewThreeAdapter(Context context,ArrayList<HashMap<String, Object>> list){
		
		this.mContext = context;
		this.mList = list;
		mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
		
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return mList.size();
	}	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        GViewHolder holder;
        if(convertView == null) {
        	holder = new GViewHolder();
        	convertView =  LayoutInflater.from(mContext).inflate(R.layout.gridview_item_two, null, false);
        	holder.giv = (ImageView) convertView.findViewById(R.id.gridview_two_image);
        	holder.tTitle =  (TextView) convertView.findViewById(R.id.gridview_two_title);
        	holder.tTime =  (TextView) convertView.findViewById(R.id.gridview_two_time);
        	holder.tType =  (TextView) convertView.findViewById(R.id.gridview_two_type);
        	// Registered only on inflation, so each text view is passed to the application once
        	// however often the card is recycled.
        	application.addTextView(holder.tTitle);
        	application.addTextView(holder.tTime);
        	application.addTextView(holder.tType);
            convertView.setTag(holder);
        } else {
        	
            // A recycled card keeps its holder in the tag, so the four view lookups run only once
            // per card.
            holder = (GViewHolder) convertView.getTag();
        }
    
        String imageUrl = (String) mList.get(position).get("lectureImg");
        // Memory and disk caching and RGB_565 decoding, at two bytes per pixel, are set here for
        // every card.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
        		showImageOnLoading(R.drawable.loading)
        		//设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.loading)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imageUrl,holder.giv,options);
        final String lectureId = (String) mList.get(position).get("lectureId");
        final String lectureName = (String) mList.get(position).get("lectureName");
        // Spaces on both sides pad the title inside its text view.
        holder.tTitle.setText(" "+lectureName+" ");
        final String lectureTime = (String) mList.get(position).get("lectureTime");
        holder.tTime.setText(lectureTime);
        String lectureType = (String) mList.get(position).get("lectureType");
        holder.tType.setText(lectureType);
			
        return convertView;
    }
	
}
