package com.calbetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alritra.hd.MyAplication;
import com.alritra.hd.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hot search tags: one cell per row, showing "lectureTitle". getItem returns the row map.
 */
public class SimpaAdapter extends SimpleAdapter {

	public SimpaAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this(context, data, "lectureTitle");
	}

	SimpaAdapter(Context context, ArrayList<HashMap<String, Object>> data, String key) {
		super(context, data, R.layout.search_grid_item, new String[] {key}, new int[] {R.id.title});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (convertView == null) {
			MyAplication.getInstance().addTextView((TextView) view.findViewById(R.id.title));
		}
		return view;
	}
}
