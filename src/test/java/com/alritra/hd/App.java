package com.alritra.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.framework.widget.AbPullToRefreshGridView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as the phone would: launcher start, main looper, waits for worker threads. */
public final class App {

	private App() {
	}

	/** Runs the main looper (and its clock) until the condition holds, for up to 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets the screen's background loads finish: idles until the screens' worker threads are done. */
	public static void settle() throws Exception {
		long end = System.currentTimeMillis() + 20000;
		for (int quiet = 0; quiet < 8 && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			boolean busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				String name = t.getName();
				busy |= name.equals("AbHttpQueue") || name.startsWith("Thread-")
						|| name.startsWith("pool-") && t.getState() == Thread.State.RUNNABLE;
			}
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/** As on Android, URL.getContent() gives the response body as a stream, whatever its type. */
	private static synchronized void androidContent() {
		try {
			java.net.URLConnection.setContentHandlerFactory(type -> new java.net.ContentHandler() {
				@Override
				public Object getContent(java.net.URLConnection connection) throws java.io.IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set by an earlier test in this JVM
		}
	}

	/** Starts the app from its launcher activity and returns the home screen it hands over to. */
	public static HomeActivity launch() throws Exception {
		StandInServer.start();
		androidContent();
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// A new process: the double-tap guard's last tap belongs to the previous test's clock.
		java.lang.reflect.Field lastClick = com.framework.util.Utils.class.getDeclaredField("lastClick");
		lastClick.setAccessible(true);
		lastClick.setLong(null, Long.MIN_VALUE / 2);
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return (HomeActivity) start(next);
	}

	/** Starts the activity an intent names, as the system would. */
	public static Activity start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The trimmed text of a TextView inside parent. */
	public static String text(android.view.View parent, int id) {
		return ((android.widget.TextView) parent.findViewById(id)).getText().toString().trim();
	}

	/** The trimmed text of a TextView in the cell a grid shows at position. */
	public static String cell(GridView grid, int position, int id) {
		return text(grid.getAdapter().getView(position, null, grid), id);
	}

	/** The grid inside the pull-to-refresh view of this id. */
	public static GridView grid(Activity screen, int id) {
		return ((AbPullToRefreshGridView) screen.findViewById(id)).getGridView();
	}

	/** Scrolls the grid to its last cell and lets it settle there, as a user reaching the bottom. */
	public static void scrollToEnd(GridView grid) throws Exception {
		grid.setSelection(grid.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	/** Pulls the grid down from its top. */
	public static void pullDown(GridView grid) throws Exception {
		long now = SystemClock.uptimeMillis();
		View pull = (View) grid.getParent();
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 50, 200, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, 300, 0));
		settle();
	}

	/** Points the app at a port where nothing listens, as when the content server can't be reached. */
	public static void serverDown() {
		com.calbetor.common.AppCommon.SERVER_URL = "http://127.0.0.1:1/api?method=";
	}

	/** Points the app back at the content server stand-in. */
	public static void serverUp() {
		com.calbetor.common.AppCommon.SERVER_URL = "http://127.0.0.1:18080/api?method=";
	}

	/** Whether any dialog the app showed is still up. */
	public static boolean dialogShowing() {
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** The intent of the activity started last, if any. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
