/*
 * Binds lecture rows (a picture, a title, three labelled text fields and a rating) from a list of
 * maps into list item views, and fetches the pictures asynchronously. The constructor puts three
 * placeholder bitmaps into the shared memory cache. getView later reads them by the same asset
 * path keys for the loading, missing and error states. getView reuses row views through the holder
 * and fills in the text. It then gives the picture address to the shared download queue, whose
 * callback writes the result back only if the row still shows that address.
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
 * 单条的listadapter
 * 
 */
public class ImageListAdapter extends BaseAdapter{
	
	public static final boolean DEBUG = true;
	/**
	 * Shared queue instance; each row that has a picture address adds one download item to it.
	 */
	private AbImageDownloadQueue mAbImageDownloadQueue = null;
	Handler handler=new Handler(); 
	private MyAplication application;
	/**
     * ViewHolder内部类
     */
	static class ViewHolder{ 
		ImageView lectureImg;
		TextView lectureTitle;
		TextView lectureSort;
		TextView lectureLength;
		TextView lectureTeacher;
		RatingBar scorRating;
	}

	private ArrayList<HashMap<String, Object>> mData;
	private LayoutInflater mInflater;
	private int mResource;
	/**
	 * View ids inside the row layout, read by position: 0 picture, 1 title, 2 sort, 3 length, 4
	 * teacher, 5 rating bar, so the array needs at least six entries.
	 */
	private int[] mTo;
	
	public ImageListAdapter(Context context,ArrayList<HashMap<String, Object>> data, 
		int resource, String[] from, int[] to){

		mData = data;
		mResource = resource;
		mTo = to;
		application = MyAplication.getInstance();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
		Bitmap mBitmap = null;
		// Each placeholder is decoded only when the cache lacks it, so building several adapters
		// reuses the bitmaps already cached under these keys.
		if(AbImageCache.getBitmapFromMemCache("image/image_error.png")==null){
			mBitmap = AbFileUtil.getBitmapFormSrc("image/image_error.png");
			AbImageCache.addBitmapToMemoryCache("image/image_error.png", mBitmap);
		}
		if(AbImageCache.getBitmapFromMemCache("image/image_loading.png")==null){
			mBitmap = AbFileUtil.getBitmapFormSrc("image/image_loading.png");
			AbImageCache.addBitmapToMemoryCache("image/image_loading.png", mBitmap);
		}
		if(AbImageCache.getBitmapFromMemCache("image/image_no.png")==null){
			mBitmap = AbFileUtil.getBitmapFormSrc("image/image_no.png");
			AbImageCache.addBitmapToMemoryCache("image/image_no.png", mBitmap);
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
        
        final ViewHolder holder;
        if(convertView == null) {
        	
        	// Inflated against the parent without attaching, so the row keeps its layout params
        	// and the list itself adds the row.
        	convertView = mInflater.inflate(mResource, parent, false);
        	holder = new ViewHolder();
        	holder.lectureImg= (ImageView) convertView.findViewById(mTo[0]);
        	holder.lectureTitle=(TextView) convertView.findViewById(mTo[1]);
        	holder.lectureSort=(TextView) convertView.findViewById(mTo[2]);
        	holder.lectureLength=(TextView) convertView.findViewById(mTo[3]);
        	holder.lectureTeacher=(TextView) convertView.findViewById(mTo[4]);
        	holder.scorRating=(RatingBar) convertView.findViewById(mTo[5]);
        	// Text views are registered with the application object only when a row is first
        	// inflated, so each view is passed once however often it is recycled.
        	application.addTextView(holder.lectureLength);
        	application.addTextView(holder.lectureTitle);
        	application.addTextView(holder.lectureSort);
        	application.addTextView(holder.lectureTeacher);
            convertView.setTag(holder);
        } else {
        	
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Expected keys are lectureImg, lectureTitle, lectureSort, lectureLength, lectureTeacher
        // and lecturePoint, all holding strings.
        HashMap<String, Object> obj = mData.get(position);
      
        final String imageUrl = (String) obj.get("lectureImg");
        holder.lectureTitle.setText((String)obj.get("lectureTitle"));
        holder.lectureTitle.setTextSize(15);
        holder.lectureSort.setText("\ufffd\ufffd\ufffd\ufffd:"+(String)obj.get("lectureSort"));
        holder.lectureLength.setText("\u02b1\ufffd\ufffd:"+(String)obj.get("lectureLength"));
        holder.lectureTeacher.setText("\ufffd\ufffd\ufffd\ufffd:"+(String)obj.get("lectureTeacher"));
        // lecturePoint must be a numeric string; this parse sits outside the try below, so a null
        // or non-numeric value ends getView with an exception rather than a placeholder.
        holder.scorRating.setRating(Float.valueOf((String)obj.get("lecturePoint")));
        //利用ImageView显示图片
        // Marks the image with the address this row now shows.
        holder.lectureImg.setTag(imageUrl);
		try{
			if(!AbStrUtil.isEmpty(imageUrl)){
				
				//图片的下载
				AbImageDownloadItem  mImageDownloadItem = new AbImageDownloadItem();
				mImageDownloadItem.type=1;
				mImageDownloadItem.imageUrl=imageUrl;
				// The loading placeholder stays until the callback replaces it.
				holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_loading.png"));
				mImageDownloadItem.callback = new AbImageDownloadCallback(){
					public void update(Bitmap mBitmap, String imageUrl) {
							 // A recycled row now showing another address keeps its own picture.
							 if(!imageUrl.equals(holder.lectureImg.getTag())){
								 return;
							 }
							 // A null bitmap means the download produced no picture, so the error
							 // placeholder is shown instead.
							 if(mBitmap != null){
								 holder.lectureImg.setImageBitmap(mBitmap);
							 }else{
								 holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
							 }
					}
				};
				mAbImageDownloadQueue.download(mImageDownloadItem);
			}
			else{
				// Empty address: nothing is queued and the no-picture placeholder is shown.
				holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_no.png"));
			}
		}catch (Exception e) {
			// Any exception while building or queueing the download leaves the error placeholder
			// on the row.
			holder.lectureImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
		}

        return convertView;
    }
	
	
}
