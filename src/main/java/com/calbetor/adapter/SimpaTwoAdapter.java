package com.calbetor.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search history: one cell per row, showing "kName". getItem returns the row map.
 */
public class SimpaTwoAdapter extends SimpaAdapter {

	public SimpaTwoAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
		super(context, data, "kName");
	}
}
