/*
 * Shows lecture search results in a pull-to-refresh grid for the key saved in preferences under
 * "lectureKey". onCreateView records that key as a search, then InitData builds the grid and
 * queues a first pull-down load behind a progress dialog. Each load pairs an asynchronous get that
 * fills newList with a main-thread update that moves newList into data, the list the adapter was
 * built over. Pull-down replaces data with page 1, and pull-up appends the next page. currentPage,
 * newList and data are shared by both items and by getlistHashMap, which reads currentPage to pick
 * the page.
 */
package com.alritra.hd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.framework.net.AbHttpCallback;
import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;
import com.framework.widget.AbPullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.calbetor.adapter.IndexGridViewTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentResult extends Fragment {
	private MyAplication application;
	private String lectureKey = "";
	private int currentPage = 1;
	private AbHttpQueue mAbHttpQueue = null;
	private ArrayList<HashMap<String, String>> data = null;
	private List<HashMap<String, String>> newList = null;
	private AbPullToRefreshGridView mPullToRefreshGridView = null;
	private GridView mGridView = null;
	int num = 3;
	private ProgressDialog dialog;
	private final String mPageName = "FragmentRestult";
	private View view;
	minutesCrudService mService;

	public FragmentResult() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_result, container, false);
		mService = new minutesCrudService(getActivity());
		// The key must be read before InsertSearchInfo and InitData, because both the history
		// insert and every page query use it.
		lectureKey = PreferencesUtils.getString(getActivity(), "lectureKey");
		mService.InsertSearchInfo(lectureKey);
		InitData();
		return view;
	}

	private void InitData() {
		mAbHttpQueue = AbHttpQueue.getInstance();
		mPullToRefreshGridView = (AbPullToRefreshGridView) view
				.findViewById(R.id.resultGridview);
		mGridView = mPullToRefreshGridView.getGridView();
		data = new ArrayList<HashMap<String, String>>();
		IndexGridViewTwoAdapter myGridListAdapter = new IndexGridViewTwoAdapter(
				getActivity(), data);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int size = myGridListAdapter.getCount();
		int length = 258;
		float density = dm.density;
		// The column width is 258 density-independent units turned into pixels: at density 2.0
		// this gives 516 px, and at 1.5 it gives 387.
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mGridView.setLayoutParams(params); // 设置GirdView布局参数
		mGridView.setColumnWidth(itemWidth); // 设置列表项宽
		mGridView.setHorizontalSpacing(10); // 设置列表项水平间距
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGridView.setNumColumns(size); // 设置列数量=列表集合数
		mGridView.setNumColumns(GridView.AUTO_FIT);
		mPullToRefreshGridView.setAdapter(myGridListAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> obj = (HashMap<String, String>) mGridView.getItemAtPosition(position);
				// Each grid item is one map built by getlistHashMap, so its "lectureId" entry is
				// forwarded to PlayTwoActivity under the same key.
				String lectureId = obj.get("lectureId");
				Intent intent = new Intent(getActivity(),
						PlayTwoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("lectureId", lectureId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		// Not cancelable, so it stays up until the first pull-down get dismisses it.
		dialog.setCancelable(false);
		dialog.show();

		AbHttpItem pushDownItem = new AbHttpItem();
		pushDownItem.callback = new AbHttpCallback() {
			// 刷新成功更新UI，在主线程
			public void update() {
				// The screen may have been left during the load.
				if (getActivity() != null) {
					getActivity().removeDialog(0);
				}
				// data is cleared even when newList is empty, so an empty refresh leaves the grid
				// empty. newList is then cleared so that a later pull-up does not append the same
				// rows again.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				if ((newList != null) && (newList.size() > 0)) {
					data.addAll(newList);
					newList.clear();
				}
				// The grid is made visible only after a first-page load that found rows; it is
				// never hidden here.
				if (currentPage == 1 && data.size() > 0) {
					mPullToRefreshGridView.setVisibility(View.VISIBLE);
				}
				mPullToRefreshGridView.onRefreshComplete();
			}

			// 下载任务，异步
			public void get() {
				// currentPage is reset before the load so that getlistHashMap fetches page 1. Any
				// failure is swallowed, and newList keeps its previous contents.
				try {
					Thread.sleep(1000);
					currentPage = 1;
					newList = getlistHashMap();
				} catch (Exception e) {

				}
				// This sits outside the try, so the progress dialog closes whether or not the load
				// succeeded.
				dialog.dismiss();
			}
		};

		AbHttpItem pushUpItem = new AbHttpItem();
		pushUpItem.callback = new AbHttpCallback() {
			// 刷新成功更新UI，在主线程
			public void update() {
				if ((newList != null) && (newList.size() > 0)) {
					data.addAll(newList);
					newList.clear();
					// onScrollComplete receives 1 when rows were appended, and 0 when the page
					// came back empty or the load failed.
					mPullToRefreshGridView.onScrollComplete(1);
				} else {
					mPullToRefreshGridView.onScrollComplete(0);
				}
			}

			// 下载任务，异步
			public void get() {
				try {
					// The page is advanced before loading because getlistHashMap reads
					// currentPage. A failure rolls it back: page 2 goes to 3 and returns to 2 if
					// the query throws.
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
		// Queues the pull-down item right away, so the first page loads without a user gesture.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);
	}

	/**
	 * Maps each lecture on currentPage to a string map. A failure is logged and thrown on, so that a
	 * failed pull-up moves the page back.
	 */
	protected List<HashMap<String, String>> getlistHashMap() {
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		try {
			List<CommLectureInfo> lstLecture = mService
					.getLectureInfoBySearchKey2(lectureKey, currentPage);
			// Each lecture becomes one map of seven string entries; only "lectureId" is read in
			// this class, by the item click.
			for (CommLectureInfo p : lstLecture) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lectureId", p.getLid());
				map.put("lectureImg", p.getLimg());
				map.put("lectureName", p.getLname());
				map.put("lectureTime", p.getLlength());
				map.put("lectureType", p.getCatalogName());
				map.put("lectureTeacher", p.getLteacher());
				map.put("lecturePoint", p.getLpoint());
				data.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return data;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page opened in onResume under the same name, so each pause closes the
		// matching page.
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
}
