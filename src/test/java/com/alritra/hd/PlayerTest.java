/*
 * Robolectric tests that drive the lecture player screen (PlayTwoActivity) from the outside, the
 * way a user and the device would. The open helper starts the screen with a "lectureId" extra and
 * waits until the screen has handed a path to its VideoView. The prepared helper then plays the
 * device's part: it registers media of LENGTH ms for that path, prepares a MediaPlayer, sets the
 * view's duration and calls the view's own prepared listener. Each test then checks one area: the
 * details and related list, play, pause, seek and full screen, resuming a saved position, moving
 * on to a related lecture after an error, lifecycle, a failed load, and sharing.
 */
package com.alritra.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calbetor.data.minutesCrudService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The lecture player: details, playback controls, resume, next lecture and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * Media length in milliseconds (five minutes), shown as "0:5:0" in time_total. It is also the
	 * base for seek maths: seekbar progress 50 maps to 50% of 300000, which is position 150000.
	 */
	static final int LENGTH = 300000;

	/**
	 * Runs before every test, so each test begins after App.launch and App.settle; the activity
	 * App.launch returns is not kept here.
	 */
	@Before
	public void setUp() throws Exception {
		App.launch();
		App.settle();
	}

	/**
	 * The address the player is expected to load: a fixed local host and port, then the id, then
	 * ".mp4". "L020" must give the same value the detail service returns as the play URL.
	 */
	private static String url(String lectureId) {
		return "http://127.0.0.1:18080/video/" + lectureId + ".mp4";
	}

	/** Opens the player on a lecture, as a tap on a grid does. */
	private Activity open(String lectureId) throws Exception {
		// The extra key must be "lectureId", because that is the key the other screens put when
		// they open the player.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTwoActivity.class);
		intent.putExtra("lectureId", lectureId);
		Activity player = App.start(intent);
		// Returns only once a path has been set on the video view. Callers can rely on that before
		// calling prepared, which reads the path.
		App.waitFor(() -> shadowOf(video(player)).getVideoPath() != null);
		return player;
	}

	/**
	 * The view is looked up on the given activity each time, so the same helper serves every
	 * player instance a test opens.
	 */
	private static android.widget.VideoView video(Activity player) {
		return (android.widget.VideoView) player.findViewById(R.id.layout_play_video);
	}

	/** The device's part: the media at the video's address is prepared and the view told so. */
	private static void prepared(Activity player) throws Exception {
		ShadowVideoView shadow = shadowOf(video(player));
		// The media info has to be registered before prepare(), or the shadow player has no
		// duration to report for this data source; the 0 is the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shadow.getVideoPath()), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(shadow.getVideoPath());
		mp.prepare();
		// The VideoView shadow keeps its own duration, separate from the MediaPlayer's, so it is
		// set too; time_total and the seek maths read it.
		shadow.setDuration(LENGTH);
		shadow.getOnPreparedListener().onPrepared(mp);
		// Advances the main looper by 1.1 s, so tasks the screen posts up to a second ahead run;
		// the later time and progress assertions depend on this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	@Test
	public void openingALectureShowsItsDetailRelatedLecturesAndPlays() throws Exception {
		Activity player = open("L020");
		App.settle();
		assertEquals("跑步姿势", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_title));
		assertEquals("跑步时的呼吸与步频", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_derc));
		assertEquals("马教练", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_teacher));
		// The detail length is padded as hours:minutes:seconds here, unlike the unpadded
		// time_total format checked in the playback test.
		assertEquals("00:05:55", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_time));
		assertEquals("运动", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_type));
		assertEquals("体育俱乐部", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_home));
		assertEquals(4.0f, ((RatingBar) player.findViewById(R.id.ratingBar1)).getRating(), 0.01);
		GridView related = (GridView) player.findViewById(R.id.layout_paly_two_gridview);
		assertEquals(1, related.getAdapter().getCount());
		assertEquals("晨练拉伸", ((TextView) related.getAdapter().getView(0, null, related).findViewById(R.id.gridview_two_title)).getText().toString().trim());
		assertEquals(url("L020"), shadowOf(video(player)).getVideoPath());
		assertTrue(video(player).isPlaying());
		// Opening the same lecture a second time must not add a second history row; the query
		// counts the rows whose L_ID is L020.
		open("L020");
		Cursor history = new minutesCrudService(player).findList("PAD_HISTORY_INFO", null, "L_ID=?", new String[] {"L020"}, null, null, null);
		assertEquals(1, history.getCount());
		history.close();
	}

	@Test
	public void playPauseSeekTimesAndFullScreen() throws Exception {
		Activity player = open("L001");
		prepared(player);
		assertEquals("0:5:0", App.text(player.getWindow().getDecorView(), R.id.time_total));
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekbar);
		// A user drag to 50 seeks to 50% of LENGTH, which is 150000 ms.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		assertEquals(150000, video(player).getCurrentPosition());
		// The current-time label only changes after the timed refresh runs. "00:02:30" is the
		// 150000 ms from the seek.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("00:02:30", App.text(player.getWindow().getDecorView(), R.id.mediacontroller_time_current));
		assertEquals(49, bar.getProgress());

		View play = player.findViewById(R.id.play);
		// The play button toggles. Its background tells the state: big_play while paused, pause
		// while playing.
		play.performClick();
		assertFalse(video(player).isPlaying());
		assertEquals(R.drawable.big_play, shadowOf(play.getBackground()).getCreatedFromResId());
		assertEquals(50, bar.getProgress());
		play.performClick();
		assertTrue(video(player).isPlaying());
		assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

		View box = player.findViewById(R.id.layout_play_r3);
		int halfWidth = box.getLayoutParams().width;
		player.findViewById(R.id.fullscreen).performClick();
		// Full screen doubles the video box's width; the delta of 1 allows for integer rounding.
		// The two side panels are hidden.
		assertEquals(halfWidth * 2, box.getLayoutParams().width, 1);
		assertEquals(View.GONE, player.findViewById(R.id.layout_play_r4).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.layout_play_re2).getVisibility());
		// A second click restores the exact earlier width and shows the panel again.
		player.findViewById(R.id.fullscreen).performClick();
		assertEquals(halfWidth, box.getLayoutParams().width);
		assertEquals(View.VISIBLE, player.findViewById(R.id.layout_play_re2).getVisibility());
	}

	@Test
	public void leavingByBackSavesThePositionAndReopeningResumesThere() throws Exception {
		Activity player = open("L001");
		prepared(player);
		video(player).seekTo(60000);
		// The refresh has to run after the seek, before back is pressed, or the position this test
		// later expects is not the one seeked to.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		player.findViewById(R.id.layout_play_two_re_back).performClick();
		assertTrue(player.isFinishing());

		// A new player instance on the same lecture, once prepared, must resume at the 60000 ms
		// that the back button saved.
		Activity again = open("L001");
		prepared(again);
		assertEquals(60000, video(again).getCurrentPosition());
	}

	@Test
	public void aRelatedLectureSavesThePositionAndPlaysNextEvenAfterAnError() throws Exception {
		Activity player = open("L013");
		prepared(player);
		// A second player is opened on top of the first. The copy is final because the lambda
		// below needs an effectively final variable, while player is reassigned.
		final Activity current = open("L020");
		player = current;
		prepared(player);
		video(player).seekTo(90000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Fires the view's error listener with an unknown media error. Tapping a related lecture
		// after this must still work.
		shadowOf(video(player)).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		GridView related = (GridView) player.findViewById(R.id.layout_paly_two_gridview);
		related.performItemClick(null, 0, 0);
		// The related tap reuses the same activity, which loads L021 into its own video view
		// instead of starting a new screen.
		App.waitFor(() -> url("L021").equals(shadowOf(video(current)).getVideoPath()));
		App.settle();
		assertEquals("晨练拉伸", App.text(player.getWindow().getDecorView(), R.id.layout_play_two_title));
		assertTrue(video(player).isPlaying());
		// The position reached before switching, 90000 ms, is stored in preferences under the L020
		// play address.
		assertEquals(90000, com.calbetor.utils.PreferencesUtils.getInt(player, url("L020")));
	}

	@Test
	public void goingToTheBackgroundOnlyStopsThePlayerAndLeavingEndsItsProgressLoop() throws Exception {
		final java.util.List<String> events = new java.util.ArrayList<String>();
		// Records only the stopped and destroyed callbacks, so the test can check which lifecycle
		// steps the screen went through.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, android.os.Bundle b) {
			}
			public void onActivityStarted(Activity a) {
			}
			public void onActivityResumed(Activity a) {
			}
			public void onActivityPaused(Activity a) {
			}
			public void onActivityStopped(Activity a) {
				events.add("stopped");
			}
			public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {
			}
			public void onActivityDestroyed(Activity a) {
				events.add("destroyed");
			}
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTwoActivity.class).putExtra("lectureId", "L001");
		// Built through an ActivityController instead of App.start, so the test can drive pause,
		// stop and destroy itself.
		org.robolectric.android.controller.ActivityController<PlayTwoActivity> screen =
				org.robolectric.Robolectric.buildActivity(PlayTwoActivity.class, intent).setup();
		final PlayTwoActivity player = screen.get();
		App.waitFor(() -> shadowOf(video(player)).getVideoPath() != null);
		prepared(player);
		screen.pause().stop();
		// Only "stopped" is expected: going to the background must not finish or destroy the
		// player.
		assertEquals(java.util.Arrays.asList("stopped"), events);
		player.findViewById(R.id.layout_play_two_re_back).performClick();
		screen.destroy();
		// handler2 is read directly, so it must stay visible to this package. No message with what
		// 0 may be pending once the screen has been left and destroyed.
		assertFalse(player.handler2.hasMessages(0));
	}

	@Test
	public void aFailedDetailLoadClosesTheLoadingDialog() throws Exception {
		// The finally block brings the server back up even when an assertion fails, so later tests
		// are not run against a down server.
		App.serverDown();
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTwoActivity.class).putExtra("lectureId", "L001");
			App.start(intent);
			App.settle();
			assertFalse(App.dialogShowing());
		} finally {
			App.serverUp();
		}
	}

	@Test
	public void shareSendsTheLectureToEachPlatformAndResumes() throws Exception {
		Activity player = open("L017");
		App.settle();
		prepared(player);
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		// buttons and platforms are parallel arrays: buttons[i] must lead to platforms[i], so
		// reordering one means reordering the other.
		int[] buttons = {R.id.bt_weixin, R.id.bt_weixinzone, R.id.bt_qq, R.id.bt_qqzone, R.id.bt_sina};
		SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
		for (int i = 0; i < buttons.length; i++) {
			player.findViewById(R.id.layout_play_two_re_share).performClick();
			// The share button opens a new popup each round, so the latest popup window is fetched
			// inside the loop.
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(pop.isShowing());
			pop.getContentView().findViewById(buttons[i]).performClick();
			// Playback is expected to pause as soon as a platform is picked, and to resume once
			// the share completes, after the main looper has run.
			assertFalse(video(player).isPlaying());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(platforms[i], service.getSharedPlatform());
			assertEquals("手机摄影构图", service.getShared().title);
			assertEquals("三分法与引导线", service.getShared().content);
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
			assertFalse(pop.isShowing());
			assertTrue(video(player).isPlaying());
		}
		// These fields are checked once, after the loop, on the record of the last share.
		assertEquals(url("L017"), service.getShared().targetUrl);
		assertEquals(url("L017"), service.getShared().video.url);
		assertEquals(R.drawable.sharelogo, service.getShared().image.drawableId);
	}
}
