/*
 * Feeds a list of titles to a popup list in which each row shows its title in a font file from the
 * app's assets, picked by row index. A mark image is shown only on the row whose index equals the
 * static HomeActivity.pos. getView keeps a ViewHolder in the view tag, so recycled rows skip the
 * findViewById calls. A separate static map of per-index flags is filled by init, which the
 * constructor does not call.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritra.hd.HomeActivity;
import com.alritra.hd.MyAplication;
import com.alritra.hd.R;

import java.util.HashMap;
import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {
	private List<String> title;
	private Context mContext;	
	private LayoutInflater inflater;
	private Typeface typeface;
	private MyAplication application;
	/**
	 * Static, so every instance shares it; it stays null until init runs, and each init call
	 * replaces it.
	 */
	public static HashMap<Integer, Boolean> isSelected;
	public PopupWindowAdapter(Context context, List<String> title) {
		this.mContext = context;
		this.title = title;
		this.inflater = LayoutInflater.from(context);
		application = MyAplication.getInstance();
	}

	public int getCount() {
		return title.size();
	}
	/**
	 * Puts one false entry per title index; with five titles the keys are 0 to 4.
	 */
	public void init() {
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < title.size(); i++) {
			isSelected.put(i, false);
		}
	}
	public Object getItem(int position) {
		return title.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popup_window_item, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.popup_window_item_title);
			vh.select = (ImageView) convertView.findViewById(R.id.popup_window_item_selected);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(title.get(position));
		
		// Indexes 0 to 6 each load a fixed asset font; for index 7 or more no typeface is set
		// here, so a recycled row keeps the typeface it had before.
		if(position == 0){
			vh.select.setVisibility(View.VISIBLE);
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/fangzhengzhunyuan.TTF");
			vh.title.setTypeface(typeface);
		}
		else if(position == 1){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/huawenxingkai.ttf");
			vh.title.setTypeface(typeface);
		}
		else if(position == 2){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/lishu.ttf");
			vh.title.setTypeface(typeface);
		}
		else if(position == 3){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/katongjianti.ttf");
			vh.title.setTypeface(typeface);
		}
		else if(position == 4){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/liuxingjianti.ttf");
			vh.title.setTypeface(typeface);
		}
		else if(position == 5){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/weiruanyahei.ttf");
			vh.title.setTypeface(typeface);
		}
		else if(position == 6){
			typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/youyuan.ttf");
			vh.title.setTypeface(typeface);
		}
		// Visibility is set in both branches, so a recycled row never keeps the mark of its
		// earlier position; this check also has the last word for row 0.
		if (HomeActivity.pos ==position){
			vh.select.setVisibility(View.VISIBLE);
		}
		else{
			vh.select.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		ImageView select;
	}

}
