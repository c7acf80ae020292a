/*
 * Robolectric tests for the home screen's specials tab and a single special's page. specialsTab
 * taps the tab and returns its grid. The tests check online paging and what the tab shows offline,
 * a special's details and lectures, the loading dialog when its lectures fail to load, and the
 * home carousel opening a special.
 */
package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The specials tab and a special's page. */
@RunWith(RobolectricTestRunner.class)
public class SpecialsTest {

	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = App.launch();
		App.settle();
	}

	/**
	 * Taps the specials tab on the current home field, so it has to be called again after home is
	 * replaced.
	 */
	private GridView specialsTab() throws Exception {
		home.findViewById(R.id.studylog).performClick();
		App.settle();
		return App.grid(home, R.id.fragment_studylog_gridview);
	}

	@Test
	public void specialsTabPagesOnlineAndShowsSavedPagesOffline() throws Exception {
		GridView cards = specialsTab();
		// The first page holds 10 specials. Scrolling to the end adds the remaining 2, giving 12.
		assertEquals(10, cards.getAdapter().getCount());
		View card = cards.getAdapter().getView(0, null, cards);
		assertEquals("厨房达人", App.text(card, R.id.tv_name));
		assertTrue(App.text(card, R.id.tv_num).contains("4"));
		assertEquals("从早餐到老火汤的家常做法", App.text(card, R.id.tv_desc));
		App.scrollToEnd(cards);
		assertEquals(12, cards.getAdapter().getCount());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a new home screen must still show 10 cards, the first page
		// loaded while online, not the 12 reached by scrolling.
		shadowOf(cm).setActiveNetworkInfo(null);
		home = (HomeActivity) App.start(new Intent(home, HomeActivity.class));
		App.settle();
		cards = specialsTab();
		assertEquals(10, cards.getAdapter().getCount());
		assertEquals("厨房达人", App.text(cards.getAdapter().getView(0, null, cards), R.id.tv_name));
	}

	@Test
	public void aSpecialsPageShowsItsDetailAndLectures() throws Exception {
		GridView cards = specialsTab();
		// The third card opens a special's page; the intent the app sends is started by App.start.
		cards.performItemClick(null, 2, 2);
		Activity special = App.start(App.nextStarted());
		App.settle();
		assertEquals("摄影与旅行", App.text(special.getWindow().getDecorView(), R.id.layout_specail_two_title));
		assertEquals("带着手机去旅行", App.text(special.getWindow().getDecorView(), R.id.layout_specali_two_tvdes));
		ImageView header = (ImageView) special.findViewById(R.id.layout_specail_two_image);
		// The header must show an image other than the loading drawable once the page has settled.
		assertTrue(shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		GridView lectures = (GridView) special.findViewById(R.id.layout_specail_two_gridview);
		assertEquals(3, lectures.getAdapter().getCount());
		View lecture = lectures.getAdapter().getView(2, null, lectures);
		assertEquals("手机摄影构图", App.text(lecture, R.id.gridview_two_title));
		// The tap goes to the image inside the third lecture cell, not to the grid item, and must
		// open the player on L017.
		lecture.findViewById(R.id.gridview_two_image).performClick();
		assertEquals("L017", App.nextStarted().getStringExtra("lectureId"));
		special.findViewById(R.id.layout_specail_two_re_back).performClick();
		assertTrue(special.isFinishing());
	}

	@Test
	public void aSpecialsPageWhoseLecturesCannotLoadStillClosesItsDialog() throws Exception {
		// The card is tapped while the server is up, and the server is taken down only before the
		// page starts, so just the page's own loading fails.
		specialsTab().performItemClick(null, 2, 2);
		App.serverDown();
		try {
			App.start(App.nextStarted());
			App.settle();
			assertFalse(App.dialogShowing());
		} finally {
			App.serverUp();
		}
	}

	@Test
	public void aCarouselSlideOpensItsSpecial() throws Exception {
		// Reads AbPlayView's private "pages" list by reflection, so renaming that field breaks
		// this test. Slide 1 must open special S02.
		java.lang.reflect.Field pages = com.calbetor.widget.AbPlayView.class.getDeclaredField("pages");
		pages.setAccessible(true);
		View slide = (View) ((java.util.List<?>) pages.get(home.findViewById(R.id.mAbAutoPlayView1))).get(1);
		slide.performClick();
		Intent intent = App.nextStarted();
		assertEquals(SpecialTwoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("S02", intent.getStringExtra("specialId"));
	}
}
