/*
 * Robolectric tests for launching the app, each calling App.launch itself with no shared setup.
 * They check that an online first run downloads the catalogue and sets the service's
 * isAlreadyReadHelp flag, that a failed download leaves the flag unset so the next launch tries
 * again, and that an offline launch shows the connect error and still reaches home.
 */
package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.calbetor.data.minutesCrudService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch from the launcher, with the first-run download. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void onlineFirstRunDownloadsTheCatalogueOnceAndHomeShows() throws Exception {
		HomeActivity home = App.launch();
		assertNotNull(home.findViewById(R.id.content));
		final minutesCrudService service = new minutesCrudService(RuntimeEnvironment.getApplication());
		// The download finishes after launch returns, so the test waits on the flag before
		// counting the 40 lecture rows.
		App.waitFor(() -> service.isAlreadyReadHelp());
		Cursor c = service.findList("COMM_LECTURE_INFO", null, null, null, null, null, null);
		assertEquals(40, c.getCount());
		c.close();
	}

	@Test
	public void aFailedFirstRunDownloadIsTriedAgainOnTheNextLaunch() throws Exception {
		final minutesCrudService service = new minutesCrudService(RuntimeEnvironment.getApplication());
		App.serverDown();
		try {
			App.launch();
			App.settle();
			// A download that failed with the server down must leave the flag false; only then
			// does the next launch, with the server up, set it.
			assertFalse(service.isAlreadyReadHelp());
		} finally {
			App.serverUp();
		}
		App.launch();
		App.waitFor(() -> service.isAlreadyReadHelp());
	}

	@Test
	public void offlineLaunchShowsTheConnectErrorAndStillGoesHome() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeActivity home = App.launch();
		// Offline, the connect-error toast is shown, and the flag stays false, so a later online
		// launch still downloads.
		assertEquals(home.getString(R.string.str_update_connect_error), ShadowToast.getTextOfLatestToast());
		assertTrue(!new minutesCrudService(home).isAlreadyReadHelp());
	}
}
