/*
 * Shows the stored viewing history as a pull-to-refresh grid and opens the player for a tapped
 * item. onCreateView registers a receiver for "com.miutus" broadcasts and calls InitView, which
 * builds the grid and its adapter, then queues a pull-down item: its get() reads the
 * PAD_HISTORY_INFO table into newList, and its update() moves newList into the adapter's data
 * list. Pull-up loads use the same hand-off through newList, but getlistHashMap returns rows only
 * while currentPage is 1. Any broadcast, or a confirmed delete, rebuilds everything through
 * InitView.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.net.AbHttpCallback;
import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;
import com.framework.widget.AbPullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbetor.adapter.IndexGridViewTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.data.sqlDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentHistory extends Fragment{
	
	private Activity mActivity;
	
	private ProgressDialog dialog;
	/**
	 * Page counter read by getlistHashMap. Only page 1 returns rows: pull-down resets it to 1 and
	 * pull-up increments it, so a pull-up after a refresh asks for page 2 and gets null.
	 */
	private int currentPage = 1;
	
	private AbHttpQueue mAbHttpQueue = null;
	/**
	 * Backing list of the adapter; InitView replaces it with a new list each time, and the update
	 * callbacks fill it.
	 */
	private ArrayList<HashMap<String, String>> data = null;
	/**
	 * Hand-off between a callback's get(), which fills it, and its update(), which copies it into
	 * data and then empties it.
	 */
	private List<HashMap<String, String>> newList = null;
	private AbPullToRefreshGridView mPullToRefreshGridView = null;
	private GridView mGridView = null;
	private int cWidth=0;
	/**
	 * Set in onCreateView to the screen width divided by 350 with integer division, e.g. 1080 px
	 * gives 3.
	 */
	private int num = 3;
	
	ListView lst_task;
	TextView mTitleView;
	private View mView;
	MyBroadcastReciver broadcastReciver;
	private MyAplication application;
	private final String mPageName="FragmentHistory";
	
	/**
	 * Keeps the given Activity so mActivity is set even before onAttach runs.
	 */
	public FragmentHistory(Activity activity) {
		mActivity = activity;
	}

	/** Used when the system recreates the fragment; onAttach then supplies the Activity. */
	public FragmentHistory() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Replaces any Activity from the constructor, so a recreated fragment uses its current
		// host.
		mActivity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.fragment_history, container, false);
		PushAgent.getInstance(mActivity).onAppStart();
		application = MyAplication.getInstance();
		//获得屏幕的高度和宽度
		DisplayMetrics dm=new DisplayMetrics();  
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		num = dm.widthPixels/350;
		//接收广播
		broadcastReciver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.miutus");
		// Paired with the unregister in onDestroyView, so each created view holds one
		// registration.
		mActivity.registerReceiver(broadcastReciver, intentFilter);
		// Must follow the inflate, because InitView looks up its views in mView.
		InitView();
		return mView;
	}
	
	
	@Override
	public void onDestroyView() {
		// Undoes the registerReceiver from onCreateView; a second unregister of the same receiver
		// would throw.
		super.onDestroyView();
		//注销广播
		mActivity.unregisterReceiver(broadcastReciver);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started under the same mPageName.
		MobclickAgent.onPageEnd(mPageName);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}
	
	
	/**
	 * Rebuilds the grid from scratch: a new data list and adapter, new listeners and load
	 * callbacks, and an immediate pull-down load. It runs on create, after a confirmed delete and
	 * on each broadcast.
	 */
	void InitView(){
		// The pull-down get() sets currentPage back to 1 before reading, so this value never
		// blocks the first load.
		currentPage = 2;
		mAbHttpQueue = AbHttpQueue.getInstance();
		mPullToRefreshGridView = (AbPullToRefreshGridView) mView.findViewById(R.id.recordGridview);
		mPullToRefreshGridView.setVisibility(View.VISIBLE);
		mGridView = mPullToRefreshGridView.getGridView();
		data = new ArrayList<HashMap<String, String>>();
		
		IndexGridViewTwoAdapter myGridListAdapter = new IndexGridViewTwoAdapter(mActivity,data);
		DisplayMetrics dm=new DisplayMetrics();  
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The adapter list is still empty here, so this is 0.
		int columns = myGridListAdapter.getCount();
		int itemWidth = 258;// 单行宽度为258
		// Scales 258 density-independent pixels to real pixels, e.g. density 2.0 gives 516 px per
		// column.
		int columnWidth = (int)(itemWidth*dm.density);//计算出列宽
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mGridView.setLayoutParams(params);
		mGridView.setColumnWidth(columnWidth); // 设置列表项宽
		mGridView.setHorizontalSpacing(10); // 设置列表项水平间距
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 设置GridView列表项拉伸模式
		mGridView.setNumColumns(columns); // 设置列数量=列表集合数
		// The grid fits as many columns as the width allows, so the previous call has no lasting
		// effect.
		mGridView.setNumColumns(GridView.AUTO_FIT);
		 
		mPullToRefreshGridView.setAdapter(myGridListAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        		//跳转课程播放界面
        		@SuppressWarnings("unchecked")
        		HashMap<String, String> map= (HashMap<String, String>) mGridView.getItemAtPosition(position);    
        		// Reads the key filled from the L_ID column by getlistHashMap and passes it on as
        		// the "lectureId" extra.
        		String courseid=map.get("lectureId");
                Intent intent = new Intent(mActivity, PlayTwoActivity.class);
        		Bundle bundle = new Bundle();
        		bundle.putString("lectureId", courseid);
        		intent.putExtras(bundle);
        		startActivity(intent);
            }
        });
		
		//请求数据
		dialog = new ProgressDialog(mActivity);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		// The dialog cannot be dismissed by the user; the pull-down get() dismisses it once the
		// load ends.
		dialog.setCancelable(false);
		dialog.show();
		// 下拉刷新监听
		AbHttpItem pushDownItem = new AbHttpItem();
		pushDownItem.callback = new AbHttpCallback() {
			@Override
			public void update() {
				mActivity.removeDialog(0);
				// Cleared first, so a refresh replaces the grid contents instead of adding to
				// them.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				if(newList!=null&&newList.size()>0){
					data.addAll(newList);
					// Emptied after copying, so a later update cannot add the same rows twice.
					newList.clear();
				}
				mPullToRefreshGridView.onRefreshComplete();
			}
			@Override
			public void get() {
				try {
					Thread.sleep(1000);
					// Page 1 makes getlistHashMap read the table; any exception is swallowed and
					// newList keeps its earlier value.
					currentPage = 1;
					newList = getlistHashMap();
				} catch (Exception e) {
					
				}
				// Runs whether or not the load threw, so the blocking dialog always goes away.
				dialog.dismiss();
			}
		};

		// 上拉加载监听
		AbHttpItem pushUpItem = new AbHttpItem();
		pushUpItem.callback = new AbHttpCallback() {
			@Override
			public void update() {
				// Tells the view with 1 or 0 whether rows were added; since pages above 1 return
				// null, a pull-up normally reports 0.
				if(newList!=null&&newList.size()>0){
					data.addAll(newList);
					newList.clear();
					mPullToRefreshGridView.onScrollComplete(1);
				}else{
					mPullToRefreshGridView.onScrollComplete(0);
				}
			}
			@Override
			public void get() {
				try {
					// Advanced before loading and stepped back in the catch, so a failed load
					// leaves the page unchanged.
					currentPage++;
					Thread.sleep(1000);
					newList = getlistHashMap();
				} catch (Exception e) {
					currentPage--;
					newList.clear();
				}
			}
		};

		mPullToRefreshGridView.setRefreshItem(pushDownItem);
		mPullToRefreshGridView.setScrollItem(pushUpItem);
		// Queues the pull-down item at once, so the grid loads without a user gesture.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);
	}
	
	/**
	 * Asks for confirmation; cancel does nothing, OK deletes every row of PAD_HISTORY_INFO and
	 * rebuilds the grid empty through InitView.
	 */
	private void openDeleteDialog() {
		// 是否删除记录
		new AlertDialog.Builder(mActivity).setTitle(R.string.dialog_title).setMessage(R.string.app_learn_record)
				.setNegativeButton(R.string.str_cancle, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						minutesCrudService service = new minutesCrudService(mActivity);
						service.deleteAllDataRows("PAD_HISTORY_INFO");
						InitView();
					}

				}).show();
	}
	
	/**
	 * Turns each row into a map under the lecture* keys the adapter and click listener read,
	 * newest CREATE_DATE first. Any page other than 1 gives null.
	 */
	private ArrayList<HashMap<String, String>> getlistHashMap() {
		if(currentPage==1){
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			// If getlistCursor caught an error and returned null, moveToNext throws and the
			// calling get() swallows it.
			Cursor cursor =  getlistCursor();
			while (cursor.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lectureId", cursor.getString(cursor.getColumnIndexOrThrow("L_ID")));
				map.put("lectureImg", cursor.getString(cursor.getColumnIndexOrThrow("L_IMG")));
				map.put("lectureName", cursor.getString(cursor.getColumnIndexOrThrow("L_NAME")));
				map.put("lectureType", cursor.getString(cursor.getColumnIndexOrThrow("L_CATALOG")));
				map.put("lectureTime", cursor.getString(cursor.getColumnIndexOrThrow("L_LENGTH")));
				map.put("lectureTeacher",cursor.getString(cursor.getColumnIndexOrThrow("L_TEACHER")));
				map.put("lecturePoint", cursor.getString(cursor.getColumnIndexOrThrow("L_POINT")));
				list.add(map);
			}
			// Each call opens a new helper and database, so both the cursor and its database are
			// closed here.
			cursor.close();
			((SQLiteCursor) cursor).getDatabase().close();
			return list;
		}else{
			return null;
		}
	}
	/**
	 * Queries the seven history columns sorted by CREATE_DATE descending; on any exception it
	 * prints the trace and returns null.
	 */
	private Cursor getlistCursor() {
		Cursor cursor = null;
		try {
			sqlDbHelper myDbHelper = new sqlDbHelper(mActivity);
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			cursor = myDbHelper.findList(db, "PAD_HISTORY_INFO", new String[] {
					"L_ID", 
					"L_IMG",
					"L_NAME", 
					"L_CATALOG",
					"L_LENGTH", 
					"L_TEACHER",
					"L_POINT"}, null, null, null, null,  "CREATE_DATE desc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Any "com.miutus" broadcast rebuilds the whole history view and reloads it; the "name" extra
	 * is not used.
	 */
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The receiver is registered only for this action; no extra of the intent is read.
			if (action.equals("com.miutus")) {
				InitView();
			}
		}

	}
}
