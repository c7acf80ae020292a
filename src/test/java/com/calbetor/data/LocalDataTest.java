/*
 * Robolectric tests of minutesCrudService against the test application's SQLite database. Each
 * test drives the service's insert and flag methods and then checks the stored tables directly
 * through findList. Repeated search keys raise one row's K_COUNT, an empty key adds no row, a
 * lecture lands in PAD_HISTORY_INFO once however often it is inserted, and the read-help flag
 * starts false until UpdateUserAleadyReadHelp sets it.
 */
package com.calbetor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.calbetor.entity.CommLectureInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local rules that search, history and the first-run download rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

	private final minutesCrudService service = new minutesCrudService(RuntimeEnvironment.getApplication());

	/**
	 * Gives K_COUNT of the SEARCH_HISTORY_INFO row whose K_NAME equals key, or 0 when no row
	 * matches, and closes the cursor either way.
	 */
	private int count(String key) {
		Cursor c = service.findList("SEARCH_HISTORY_INFO", new String[] {"K_COUNT"}, "K_NAME=?",
				new String[] {key}, null, null, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	@Test
	public void searchKeysAreCountedAndEmptyOnesIgnored() {
		service.InsertSearchInfo("历史");
		assertEquals(1, count("历史"));
		// A second insert of the same key must raise that row's count to 2 rather than add a row.
		service.InsertSearchInfo("历史");
		assertEquals(2, count("历史"));
		// Counting every row of the table shows the empty key added nothing: only the 历史 row
		// remains.
		service.InsertSearchInfo("");
		Cursor all = service.findList("SEARCH_HISTORY_INFO", null, null, null, null, null, null);
		assertEquals(1, all.getCount());
		all.close();
	}

	@Test
	public void aLectureIsRecordedInHistoryOnce() {
		CommLectureInfo lecture = new CommLectureInfo();
		lecture.setLid("L1");
		lecture.setLname("name");
		assertFalse(service.queryHistoryExits("L1"));
		service.InsertHistoryFromLecture(lecture);
		// The repeated insert must not create a second PAD_HISTORY_INFO row for L1.
		service.InsertHistoryFromLecture(lecture);
		assertTrue(service.queryHistoryExits("L1"));
		Cursor c = service.findList("PAD_HISTORY_INFO", null, "L_ID=?", new String[] {"L1"}, null, null, null);
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void aFreshDatabaseHasNotRunTheFirstDownload() {
		assertFalse(service.isAlreadyReadHelp());
		service.UpdateUserAleadyReadHelp();
		assertTrue(service.isAlreadyReadHelp());
	}
}
