/*
 * Lists specials matching the saved search key in a pull-to-refresh grid and opens a special when
 * its cell is tapped. initData sets up the grid, shows a non-cancelable progress dialog and queues
 * a pull-down load. Pull-down reloads page 1 into data, and pull-up appends the next page. Each
 * item's asynchronous get fills the shared newList, and its update moves those rows into data, the
 * list the adapter was built over. getlistHashMap reads currentPage and lectureKey to choose what
 * to fetch.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.calbetor.adapter.StudyLogAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.utils.NetHelper;
import com.calbetor.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentResultStudylog extends Fragment {
	private minutesCrudService mService;
	private View view;
	private Activity mActivity;
	private int currentPage = 1;
	private AbHttpQueue mAbHttpQueue = null;
	private ArrayList<CommSpecialInfo> data = null;
	private ArrayList<CommSpecialInfo> newList = null;
	private AbPullToRefreshGridView mPullToRefreshGridView;
	private GridView mGridView = null;
	private String lectureKey = "";
	private ProgressDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_studylog, container, false);
		mService = new minutesCrudService(getActivity());
		// Read before initData because every page query passes this key; unlike FragmentResult, no
		// search history row is written here.
		lectureKey = PreferencesUtils.getString(getActivity(), "lectureKey");
		initData();
		return view;
	}

	private void initData() {
		mAbHttpQueue = AbHttpQueue.getInstance();
		mPullToRefreshGridView = (AbPullToRefreshGridView) view
				.findViewById(R.id.fragment_studylog_gridview);
		mGridView = mPullToRefreshGridView.getGridView();
		data = new ArrayList<CommSpecialInfo>();
		StudyLogAdapter myGridListAdapter = new StudyLogAdapter(getActivity(),
				data);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int size = myGridListAdapter.getCount();
		int length = 600;
		float density = dm.density;
		// 600 density-independent units turned into pixels: density 1.5 gives 900 px, and density
		// 2.0 gives 1200.
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mGridView.setLayoutParams(params); // 设置GirdView布局参数
		mGridView.setColumnWidth(itemWidth); // 设置列表项宽
		mGridView.setHorizontalSpacing(20); // 设置列表项水平间距
		mGridView.setVerticalSpacing(20);
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGridView.setNumColumns(size); // 设置列数量=列表集合数
		mGridView.setNumColumns(GridView.AUTO_FIT);
		mPullToRefreshGridView.setAdapter(myGridListAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						SpecialTwoActivity.class);
				Bundle bundle = new Bundle();
				// Reads data by position directly, so grid positions must match indexes in data;
				// both extras come from the same special.
				bundle.putString("specialId", data.get(position).getSpecialid());
				bundle.putString("specialImg", data.get(position).getSpecialimg());
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});

		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		dialog.setCancelable(false);
		// Stays up until the first pull-down get dismisses it.
		dialog.show();

		AbHttpItem pushDownItem = new AbHttpItem();
		pushDownItem.callback = new AbHttpCallback() {
			// 刷新成功更新UI，在主线程
			public void update() {
				// The screen may have been left during the load.
				if (getActivity() != null) {
					getActivity().removeDialog(0);
				}
				// Cleared before refilling, so an empty first-page load leaves no rows. Unlike
				// FragmentResult, the grid's visibility is not changed here.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				if ((newList != null) && (newList.size() > 0)) {
					data.addAll(newList);
					newList.clear();
				}
				mPullToRefreshGridView.onRefreshComplete();
			}

			// 下载任务，异步
			public void get() {
				try {
					Thread.sleep(1000);
					// Reset so that getlistHashMap loads page 1. A failure is swallowed, and the
					// dismiss below still runs.
					currentPage = 1;
					newList = getlistHashMap();
				} catch (Exception e) {

				}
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
					// onScrollComplete receives 1 after rows were appended and 0 otherwise.
					mPullToRefreshGridView.onScrollComplete(1);
				} else {
					mPullToRefreshGridView.onScrollComplete(0);
				}
			}

			// 下载任务，异步
			public void get() {
				try {
					// Incremented first because getlistHashMap reads currentPage. If it throws,
					// the page is rolled back: 4 becomes 5 and then 4 again.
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
		// Starts the first page load immediately.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);
	}

	/**
	 * Returns an empty list when there is no network. A failed query is thrown on, so that a failed
	 * pull-up moves the page back. The cast needs the service result to be an ArrayList, or it
	 * throws.
	 */
	protected ArrayList<CommSpecialInfo> getlistHashMap() {
		List<CommSpecialInfo> infos = new ArrayList<CommSpecialInfo>();
		try {
			if (NetHelper.checkNetWorkStatus(getActivity())) {
				infos = mService.getSecialList(currentPage, lectureKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return (ArrayList<CommSpecialInfo>) infos;
	}

}
