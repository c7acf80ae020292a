/*
 * Lists second-level catalog names from two parallel arrays taken from a map under "ids" and
 * "names". The row at currentIndex is highlighted with the cacheing drawable. getCount follows the
 * id array, and getItem pairs the id and name at one index in a new map, so the name array needs
 * at least as many entries as the id array. Only the first of the two constructors keeps a
 * FragmentCatalog.
 */
package com.calbetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alritra.hd.FragmentCatalog;
import com.alritra.hd.MyAplication;
import com.alritra.hd.R;

import java.util.HashMap;

public class SubCatalogAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String[] catalogIdArrayLv2;
	private String[] catalogNameArrayLv2;
	private HashMap<String, String> catalogList1;
	private int currentIndex = 0;
	private Context context;
	private ViewGroup mContainer;
	private FragmentCatalog fragmentCatalog;
	private MyAplication application;

	public SubCatalogAdapter(Context context, FragmentCatalog fragmentCatalog,
			HashMap<String, String> catalogList1,
			HashMap<String, String[]> catalogList2, int currentIndex) {
		this.context = context;
		mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A missing "ids" entry leaves this array null, and getCount then fails; each row reads
		// "names" by the same index.
		catalogIdArrayLv2 = catalogList2.get("ids");
		catalogNameArrayLv2 = catalogList2.get("names");
		this.currentIndex = currentIndex;
		this.catalogList1 = catalogList1;
		this.fragmentCatalog = fragmentCatalog;
		application = MyAplication.getInstance();
	}

	public SubCatalogAdapter(Context context,
			HashMap<String, String> catalogList1,
			HashMap<String, String[]> catalogList2, int currentIndex) {
		this.context = context;
		mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		catalogIdArrayLv2 = catalogList2.get("ids");
		catalogNameArrayLv2 = catalogList2.get("names");
		this.currentIndex = currentIndex;
		this.catalogList1 = catalogList1;
		application = MyAplication.getInstance();
	}

	public int getCount() {
		return catalogIdArrayLv2.length;
	}

	/**
	 * A new map is built on each call, so changes to it do not reach the arrays; for index 2 it
	 * holds "id" and "name" from element 2 of each array.
	 */
	public Object getItem(int position) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", catalogIdArrayLv2[position]);
		map.put("name", catalogNameArrayLv2[position]);
		return map;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		mContainer = parent;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_submenu, parent,
					false);
			ViewHolder holder = new ViewHolder();
			TextView txtName = (TextView) convertView
					.findViewById(R.id.txtName);
			txtName.setText(catalogNameArrayLv2[position]);
			// The name view goes to MyAplication.addTextView only when the row is inflated, not on
			// reuse.
			application.addTextView(txtName);
			// Only the row at currentIndex is highlighted; a recycled row sets it again below.
			if (position == currentIndex) {
				txtName.setBackgroundResource(R.drawable.cacheing);
			}
			holder.txtName = txtName;
			convertView.setTag(holder);
		} else {
			ViewHolder mHolder = (ViewHolder) convertView.getTag();
			// a recycled row must show the name of its new position
			mHolder.txtName.setText(catalogNameArrayLv2[position]);
			// Resource 0 clears the background, so a recycled row that was highlighted loses the
			// highlight when its new position is not currentIndex.
			mHolder.txtName.setBackgroundResource(position == currentIndex ? R.drawable.cacheing : 0);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView txtName;
	}

}
