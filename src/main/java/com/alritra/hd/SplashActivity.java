/*
 * Splash screen that gets the local database ready and reads whether the first-run download has
 * been done. When online and not yet done, it starts that download on a background thread. After
 * one second it opens HomeActivity and finishes, whether or not the download is complete.
 * addShortcut asks the launcher to place a home-screen shortcut.
 */
package com.alritra.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calbetor.data.minutesCrudService;
import com.calbetor.data.sqlDbHelper;
import com.calbetor.utils.HttpUtilService;

public class SplashActivity extends Activity {
	// 数据库辅助操作变量
	private sqlDbHelper dbHelper;
	private ProgressBar pb;
	/**
	 * Delay in milliseconds before HomeActivity opens.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 1000;
	minutesCrudService minutesService = null;
	private boolean IsAreadyReadHelper = false;
	// 后台下载所有的数据,此时网络要能用的
	private Thread mThreadDownLoadDatas = new Thread() {

		@Override
		public void run() {
			// A failed download is tried again on the next launch.
			if (minutesService.InsertCommLectureInfoFromWeb(1) >= 0) {
				// Setting the flag after a non-negative result makes later launches skip the
				// download.
				minutesService.UpdateUserAleadyReadHelp();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		dbHelper = new sqlDbHelper(SplashActivity.this);
		// Opening and closing a writable database here makes it exist before the service reads
		// from it.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.close();
		minutesService = new minutesCrudService(SplashActivity.this);
		IsAreadyReadHelper = minutesService.isAlreadyReadHelp();
		Log.i("IsAreadyReadHelp", String.valueOf(IsAreadyReadHelper));
		// 先判断有没有网络
		if (HttpUtilService.isConnect(this)) {
			if (IsAreadyReadHelper == false) {// 只有当程序第一次启动时才需要访问网络获取数据并将数据存入数据库中,否则就和不需要访问网络了
				mThreadDownLoadDatas.start();
			}

		} else {
			// Offline, the user is told, and the splash still moves on after the delay.
			Toast.makeText(this, getString(R.string.str_update_connect_error), Toast.LENGTH_SHORT).show();
		}
		// Runs on this thread's looper after the delay; a started download thread carries on
		// independently of the activity finishing.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
				SplashActivity.this.startActivity(intent);
				SplashActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
	}

	public static void addShortcut(Context context) {
		String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);

		// The shortcut launches the class of the given context.
		Intent intent = new Intent(context, context.getClass());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.logo);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// false asks the launcher not to add a second copy of an existing shortcut.
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
	}
}
