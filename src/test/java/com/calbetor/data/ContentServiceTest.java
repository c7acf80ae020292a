/*
 * Robolectric tests that call minutesCrudService's network methods directly against the content
 * server that StandInServer.start starts on the fixed port. They check catalogue paging and
 * totals, ranking by hits, name search, a lecture's detail and related lectures, and special
 * lists, courses and details.
 */
package com.calbetor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritra.hd.StandInServer;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer as the screens call it, against the running content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentServiceTest {

	/**
	 * A top-level catalogue id whose lectures sit in its subcategories.
	 */
	static final String LIFE = "697b1d76-1ea3-470d-bc8a-2837383ac5eb";
	private minutesCrudService service;

	@Before
	public void setUp() throws Exception {
		// Called before every test. StandInServer ignores a failure whose cause is a
		// BindException, so later calls do not fail once the port is taken.
		StandInServer.start();
		service = new minutesCrudService(RuntimeEnvironment.getApplication());
	}

	@Test
	public void catalogPagesCoverSubCategoriesAndEndEmpty() throws Exception {
		List<CommLectureInfo> first = service.getLectureInfoByCatalogIdAndPager2(LIFE, 1);
		assertEquals(20, first.size());
		// The total, 24, is carried on every row. Pages of 20 give 20, then 4, then an empty third
		// page.
		assertEquals(24, first.get(0).getTotalCount());
		// The first row's catalogue id is a subcategory, which shows that the top-level id returns
		// its subcategories' lectures.
		assertEquals("c00-01", first.get(0).getCatalogid());
		assertEquals(4, service.getLectureInfoByCatalogIdAndPager2(LIFE, 2).size());
		assertTrue(service.getLectureInfoByCatalogIdAndPager2(LIFE, 3).isEmpty());
		List<CommLectureInfo> sub = service.getLectureInfoByCatalogIdAndPager2("c00-13", 1);
		assertEquals(2, sub.size());
		assertEquals("跑步姿势", sub.get(0).getLname());
	}

	@Test
	public void rankingIsByHitsMostFirst() throws Exception {
		List<CommLectureInfo> rank = service.getLectureInfoOrderByHits2(1);
		assertEquals(20, rank.size());
		assertEquals("手机摄影构图", rank.get(0).getLname());
		assertEquals("编程入门", rank.get(1).getLname());
		// Both pages of the ranking are full, so the 40 lectures make exactly two pages.
		assertEquals(20, service.getLectureInfoOrderByHits2(2).size());
	}

	@Test
	public void searchMatchesPartOfTheName() throws Exception {
		List<CommLectureInfo> found = service.getLectureInfoBySearchKey2("入门", 1);
		assertEquals(4, found.size());
		for (CommLectureInfo l : found) {
			// Each result's name must contain the key; a partial match is enough.
			assertTrue(l.getLname().contains("入门"));
		}
	}

	@Test
	public void lectureDetailAndItsRelatedLectures() throws Exception {
		CommLectureInfo lecture = service.getLectureInfoByIdFromWeb("L020");
		assertEquals("跑步姿势", lecture.getLname());
		assertEquals("马教练", lecture.getLteacher());
		assertEquals("运动", lecture.getCatalogName());
		assertTrue(lecture.getLplayurl().endsWith("/video/L020.mp4"));
		// The image address is built from the server's host and port, a big_img folder, the id and
		// ".png".
		assertEquals("http://127.0.0.1:18080/Web/big_img/L020.png", lecture.getLimg());
		List<HashMap<String, Object>> related = service.GetRealateLecture("L020");
		assertEquals(1, related.size());
		// Related lectures come back as maps keyed by "lectureId", not as CommLectureInfo objects.
		assertEquals("L021", related.get(0).get("lectureId"));
	}

	@Test
	public void specialsByNameAndTheLecturesOfOne() throws Exception {
		// The first argument is the page and the second a name filter; an empty filter lists all
		// specials, 10 and then 2.
		List<CommSpecialInfo> all = service.getSecialList(1, "");
		assertEquals(10, all.size());
		assertEquals(2, service.getSecialList(2, "").size());
		List<CommSpecialInfo> named = service.getSecialList(1, "摄影");
		assertEquals(1, named.size());
		assertEquals("S03", named.get(0).getSpecialid());
		// The course count of a special comes back as a string.
		assertEquals("3", named.get(0).getSpecialNum());
		assertEquals(4, service.getSpecialCourseLstBySpecialId("S01").size());
		CommSpecialInfo detail = service.getSpecialInfoByUrl("S01");
		assertEquals("http://127.0.0.1:18080/sample/UploadFile/special/S01.png", detail.getSpecialimg());
		assertFalse(detail.getSpecialdesc().isEmpty());
	}
}
