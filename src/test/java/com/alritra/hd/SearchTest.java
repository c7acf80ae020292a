/*
 * Robolectric tests for the home screen's search tab and the results screen it starts. The search
 * helper types a key, taps search and starts the intent the app sent; closeResults presses back
 * and checks that the screen finishes. Tests cover the hot tags and search history, lecture
 * results and paging, the specials tab of the results, leaving during the first load, and clearing
 * history with the server up or down.
 */
package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calbetor.data.minutesCrudService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The search tab, its results screen (lectures and specials) and clearing the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private HomeActivity home;

	/**
	 * Every test starts on the search tab of a freshly launched home screen.
	 */
	@Before
	public void setUp() throws Exception {
		home = App.launch();
		App.settle();
		home.findViewById(R.id.search).performClick();
		App.settle();
	}

	private GridView grid(int id) {
		return (GridView) home.findViewById(id);
	}

	/** Types the key, taps search and opens the results screen the app starts. */
	private Activity search(String key) throws Exception {
		((EditText) home.findViewById(R.id.editText1)).setText(key);
		// The app only sends the results intent here; App.start is what actually runs that screen.
		home.findViewById(R.id.rl_btn_search).performClick();
		Activity results = App.start(App.nextStarted());
		App.settle();
		return results;
	}

	private void closeResults(Activity results) throws Exception {
		results.findViewById(R.id.layout_resultre_re_back).performClick();
		// The back button must finish the results screen; the following App.settle lets the home
		// screen's work after the search finish.
		assertTrue(results.isFinishing());
		App.settle();
	}

	@Test
	public void searchPageShowsHotTagsAndHistoryMostUsedFirst() throws Exception {
		GridView hot = grid(R.id.hot_search_grid);
		assertEquals(5, hot.getAdapter().getCount());
		assertEquals("摄影", App.cell(hot, 0, R.id.title));
		assertEquals(0, grid(R.id.history_search_grid).getAdapter().getCount());

		// Three searches with one key repeated must leave two history entries, with the key
		// searched twice listed first.
		closeResults(search("早餐"));
		closeResults(search("入门"));
		closeResults(search("入门"));
		GridView history = grid(R.id.history_search_grid);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("入门", App.cell(history, 0, R.id.title));
		assertEquals("早餐", App.cell(history, 1, R.id.title));
	}

	@Test
	public void searchListsMatchingLecturesWhichOpenThePlayer() throws Exception {
		Activity results = search("入门");
		GridView lectures = App.grid(results, R.id.resultGridview);
		assertEquals(4, lectures.getAdapter().getCount());
		assertEquals("面点入门", App.cell(lectures, 0, R.id.gridview_three_title));
		// The fourth result cell opens the player with lecture L035.
		lectures.performItemClick(lectures.getAdapter().getView(3, null, lectures), 3, 3);
		assertEquals("L035", App.nextStarted().getStringExtra("lectureId"));
		closeResults(results);

		// A hot-tag tap copies the tag into the search box and starts the results screen at once.
		grid(R.id.hot_search_grid).performItemClick(null, 0, 0);
		assertEquals("摄影", ((EditText) home.findViewById(R.id.editText1)).getText().toString());
		results = App.start(App.nextStarted());
		App.settle();
		assertEquals(1, App.grid(results, R.id.resultGridview).getAdapter().getCount());
		closeResults(results);

		// An empty key matches every lecture, paged 20 at a time, so one scroll to the end gives
		// 40.
		results = search("");
		lectures = App.grid(results, R.id.resultGridview);
		assertEquals(20, lectures.getAdapter().getCount());
		App.scrollToEnd(lectures);
		assertEquals(40, lectures.getAdapter().getCount());
	}

	@Test
	public void specialsAmongTheResultsAndSwitchingPages() throws Exception {
		Activity results = search("生活");
		ViewPager pager = (ViewPager) results.findViewById(R.id.vPager);
		TextView lecturesTab = (TextView) results.findViewById(R.id.text1);
		TextView specialsTab = (TextView) results.findViewById(R.id.text2);
		// Tapping the specials tab moves the pager to page 1 and turns that tab red and the other
		// black.
		specialsTab.performClick();
		App.settle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(results.getResources().getColor(R.color.red), specialsTab.getCurrentTextColor());
		assertEquals(results.getResources().getColor(R.color.black), lecturesTab.getCurrentTextColor());
		GridView specials = App.grid(results, R.id.fragment_studylog_gridview);
		assertEquals(1, specials.getAdapter().getCount());
		assertEquals("健康生活", App.cell(specials, 0, R.id.tv_name));
		specials.performItemClick(null, 0, 0);
		assertEquals("S02", App.nextStarted().getStringExtra("specialId"));
		// Moving the pager by code must switch the tab colours back too, not only a tab tap.
		pager.setCurrentItem(0);
		App.settle();
		assertEquals(results.getResources().getColor(R.color.red), lecturesTab.getCurrentTextColor());
		closeResults(results);
	}

	@Test
	public void leavingTheResultsDuringTheirFirstLoadIsSafe() throws Exception {
		((EditText) home.findViewById(R.id.editText1)).setText("入门");
		home.findViewById(R.id.rl_btn_search).performClick();
		// Built with setup so the screen is created and its first load started, then it is left
		// and destroyed at once. The key must still appear in the home screen's history.
		org.robolectric.android.controller.ActivityController<?> results =
				org.robolectric.Robolectric.buildActivity(RestultActivity.class, App.nextStarted()).setup();
		results.get().findViewById(R.id.layout_resultre_re_back).performClick();
		results.pause().stop().destroy();
		App.settle();
		assertEquals("入门", App.cell(grid(R.id.history_search_grid), 0, R.id.title));
	}

	@Test
	public void clearingHistoryWorksWhenTheHotTagsCouldNotLoad() throws Exception {
		App.serverDown();
		try {
			// A second home screen, opened while the server is down, so its hot tags fail to load.
			// The history grid must still clear.
			HomeActivity other = (HomeActivity) App.start(new Intent(home, HomeActivity.class));
			other.findViewById(R.id.search).performClick();
			App.settle();
			new minutesCrudService(other).InsertSearchInfo("编程");
			other.findViewById(R.id.btnClear).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, ((GridView) other.findViewById(R.id.history_search_grid)).getAdapter().getCount());
		} finally {
			App.serverUp();
		}
	}

	@Test
	public void clearSearchHistoryAsksThenEmptiesIt() throws Exception {
		// Inserted through the service, then the tab is tapped again so the history grid shows the
		// new entry before clearing.
		new minutesCrudService(home).InsertSearchInfo("编程");
		home.findViewById(R.id.search).performClick();
		App.settle();
		home.findViewById(R.id.btnClear).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.app_clear_msg), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, grid(R.id.history_search_grid).getAdapter().getCount());
		// Clearing must empty the SEARCH_HISTORY_INFO table as well as the grid.
		assertEquals(0, new minutesCrudService(home).findList("SEARCH_HISTORY_INFO", null, null, null, null, null, null).getCount());
	}
}
