/*
 * Shows a grid of lectures for one of ten first-level categories, with up to fourteen second-level
 * slots above it that narrow the list. onCreate binds views in init, reads the starting category
 * from the intent in initData, builds the grid and queues the first load in initListenrs, then
 * wires the radio group. The chosen category lives in catalogId2; each reload hands a pull-down
 * item to the shared AbHttpQueue, whose get step calls getlistHashMap for page currentPage and
 * whose update step moves the rows into data. getlistHashMap and dictLoader also refresh
 * commSysDicts and post DICT_LOADED, and dictHandler then redraws the slots and rebuilds ids,
 * which slot clicks read.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.net.AbHttpCallback;
import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;
import com.framework.widget.AbPullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.calbetor.adapter.IndexGridViewTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSysDict;
import com.calbetor.utils.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so that the single onClick below serves the 'all' layout and all
 * fourteen slot layouts, which init registers with this activity as their listener.
 */
@SuppressLint("ValidFragment")
public class CatalogTwoActivity extends Activity implements View.OnClickListener {
	// ----------------一级类目--------
	private RadioGroup radioGroup;
	/**
	 * The ten first-level buttons. Their order matches arrayId, so the button for arrayId[k] is
	 * the one that Listeners and initData treat as index k, from Leisure_life at 0 to
	 * Philosophy_science at 9.
	 */
	private RadioButton Leisure_life, Literature_art, History_literature,
			Language_literature, Economic_management, Education_sports,
			Science_technology, forestry_husbandry, Political_legal,
			Philosophy_science;
	// ----------------二级类目---------
	private RelativeLayout all, re_type1, re_type2, re_type3, re_type4, re_type5,
			re_type6, re_type7, re_type8, re_type9, re_type10, re_type11,
			re_type12, re_type13, re_type14;
	/**
	 * Labels for the fourteen slots, filled with dictionary names by showSubCatalogs; typeN is
	 * always paired with re_typeN, so entry N-1 of the list is written to typeN when re_typeN is
	 * shown.
	 */
	private TextView type1, type2, type3, type4, type5, type6, type7, type8,
			type9, type10, type11, type12, type13, type14;

	/**
	 * Application singleton; init hands it the title, the fourteen slot labels and the ten
	 * first-level buttons through addTextView and addButton.
	 */
	private MyAplication application;
	private TextView TITLE;
	/**
	 * Back layout. init registers this activity as its listener, but initListenrs later sets a
	 * listener that calls finish, and since a view keeps only its last click listener, that one
	 * wins.
	 */
	private RelativeLayout back;
	// 二级字符串Id标记区分
	private String catalogId2 = "";
	/**
	 * dialog is replaced by a new, non-cancelable progress dialog on each initListenrs call and is
	 * dismissed once the fetch for that load has run.
	 */
	private ProgressDialog dialog, dialog1;
	// 一级类目
	private String[] arrayId = new String[] {
			/** 生活休闲 id： 0 */
			"697b1d76-1ea3-470d-bc8a-2837383ac5eb",
			/** 文学艺术 id：1 */
			"8fbc99eb-dced-495f-8a8a-4986cd727e27",
			/** 历史文化id 2 */
			"d1f0712f-5e01-4fba-9981-54d9ccbaff8a",
			/** 语言文学id 3 */
			"cfec3274-ab15-4f93-b373-ae6fbbb33b83",
			/** 经济管理id 4 */
			"65941965-0b76-4e61-b71a-5a76b225a98e",
			/** 教育体育id 5 */
			"bb95d7bb-7426-4ac7-ad25-cbfde9f489cc",
			/** 科学技术id 6 */
			"5fd39a95-bd08-4478-8b6c-9658610c7323",
			/** 农林畜牧id 7 */
			"d8e259af-a671-4c93-bc4e-d76aa5172ed1",
			/** 政治法律id 8 */
			"43fc1d95-d2d1-4386-ace0-3ffa87f1365b",
			/** 哲学社科id9 */
			"8d65f630-85f2-49cc-ae06-69245f6f7254" };

	/**
	 * Inner GridView of the pull-to-refresh wrapper; it is fetched and restyled on each
	 * initListenrs call, and the item click reads the tapped row back from it.
	 */
	private GridView mGridView = null;
	// 界面数据
	// 在http回调中获得数据
	private List<HashMap<String, String>> newList = null;

	// 初始页和每次加载后的页码
	private int currentPage = 1;
	/**
	 * Starts at 1 and becomes 2 when 'all' or any slot is clicked. Nothing here sets it back, so
	 * after the first such click initListenrs no longer redraws the slots itself and leaves that
	 * to the DICT_LOADED handler.
	 */
	private int index = 1;

	/**
	 * Dictionary ids of commSysDicts in slot order, rebuilt by dictHandler on each DICT_LOADED. It
	 * is null until the first one is handled, and the clicks on slots 1 to 3 read their id from
	 * it.
	 */
	private List<String> ids = null;

	// http请求队列
	private AbHttpQueue mAbHttpQueue = null;

	/**
	 * Last first-level id that getlistHashMap loaded; the 'all' click copies it back into
	 * catalogId2. It stays null until such a load has run, and a null catalogId2 makes
	 * getlistHashMap fall back to arrayId[0].
	 */
	private String num = null;

	/**
	 * Data service built in init; every lecture and dictionary fetch in this activity goes through
	 * it.
	 */
	minutesCrudService mService;
	/**
	 * Index into arrayId for the dictionary fetch in dictLoader, starting at 1. Only initData
	 * assigns it, so a radio change leaves it as it was, and the dictionary list for the newly
	 * chosen category comes from getlistHashMap instead.
	 */
	private int pager = 1;
	/**
	 * Pull-to-refresh wrapper that owns the grid; initListenrs gives it the pull-down and pull-up
	 * items and the adapter.
	 */
	private AbPullToRefreshGridView gridView;
	/**
	 * Rebuilt over the shared data list on every initListenrs call, so the grid always gets a
	 * fresh adapter when the category changes.
	 */
	IndexGridViewTwoAdapter adapter;

	/**
	 * Setup order matters: requestWindowFeature must run before setContentView, application must
	 * be set before init registers views with it, and init must bind every view before initData,
	 * initListenrs and Listeners touch them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐去标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog_activity_two);
		application = MyAplication.getInstance();
		init();
		// initData sets catalogId2 and starts the dictionary thread before initListenrs queues the
		// first lecture load, which reads catalogId2 when it runs.
		initData();
		initListenrs();
		// The radio listener is attached last; each check change from here on sets a new category
		// and calls initListenrs again.
		Listeners();
	}

	/**
	 * Makes each first-level button reload the grid for its category. Every case follows one
	 * pattern: set catalogId2 to the matching arrayId entry, call initListenrs so the queued load
	 * reads it, then restyle, with 'all' given solid_divider_ccc, the chosen button jianbianse
	 * with white text, the other nine solid_divider_hhh with black text, and every slot given the
	 * transparent color.
	 */
	private void Listeners() {

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@SuppressLint("ResourceAsColor") public void onCheckedChanged(
							RadioGroup group, int checkedId) {
						// checkedId is the view id of the newly checked button; an id outside the
						// ten cases falls to default and changes nothing.
						switch (checkedId) {

						// Example: checking this button sets catalogId2 to arrayId[0], so
						// getlistHashMap takes its first-level branch, loads page 1 of that
						// category, replaces commSysDicts with its dictionary list and records the
						// id in num.
						case R.id.shenghuo:
							catalogId2 = arrayId[0];
							// Called after catalogId2 changes and before the styling, so the load
							// it queues uses the new id; the styling steps below only touch views.
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Leisure_life
									.setBackgroundResource(R.drawable.jianbianse);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							// All fourteen slots lose their highlight, because the slots are about
							// to be refilled with the new category's entries when DICT_LOADED is
							// handled.
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							// Text color follows the background: white on the jianbianse drawable
							// of the chosen button, black on the solid_divider_hhh of the other
							// nine.
							Literature_art.setTextColor(Color.parseColor("#000000"));
							Leisure_life.setTextColor(Color.parseColor("#ffffff"));
							History_literature.setTextColor(Color.parseColor("#000000"));
							Language_literature.setTextColor(Color.parseColor("#000000"));
							Economic_management.setTextColor(Color.parseColor("#000000"));
							Education_sports.setTextColor(Color.parseColor("#000000"));
							Science_technology.setTextColor(Color.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color.parseColor("#000000"));
							Political_legal.setTextColor(Color.parseColor("#000000"));
							Philosophy_science.setTextColor(Color.parseColor("#000000"));
							break;
						// Second button, arrayId[1]; the steps match the first case, with
						// Literature_art as the one marked button.
						case R.id.wenxueyishu:
							catalogId2 = arrayId[1];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Literature_art
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Literature_art
									.setTextColor(Color.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[2]; as in every case, catalogId2 is assigned before
						// initListenrs, because the load that call queues reads catalogId2 when it
						// runs.
						case R.id.lishiwenhua:
							catalogId2 = arrayId[2];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							History_literature
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							History_literature
									.setTextColor(Color.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[3]. Tapping a button that is already checked does not change the
						// group's checked id, so onCheckedChanged does not fire and no reload
						// happens.
						case R.id.yuyanwenxue:
							catalogId2 = arrayId[3];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Language_literature
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Language_literature
									.setTextColor(Color.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[4]; pager still holds the index chosen in initData, so the
						// dictionary list for this category reaches the slots through
						// getlistHashMap, not dictLoader.
						case R.id.jingjiguanli:
							catalogId2 = arrayId[4];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Economic_management
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Economic_management.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));

							break;
						// arrayId[5]; none of the cases resets index, so once a slot has been
						// clicked the slots for the new category are drawn only when DICT_LOADED
						// is handled.
						case R.id.jiaoyutiyu:
							catalogId2 = arrayId[5];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Education_sports
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Education_sports.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));

							break;
						// arrayId[6]; each initListenrs call shows a fresh non-cancelable progress
						// dialog that stays up until the fetch for this category has run.
						case R.id.kexuejishu:
							catalogId2 = arrayId[6];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Science_technology
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Science_technology.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[7]; the grid keeps the previous category's rows until the
						// pull-down update clears data and adds the new page.
						case R.id.nonglinmuye:
							catalogId2 = arrayId[7];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							forestry_husbandry
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							forestry_husbandry.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[8]; the pull-down get sets currentPage back to 1, so paging
						// restarts from the first page for the new category.
						case R.id.zhengzifalv:
							catalogId2 = arrayId[8];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Political_legal
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Philosophy_science
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Political_legal.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Philosophy_science.setTextColor(Color
									.parseColor("#000000"));
							break;
						// arrayId[9], the last entry; 9 is the highest valid index for arrayId and
						// for pager.
						case R.id.zhexuesheke:
							catalogId2 = arrayId[9];
							initListenrs();
							all.setBackgroundResource(R.drawable.solid_divider_ccc);
							Philosophy_science
									.setBackgroundResource(R.drawable.jianbianse);
							Leisure_life
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Literature_art
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							History_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Language_literature
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Economic_management
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Education_sports
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Science_technology
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							forestry_husbandry
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							Political_legal
									.setBackgroundResource(R.drawable.solid_divider_hhh);
							re_type1.setBackgroundColor(android.R.color.transparent);
							re_type9.setBackgroundColor(android.R.color.transparent);
							re_type3.setBackgroundColor(android.R.color.transparent);
							re_type2.setBackgroundColor(android.R.color.transparent);
							re_type4.setBackgroundColor(android.R.color.transparent);
							re_type5.setBackgroundColor(android.R.color.transparent);
							re_type6.setBackgroundColor(android.R.color.transparent);
							re_type7.setBackgroundColor(android.R.color.transparent);
							re_type8.setBackgroundColor(android.R.color.transparent);
							re_type10.setBackgroundColor(android.R.color.transparent);
							re_type11.setBackgroundColor(android.R.color.transparent);
							re_type12.setBackgroundColor(android.R.color.transparent);
							re_type13.setBackgroundColor(android.R.color.transparent);
							re_type14.setBackgroundColor(android.R.color.transparent);
							Philosophy_science.setTextColor(Color
									.parseColor("#ffffff"));
							Leisure_life
									.setTextColor(Color.parseColor("#000000"));
							Literature_art.setTextColor(Color
									.parseColor("#000000"));
							History_literature.setTextColor(Color
									.parseColor("#000000"));
							Language_literature.setTextColor(Color
									.parseColor("#000000"));
							Economic_management.setTextColor(Color
									.parseColor("#000000"));
							Education_sports.setTextColor(Color
									.parseColor("#000000"));
							Science_technology.setTextColor(Color
									.parseColor("#000000"));
							forestry_husbandry.setTextColor(Color
									.parseColor("#000000"));
							Political_legal.setTextColor(Color
									.parseColor("#000000"));
							break;

						// Ids other than the ten first-level buttons leave catalogId2 and the
						// styling as they were.
						default:
							break;
						}
					}
				});
	}

	/**
	 * Reports this page under mPageName to MobclickAgent on each resume; onPause ends the same
	 * page, so the two calls must stay paired with the same name.
	 */
	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);

	}

	/**
	 * Declared after its first use in the source, but as a field initializer it is set when the
	 * activity is constructed, before onResume or onPause can read it.
	 */
	private final String mPageName = "CatalogTwoActivity";
	// 加载二级类目数据
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Second-level entries for the current category. dictLoader and getlistHashMap replace it,
	 * showSubCatalogs draws from it, dictHandler copies its ids and onClick reads it for slots 4
	 * to 14. It starts empty, so a showSubCatalogs call before any fetch hides every slot.
	 */
	List<CommSysDict> commSysDicts = new ArrayList<CommSysDict>();

	/**
	 * Shows the first n sub-category slots for a list of n entries and makes the rest INVISIBLE,
	 * so the hidden slots keep their layout space. An empty list hides every slot, and a list of
	 * more than 14 entries shows the first 14. Only the labels of visible slots are rewritten, so
	 * hidden slots can still hold text from an earlier category.
	 */
	public void showSubCatalogs(List<CommSysDict> commSysDicts) {
		// Each equality branch from 1 to 13 sets the visibility of all fourteen slots, not only
		// the ones that change, so the result does not depend on the previous list. For a list of
		// 5, slots 1 to 5 become VISIBLE with labels from entries 0 to 4 and slots 6 to 14 become
		// INVISIBLE.
		if (commSysDicts.size() == 1) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.INVISIBLE);
			re_type3.setVisibility(View.INVISIBLE);
			re_type4.setVisibility(View.INVISIBLE);
			re_type5.setVisibility(View.INVISIBLE);
			re_type6.setVisibility(View.INVISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			// getDictname supplies the visible label; a click on the slot later maps back to the
			// same entry's getDictid through ids or commSysDicts.
			type1.setText(commSysDicts.get(0).getDictname());
		} else if (commSysDicts.size() == 2) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.INVISIBLE);
			re_type4.setVisibility(View.INVISIBLE);
			re_type5.setVisibility(View.INVISIBLE);
			re_type6.setVisibility(View.INVISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
		} else if (commSysDicts.size() == 3) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.INVISIBLE);
			re_type5.setVisibility(View.INVISIBLE);
			re_type6.setVisibility(View.INVISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
		} else if (commSysDicts.size() == 4) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.INVISIBLE);
			re_type6.setVisibility(View.INVISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
		} else if (commSysDicts.size() == 5) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.INVISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
		} else if (commSysDicts.size() == 6) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.INVISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
		} else if (commSysDicts.size() == 7) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.INVISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
		} else if (commSysDicts.size() == 8) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.INVISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
		} else if (commSysDicts.size() == 9) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.INVISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
		} else if (commSysDicts.size() == 10) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.VISIBLE);
			re_type11.setVisibility(View.INVISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
			type10.setText(commSysDicts.get(9).getDictname());
		} else if (commSysDicts.size() == 11) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.VISIBLE);
			re_type11.setVisibility(View.VISIBLE);
			re_type12.setVisibility(View.INVISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
			type10.setText(commSysDicts.get(9).getDictname());
			type11.setText(commSysDicts.get(10).getDictname());
		} else if (commSysDicts.size() == 12) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.VISIBLE);
			re_type11.setVisibility(View.VISIBLE);
			re_type12.setVisibility(View.VISIBLE);
			re_type13.setVisibility(View.INVISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
			type10.setText(commSysDicts.get(9).getDictname());
			type11.setText(commSysDicts.get(10).getDictname());
			type12.setText(commSysDicts.get(11).getDictname());
		} else if (commSysDicts.size() == 13) {
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.VISIBLE);
			re_type11.setVisibility(View.VISIBLE);
			re_type12.setVisibility(View.VISIBLE);
			re_type13.setVisibility(View.VISIBLE);
			re_type14.setVisibility(View.INVISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
			type10.setText(commSysDicts.get(9).getDictname());
			type11.setText(commSysDicts.get(10).getDictname());
			type12.setText(commSysDicts.get(11).getDictname());
			type13.setText(commSysDicts.get(12).getDictname());
		} else if (commSysDicts.size() >= 14) {
			// Every size above 13 lands in this branch; with 20 entries, entries 0 to 13 fill the
			// slots and entries 14 to 19 are not shown anywhere.
			re_type1.setVisibility(View.VISIBLE);
			re_type2.setVisibility(View.VISIBLE);
			re_type3.setVisibility(View.VISIBLE);
			re_type4.setVisibility(View.VISIBLE);
			re_type5.setVisibility(View.VISIBLE);
			re_type6.setVisibility(View.VISIBLE);
			re_type7.setVisibility(View.VISIBLE);
			re_type8.setVisibility(View.VISIBLE);
			re_type9.setVisibility(View.VISIBLE);
			re_type10.setVisibility(View.VISIBLE);
			re_type11.setVisibility(View.VISIBLE);
			re_type12.setVisibility(View.VISIBLE);
			re_type13.setVisibility(View.VISIBLE);
			re_type14.setVisibility(View.VISIBLE);
			type1.setText(commSysDicts.get(0).getDictname());
			type2.setText(commSysDicts.get(1).getDictname());
			type3.setText(commSysDicts.get(2).getDictname());
			type4.setText(commSysDicts.get(3).getDictname());
			type5.setText(commSysDicts.get(4).getDictname());
			type6.setText(commSysDicts.get(5).getDictname());
			type7.setText(commSysDicts.get(6).getDictname());
			type8.setText(commSysDicts.get(7).getDictname());
			type9.setText(commSysDicts.get(8).getDictname());
			type10.setText(commSysDicts.get(9).getDictname());
			type11.setText(commSysDicts.get(10).getDictname());
			type12.setText(commSysDicts.get(11).getDictname());
			type13.setText(commSysDicts.get(12).getDictname());
			type14.setText(commSysDicts.get(13).getDictname());
		} else if (commSysDicts.size() == 0) {
			// Reached only for an empty list, since each positive size matched an earlier branch;
			// it is the one path that hides slot 1, and it writes no labels.
			for (View cell : new View[] { re_type1, re_type2, re_type3, re_type4, re_type5, re_type6,
					re_type7, re_type8, re_type9, re_type10, re_type11, re_type12, re_type13, re_type14 }) {
				cell.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Reads the starting category from the "catalogId" extra; equals is called on the result
		// directly, so the launching intent has to carry that extra.
		Intent intent = getIntent();
		if (getIntent() != null) {
			catalogId2 = intent.getStringExtra("catalogId");
			// Matches the id against arrayId to highlight its button and set pager to its index.
			// Example: arrayId[4] marks Economic_management and sets pager to 4, which dictLoader
			// then uses. An id outside arrayId marks no button and leaves pager at its initial 1.
			if (catalogId2.equals(arrayId[0])) {
				Leisure_life.setBackgroundResource(R.drawable.jianbianse);
				Leisure_life.setTextColor(Color.parseColor("#ffffff"));
				pager = 0;
			} else if (catalogId2.equals(arrayId[1])) {
				Literature_art.setBackgroundResource(R.drawable.jianbianse);
				Literature_art.setTextColor(Color.parseColor("#ffffff"));
				pager = 1;
			} else if (catalogId2.equals(arrayId[2])) {
				History_literature.setBackgroundResource(R.drawable.jianbianse);
				History_literature.setTextColor(Color.parseColor("#ffffff"));
				pager = 2;
			} else if (catalogId2.equals(arrayId[3])) {
				Language_literature.setBackgroundResource(R.drawable.jianbianse);
				Language_literature.setTextColor(Color.parseColor("#ffffff"));
				pager = 3;
			} else if (catalogId2.equals(arrayId[4])) {
				Economic_management.setBackgroundResource(R.drawable.jianbianse);
				Economic_management.setTextColor(Color.parseColor("#ffffff"));
				pager = 4;
			} else if (catalogId2.equals(arrayId[5])) {
				Education_sports.setBackgroundResource(R.drawable.jianbianse);
				Education_sports.setTextColor(Color.parseColor("#ffffff"));
				pager = 5;
			} else if (catalogId2.equals(arrayId[6])) {
				Science_technology.setBackgroundResource(R.drawable.jianbianse);
				Science_technology.setTextColor(Color.parseColor("#ffffff"));
				pager = 6;
			} else if (catalogId2.equals(arrayId[7])) {
				forestry_husbandry.setBackgroundResource(R.drawable.jianbianse);
				forestry_husbandry.setTextColor(Color.parseColor("#ffffff"));
				pager = 7;
			} else if (catalogId2.equals(arrayId[8])) {
				Political_legal.setBackgroundResource(R.drawable.jianbianse);
				Political_legal.setTextColor(Color.parseColor("#ffffff"));
				pager = 8;
			} else if (catalogId2.equals(arrayId[9])) {
				Philosophy_science.setBackgroundResource(R.drawable.jianbianse);
				Philosophy_science.setTextColor(Color.parseColor("#ffffff"));
				pager = 9;
			}
		} else {
			// With no intent the first category is shown: an empty catalogId2 makes getlistHashMap
			// load arrayId[0], which matches pager 0 for the dictionary fetch.
			catalogId2 = "";
			Leisure_life.setBackgroundResource(R.drawable.jianbianse);
			Leisure_life.setTextColor(Color.parseColor("#ffffff"));
			pager = 0;
		}

		// 'all' starts highlighted because no sub-category has been chosen yet.
		all.setBackgroundResource(R.drawable.solid_divider_ccc);
		// The sub-category list is only fetched when a network is available. Otherwise the slots
		// stay hidden until a list load posts DICT_LOADED.
		if (NetHelper.checkNetWorkStatus(this)) {
			// dictLoader fetches off the main thread and hands the result to dictHandler, which
			// redraws the slots on the thread that owns the views.
			Thread thread = new Thread(dictLoader);
			thread.start();
		} else if (dialog1 != null) {
			dialog1.dismiss();
		}
	}

	// 加载字典数据表
	// 二级类目LOADID
	private static int DICT_LOADED = 1;

	/**
	 * Created as a field while the activity is constructed on the main thread, so the no-argument
	 * Handler binds to the main looper and handleMessage may update views. On DICT_LOADED it
	 * redraws the slots from commSysDicts and rebuilds ids in the same order, so slot k and
	 * ids.get(k-1) refer to the same entry.
	 */
	Handler dictHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any other message code is ignored.
			if (msg.what == DICT_LOADED) {
				// A fresh list each time, so ids never keeps entries from an earlier category's
				// list.
				ids = new ArrayList<String>();
				showSubCatalogs(commSysDicts);
				for (CommSysDict c : commSysDicts) {
					ids.add(c.getDictid());
				}
			}
		}
	};

	/**
	 * Loads the second-level list for arrayId[pager] into commSysDicts, then posts DICT_LOADED so
	 * dictHandler draws it. A failing fetch is only printed: no message is sent and commSysDicts
	 * keeps its previous list.
	 */
	Runnable dictLoader = new Runnable() {
		public void run() {
			try {
				// commSysDicts is replaced before the message is sent, so when the handler runs it
				// reads the newly fetched list.
				commSysDicts = mService.getDictInfoByUrl(arrayId[pager]);
				dictHandler.sendEmptyMessage(DICT_LOADED);
				if (dialog1 != null) {
					dialog1.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	Handler handler;

	/**
	 * Rebuilds the grid and queues a fresh first-page load for the current catalogId2; every
	 * category or slot change goes through here. It makes a new adapter over data, restyles the
	 * inner grid, installs the item click, shows a new progress dialog and installs new pull-down
	 * and pull-up items before handing the pull-down item to the queue.
	 */
	private void initListenrs() {
		// AbHttpQueue is a shared instance, looked up again on each call.
		mAbHttpQueue = AbHttpQueue.getInstance();
		adapter = new IndexGridViewTwoAdapter(CatalogTwoActivity.this, data);
		// With index 2 the slots keep their current state. With index 1 they are redrawn now from
		// whatever commSysDicts holds, which after a radio change is still the earlier category's
		// list until DICT_LOADED redraws them.
		if (index == 2) {
		} else {
			showSubCatalogs(commSysDicts);
		}

		mGridView = gridView.getGridView();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// count is read from the new adapter, but the AUTO_FIT call below replaces the column
		// count it sets.
		int count = adapter.getCount();
		// Size in dp converted to pixels. At density 2.0, width is 258 × 2 = 516 px.
		int width = (int) (1 * (258) * (dm.density));

		// Both dimensions are FILL_PARENT, so the grid fills its parent in width and height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mGridView.setLayoutParams(params);
		mGridView.setColumnWidth(width);
		// The column width is in pixels from the dp value above, while the horizontal spacing of
		// 20 is a raw pixel count that does not scale with density.
		mGridView.setHorizontalSpacing(20);
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGridView.setNumColumns(count);
		// AUTO_FIT derives the column count from the width. Example, ignoring padding, at density
		// 2.0 on a 1080-pixel-wide grid: (1080 + 20) / (516 + 20) = 2 columns, and
		// STRETCH_COLUMN_WIDTH shares the 1080 − 1032 − 20 = 28 leftover pixels, making each
		// column 530 pixels wide.
		mGridView.setNumColumns(GridView.AUTO_FIT);
		// The adapter is set on the wrapper, not directly on mGridView.
		gridView.setAdapter(adapter);
		// Opens PlayTwoActivity for the tapped row, passing its "lectureId" value under the same
		// key. The row read back from the grid is one of the maps built in getlistHashMap, so the
		// key here must match the one put there.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> map = (HashMap<String, String>) mGridView
						.getItemAtPosition(position);
				String lectureId = map.get("lectureId");

				Intent intent = new Intent(CatalogTwoActivity.this,
						PlayTwoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("lectureId", lectureId);

				intent.putExtras(bundle);
				// 传递数据
				startActivity(intent);
			}
		});
		// 获取数据，更新界面
		dialog = new ProgressDialog(this);
		// Each call makes a new dialog and stores it in the field; with setCancelable(false) it
		// stays up until one of the dismiss calls after the fetch.
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		dialog.setCancelable(false);
		// Shown before the load is queued, so the dialog is up for the whole first fetch.
		dialog.show();

		// 下拉刷新和上拉加载初始化
		// PULL_DOWN_ITEM
		AbHttpItem pushDownItem = new AbHttpItem();
		// Pull-down item: get reloads page 1 into newList, and update replaces the grid contents
		// with it. The same item starts the first load at the end of this method.
		pushDownItem.callback = new AbHttpCallback() {
			// 刷新UI
			public void update() {
				removeDialog(0);
				// data is cleared even when the fetch returned nothing, so an empty or failed
				// reload leaves an empty grid rather than the old rows.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				// newList is drained after copying, so a later update cannot add the same rows a
				// second time.
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					newList.clear();
				}
				// 刷新界面
				gridView.onRefreshComplete();
			}

			// 获取数据
			public void get() {
				// get sleeps one second, resets currentPage to 1 and fetches; any exception is
				// swallowed, leaving newList as it was before.
				try {
					Thread.sleep(1000);
					currentPage = 1;
					newList = getlistHashMap();
				} catch (Exception e) {
				}
				// Dismissed outside the try, so the dialog closes whether or not the fetch
				// succeeded.
				dialog.dismiss();

			}
		};
		// PULL_UP_ITEM
		AbHttpItem pushUpItem = new AbHttpItem();
		// Pull-up item: get fetches the next page into newList, and update appends it after the
		// rows already in data.
		pushUpItem.callback = new AbHttpCallback() {
			public void update() {
				// Appends instead of replacing; for example, with pages 1 and 2 shown, a pull-up
				// asks for page 3 and its rows go after the existing ones. onScrollComplete gets 1
				// when rows were added and 0 when the page came back empty.
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					newList.clear();
					// 刷新界面
					gridView.onScrollComplete(1);
				} else {
					gridView.onScrollComplete(0);
				}
			}

			public void get() {
				try {
					// The page is advanced before the fetch because getlistHashMap reads
					// currentPage. Example: from page 2 this asks for page 3; if the fetch throws,
					// the catch steps back to 2 and empties newList, so the next pull-up asks for
					// page 3 again.
					currentPage++;
					Thread.sleep(1000);
					newList = getlistHashMap();
				} catch (Exception e) {
					currentPage--;
					newList.clear();
				}
			}
		};

		// The wrapper is given the items just built; each initListenrs call installs new items
		// here bound to that call's dialog.
		gridView.setRefreshItem(pushDownItem);
		gridView.setScrollItem(pushUpItem);
		// Starts the first load for the current catalogId2 through the queue, using the pull-down
		// item so page 1 replaces the grid contents.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);

		// Replaces the listener init set on back, so a back click finishes the activity instead of
		// reaching onClick.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 在回调中加载数据
	public List<HashMap<String, String>> getlistHashMap() {
		// Fetches page currentPage of lectures for catalogId2 and turns each into a row map for
		// the grid. This local list shadows the data field; callers keep it in newList until an
		// update step copies it into the field.
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		List<CommLectureInfo> lstLecture = new ArrayList<CommLectureInfo>();
		try {
			// A null or empty catalogId2 falls back to the first category. Example: clicking 'all'
			// before any first-level load copies a null num here, and page 1 of arrayId[0] is
			// loaded along with its dictionary list.
			if (catalogId2 == null || catalogId2.equals("")) {
				lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
						arrayId[0], currentPage);
				commSysDicts = mService.getDictInfoByUrl(arrayId[0]);
			} else {
				// A first-level id also reloads commSysDicts for that category and is saved in num
				// so 'all' can return to it; any other id is taken as a sub-category, so only its
				// lectures are fetched and the current slot list is kept.
				if (catalogId2.equals(arrayId[0]) || catalogId2.equals(arrayId[1])
						|| catalogId2.equals(arrayId[2]) || catalogId2.equals(arrayId[3])
						|| catalogId2.equals(arrayId[4]) || catalogId2.equals(arrayId[5])
						|| catalogId2.equals(arrayId[6]) || catalogId2.equals(arrayId[7])
						|| catalogId2.equals(arrayId[8]) || catalogId2.equals(arrayId[9])) {
					lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
							catalogId2, currentPage);
					commSysDicts = mService.getDictInfoByUrl(catalogId2);
					num = catalogId2;
				} else {
					lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
							catalogId2, currentPage);
				}
			}

			// Each lecture becomes one map; lectureId is the key the item click reads back to open
			// the player.
			for (CommLectureInfo p : lstLecture) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lectureId", p.getLid());
				map.put("lectureImg", p.getLimg());
				map.put("lectureName", p.getLname());
				map.put("lectureTeacher", p.getLteacher());
				map.put("lecturePoint", p.getLpoint());
				map.put("lectureType", p.getCatalogName());
				map.put("lectureTime", p.getLlength());
				data.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Thrown on, so that a failed pull-up moves the page back.
			throw new RuntimeException(e);
		}
		// 获取字典信息
		dictHandler.sendEmptyMessage(DICT_LOADED);

		// Only a successful fetch gets here, so after a failure dismissing the dialog is left to
		// the caller, as the pull-down get does after its catch.
		dialog.dismiss();
		return data;
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// -------------一级类目-----
		radioGroup = (RadioGroup) findViewById(R.id.li1);
		// Each button is bound by the same view id that the radio listener switches on, so these
		// lookups and its cases must stay in step.
		Leisure_life = (RadioButton) findViewById(R.id.shenghuo);
		Literature_art = (RadioButton) findViewById(R.id.wenxueyishu);
		History_literature = (RadioButton) findViewById(R.id.lishiwenhua);
		Language_literature = (RadioButton) findViewById(R.id.yuyanwenxue);
		Economic_management = (RadioButton) findViewById(R.id.jingjiguanli);
		Education_sports = (RadioButton) findViewById(R.id.jiaoyutiyu);
		Science_technology = (RadioButton) findViewById(R.id.kexuejishu);
		forestry_husbandry = (RadioButton) findViewById(R.id.nonglinmuye);
		Political_legal = (RadioButton) findViewById(R.id.zhengzifalv);
		Philosophy_science = (RadioButton) findViewById(R.id.zhexuesheke);

		// -------二级类目-------------
		all = (RelativeLayout) findViewById(R.id.re_quanbu);

		// re_type1 to re_type14 are the sub-category slots in display order. showSubCatalogs fills
		// them from the front, and onClick maps each one to the entry of the same position.
		re_type1 = (RelativeLayout) findViewById(R.id.re_yinshi);
		re_type2 = (RelativeLayout) findViewById(R.id.re_baojian);
		re_type3 = (RelativeLayout) findViewById(R.id.re_fushi);
		re_type4 = (RelativeLayout) findViewById(R.id.re_meirong);
		re_type5 = (RelativeLayout) findViewById(R.id.re_jiaju);
		re_type6 = (RelativeLayout) findViewById(R.id.re_shougong);
		re_type7 = (RelativeLayout) findViewById(R.id.re_chouwu);
		re_type8 = (RelativeLayout) findViewById(R.id.re_lvyou);
		re_type9 = (RelativeLayout) findViewById(R.id.re_ten);
		re_type10 = (RelativeLayout) findViewById(R.id.re_elev);
		re_type11 = (RelativeLayout) findViewById(R.id.re_two);
		re_type12 = (RelativeLayout) findViewById(R.id.re_two_one);
		re_type13 = (RelativeLayout) findViewById(R.id.re_two_two);
		re_type14 = (RelativeLayout) findViewById(R.id.re_two_three);

		// typeN is paired with re_typeN throughout; showSubCatalogs writes entry N-1 to typeN in
		// the same branch that shows re_typeN.
		type1 = (TextView) findViewById(R.id.yinshi);
		type2 = (TextView) findViewById(R.id.baojian);
		type3 = (TextView) findViewById(R.id.fushi);
		type4 = (TextView) findViewById(R.id.meirong);
		type5 = (TextView) findViewById(R.id.jiaju);
		type6 = (TextView) findViewById(R.id.shougong);
		type7 = (TextView) findViewById(R.id.chouwu);
		type8 = (TextView) findViewById(R.id.lvyou);
		type9 = (TextView) findViewById(R.id.ten);
		type10 = (TextView) findViewById(R.id.elev);
		type11 = (TextView) findViewById(R.id.twelv);
		type12 = (TextView) findViewById(R.id.twelv_one);
		type13 = (TextView) findViewById(R.id.twelv_two);
		type14 = (TextView) findViewById(R.id.twelv_three);
		back = (RelativeLayout) findViewById(R.id.catalog_activity_re_back);
		TITLE = (TextView) findViewById(R.id.catalog_activity_title);

		// 设置监听
		all.setOnClickListener(this);
		// 'all' and the fourteen slots share this activity as listener, and onClick tells them
		// apart by view id.
		re_type1.setOnClickListener(this);
		re_type2.setOnClickListener(this);
		re_type3.setOnClickListener(this);
		re_type4.setOnClickListener(this);
		re_type5.setOnClickListener(this);
		re_type6.setOnClickListener(this);
		re_type7.setOnClickListener(this);
		re_type8.setOnClickListener(this);
		re_type9.setOnClickListener(this);
		re_type10.setOnClickListener(this);
		re_type11.setOnClickListener(this);
		re_type12.setOnClickListener(this);
		re_type13.setOnClickListener(this);
		re_type14.setOnClickListener(this);
		back.setOnClickListener(this);
		// gridView must be bound here, before initListenrs calls getGridView on it.
		gridView = (AbPullToRefreshGridView) findViewById(R.id.fragment_catalog_two_gridview);
		// service
		mService = new minutesCrudService(this);
		// 字体管理器

		application.addTextView(TITLE);
		// The title and the fourteen labels are registered with the application, followed by the
		// ten first-level buttons.
		application.addTextView(type1);
		application.addTextView(type2);
		application.addTextView(type3);
		application.addTextView(type4);
		application.addTextView(type5);
		application.addTextView(type6);
		application.addTextView(type7);
		application.addTextView(type8);
		application.addTextView(type9);
		application.addTextView(type10);
		application.addTextView(type11);
		application.addTextView(type12);
		application.addTextView(type13);
		application.addTextView(type14);

		application.addButton(Economic_management);
		application.addButton(Leisure_life);
		application.addButton(Literature_art);
		application.addButton(History_literature);
		application.addButton(Language_literature);
		application.addButton(Education_sports);
		application.addButton(Science_technology);
		application.addButton(forestry_husbandry);
		application.addButton(Philosophy_science);
		application.addButton(Political_legal);

	}

	/**
	 * Handles 'all' and the fourteen slots. Each case sets catalogId2, sets index to 2 so
	 * initListenrs keeps the slots as they are, reloads, then gives the clicked view
	 * solid_divider_ccc and every other slot layout the transparent color.
	 */
	@SuppressLint("ResourceAsColor") public void onClick(View v) {
		switch (v.getId()) {
		// 'all' restores the first-level id kept in num, so the grid shows the whole category
		// again instead of one sub-category.
		case R.id.re_quanbu:
			catalogId2 = num;
			index = 2;
			initListenrs();
			all.setBackgroundResource(R.drawable.solid_divider_ccc);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_yinshi:
			// Slots 1 to 3 read their id from ids; ids is built only by dictHandler, so these
			// clicks rely on a DICT_LOADED having been handled.
			catalogId2 = ids.get(0);
			index = 2;
			initListenrs();
			re_type1.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_baojian:
			catalogId2 = ids.get(1);
			index = 2;
			initListenrs();
			re_type2.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_fushi:
			catalogId2 = ids.get(2);
			index = 2;
			initListenrs();
			re_type3.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_meirong:
			// Slots 4 to 14 read the id straight from commSysDicts at the same position;
			// re_meirong is slot 4, so it takes entry 3.
			catalogId2 = commSysDicts.get(3).getDictid();
			index = 2;
			initListenrs();
			re_type4.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_jiaju:
			catalogId2 = commSysDicts.get(4).getDictid();
			index = 2;
			initListenrs();
			re_type5.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_shougong:
			catalogId2 = commSysDicts.get(5).getDictid();
			index = 2;
			initListenrs();
			re_type6.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_chouwu:
			catalogId2 = commSysDicts.get(6).getDictid();
			index = 2;
			initListenrs();
			re_type7.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_lvyou:
			catalogId2 = commSysDicts.get(7).getDictid();
			index = 2;
			initListenrs();
			re_type8.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_ten:
			// re_ten is slot 9 and takes entry 8; the layout id names do not follow the slot
			// numbers, so the slot order is the one fixed in init.
			catalogId2 = commSysDicts.get(8).getDictid();
			index = 2;
			initListenrs();
			re_type9.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);

			break;
		case R.id.re_elev:
			catalogId2 = commSysDicts.get(9).getDictid();
			index = 2;
			initListenrs();
			re_type10.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		// re_two is slot 11 and takes entry 10.
		case R.id.re_two:
			catalogId2 = commSysDicts.get(10).getDictid();
			index = 2;
			initListenrs();
			re_type11.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_two_one:
			catalogId2 = commSysDicts.get(11).getDictid();
			index = 2;
			initListenrs();
			re_type12.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_two_two:
			catalogId2 = commSysDicts.get(12).getDictid();
			index = 2;
			initListenrs();
			re_type13.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			re_type14.setBackgroundColor(android.R.color.transparent);
			break;
		case R.id.re_two_three:
			// re_two_three is the last slot and takes entry 13; for lists shorter than 14
			// showSubCatalogs makes this slot INVISIBLE, and an invisible view receives no taps.
			catalogId2 = commSysDicts.get(13).getDictid();
			index = 2;
			initListenrs();
			re_type14.setBackgroundResource(R.drawable.solid_divider_ccc);
			all.setBackgroundColor(android.R.color.transparent);
			re_type9.setBackgroundColor(android.R.color.transparent);
			re_type3.setBackgroundColor(android.R.color.transparent);
			re_type2.setBackgroundColor(android.R.color.transparent);
			re_type4.setBackgroundColor(android.R.color.transparent);
			re_type5.setBackgroundColor(android.R.color.transparent);
			re_type6.setBackgroundColor(android.R.color.transparent);
			re_type7.setBackgroundColor(android.R.color.transparent);
			re_type8.setBackgroundColor(android.R.color.transparent);
			re_type10.setBackgroundColor(android.R.color.transparent);
			re_type11.setBackgroundColor(android.R.color.transparent);
			re_type12.setBackgroundColor(android.R.color.transparent);
			re_type13.setBackgroundColor(android.R.color.transparent);
			re_type1.setBackgroundColor(android.R.color.transparent);
			break;

		// Any other id falls through here, including back, whose listener initListenrs has
		// replaced.
		default:
			break;
		}
	}

}
