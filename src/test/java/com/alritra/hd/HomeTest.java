package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbetor.utils.PreferencesUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The home shell, its home tab (carousel and category rows), the font chooser and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = App.launch();
	}

	private ListView rows() throws Exception {
		final ListView rows = (ListView) home.findViewById(R.id.home_biewpager_Gallerylistview);
		App.waitFor(() -> rows.getAdapter() != null);
		return rows;
	}

	@SuppressWarnings("unchecked")
	private List<View> slides() throws Exception {
		java.lang.reflect.Field pages = com.calbetor.widget.AbPlayView.class.getDeclaredField("pages");
		pages.setAccessible(true);
		return (List<View>) pages.get(home.findViewById(R.id.mAbAutoPlayView1));
	}

	private void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online);
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	@Test
	public void eachTabShowsItsPageTitleAndSelectedIcon() throws Exception {
		int[] tabs = {R.id.search, R.id.catalog, R.id.rank, R.id.history, R.id.studylog, R.id.home};
		String[] titles = {"搜索", "分类", "排行榜", "学习记录", "专题", "首页"};
		int[] icons = {R.id.image_search, R.id.image_catalog, R.id.image_rank, R.id.image_history, R.id.image_studylog, R.id.image_home};
		int[] selected = {R.drawable.serach_2, R.drawable.class_2, R.drawable.rank_2, R.drawable.history_2, R.drawable.studylog_2, R.drawable.home_2};
		int[] labels = {R.id.tv_searchText, R.id.tv_channel, R.id.tv_search, R.id.tv_history, R.id.tv_studylog, R.id.tv_home};
		int[] pageViews = {R.id.editText1, R.id.li1, R.id.accountGridview, R.id.recordGridview, R.id.fragment_studylog_gridview, R.id.mAbAutoPlayView1};
		TextView title = (TextView) home.findViewById(R.id.txt_title);
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			App.settle();
			assertEquals(titles[i], title.getText().toString());
			assertEquals(selected[i], shadowOf(((ImageView) home.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
			assertEquals(Color.parseColor("#B31D26"), ((TextView) home.findViewById(labels[i])).getCurrentTextColor());
			View page = home.findViewById(pageViews[i]);
			assertNotNull(titles[i], page);
			assertTrue(titles[i], page.isShown());
			assertEquals(i == 5, home.findViewById(R.id.title_bar_rela_setting).getVisibility() == View.VISIBLE);
			assertEquals(i == 3, home.findViewById(R.id.title_bar_rela_clear).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void carouselHasOneSlidePerIndexSpecialAndMovesOnByItself() throws Exception {
		rows();
		App.settle();
		List<View> slides = slides();
		assertEquals(4, slides.size());
		assertEquals("厨房达人", App.text(slides.get(0), R.id.home_viewpager_title));
		assertEquals("从早餐到老火汤的家常做法", App.text(slides.get(0), R.id.home_viewpager_derc));
		ImageView image = (ImageView) slides.get(0).findViewById(R.id.mPlayImage);
		assertTrue(shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.mAbAutoPlayView1)).getChildAt(0);
		int shown = pager.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals((shown + 1) % 4, pager.getCurrentItem());
	}

	@Test
	public void categoryRowsOnlineAndFromTheCacheOffline() throws Exception {
		ListView rows = rows();
		assertEquals(10, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("生活休闲", App.text(first, R.id.serialName));
		assertEquals(R.drawable.fenlei_bt01, shadowOf(((ImageView) first.findViewById(R.id.catalogImg)).getDrawable()).getCreatedFromResId());
		GridView lectures = (GridView) first.findViewById(R.id.gridview);
		assertEquals(10, lectures.getAdapter().getCount());
		View cell = lectures.getAdapter().getView(0, null, lectures);
		assertEquals("家常菜的火候", App.text(cell, R.id.gridview_two_title));
		assertEquals("00:05:12", App.text(cell, R.id.gridview_two_time));
		assertEquals("饮食", App.text(cell, R.id.gridview_two_type));

		App.settle();
		setOnline(false);
		home = (HomeActivity) App.start(new Intent(home, HomeActivity.class));
		rows = rows();
		assertEquals(10, rows.getAdapter().getCount());
		View offline = rows.getAdapter().getView(9, null, rows);
		assertEquals("哲学社科", App.text(offline, R.id.serialName));
		assertEquals(2, ((GridView) offline.findViewById(R.id.gridview)).getAdapter().getCount());
		List<View> slides = slides();
		assertEquals("摄影与旅行", App.text(slides.get(2), R.id.home_viewpager_title));
		assertEquals("带着手机去旅行", App.text(slides.get(2), R.id.home_viewpager_derc));
	}

	@Test
	public void withTheServerDownTheLoadingDialogStillCloses() throws Exception {
		App.settle();
		App.serverDown();
		try {
			App.start(new Intent(home, HomeActivity.class));
			App.settle();
			assertFalse(App.dialogShowing());
		} finally {
			App.serverUp();
		}
	}

	@Test
	public void aRebuiltHomeViewListsEachCategoryOnce() throws Exception {
		rows();
		App.settle();
		android.app.Fragment tab = home.getFragmentManager().findFragmentByTag("fragmentHome");
		home.getFragmentManager().beginTransaction().detach(tab).commit();
		home.getFragmentManager().executePendingTransactions();
		home.getFragmentManager().beginTransaction().attach(tab).commit();
		home.getFragmentManager().executePendingTransactions();
		App.settle();
		assertEquals(10, rows().getAdapter().getCount());
	}

	@Test
	public void theSystemCanRecreateTheHomeScreenWithEveryTabOpened() throws Exception {
		App.settle();
		org.robolectric.android.controller.ActivityController<HomeActivity> screen =
				org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
		for (int tab : new int[] {R.id.search, R.id.catalog, R.id.rank, R.id.history, R.id.studylog, R.id.home}) {
			screen.get().findViewById(tab).performClick();
			App.settle();
		}
		screen.recreate();
		App.settle();
		home = screen.get();
		assertEquals(10, rows().getAdapter().getCount());
	}

	@Test
	public void fontChooserTicksTheSavedRowAndAppliesEachRowsOwnFont() throws Exception {
		String[] files = {"fangzhengzhunyuan.TTF", "huawenxingkai.ttf", "lishu.ttf", "katongjianti.ttf", "liuxingjianti.ttf", "weiruanyahei.ttf"};
		int[] rowIds = {R.id.relativeLayout2, R.id.relativeLayout3, R.id.relativeLayout4, R.id.relativeLayout5, R.id.relativeLayout6, R.id.relativeLayout7};
		TextView title = (TextView) home.findViewById(R.id.txt_title);
		for (int row = 5; row >= 0; row--) {
			home.findViewById(R.id.title_bar_rela_setting).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			View content = popup.getContentView();
			assertEquals("微软雅黑", App.text(content, R.id.popup_title6));
			int saved = row == 5 ? 1 : row + 2;
			assertEquals(View.VISIBLE, content.findViewById(new int[] {R.id.popup_imageView1, R.id.popup_imageView2,
					R.id.popup_imageView3, R.id.popup_imageView4, R.id.popup_imageView5, R.id.popup_imageView6}[saved - 1]).getVisibility());
			content.findViewById(rowIds[row]).performClick();
			assertFalse(popup.isShowing());
			assertEquals(row + 1, PreferencesUtils.getInt(home, "popupwindowIndex"));
			assertEquals("fonts/" + files[row], ((org.robolectric.shadows.ShadowLegacyTypeface) org.robolectric.shadow.api.Shadow.extract(title.getTypeface())).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.app_exit_msg), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void connectivityBroadcastToastsTheNetworkState() throws Exception {
		setOnline(false);
		home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		setOnline(true);
		home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前网络恢复正常", ShadowToast.getTextOfLatestToast());
	}
}
