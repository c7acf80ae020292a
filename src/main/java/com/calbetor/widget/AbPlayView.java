package com.calbetor.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alritra.hd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home carousel: addView appends a page, startPlay moves to the next page every few seconds
 * and wraps round. A row of dots under the pages marks the current one.
 */
public class AbPlayView extends RelativeLayout {

	private static final int PLAY_DELAY = 3000;
	private final List<View> pages = new ArrayList<View>();
	private final ViewPager pager;
	private final LinearLayout dots;
	private final Handler handler = new Handler();
	private boolean playing;

	private final Runnable next = new Runnable() {
		public void run() {
			if (pages.size() > 0) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
			}
			handler.postDelayed(this, PLAY_DELAY);
		}
	};

	public AbPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewGroup) container).addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewGroup) container).removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(dots, params);
	}

	public void setPageLineHorizontalGravity(int gravity) {
		dots.setGravity(gravity);
	}

	/** Appends a page (not a child of this layout). */
	@Override
	public void addView(View page) {
		pages.add(page);
		pager.getAdapter().notifyDataSetChanged();
		ImageView dot = new ImageView(getContext());
		dot.setPadding(4, 4, 4, 4);
		dots.addView(dot);
		showDot(pager.getCurrentItem());
	}

	public void startPlay() {
		if (!playing) {
			playing = true;
			handler.postDelayed(next, PLAY_DELAY);
		}
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.point_selected : R.drawable.point_normal);
		}
	}
}
