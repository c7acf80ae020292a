/*
 * Robolectric tests for the home screen's ranking and study-history tabs. The watched helper
 * writes history rows straight into the app's database, so a test can set up history without
 * playing anything. Each test then taps a tab on the home screen and checks the grid it shows, its
 * paging, the screen a cell opens, and the clear-history dialog.
 */
package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.GridView;

import com.calbetor.data.minutesCrudService;
import com.calbetor.data.sqlDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ranking tab, the study-history tab and clearing the study history. */
@RunWith(RobolectricTestRunner.class)
public class RankHistoryTest {

	/**
	 * The home screen from App.launch in setUp; every test taps its tabs and reads its grids.
	 */
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = App.launch();
		App.settle();
	}

	/**
	 * Inserts by column position, so the eight values must follow the table's column order. The
	 * last value is the watched time that the history tab sorts on.
	 */
	private void watched(String id, String name, String date) {
		SQLiteDatabase db = new sqlDbHelper(home).getWritableDatabase();
		db.execSQL("INSERT INTO PAD_HISTORY_INFO values(?,?,?,?,?,?,?,?)",
				new Object[] {id, name, "4", null, "t", "c", "00:05:00", date});
	}

	/**
	 * Counts every row in the history table and closes the cursor before returning.
	 */
	private int historyRows() {
		Cursor c = new minutesCrudService(home).findList("PAD_HISTORY_INFO", null, null, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void rankingListsByHitsAndPages() throws Exception {
		home.findViewById(R.id.rank).performClick();
		App.settle();
		GridView grid = App.grid(home, R.id.accountGridview);
		// Ranking pages hold 20 rows. Scrolling to the end loads a second page, giving 40, which
		// is the whole catalogue.
		assertEquals(20, grid.getAdapter().getCount());
		assertEquals("手机摄影构图", App.cell(grid, 0, R.id.gridview_three_title));
		assertEquals("编程入门", App.cell(grid, 1, R.id.gridview_three_title));
		App.scrollToEnd(grid);
		assertEquals(40, grid.getAdapter().getCount());
		// A scroll past the last page must neither add rows nor repeat any.
		App.scrollToEnd(grid);
		assertEquals(40, grid.getAdapter().getCount());
	}

	@Test
	public void historyListsWatchedLecturesNewestFirstAndOpensThem() throws Exception {
		watched("L005", "四季养生", "2026-01-01 10:00:00");
		watched("L031", "英语发音", "2026-02-01 10:00:00");
		home.findViewById(R.id.history).performClick();
		App.settle();
		GridView grid = App.grid(home, R.id.recordGridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Of the two rows, the later watched time is shown first.
		assertEquals("英语发音", App.cell(grid, 0, R.id.gridview_three_title));
		// Tapping the second cell must open the player on that row's lecture, passed as the
		// "lectureId" extra.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals("L005", App.nextStarted().getStringExtra("lectureId"));
	}

	@Test
	public void clearAsksOnlyWhenThereIsHistoryAndEmptiesThePage() throws Exception {
		home.findViewById(R.id.history).performClick();
		App.settle();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		home.findViewById(R.id.title_bar_rela_clear).performClick();
		// With no history, clear must not open a dialog, so the latest dialog is still the same
		// instance as before the tap.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		watched("L005", "四季养生", "2026-01-01 10:00:00");
		home.findViewById(R.id.title_bar_rela_clear).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认全部删除吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		App.settle();
		// Confirming empties both the table and the visible grid.
		assertEquals(0, historyRows());
		assertEquals(0, App.grid(home, R.id.recordGridview).getAdapter().getCount());
	}
}
