package com.alritra.hd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: runs the app from its launcher with the content server stand-in and
 * prints what the home screen shows. Not a test (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		final HomeActivity home = App.launch();
		final ListView rows = (ListView) home.findViewById(R.id.home_biewpager_Gallerylistview);
		App.waitFor(() -> rows.getAdapter() != null);
		App.settle();
		System.out.println("== " + text(home, R.id.txt_title) + " ==");
		System.out.println("tabs: " + text(home, R.id.tv_home) + " | " + text(home, R.id.tv_channel) + " | "
				+ text(home, R.id.tv_search) + " | " + text(home, R.id.tv_studylog) + " | "
				+ text(home, R.id.tv_history) + " | " + text(home, R.id.tv_searchText));
		java.lang.reflect.Field pages = com.calbetor.widget.AbPlayView.class.getDeclaredField("pages");
		pages.setAccessible(true);
		int n = 0;
		for (Object slide : (java.util.List<?>) pages.get(home.findViewById(R.id.mAbAutoPlayView1))) {
			System.out.println("slide " + (++n) + ": " + text(slide, R.id.home_viewpager_title) + " - "
					+ text(slide, R.id.home_viewpager_derc));
		}
		for (int r = 0; r < rows.getAdapter().getCount(); r++) {
			View row = rows.getAdapter().getView(r, null, rows);
			android.widget.GridView grid = (android.widget.GridView) row.findViewById(R.id.gridview);
			StringBuilder lectures = new StringBuilder();
			for (int c = 0; c < grid.getAdapter().getCount(); c++) {
				View cell = grid.getAdapter().getView(c, null, grid);
				lectures.append("\n    ").append(text(cell, R.id.gridview_two_title)).append(" (")
						.append(text(cell, R.id.gridview_two_time)).append(", ").append(text(cell, R.id.gridview_two_type)).append(")");
			}
			System.out.println("row " + text(row, R.id.serialName) + lectures);
		}
	}

	static String text(Object from, int id) {
		View v = from instanceof View ? ((View) from).findViewById(id) : ((android.app.Activity) from).findViewById(id);
		return String.valueOf(((TextView) v).getText());
	}
}
