/*
 * Shows one special topic on a single screen: its name as the title, its description, its image
 * and a grid of its lectures. onCreate reads the topic id and image URL from the extras, binds
 * views through init and shows a non-cancelable progress dialog. If the network is up, it starts
 * two loader threads that post messages 1 and 2 to the UI-thread handler. Message 2 or a failed
 * list load closes the dialog, and with no network it closes at once. onResume and onPause open
 * and close the analytics page record under mPageName.
 */
package com.alritra.hd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbetor.adapter.IndexGridViewAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.utils.AsyncImageLoader;
import com.calbetor.utils.MyGridView;
import com.calbetor.utils.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialTwoActivity extends Activity {

	private minutesCrudService mService;
	TextView mTitleView;
	private String specialId;
	private String specialImgUrl;
	private Handler handler;
	private String[] texts = { "", "" };
	private int num = 3;
	RelativeLayout btnBack;
	DisplayMetrics dm;
	private ProgressDialog dialog1;
	private MyGridView gridView;
	TextView specialDesc;
	private MyAplication application;
	private final String mPageName = "SpecialTwoActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_specail_two);
		PushAgent.getInstance(this).onAppStart();
		// Must be set before init runs, since init registers text views with it.
		application = MyAplication.getInstance();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		num = dm.widthPixels / 350;
		// 初始化service
		mService = new minutesCrudService(SpecialTwoActivity.this);
		Bundle bunde = this.getIntent().getExtras();
		specialId = bunde.getString("specialId");
		specialImgUrl = bunde.getString("specialImg");
		// 调用查找id方法
		init();
		// 进度条对象
		dialog1 = new ProgressDialog(this);
		dialog1.setTitle(R.string.dialog_title);
		dialog1.setMessage(getString(R.string.dialog_msg));
		// 设置屏幕不能取消
		dialog1.setCancelable(false);
		// Cannot be cancelled by the user, so it stays until message 2, a failed list load or the
		// offline branch dismisses it.
		dialog1.show();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 1) {
					CommSpecialInfo specailInfo = (CommSpecialInfo) msg.obj;
					// The topic name replaces the screen title.
					mTitleView.setText(specailInfo.getSpecialname());
					specialDesc.setText("" + specailInfo.getSpecialdesc());
					final ImageView specialImg = (ImageView) findViewById(R.id.layout_specail_two_image);
					AsyncImageLoader asyncImageLoader = AsyncImageLoader.getInstance();
					asyncImageLoader.setHandler(handler1);
					asyncImageLoader.loadThembBitmap(specialImgUrl, specialImg);
				} else if (msg.what == 2) {
					gridView = (MyGridView) findViewById(R.id.layout_specail_two_gridview);
					gridView.setFocusable(false);
					ArrayList<HashMap<String, String>> gridViewList = (ArrayList<HashMap<String, String>>) msg.obj;
					IndexGridViewAdapter ga = new IndexGridViewAdapter(SpecialTwoActivity.this, gridViewList);
					// Item count from the adapter; it reaches only setNumColumns, which the
					// AUTO_FIT call below replaces.
					int length = ga.getCount();
					// 258 dp in pixels: with density 2.0 this is 516 px, with 1.5 it is 387 px.
					int width = (int) (258 * (dm.density));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					gridView.setLayoutParams(params);
					gridView.setColumnWidth(width);
					gridView.setHorizontalSpacing(10);
					gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					gridView.setNumColumns(length);
					// This later call decides, so the grid fits as many 258 dp columns as the
					// width allows.
					gridView.setNumColumns(GridView.AUTO_FIT);
					gridView.setAdapter(ga);

					// The dialog waits for the list only, not for the detail message.
					if (dialog1 != null) {
						dialog1.dismiss();
					}
				}

			}
		};
		// Offline, nothing is loaded and the dialog is closed so the screen is not left behind it.
		boolean connected = NetHelper.checkNetWorkStatus(this);
		if (connected) {
			new Thread(detailData).start();
			new Thread(listDataRunnable).start();
		} else {
			dialog1.dismiss();
		}
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SpecialTwoActivity.this.finish();
			}
		});
	}

	/**
	 * Built while the activity is constructed on the main thread, so it is bound to that thread's
	 * looper.
	 */
	Handler handler1 = new Handler();

	Runnable detailData = new Runnable() {

		public void run() {
			try {
				CommSpecialInfo lectureInfo = mService.getSpecialInfoByUrl(specialId);
				Message msg = handler.obtainMessage();
				msg.obj = lectureInfo;
				msg.what = 1;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Uses the keys lectureName, lectureTime and lectureType, unlike the list in SpecialActivity.
	 */
	Runnable listDataRunnable = new Runnable() {

		public void run() {
			ArrayList<HashMap<String, String>> gridViewList = new ArrayList<HashMap<String, String>>();
			try {
				List<CommLectureInfo> lstLecture = mService.getSpecialCourseLstBySpecialId(specialId);
				for (CommLectureInfo p : lstLecture) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("lectureId", p.getLid());
					map.put("lectureImg", p.getLimg());
					map.put("lectureName", p.getLname());
					map.put("lectureTime", p.getLlength());
					map.put("lectureType", p.getCatalogName());
					map.put("lectureTeacher", p.getLteacher());
					map.put("lecturePoint", p.getLpoint());
					gridViewList.add(map);
				}
				Message msg = handler.obtainMessage();
				msg.obj = gridViewList;
				msg.what = 2;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
				// Closes the dialog when the list load fails, since the user cannot dismiss it.
				dialog1.dismiss();
			}
		}
	};

	TextView tv_zhuanti;

	/**
	 * Looks up the views that the handler and the back button use, so it must run before the
	 * handler gets a message and before btnBack gets its listener; it also registers three text
	 * views with the application.
	 */
	private void init() {
		mTitleView = (TextView) findViewById(R.id.layout_specail_two_title);
		tv_zhuanti = (TextView) findViewById(R.id.tv_zhuanti);
		btnBack = (RelativeLayout) findViewById(R.id.layout_specail_two_re_back);
		specialDesc= (TextView) findViewById(R.id.layout_specali_two_tvdes);

		application.addTextView(mTitleView);
		application.addTextView(specialDesc);
		application.addTextView(tv_zhuanti);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts page timing under mPageName; onPause ends it, so the two calls must stay paired.
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
