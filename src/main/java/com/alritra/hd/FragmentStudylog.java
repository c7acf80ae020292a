/*
 * Shows pages of CommSpecialInfo items in a pull-to-refresh grid and opens SpecialTwoActivity for
 * a tapped item. Two AbHttpItem callbacks share the fields currentPage, newList and data: each
 * get() fetches one page into newList, and the paired update() moves those rows into data, which
 * backs the adapter. The refresh item reloads page 1 and replaces data, while the scroll item
 * advances the page and appends. The first load runs the refresh item behind a progress dialog,
 * which that item's get() dismisses.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

@SuppressLint("ValidFragment")
public class FragmentStudylog extends Fragment {
	/**
	 * Set by the constructor or by onAttach, and handed to the adapter.
	 */
	private Activity mActivity;
	private View view;

	/**
	 * A 1-based page number read by getlistHashMap. A refresh resets it to 1, a scroll load raises
	 * it, and a scroll load that throws lowers it again.
	 */
	private int currentPage = 1;
	private AbPullToRefreshGridView mPullToRefreshGridView;
	private GridView mGridView;
	private ProgressDialog dialog;

	private AbHttpQueue mAbHttpQueue = null;
	/**
	 * The list shown by the adapter and indexed by the click handler. It is filled only from
	 * newList inside the update callbacks.
	 */
	private ArrayList<CommSpecialInfo> data = null;
	/**
	 * Carries fetched rows from a get() callback to the matching update().
	 */
	private ArrayList<CommSpecialInfo> newList = null;

	public FragmentStudylog(Activity activity) {
		super();
		this.mActivity = activity;
	}

	/** Used when the system recreates the fragment; onAttach then supplies the Activity. */
	public FragmentStudylog() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_studylog, container, false);

		// Must exist before initData, because the first fetch goes through it.
		mService = new minutesCrudService(getActivity());

		initData();
		return view;
	}

	private minutesCrudService mService;

	private void initData() {
		mAbHttpQueue = AbHttpQueue.getInstance();

		mPullToRefreshGridView = (AbPullToRefreshGridView) view
				.findViewById(R.id.fragment_studylog_gridview);
		mGridView = mPullToRefreshGridView.getGridView();
		data = new ArrayList<CommSpecialInfo>();

		StudyLogAdapter studyLogAdapter = new StudyLogAdapter(this.mActivity,
				data);
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// data was just created empty, so this count is 0.
		int numres = studyLogAdapter.getCount();
		// 600 dp in pixels, e.g. density 1.5 gives 900 px.
		int gridviewWidth = (int) (600 * dm.density);
		// Both dimensions are MATCH_PARENT, so the grid fills its parent whatever the computed
		// width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		mGridView.setLayoutParams(params);
		mGridView.setColumnWidth(gridviewWidth);
		mGridView.setHorizontalSpacing(20);
		mGridView.setVerticalSpacing(20);
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGridView.setNumColumns(numres);
		// AUTO_FIT overrides the count set on the line above, so the number of columns follows
		// from the column width and the stretch mode.
		mGridView.setNumColumns(GridView.AUTO_FIT);
		mPullToRefreshGridView.setAdapter(studyLogAdapter);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						SpecialTwoActivity.class);
				Bundle bundle = new Bundle();
				// position indexes data, the same list the adapter shows.
				bundle.putString("specialId",
						data.get(position).getSpecialid());
				bundle.putString("specialImg",
						data.get(position).getSpecialimg());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		dialog.setCancelable(false);
		// item1's get() dismisses this dialog once the first page has been fetched.
		dialog.show();
		// pull-down refresh: reload the first page
		AbHttpItem item1 = new AbHttpItem();
		item1.callback = new AbHttpCallback() {

			@Override
			public void update() {
				if (getActivity() != null) {
					getActivity().removeDialog(0);
				}
				// A refresh replaces the shown rows instead of appending to them.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					// Clearing after the copy keeps a later update from adding the same rows
					// twice.
					newList.clear();
				}
				mPullToRefreshGridView.onRefreshComplete();

			}

			@Override
			public void get() {
				// Exceptions are swallowed here, so the dialog below is still dismissed even when
				// the fetch fails.
				try {
					Thread.sleep(1000);
					currentPage = 1;
					newList = getlistHashMap();
				} catch (Exception e) {

				}
				dialog.dismiss();

			}
		};
		// scroll to bottom: load the next page
		AbHttpItem item2 = new AbHttpItem();
		item2.callback = new AbHttpCallback() {

			@Override
			public void update() {
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					newList.clear();
					// 1 tells the grid that rows were added; 0 in the else branch tells it that
					// none came.
					mPullToRefreshGridView.onScrollComplete(1);
				} else {
					mPullToRefreshGridView.onScrollComplete(0);
				}
			}

			@Override
			public void get() {

				try {
					// The page is advanced before fetching so getlistHashMap reads the next page.
					// If the fetch throws, the page is moved back, so the next scroll asks for the
					// same page again.
					currentPage++;
					Thread.sleep(1000);
					newList = getlistHashMap();
				} catch (Exception e) {
					currentPage--;
					newList.clear();
				}
			}
		};

		mPullToRefreshGridView.setRefreshItem(item1);
		mPullToRefreshGridView.setScrollItem(item2);
		// The first load reuses the refresh callback, so page 1 arrives exactly as it would after
		// a pull-down.
		mAbHttpQueue.downloadBeforeClean(item1);

	}

	/**
	 * Fetches currentPage from the service when online; offline it reads stored rows whose
	 * specialType equals the page number. Errors are logged and thrown on, so that a failed
	 * scroll load moves the page back.
	 */
	protected ArrayList<CommSpecialInfo> getlistHashMap() {
		List<CommSpecialInfo> list = new ArrayList<CommSpecialInfo>();
		try {
			if (NetHelper.checkNetWorkStatus(getActivity())) {
				list = mService.getSecialList(currentPage, "");
			} else {
				// The page number is matched against specialType as a string; for example, page 2
				// selects rows where specialType is "2".
				list = DataSupport.where("specialType=?",
						currentPage + "").find(CommSpecialInfo.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// The cast requires both sources to return an ArrayList.
		return (ArrayList<CommSpecialInfo>) list;
	}

	
}
