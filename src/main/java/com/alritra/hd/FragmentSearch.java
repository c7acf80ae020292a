/*
 * Runs the search screen: a text box with a search button, a grid of hot tags loaded from the web,
 * and a grid of past searches read from the local SEARCH_HISTORY_INFO table. Searching by button
 * or by tapping either grid stores the key in preferences as "lectureKey" and starts
 * RestultActivity. initHotData runs on a worker thread and posts the tag list to handler, which
 * fills the hot grid and then rebuilds the history grid on the UI thread. A receiver registered in
 * onCreateView and removed in onDestroyView reruns that load on each "cn.abel.action.broadcast"
 * broadcast.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.calbetor.adapter.SimpaAdapter;
import com.calbetor.adapter.SimpaTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.data.sqlDbHelper;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentSearch extends Fragment {
	private MyAplication application;
	private final String mPageName = "FragmentSearch";
	private Activity mActivity;
	private RelativeLayout btnSearch;
	private GridView mHotGridView;
	private GridView mHistoryGridView;
	private Button btnClear;
	private TextView serach;
	private TextView history;
	private View mView;

	/**
	 * Keeps the given Activity until onAttach replaces it with the one the fragment is attached
	 * to.
	 */
	public FragmentSearch(Activity activity) {
		this.mActivity = activity;
	}

	/** Used when the system recreates the fragment; onAttach then supplies the Activity. */
	public FragmentSearch() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mActivity is used for the service, receiver, database and dialogs, so it must be set
		// before onCreateView runs; onAttach comes first in the fragment lifecycle.
		mActivity = activity;
	}

	private EditText txtKey;
	private Handler handler;
	minutesCrudService mService;
	MyBroadcastReciver broadcastReciver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_search, container, false);
		// Taken before InitControl, which hands two text views to the application object.
		application = MyAplication.getInstance();
		InitControl();
		// Created before the worker thread starts below, since initHotData calls mService.
		mService = new minutesCrudService(mActivity);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		broadcastReciver = new MyBroadcastReciver();
		// 注册自定义广播接收器
		mActivity.registerReceiver(broadcastReciver, intentFilter);
		// Created on the UI thread so that handleMessage runs there, where the grids may be
		// touched. It must exist before the worker thread posts to it.
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) msg.obj;
					SimpaAdapter adapter = new SimpaAdapter(mActivity, data);
					mHotGridView = (GridView) mView
							.findViewById(R.id.hot_search_grid);
					mHotGridView.setAdapter(adapter);
					mHotGridView.setOnItemClickListener(new ItemClickListener());
					mHistoryGridView = (GridView) mView
							.findViewById(R.id.history_search_grid);
					// The history grid is rebuilt on every hot-tag load, so a broadcast refreshes
					// both grids. The query orders rows by K_COUNT descending.
					mHistoryGridView.setAdapter(getlistAdapter(getlistCursor()));
					mHistoryGridView
							.setOnItemClickListener(new HistoryItemClickListener());
				}
			}

		};
		Thread thread = new Thread(initHotData);
		thread.start();
		return mView;
	}

	/**
	 * Starts another hot-tag load on a new thread, the same way onCreateView and the receiver do.
	 */
	void InitView() {
		Thread thread = new Thread(initHotData);
		thread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	/**
	 * 页面统计的名字与页面一一对应
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}

	private void InitControl() {
		serach = (TextView)  mView.findViewById(R.id.serach_sousuo);
		history = (TextView) mView.findViewById(R.id.search_history);
		application.addTextView(history);
		application.addTextView(serach);
		txtKey = (EditText) mView.findViewById(R.id.editText1);
		// Found here too, so that clearing works when the hot tags never loaded.
		mHistoryGridView = (GridView) mView.findViewById(R.id.history_search_grid);
		btnClear = (Button) mView.findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				// Counts history rows first, so the confirmation only appears when there is
				// something to delete; the cursor is closed right after counting.
				Cursor cursor = new minutesCrudService(mActivity).findList(
						"SEARCH_HISTORY_INFO", null, null, null, null, null,
						null);
				int count = cursor.getCount();
				cursor.close();
				if (count > 0) {
					openDeleteSearchDialog();
				}
			}
		});
		btnSearch = (RelativeLayout) mView.findViewById(R.id.rl_btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isFastDoubleClick()) {
					return;
				}
				GetResult(txtKey.getText().toString());
			}
		});

	}

	private void GetResult(String key) {
		Intent intent = new Intent(getActivity(), RestultActivity.class);
		// FragmentResult and FragmentResultStudylog read the key back from preferences under this
		// name, so it is written before the activity starts.
		PreferencesUtils.putString(getActivity(), "lectureKey", key);
		startActivity(intent);
	}

	/** 清除搜索历史弹框 */
	private void openDeleteSearchDialog() {
		AlertDialog.Builder clearDialog = new AlertDialog.Builder(mActivity)
				.setTitle(R.string.dialog_title).setMessage(R.string.app_clear_msg)
				.setNegativeButton(R.string.str_cancle, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						new minutesCrudService(mActivity)
								.deleteAllDataRows("SEARCH_HISTORY_INFO");
						// Rebuilds the history grid from a fresh query, so it shows the now empty
						// table.
						mHistoryGridView.setAdapter(getlistAdapter(getlistCursor()));
					}
				});
		clearDialog.show();
	}

	/**
	 * 广播接收器
	 */
	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				// The network load stays off the UI thread, and its result comes back through
				// handler.
				Thread thread = new Thread(initHotData);
				thread.start();
			}
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			// Hot-tag maps hold a single "lectureTitle" entry, filled from the lecture name in
			// initHotData.
			String searchKey = (String) item.get("lectureTitle");
			txtKey.setText(searchKey);
			GetResult(searchKey);
		}
	}

	class HistoryItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			// History maps carry "kName" from the K_NAME column, set in getlistAdapter.
			String searchKey = (String) item.get("kName");
			txtKey.setText(searchKey);
			GetResult(searchKey);
		}
	}

	private SimpaTwoAdapter getlistAdapter(Cursor returnCursor) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// Copies every row into a map of K_ID and K_NAME, then closes the cursor, so the caller
		// must not reuse it.
		while (returnCursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("kId", returnCursor.getString(returnCursor
					.getColumnIndexOrThrow("K_ID")));
			map.put("kName", returnCursor.getString(returnCursor
					.getColumnIndexOrThrow("K_NAME")));
			data.add(map);
		}
		if (returnCursor != null && !returnCursor.isClosed()) {
			returnCursor.close();
		}
		return new SimpaTwoAdapter(mActivity, data);

	}

	private Cursor getlistCursor() {
		Cursor cursor = null;
		try {
			sqlDbHelper dbHelper = new sqlDbHelper(mActivity);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Reads the K_ID and K_NAME columns, most-used searches first by K_COUNT; any
			// exception is swallowed and leaves the returned cursor null.
			cursor = dbHelper.findList(db, "SEARCH_HISTORY_INFO", new String[] {
					"K_ID", "K_NAME" }, null, null, null, null, "K_COUNT DESC");
		} catch (Exception e) {
		}
		return cursor;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 取消广播的注册
		getActivity().unregisterReceiver(broadcastReciver);
	}

	private Runnable initHotData = new Runnable() {
		@Override
		public void run() {
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
			try {
				// getTagInfoFromWeb runs on this worker thread. If it throws, the stack trace is
				// printed and no message is sent, so both grids keep what they had.
				List<CommLectureInfo> lstLecture = mService
						.getTagInfoFromWeb();
				for (CommLectureInfo p : lstLecture) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("lectureTitle", p.getLname());
					data.add(map);
				}

				// 1 is the only code handleMessage acts on.
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = data;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private Runnable initData = new Runnable() {
		@Override
		public void run() {
			Cursor cursor = getlistCursor();
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = cursor;
			msg.sendToTarget();
		}
	};
}
