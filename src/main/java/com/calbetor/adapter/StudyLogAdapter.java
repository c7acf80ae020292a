/*
 * Shows a list of CommSpecialInfo entries. Each row holds a picture loaded by the Universal Image
 * Loader, a name, a course count and a description. getView reuses rows through a ViewHolder kept
 * in the view tag and rebinds every field from the entry at the given position on each call.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritra.hd.MyAplication;
import com.alritra.hd.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calbetor.entity.CommSpecialInfo;

import java.util.List;

public class StudyLogAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private MyAplication myAplication;
	private List<CommSpecialInfo> commSpecialInfos;
	public StudyLogAdapter(Context context, List<CommSpecialInfo> commSpecialInfos) {
		this.mContext = context;
		this.commSpecialInfos = commSpecialInfos;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myAplication = MyAplication.getInstance();
	}

	public int getCount() {
		return commSpecialInfos.size();
	}

	public CommSpecialInfo getItem(int position) {
		return commSpecialInfos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it to the parent; the list adds the row itself.
            convertView = mInflater.inflate(R.layout.fragment_study_item_two, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_logo);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.desrc = (TextView) convertView.findViewById(R.id.tv_desc);
            // The three TextViews go to MyAplication.addTextView only on first inflation, so a
            // recycled row is not passed again.
            myAplication.addTextView(viewHolder.desrc);
            myAplication.addTextView(viewHolder.title);
            myAplication.addTextView(viewHolder.num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		CommSpecialInfo commSpecialInfo = this.commSpecialInfos.get(position);
		// 加载显示图片;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageOnFail(R.drawable.loading).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// This runs on every bind, including for recycled rows; the loader ties each request to
		// its ImageView, so a reused row gets the picture of its new entry.
		ImageLoader.getInstance().displayImage(
				commSpecialInfo.getSpecialimg(),
				viewHolder.imageView, options);
		viewHolder.title.setText(commSpecialInfo.getSpecialname());
		// The count follows a fixed label, so a count of 12 shows as "课程数：12".
		viewHolder.num.setText("课程数：" + commSpecialInfo.getSpecialNum());
		viewHolder.desrc.setText(commSpecialInfo.getSpecialdesc());
		return convertView;
	}

    static class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView num;
        TextView desrc;
    }

}
