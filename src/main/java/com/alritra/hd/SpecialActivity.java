/*
 * Shows one special topic as two panes, a detail pane with name, description and logo and a grid
 * of its lectures, switched by a two-tab control. onCreate reads the topic id and image URL from
 * the intent extras, creates the UI-thread Handler and only then starts two background threads,
 * because both runnables post to that handler. The detail runnable sends message 1 with a
 * CommSpecialInfo and the list runnable sends message 2 with a list of string maps. The handler
 * fills the views from whichever arrives first, since the two threads finish in no fixed order.
 */
package com.alritra.hd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.cache.AbImageCache;
import com.framework.net.AbImageDownloadCallback;
import com.framework.net.AbImageDownloadItem;
import com.framework.net.AbImageDownloadQueue;
import com.framework.util.AbStrUtil;
import com.calbetor.adapter.GridviewAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.widget.TabSwicherControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialActivity extends Activity {

	/**
	 * Assigned when the lecture grid is set up, in message 2 or in InitGirdview, and null before
	 * that.
	 */
	private GridView gridView;
	private minutesCrudService mService;
	TextView mTitleView;
	private String specialId;
	private String specialImgUrl;
	private Handler handler;
	private TabSwicherControl tabSwitcher;
	private LinearLayout specialInfoLay;
	private LinearLayout specialListLay;
	/**
	 * Gives the switcher its two tabs, matching positions 0 and 1 handled in onItemClickLisener.
	 */
	private String[] texts = { "", "" };
	/**
	 * Grid column count; 3 holds only until onCreate recomputes it from the screen width.
	 */
	private int num = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_specail);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division by 350 px: a 1080 px wide screen gives 3 columns, 1280 px also gives 3,
		// and 800 px gives 2.
		num = dm.widthPixels / 350;
		// 初始化service
		mService = new minutesCrudService(SpecialActivity.this);
		// getExtras is read without a null check, so the starting intent must carry extras; a
		// missing key only leaves that string null.
		Bundle bunde = this.getIntent().getExtras();
		// Both loader threads use this id as their query key.
		specialId = bunde.getString("specialId");
		specialImgUrl = bunde.getString("specialImg");
		// 初始化按钮开关组件
		tabSwitcher = (TabSwicherControl) findViewById(R.id.tabSwicherControl1);
		tabSwitcher.setTexts(texts);
		// 添加按钮单击事件的侦听者
		tabSwitcher.setOnItemClickLisener(onItemClickLisener);
		// 点击开关后需要变换的两个内容的显示与隐藏
		specialInfoLay = (LinearLayout) findViewById(R.id.specialDetailInfo);
		specialListLay = (LinearLayout) findViewById(R.id.specialListInfo);
		// The detail pane is visible before any tab is clicked.
		specialInfoLay.setVisibility(View.VISIBLE);
		// Created on the UI thread in onCreate, so messages from the loader threads are handled
		// there and may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 1) {
					// Matches what detailData sends under what 1.
					CommSpecialInfo specailInfo = (CommSpecialInfo) msg.obj;
					TextView specialName = (TextView) findViewById(R.id.SpecialSerialDescName);
					specialName.setText(specailInfo.getSpecialname());

					TextView specialDesc = (TextView) findViewById(R.id.speicalDesc);
					// Eight leading spaces indent the first line of the description.
					specialDesc.setText("        " + specailInfo.getSpecialdesc());

					final ImageView specialImg = (ImageView) findViewById(R.id.specialLogoImg);
					final AbImageDownloadQueue mAbImageDownloadQueue = AbImageDownloadQueue.getInstance();
					try {
						// An empty URL skips the download and shows the no-image picture instead.
						if (!AbStrUtil.isEmpty(specialImgUrl)) {
							AbImageDownloadItem item = new AbImageDownloadItem();
							item.type = 1;
							item.imageUrl = specialImgUrl;
							// The loading placeholder from the memory cache stays until the
							// download callback replaces it.
							specialImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_loading.png"));  
					        item.callback = new AbImageDownloadCallback(){
								
								// A real bitmap replaces the placeholder; a null one gets the
								// error picture.
								public void update(Bitmap bitmap, String imageUrl) {
									if(bitmap!=null){
										specialImg.setImageBitmap(bitmap);  
									}else{
										specialImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));  
									}
								}
					        };
							mAbImageDownloadQueue.download(item);
						} else {
							specialImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_no.png"));
						}
					} catch (Exception e) {
						// Any exception while setting up the download also ends in the error
						// picture.
						specialImg.setImageBitmap(AbImageCache.getBitmapFromMemCache("image/image_error.png"));
					}
				} else if (msg.what == 2) {
					// Each map describes one lecture, keyed as built in listDataRunnable.
					ArrayList<HashMap<String, String>> gridViewList = (ArrayList<HashMap<String, String>>) msg.obj;
					GridviewAdapter ga = new GridviewAdapter(SpecialActivity.this, gridViewList);
					gridView = (GridView) findViewById(R.id.specialGridview);
					gridView.setColumnWidth(250);
					gridView.setGravity(Gravity.CENTER);
					gridView.setHorizontalSpacing(20);
					// 入场效果
					Animation animation = AnimationUtils.loadAnimation(SpecialActivity.this, R.anim.fade);
					LayoutAnimationController lac = new LayoutAnimationController(animation);
					gridView.setLayoutAnimation(lac);
					gridView.setNumColumns(GridView.AUTO_FIT);
					// This later call wins, so the column count is num rather than AUTO_FIT.
					gridView.setNumColumns(num);
					gridView.setPadding(5, 5, 5, 5);
					// Columns are widened to share whatever row width is left over.
					gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					gridView.setAdapter(ga);
				}

			}
		};
		// Started only after the handler exists; each thread posts at most one message.
		new Thread(detailData).start();
		new Thread(listDataRunnable).start();
		mTitleView = (TextView) findViewById(R.id.txt_title);
		mTitleView.setText(R.string.str_speical);
		ImageView logo = (ImageView) findViewById(R.id.logo);
		logo.setVisibility(View.GONE);
		ImageView btnBack = (ImageView) findViewById(R.id.title_left_img);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SpecialActivity.this.finish();
			}
		});
	}

	/**
	 * Fetches the topic detail by id; on an exception the trace is printed, no message 1 is sent
	 * and the detail views keep their layout contents.
	 */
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

	Runnable listDataRunnable = new Runnable() {

		public void run() {
			// Filled completely before it is sent, so the handler never receives a partly built
			// list.
			ArrayList<HashMap<String, String>> gridViewList = new ArrayList<HashMap<String, String>>();
			try {
				List<CommLectureInfo> lstLecture = mService.getSpecialCourseLstBySpecialId(specialId);
				// An empty lecture list still sends message 2, which yields an empty grid.
				for (CommLectureInfo p : lstLecture) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("lectureId", p.getLid());
					map.put("lectureImg", p.getLimg());
					map.put("lectureTitle", p.getLname());
					map.put("lectureLength", p.getLlength());
					map.put("lectureSort", p.getCatalogName());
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
			}
		}
	};

	/**
	 * Position 0 shows the detail pane and position 1 the lecture list, each hiding the other pane
	 * first; any other position changes nothing.
	 */
	TabSwicherControl.OnItemClickLisener onItemClickLisener = new TabSwicherControl.OnItemClickLisener() {

		@Override
		public void onItemClickLisener(View view, int position) {
			switch (position) {
			case 0:
				specialListLay.setVisibility(View.GONE);
				specialInfoLay.setVisibility(View.VISIBLE);
				break;
			case 1:
				specialInfoLay.setVisibility(View.GONE);
				specialListLay.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds the same lecture grid as message 2, but with its own minutesCrudService and with the
	 * query run on the calling thread, so it must be called on the UI thread because it sets up
	 * views, and the query blocks that thread.
	 */
	private void InitGirdview() {
		minutesCrudService mService = new minutesCrudService(SpecialActivity.this);
		ArrayList<HashMap<String, String>> gridViewList = new ArrayList<HashMap<String, String>>();
		try {
			List<CommLectureInfo> lstLecture = mService.getSpecialCourseLstBySpecialId(specialId);
			for (CommLectureInfo p : lstLecture) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lectureId", p.getLid());
				map.put("lectureImg", p.getLimg());
				map.put("lectureTitle", p.getLname());
				map.put("lectureLength", p.getLlength());
				map.put("lectureSort", p.getCatalogName());
				map.put("lectureTeacher", p.getLteacher());
				map.put("lecturePoint", p.getLpoint());
				gridViewList.add(map);
			}
			GridviewAdapter ga = new GridviewAdapter(SpecialActivity.this, gridViewList);
			gridView = (GridView) findViewById(R.id.specialGridview);
			gridView.setColumnWidth(250);
			gridView.setGravity(Gravity.CENTER);
			gridView.setHorizontalSpacing(20);
			// 入场效果
			Animation animation = AnimationUtils.loadAnimation(SpecialActivity.this, R.anim.fade);
			LayoutAnimationController lac = new LayoutAnimationController(animation);
			gridView.setLayoutAnimation(lac);
			gridView.setNumColumns(GridView.AUTO_FIT);
			gridView.setNumColumns(num);
			gridView.setPadding(5, 5, 5, 5);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setAdapter(ga);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
