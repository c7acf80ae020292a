/*
 * Builds the index screen's list, where each row is a category. A row shows the category's name,
 * an icon chosen by position, a link that opens that category, and a single horizontal row of
 * lecture cards shown by a nested IndexGridViewAdapter. Rows come from maps with dictName, dictId
 * and dictList, the last a list of lecture entries that getView copies into the string maps the
 * inner adapter expects. The context must be an Activity: the constructor casts it, and getView
 * reads the screen density from its window to size the inner grid.
 */
package com.calbetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.hd.CatalogTwoActivity;
import com.alritra.hd.MyAplication;
import com.alritra.hd.R;
import com.framework.util.Utils;
import com.calbetor.entity.CommLectureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexListViewAdapter extends BaseAdapter{

	/**
     * ViewHolder内部类
     */
	public static class ViewHolder{ 
		GridView gv;
		TextView title;	
		TextView more;	
		ImageView imgView;	
		ImageView catalogImg;	

	}

	private ArrayList<HashMap<String, Object>> mList;

	private int hSpacing = 20;

	private Context mContext;
	
	private Activity activity;
	private MyAplication application;
	
	public IndexListViewAdapter(Context context,ArrayList<HashMap<String, Object>> mList, int columnWidth){
		

		// Throws ClassCastException unless the context is an Activity; its window supplies the
		// display metrics in getView.
		this.activity=(Activity) context;
		this.mContext = context;
		this.mList = mList;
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
		return mList.size();
	}	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null) {
        	holder = new ViewHolder();
        	convertView =  LayoutInflater.from(mContext).inflate(R.layout.listview_item, parent, false);   
        	holder.title = (TextView) convertView.findViewById(R.id.serialName);
        	holder.more = (TextView) convertView.findViewById(R.id.textView1);
        	holder.gv = (GridView) convertView.findViewById(R.id.gridview);
        	holder.imgView = (ImageView) convertView.findViewById(R.id.tag_img);
        	holder.catalogImg = (ImageView) convertView.findViewById(R.id.catalogImg);
        	// Only the title and the more text are registered, once per inflated row.
        	application.addTextView(holder.title);
        	application.addTextView(holder.more);
        	//设置参数
            convertView.setTag(holder);
            
        } else {
        	//进行转换
            holder = (ViewHolder) convertView.getTag();
        }
    	
        //得到当前目录下的标题
      
        final String CatalogName = (String)mList.get(position).get("dictName");
        holder.title.setText(CatalogName);
        
        //判断当前是第几个图片
        switch(position){
        // Positions 0 to 9 each get their own icon, fenlei_bt01 to fenlei_bt10 in order; for
        // example, position 3 shows fenlei_bt04.
        case 0:
        	 holder.catalogImg.setImageResource(R.drawable.fenlei_bt01);
        	 break;
        case 1:
       	     holder.catalogImg.setImageResource(R.drawable.fenlei_bt02);
       	     break;
        case 2:
        	 holder.catalogImg.setImageResource(R.drawable.fenlei_bt03);
        	 break;
        case 3:
       	     holder.catalogImg.setImageResource(R.drawable.fenlei_bt04);
       	     break;
        case 4:
        	 holder.catalogImg.setImageResource(R.drawable.fenlei_bt05);
        	 break;
        case 5:
       	     holder.catalogImg.setImageResource(R.drawable.fenlei_bt06);
       	     break;
        case 6:
        	 holder.catalogImg.setImageResource(R.drawable.fenlei_bt07);
        	 break;
        case 7:
       	     holder.catalogImg.setImageResource(R.drawable.fenlei_bt08);
       	     break;
        case 8:
        	 holder.catalogImg.setImageResource(R.drawable.fenlei_bt09);
        	 break;
        case 9:
       	     holder.catalogImg.setImageResource(R.drawable.fenlei_bt10);
       	     break;
        default:
        	 // No icon past the tenth row, not the one a recycled row showed before.
        	 holder.catalogImg.setImageDrawable(null);
        	 break;
        }
        //得到每个目录下的id
        final String CatalogId = (String)mList.get(position).get("dictId");
        
		// The tag image and the more text share this listener, which opens CatalogTwoActivity with
		// the row's catalogId and catalogName unless Utils.isFastDoubleClick reports a repeat tap.
		View.OnClickListener listener = new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				//防止连续点击
				if(!Utils.isFastDoubleClick()){
					//意图跳转
					Intent intent = new Intent(mContext, CatalogTwoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("catalogId", CatalogId);
					bundle.putString("catalogName", CatalogName);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		};		
		
        holder.imgView.setOnClickListener(listener);
        holder.more.setOnClickListener(listener);
        
        //加载gridview的数据，将每一项数据分别放入gridview中
        ArrayList<HashMap<String, String>> gridViewList = new ArrayList<HashMap<String, String>>();
        // The grid list is built fresh on each call, so a recycled row never keeps the previous
        // row's lectures.
        List<CommLectureInfo> lectureInfo = null;
        
        // If dictList is missing, is not a list, or holds other types, the exception is logged and
        // the grid shows only the lectures copied before the failure, possibly none.
        try{
        	 lectureInfo = (List<CommLectureInfo>) mList.get(position).get("dictList");
        	 for(CommLectureInfo obj:lectureInfo){
        		 // Keys match what IndexGridViewAdapter reads: lectureName, lectureImg, lectureId,
        		 // lectureType from the category name and lectureTime from the length.
        		 HashMap<String, String> hashmap = new HashMap<String, String>();
        		 hashmap.put("lectureName", obj.getLname());
        		 hashmap.put("lectureImg", obj.getLimg());
        		 hashmap.put("lectureId", obj.getLid());
        		 hashmap.put("lectureType", obj.getCatalogName());
        		 hashmap.put("lectureTime", obj.getLlength());
        		 gridViewList.add(hashmap);
        	}                             
        }catch (Exception e) {
        	e.printStackTrace();
        }
       //得到手机的分辨率
        DisplayMetrics dm = new DisplayMetrics();
    	// The density read here converts the dp widths below to pixels.
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
        final IndexGridViewAdapter ga = new IndexGridViewAdapter(mContext, gridViewList);
        int gridWidth = 0;
        // Example at density 2.0: each column is 308*2 = 616 px, and with 4 lectures the grid is
        // 4*312*2 = 2496 px wide, which leaves 8 px per column beyond the column width.
        int itemWidth = (int) (308 * dm.density);
        int gvColumn = ga.getCount();
       
        //按列数计算gridview的总宽度，横向排成一行
        gridWidth = (int) (gvColumn * 312 * dm.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		gridWidth, LinearLayout.LayoutParams.FILL_PARENT);
        holder.gv.setLayoutParams(params);
        holder.gv.setColumnWidth(itemWidth);
        holder.gv.setHorizontalSpacing(hSpacing);
        holder.gv.setStretchMode(GridView.NO_STRETCH);
        holder.gv.setHorizontalSpacing(5);
        // The column count equals the item count, so all lectures sit in one horizontal row
        // instead of wrapping.
        holder.gv.setNumColumns(gvColumn);
        // A new inner adapter is created on every getView call, holding only this row's lectures.
        holder.gv.setAdapter(ga); 
        
        return convertView;
    }

}
