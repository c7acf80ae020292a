/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: a vertical LinearLayout around a GridView. Pulling down while
 * the grid is at its top runs the refresh item, and scrolling to its last cell runs the scroll
 * item, both through AbHttpQueue; onRefreshComplete and onScrollComplete show the new rows.
 */
package com.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;

public class AbPullToRefreshGridView extends LinearLayout {

	/** How far (px) a pull must go down to refresh. */
	private static final float PULL_DISTANCE = 80;
	private final GridView mGridView;
	private BaseAdapter mAdapter;
	private AbHttpItem refreshItem;
	private AbHttpItem scrollItem;
	private boolean loading;
	private boolean noMore;
	private float downY = -1;

	public AbPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mGridView = new GridView(context);
		addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				int count = mAdapter == null ? 0 : mAdapter.getCount();
				if (state == SCROLL_STATE_IDLE && count > 0 && !noMore
						&& view.getLastVisiblePosition() >= count - 1) {
					run(scrollItem);
				}
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = atTop() ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (downY >= 0 && event.getY() - downY > PULL_DISTANCE) {
				run(refreshItem);
			}
			downY = -1;
		}
		return super.dispatchTouchEvent(event);
	}

	private boolean atTop() {
		return mGridView.getFirstVisiblePosition() == 0
				&& (mGridView.getChildCount() == 0 || mGridView.getChildAt(0).getTop() >= mGridView.getPaddingTop());
	}

	private void run(AbHttpItem item) {
		if (item != null && !loading) {
			loading = true;
			AbHttpQueue.getInstance().download(item);
		}
	}

	public GridView getGridView() {
		return mGridView;
	}

	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		mGridView.setAdapter(adapter);
	}

	public void setRefreshItem(AbHttpItem item) {
		refreshItem = item;
	}

	public void setScrollItem(AbHttpItem item) {
		scrollItem = item;
	}

	public void onRefreshComplete() {
		loading = false;
		noMore = false;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/** status 1: rows were added; 0: nothing more, so the bottom stops loading until a refresh. */
	public void onScrollComplete(int status) {
		loading = false;
		noMore = status == 0;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
