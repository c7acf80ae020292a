package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog tab, the category screen opened from a home row, and opening a lecture from a grid. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = App.launch();
		App.settle();
	}

	private Activity catalogTab() throws Exception {
		home.findViewById(R.id.catalog).performClick();
		App.settle();
		return home;
	}

	private static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void browseACategoryPagesAndReloads() throws Exception {
		GridView grid = App.grid(catalogTab(), R.id.fragment_catalog_two_gridview);
		assertEquals(20, grid.getAdapter().getCount());
		assertEquals("家常菜的火候", App.cell(grid, 0, R.id.gridview_three_title));
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("饮食", ((TextView) cell.findViewById(R.id.gridview_three_type)).getText().toString().trim());
		App.scrollToEnd(grid);
		assertEquals(24, grid.getAdapter().getCount());
		App.scrollToEnd(grid);
		assertEquals(24, grid.getAdapter().getCount());
		grid.setSelection(0);
		App.settle();
		App.pullDown(grid);
		assertEquals(20, grid.getAdapter().getCount());
	}

	@Test
	public void switchTopLevelAndFilterBySubCategoryOrAll() throws Exception {
		Activity screen = catalogTab();
		GridView grid = App.grid(screen, R.id.fragment_catalog_two_gridview);
		screen.findViewById(R.id.re_yinshi).performClick();
		App.settle();
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_yinshi));

		((RadioButton) screen.findViewById(R.id.wenxueyishu)).performClick();
		App.settle();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("诗歌", ((TextView) screen.findViewById(R.id.yinshi)).getText().toString());
		assertEquals("绘画", ((TextView) screen.findViewById(R.id.fushi)).getText().toString());
		assertEquals(R.drawable.jianbianse, background(screen, R.id.wenxueyishu));
		assertEquals(Color.WHITE, ((RadioButton) screen.findViewById(R.id.wenxueyishu)).getCurrentTextColor());
		assertEquals(R.drawable.solid_divider_hhh, background(screen, R.id.shenghuo));
		assertNotEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_yinshi));

		screen.findViewById(R.id.re_baojian).performClick();
		App.settle();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("古典音乐入门", App.cell(grid, 0, R.id.gridview_three_title));
		screen.findViewById(R.id.re_yinshi).performClick();
		App.settle();
		assertEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_yinshi));
		assertNotEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_baojian));

		screen.findViewById(R.id.re_quanbu).performClick();
		App.settle();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_quanbu));
		assertNotEquals(R.drawable.solid_divider_ccc, background(screen, R.id.re_yinshi));
	}

	@Test
	public void withTheServerDownNoSubCategoryCellIsOfferedAndNoDialogStays() throws Exception {
		App.serverDown();
		try {
			Activity screen = catalogTab();
			assertFalse(App.dialogShowing());
			assertFalse(screen.findViewById(R.id.re_yinshi).isShown());
			screen = App.start(new Intent(home, CatalogTwoActivity.class).putExtra("catalogId", "8fbc99eb-dced-495f-8a8a-4986cd727e27"));
			App.settle();
			assertFalse(screen.findViewById(R.id.re_yinshi).isShown());
			assertFalse(screen.findViewById(R.id.re_two_three).isShown());
		} finally {
			App.serverUp();
		}
	}

	@Test
	public void aCellsPictureOrTheRestOfItOpensThePlayer() throws Exception {
		GridView grid = App.grid(catalogTab(), R.id.fragment_catalog_two_gridview);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.gridview_three_image).performClick();
		assertEquals("L002", App.nextStarted().getStringExtra("lectureId"));
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent intent = App.nextStarted();
		assertEquals(PlayTwoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("L003", intent.getStringExtra("lectureId"));
		assertEquals("L003", ((HashMap<?, ?>) grid.getItemAtPosition(2)).get("lectureId"));
	}

	@Test
	public void aHomeRowOpensItsCategoryScreenWhichBackCloses() throws Exception {
		ListView rows = (ListView) home.findViewById(R.id.home_biewpager_Gallerylistview);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.tag_img).performClick();
		Intent intent = App.nextStarted();
		assertEquals("8fbc99eb-dced-495f-8a8a-4986cd727e27", intent.getStringExtra("catalogId"));
		Activity screen = App.start(intent);
		App.settle();
		assertEquals(R.drawable.jianbianse, background(screen, R.id.wenxueyishu));
		GridView grid = App.grid(screen, R.id.fragment_catalog_two_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("唐诗欣赏", App.cell(grid, 0, R.id.gridview_three_title));
		screen.findViewById(R.id.catalog_activity_re_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
