/*
 * Runs a catalog page with three levels of choice: ten radio buttons pick a top-level catalog, up
 * to fourteen sub-category cells narrow it, and a pull-to-refresh grid lists the lectures of the
 * current choice, opening PlayTwoActivity for a tapped lecture. Every choice stores its id in
 * catalogId2 and then calls initListenrs, which builds a new adapter over the shared data list and
 * hands a pull-down item to AbHttpQueue; that item's get() resets currentPage to 1 and calls
 * getlistHashMap. getlistHashMap reads catalogId2 and currentPage, returns rows that update()
 * moves into data through newList, and posts DICT_LOADED so handler2 redraws the cells from
 * commSysDicts. A top-level id also refetches commSysDicts and is kept in num, which the "all"
 * cell restores. onCreateView must run init before initData and initListenrs, because both use the
 * views and the service that init binds.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.message.PushAgent;
import com.calbetor.adapter.IndexGridViewTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSysDict;
import com.calbetor.utils.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check for fragments with a non-default constructor is silenced because of the
 * Activity-taking constructor below. Every view field is null until onCreateView has run init.
 */
@SuppressLint("ValidFragment")
public class FragmentCatalogTwo extends Fragment implements View.OnClickListener {

	/**
	 * Page name given to MobclickAgent. onResume starts the page and onPause ends it under this
	 * same string, so the two calls pair up.
	 */
	private final String mPageName = "FragmentCatalogTwo";
	private View mView;
	private TextView all_text, type_name;
	private RadioGroup radioGroup;
	/**
	 * Progress dialog created again by each initListenrs call while a lecture fetch is pending.
	 * getlistHashMap, getlistHashMaptwo and the pull-down get() dismiss it.
	 */
	private ProgressDialog dialog;
	/**
	 * Progress dialog created only by initData, for the first sub-category load. loadDictRunnable
	 * dismisses it after a success or a failure, and initData dismisses it at once when the
	 * network check fails.
	 */
	private ProgressDialog dialog1;
	private Activity mActivity;
	private RadioButton Leisure_life, Literature_art, History_literature,
			Language_literature, Economic_management, Education_sports,
			Science_technology, forestry_husbandry, Philosophy_science,
			Political_legal;
	private RelativeLayout all, re_type1, re_type2, re_type3, re_type4,
			re_type5, re_type6, re_type7, re_type8, re_type9, re_type10,
			re_type11, re_type12, re_type13, re_type14;
	private TextView type1, type2, type3, type4, type5, type6, type7, type8,
			type9, type10, type11, type12, type13, type14;
	/**
	 * Id the lecture query filters by. It holds one of the ten arrayId entries, a sub-category id
	 * taken from commSysDicts, or an empty string. getlistHashMap sends an empty string or null to
	 * arrayId[0]. Each selection handler assigns it before calling initListenrs, because the fetch
	 * that call queues reads it.
	 */
	private String catalogId2 = "";
	private String catalogName2 = "";
	/**
	 * Top-level catalog ids, in the same order as the radio cases in Listeners and the highlight
	 * branches in initData. Position 0 goes with Leisure_life and position 9 with
	 * Philosophy_science, so reordering the array shifts all of those pairings.
	 */
	private String[] arrayId = { "697b1d76-1ea3-470d-bc8a-2837383ac5eb",
			"8fbc99eb-dced-495f-8a8a-4986cd727e27",
			"d1f0712f-5e01-4fba-9981-54d9ccbaff8a",
			"cfec3274-ab15-4f93-b373-ae6fbbb33b83",
			"65941965-0b76-4e61-b71a-5a76b225a98e",
			"bb95d7bb-7426-4ac7-ad25-cbfde9f489cc",
			"5fd39a95-bd08-4478-8b6c-9658610c7323",
			"d8e259af-a671-4c93-bc4e-d76aa5172ed1",
			"43fc1d95-d2d1-4386-ace0-3ffa87f1365b",
			"8d65f630-85f2-49cc-ae06-69245f6f7254" };

	/**
	 * The inner GridView of gridView. initListenrs fetches it again on every call and reapplies
	 * the layout, column and click settings to it.
	 */
	private GridView mGridView = null;
	/**
	 * Hand-off list between the two halves of each refresh item. get() stores the fetched rows
	 * here; update() copies them into data and then clears this list, so a later update cannot
	 * append the same rows again.
	 */
	private List<HashMap<String, String>> newList = null;
	/**
	 * One-based page number sent to the lecture query. The pull-down get() sets it to 1. The
	 * pull-up get() raises it before fetching and lowers it again if the fetch throws, so after
	 * pages 1 and 2 have loaded it reads 2.
	 */
	private int currentPage = 1;
	/**
	 * Starts at 1. onClick sets it to 2, and no shown code sets it back. While it is 2,
	 * initListenrs stops redrawing the cells itself, and only handler2 redraws them.
	 */
	private int index = 1;
	/**
	 * Sub-category ids in commSysDicts order, rebuilt by handler2. onClick reads it for the first
	 * three cells, so ids.get(0) has to belong to cell re_type1. It stays null until handler2 has
	 * handled DICT_LOADED once.
	 */
	private List<String> ids = null;
	private AbHttpQueue mAbHttpQueue = null;

	/**
	 * Last top-level id that getlistHashMap or getlistHashMaptwo fetched with, set only when
	 * catalogId2 equals an arrayId entry. The "all" cell copies it back into catalogId2 to leave a
	 * sub-category. While it is still null, that copy makes the next fetch fall back to
	 * arrayId[0].
	 */
	private String num = null;
	private AbPullToRefreshGridView gridView;

	/**
	 * Rows shown by the grid. Each adapter built in initListenrs receives this same list, and the
	 * callbacks change it in place: a pull-down clears and refills it, and a pull-up appends to
	 * it.
	 */
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	IndexGridViewTwoAdapter adapter;
	/**
	 * Sub-categories of the current top-level catalog, in display order. Entry i labels cell
	 * re_type(i+1) and supplies that cell's id in onClick. It starts empty and is replaced by
	 * loadDictRunnable and by any fetch made with a top-level id.
	 */
	List<CommSysDict> commSysDicts = new ArrayList<CommSysDict>();
	private MyAplication application;
	minutesCrudService mService;
	/**
	 * Message code posted to handler2 after commSysDicts has been replaced. handleMessage ignores
	 * every other code.
	 */
	private static int DICT_LOADED = 0x0001;

	/**
	 * The fragment keeps the Activity passed in here until onAttach hands it the one it is attached
	 * to. The lint warning is suppressed for this constructor.
	 */
	public FragmentCatalogTwo(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/** Used when the system recreates the fragment; onAttach then supplies the Activity. */
	public FragmentCatalogTwo() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Replaces any Activity passed to the constructor with the one the fragment is attached
		// to. Every later use of mActivity goes through this reference, including the dialogs, the
		// service, the display metrics and the intents.
		mActivity = activity;
	}

	/**
	 * Builds the page in a fixed order: inflate the layout, get the application object, then run
	 * init. init binds every view field and also calls application, so it needs the application
	 * object first. initData and initListenrs follow because they style the bound views and use
	 * mService and gridView. Listeners attaches the radio handler last, after initData has set the
	 * starting highlight directly.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_catalog_two, container,false);
		// Reports the app start to the Umeng push agent for the hosting Activity.
		PushAgent.getInstance(mActivity).onAppStart();
		application = MyAplication.getInstance();
		init();
		initData();
		initListenrs();
		Listeners();
		return mView;
	}

	/**
	 * Wires the radio group. Each case follows one pattern: put the matching arrayId entry in
	 * catalogId2, call initListenrs to queue a page-1 fetch for it, and mark "all" as the chosen
	 * sub-category. The checked button then gets the jianbianse background and white text, and the
	 * other nine get solid_divider_hhh and black text.
	 */
	private void Listeners() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The case ids are the radio button ids bound in init. Any other id falls to
				// default and changes nothing.
				switch (checkedId) {
				case R.id.shenghuo:
					// Position 0, the same id initData highlights Leisure_life for. It has to be
					// set before initListenrs, because the fetch that call queues reads
					// catalogId2.
					catalogId2 = arrayId[0];
					// While index is 1, this call redraws the cells from the previous catalog's
					// commSysDicts. The sub-categories of the new catalog appear only when the
					// queued fetch posts DICT_LOADED.
					initListenrs();
					
					// The sub-category row starts on "all", because catalogId2 now holds a
					// top-level id and not a cell's id.
					all.setBackgroundResource(R.drawable.solid_divider_ccc);
					
					// Selected look: jianbianse here and white text below. The nine other buttons
					// get solid_divider_hhh and black text, so only the checked button looks
					// selected.
					Leisure_life.setBackgroundResource(R.drawable.jianbianse);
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
					
					// Color.parseColor turns these six-digit hex strings into opaque colour ints:
					// "#000000" is black and "#ffffff" is white.
					Literature_art.setTextColor(Color.parseColor("#000000"));
					Leisure_life.setTextColor(Color.parseColor("#ffffff"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				// 文学艺术
				case R.id.wenxueyishu:
					// Position 1, the same pairing as the Literature_art branch in initData.
					catalogId2 = arrayId[1];
					initListenrs();
					all.setBackgroundResource(R.drawable.solid_divider_ccc);
					Literature_art.setBackgroundResource(R.drawable.jianbianse);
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
					
					Literature_art.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.lishiwenhua:
					// Position 2, the same pairing as the History_literature branch in initData.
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
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.yuyanwenxue:
					// Position 3, the same pairing as the Language_literature branch in initData.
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
					
					Language_literature.setTextColor(Color
							.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.jingjiguanli:
					// Position 4, the same pairing as the Economic_management branch in initData.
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
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.jiaoyutiyu:
					// Position 5, the same pairing as the Education_sports branch in initData.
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
					
					Education_sports.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.kexuejishu:
					// Position 6, the same pairing as the Science_technology branch in initData.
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
					
					
					Science_technology.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.nonglinmuye:
					// Position 7, the same pairing as the forestry_husbandry branch in initData.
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
					
					forestry_husbandry
							.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.zhengzifalv:
					// Position 8 goes with Political_legal, the button checked under zhengzifalv.
					// initData uses the same pairing, so the two tables must change together.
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
					
					Political_legal.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Philosophy_science.setTextColor(Color.parseColor("#000000"));
					break;
				case R.id.zhexuesheke:
					// Position 9, the last entry of arrayId, goes with Philosophy_science under
					// zhexuesheke.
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
					
					Philosophy_science.setTextColor(Color.parseColor("#ffffff"));
					Leisure_life.setTextColor(Color.parseColor("#000000"));
					Literature_art.setTextColor(Color.parseColor("#000000"));
					History_literature
							.setTextColor(Color.parseColor("#000000"));
					Language_literature.setTextColor(Color
							.parseColor("#000000"));
					Economic_management.setTextColor(Color
							.parseColor("#000000"));
					Education_sports.setTextColor(Color.parseColor("#000000"));

					Science_technology.setTextColor(Color.parseColor("#000000"));
					forestry_husbandry
							.setTextColor(Color.parseColor("#000000"));
					Political_legal.setTextColor(Color.parseColor("#000000"));
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started, under the same mPageName.
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics page each time the fragment resumes. The matching end is in
		// onPause.
		MobclickAgent.onPageStart(mPageName);
	}

	/**
	 * Shows one cell per sub-category, from re_type1 up to re_type14, labelled in list order. An
	 * empty list hides every cell; a list of more than 14 shows the first 14.
	 * Hidden cells stay INVISIBLE, so they still take layout space.
	 */
	public void showSubCatalogs(List<CommSysDict> commSysDicts) {
		// Branches on the exact size. A size n from 1 to 13 shows cells re_type1 to re_type(n) and
		// labels type1 to type(n) from entries 0 to n-1. Labels of hidden cells are left as they
		// were, so they keep the text of an earlier list. Example: a list of 3 shows re_type1 to
		// re_type3 with entries 0, 1 and 2, and hides re_type4 to re_type14.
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
			for (View cell : new View[] { re_type1, re_type2, re_type3, re_type4, re_type5, re_type6,
					re_type7, re_type8, re_type9, re_type10, re_type11, re_type12, re_type13, re_type14 }) {
				// INVISIBLE rather than GONE, so the empty cells keep their space in the layout.
				cell.setVisibility(View.INVISIBLE);
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initData() {// 加载动画
		// Non-cancelable progress dialog for the first sub-category load. It is shown before any
		// fetch starts, and either loadDictRunnable or the network check below closes it.
		dialog1 = new ProgressDialog(mActivity);
		dialog1.setTitle(R.string.dialog_title);
		dialog1.setMessage(getString(R.string.dialog_msg));
		dialog1.setCancelable(false);
		dialog1.show();

		// An arguments Bundle chooses the starting catalog through its "catalogId" string. The
		// matching button is styled as selected directly, without being checked, so no radio
		// handler runs. An id that matches none of the ten leaves every button unstyled, but
		// catalogId2 still holds it, and the fetches then treat it as a sub-category id.
		if (getArguments() != null) {
			catalogId2 = getArguments().getString("catalogId");
			if (catalogId2.equals(arrayId[0])) {
				Leisure_life.setBackgroundResource(R.drawable.jianbianse);
				Leisure_life.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[1])) {
				Literature_art.setBackgroundResource(R.drawable.jianbianse);
				Literature_art.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[2])) {
				History_literature.setBackgroundResource(R.drawable.jianbianse);
				History_literature.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[3])) {
				Language_literature
						.setBackgroundResource(R.drawable.jianbianse);
				Language_literature.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[4])) {
				Economic_management
						.setBackgroundResource(R.drawable.jianbianse);
				Economic_management.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[5])) {
				Education_sports.setBackgroundResource(R.drawable.jianbianse);
				Education_sports.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[6])) {
				Science_technology.setBackgroundResource(R.drawable.jianbianse);
				Science_technology.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[7])) {
				forestry_husbandry.setBackgroundResource(R.drawable.jianbianse);
				forestry_husbandry.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[8])) {
				Political_legal.setBackgroundResource(R.drawable.jianbianse);
				Political_legal.setTextColor(Color.parseColor("#ffffff"));
			} else if (catalogId2.equals(arrayId[9])) {
				Philosophy_science.setBackgroundResource(R.drawable.jianbianse);
				Philosophy_science.setTextColor(Color.parseColor("#ffffff"));
			}
		} else {
			// Without arguments the filter is empty. getlistHashMap and loadDictRunnable both read
			// an empty filter as arrayId[0], which is why Leisure_life is the button shown as
			// selected.
			catalogId2 = "";
			Leisure_life.setBackgroundResource(R.drawable.jianbianse);
			Leisure_life.setTextColor(Color.parseColor("#ffffff"));
		}
		// Marks "all" as the chosen sub-category for the starting catalog.
		all.setBackgroundResource(R.drawable.solid_divider_ccc);
		// When NetHelper reports a connection, the first sub-category list is fetched on a new
		// thread. Otherwise dialog1 closes at once and commSysDicts stays the empty starting list,
		// so the cells stay hidden. In both cases onCreateView still calls initListenrs
		// afterwards, which queues a lecture fetch.
		if (NetHelper.checkNetWorkStatus(mActivity)) {
			// The thread runs loadDictRunnable, which assigns commSysDicts and posts DICT_LOADED,
			// so the cells are redrawn through handler2.
			Thread thread = new Thread(loadDictRunnable);
			thread.start();

		} else {
			dialog1.dismiss();
		}
	}

	/**
	 * Rebuilds the grid for the current catalogId2 and starts a page-1 load. It is called from
	 * onCreateView, from every radio case and from every onClick case. Each call creates a new
	 * adapter over the shared data list, a new click listener, a new dialog and new refresh items,
	 * so callers must set catalogId2 before calling it.
	 */
	private void initListenrs() {
		// The same queue instance serves every call, so the items handed to it across calls share
		// one queue.
		mAbHttpQueue = AbHttpQueue.getInstance();
		// The new adapter shares the data field, so rows already loaded stay visible until the
		// next pull-down update clears them.
		adapter = new IndexGridViewTwoAdapter(mActivity, data);
		if (index != 2) {
			// If loadDictRunnable has not finished yet, commSysDicts is still the empty starting
			// list, and this call hides all fourteen cells until handler2 redraws them.
			showSubCatalogs(commSysDicts);
		}
		mGridView = gridView.getGridView();

		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Item count of the new adapter, taken before any fetch of this call has filled data.
        int size=adapter.getCount();
        int length=258;        
        float density  = dm.density;
        
        // Column width in pixels: 258 density-independent units times the screen density,
        // truncated to an int. At density 1.5 this gives 387 px; at density 2.0 it gives 516 px.
        int itemWidth = (int) (length*density);
      		
		// The grid fills its parent in both directions, and the columns are fitted into that
		// space.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
      		
		mGridView.setLayoutParams(params); // 设置GirdView布局参数
		mGridView.setColumnWidth(itemWidth); // 设置列表项宽  
		// The spacing is in raw pixels, so unlike the column width it is not scaled by the
		// density.
		mGridView.setHorizontalSpacing(20); // 设置列表项水平间距  
		// Any width left over in a row is spread across the columns, so they can end up wider than
		// itemWidth.
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);  
		mGridView.setNumColumns(size); // 设置列数量=列表集合数  
		// AUTO_FIT is set last, so it is the setting in effect. The grid fits as many columns of
		// itemWidth as the width allows. Example: a 1600 px grid with 516 px columns and 20 px
		// spacing fits 3, since 3 × 516 + 2 × 20 = 1588.
		mGridView.setNumColumns(GridView.AUTO_FIT);

		// The adapter is set on the pull-to-refresh wrapper, while the item click listener below
		// goes on its inner GridView.
		gridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every row in data is a HashMap built by getlistHashMap or getlistHashMaptwo,
				// which is what makes this unchecked cast hold.
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) mGridView
						.getItemAtPosition(position);
				// The same key the fetch methods store each lecture's id under. The value is
				// passed on unchanged as a string extra under the same name.
				String lectureId = map.get("lectureId");
				Intent intent = new Intent(mActivity, PlayTwoActivity.class);
				// A new Bundle that shadows the data field inside this listener; the row list is
				// not touched here.
				Bundle data = new Bundle();
				data.putString("lectureId", lectureId);
				intent.putExtras(data);
				startActivity(intent);
			}
		});
		// Non-cancelable, so it blocks the page until the fetch below dismisses it.
		dialog = new ProgressDialog(mActivity);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		dialog.setCancelable(false);
		dialog.show();
		// 下拉刷新
		AbHttpItem pushDownItem = new AbHttpItem();
		// Pull-down item: get() fetches page 1 into newList, and update() replaces the shown rows
		// with it.
		pushDownItem.callback = new AbHttpCallback() {
			@Override
			public void update() {
				mActivity.removeDialog(0);
				// Clearing first makes a pull-down replace the rows instead of adding to them. If
				// the fetch returned nothing, the grid ends up empty.
				data.clear();
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					// Emptied after copying, so a repeated update cannot append the same rows
					// twice.
					newList.clear();
				}
				// Tells the pull-to-refresh view that the pull-down has finished, whether rows
				// arrived or not.
				gridView.onRefreshComplete();
			}

			@Override
			public void get() {
				try {
					// Waits one second before the fetch starts.
					Thread.sleep(1000);
					// Reset before the fetch, so a pull-down always requests the first page, and
					// the next pull-up continues from page 2.
					currentPage = 1;
					// getlistHashMap catches its own failures and returns the rows built so far,
					// so a failed query usually arrives here as an empty list, not as an
					// exception.
					newList = getlistHashMap();
				} catch (Exception e) {

				}
				// Dismissed outside the try, so the dialog also closes when the sleep is
				// interrupted.
				dialog.dismiss();
			}
		};

		// 上拉加载
		AbHttpItem pushUpItem = new AbHttpItem();
		// Pull-up item: get() fetches the next page into newList, and update() appends it to the
		// shown rows.
		pushUpItem.callback = new AbHttpCallback() {
			@Override
			public void update() {
				// Rows are appended only when the page had any, so an empty page leaves data as it
				// was.
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					newList.clear();
					// onScrollComplete receives 1 when rows were appended and 0 when the page came
					// back empty.
					gridView.onScrollComplete(1);
				} else {
					gridView.onScrollComplete(0);
				}
			}

			@Override
			public void get() {
				try {
					// Raised before the fetch, so the query asks for the next page. Example: with
					// page 1 shown, this requests page 2.
					currentPage++;
					Thread.sleep(1000);
					// getlistHashMaptwo rethrows query failures, so a failed page reaches the
					// catch below instead of returning an empty list.
					newList = getlistHashMaptwo();
				} catch (Exception e) {
					// Moves the page back, so the next pull-up asks for the same page again.
					// Example: a failed request for page 3 leaves currentPage at 2.
					currentPage--;
					newList.clear();
				}
			}
		};
		// Registers the pull-down item with the pull-to-refresh view, which replaces the item from
		// any earlier call.
		gridView.setRefreshItem(pushDownItem);
		// Registers the pull-up item in the same way.
		gridView.setScrollItem(pushUpItem);
		// Hands the pull-down item to the queue right away, so each call of initListenrs starts a
		// fresh page-1 load without the user pulling.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);
	}

	/**
	 * Fetches one page of lectures for catalogId2 at currentPage and turns each lecture into a row
	 * map. Any exception is printed and swallowed, so the caller gets the rows built before the
	 * failure, or an empty list. DICT_LOADED is posted and the dialog dismissed after a caught
	 * failure as well.
	 */
	public List<HashMap<String, String>> getlistHashMap() {
		List<CommLectureInfo> lstLecture = null;
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = null;
		List<String> lstl = new ArrayList<String>();
		try {
			// A null or empty filter skips to the default branch, which uses arrayId[0].
			if (catalogId2 != null && !catalogId2.equals("")) {
				// A top-level id, from the radio handler or the arguments Bundle, also reloads the
				// sub-category list. A sub-category id goes to the plain lecture query instead.
				if (catalogId2.equals(arrayId[0]) || catalogId2.equals(arrayId[1])
						|| catalogId2.equals(arrayId[2]) || catalogId2.equals(arrayId[3])
						|| catalogId2.equals(arrayId[4]) || catalogId2.equals(arrayId[5])
						|| catalogId2.equals(arrayId[6]) || catalogId2.equals(arrayId[7])
						|| catalogId2.equals(arrayId[8]) || catalogId2.equals(arrayId[9])) {
					// A top-level id is queried directly, and its sub-category list is fetched as
					// well.
					lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
							catalogId2, currentPage);
					// commSysDicts is replaced here, but the cells change only when handler2
					// handles the message posted below.
					commSysDicts = mService.getDictInfoByUrl(catalogId2);
					// Kept so that the "all" cell can return to this catalog after a sub-category
					// has been chosen.
					num = catalogId2;
				} else {
					// A sub-category id only queries lectures. commSysDicts and num keep the
					// values of the parent catalog, so the cells and the "all" target stay the
					// same.
					lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
							catalogId2, currentPage);
				}

			} else {
				// Default catalog: lectures and sub-categories of arrayId[0]. num is not set on
				// this path.
				lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
						arrayId[0], currentPage);
				commSysDicts = mService.getDictInfoByUrl(arrayId[0]);
			}
			// If the query produced no list, this loop throws, and the catch returns an empty
			// list.
			for (CommLectureInfo p : lstLecture) {
				map = new HashMap<String, String>();
				// Seven keys per row. The item click reads "lectureId", and getlistHashMaptwo
				// builds its rows with the same keys.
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
		}
		// Posted after the try, so handler2 redraws the cells and rebuilds ids even after a
		// failure, from whatever commSysDicts holds.
		handler2.sendEmptyMessage(DICT_LOADED);
		// Closes the dialog that initListenrs showed for this load.
		dialog.dismiss();
		return data;
	}

	/**
	 * Used for pull-up paging. It matches getlistHashMap, but it does not post handler2, so the
	 * sub-category cells are not redrawn while paging. A failed query is thrown on, so that the
	 * pull-up item moves the page back.
	 */
	public List<HashMap<String, String>> getlistHashMaptwo() {
		List<CommLectureInfo> lstLecture = null;
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = null;
		List<String> lstl = new ArrayList<String>();
		try {
			if (catalogId2 != null && !catalogId2.equals("")) {
				// Same comparison as in getlistHashMap, so the sub-category list is refetched
				// only while catalogId2 holds one of the top-level ids.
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

			} else {
				lstLecture = mService.getLectureInfoByCatalogIdAndPager2(
						arrayId[0], currentPage);
				commSysDicts = mService.getDictInfoByUrl(arrayId[0]);
			}
			// Builds rows with the same seven keys as getlistHashMap, so paged rows and first-page
			// rows look the same to the grid and to the item click.
			for (CommLectureInfo p : lstLecture) {
				map = new HashMap<String, String>();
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
			throw new RuntimeException(e);
		}
		// Reached only when the query succeeds; a thrown failure skips this dismiss.
		dialog.dismiss();
		return data;
	}

	/**
	 * Binds every view field, registers the click listener and creates mService. It must run
	 * before initData, initListenrs and Listeners, which use these fields without checking them
	 * for null.
	 */
	private void init() {
		// The group whose check changes Listeners handles. It holds the ten radio buttons bound
		// below.
		radioGroup = (RadioGroup) mView.findViewById(R.id.li1);
		Leisure_life = (RadioButton) mView.findViewById(R.id.shenghuo);
		Literature_art = (RadioButton) mView.findViewById(R.id.wenxueyishu);
		History_literature = (RadioButton) mView.findViewById(R.id.lishiwenhua);
		Language_literature = (RadioButton) mView.findViewById(R.id.yuyanwenxue);
		Economic_management = (RadioButton) mView.findViewById(R.id.jingjiguanli);
		Education_sports = (RadioButton) mView.findViewById(R.id.jiaoyutiyu);
		Science_technology = (RadioButton) mView.findViewById(R.id.kexuejishu);
		forestry_husbandry = (RadioButton) mView.findViewById(R.id.nonglinmuye);
		Political_legal = (RadioButton) mView.findViewById(R.id.zhengzifalv);
		Philosophy_science = (RadioButton) mView.findViewById(R.id.zhexuesheke);
		// The "all" cell. Its click restores num as the filter.
		all = (RelativeLayout) mView.findViewById(R.id.re_quanbu);
		// Cells re_type1 to re_type14 pair by number with labels type1 to type14 and with
		// commSysDicts entries 0 to 13. showSubCatalogs and onClick both depend on that pairing,
		// so the layout ids here have to stay in this order.
		re_type1 = (RelativeLayout) mView.findViewById(R.id.re_yinshi);
		re_type2 = (RelativeLayout) mView.findViewById(R.id.re_baojian);
		re_type3 = (RelativeLayout) mView.findViewById(R.id.re_fushi);
		re_type4 = (RelativeLayout) mView.findViewById(R.id.re_meirong);
		re_type5 = (RelativeLayout) mView.findViewById(R.id.re_jiaju);
		re_type6 = (RelativeLayout) mView.findViewById(R.id.re_shougong);
		re_type7 = (RelativeLayout) mView.findViewById(R.id.re_chouwu);
		re_type8 = (RelativeLayout) mView.findViewById(R.id.re_lvyou);
		re_type9 = (RelativeLayout) mView.findViewById(R.id.re_ten);
		re_type10 = (RelativeLayout) mView.findViewById(R.id.re_elev);
		re_type11 = (RelativeLayout) mView.findViewById(R.id.re_two);
		re_type12 = (RelativeLayout) mView.findViewById(R.id.re_two_one);
		re_type13 = (RelativeLayout) mView.findViewById(R.id.re_two_two);
		re_type14 = (RelativeLayout) mView.findViewById(R.id.re_two_three);
		// Label for cell re_type1. showSubCatalogs writes entry 0's dictname into it.
		type1 = (TextView) mView.findViewById(R.id.yinshi);
		type2 = (TextView) mView.findViewById(R.id.baojian);
		type3 = (TextView) mView.findViewById(R.id.fushi);
		type4 = (TextView) mView.findViewById(R.id.meirong);
		type5 = (TextView) mView.findViewById(R.id.jiaju);
		type6 = (TextView) mView.findViewById(R.id.shougong);
		type7 = (TextView) mView.findViewById(R.id.chouwu);
		type8 = (TextView) mView.findViewById(R.id.lvyou);
		type9 = (TextView) mView.findViewById(R.id.ten);
		type10 = (TextView) mView.findViewById(R.id.elev);
		type11 = (TextView) mView.findViewById(R.id.twelv);
		type12 = (TextView) mView.findViewById(R.id.twelv_one);
		type13 = (TextView) mView.findViewById(R.id.twelv_two);
		type14 = (TextView) mView.findViewById(R.id.twelv_three);
		all_text = (TextView) mView.findViewById(R.id.quanbu);
		type_name = (TextView) mView.findViewById(R.id.textView1);

		// The fragment itself handles clicks on "all" and on the fourteen cells. The radio buttons
		// go through the group listener in Listeners instead.
		all.setOnClickListener(this);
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
		// The pull-to-refresh grid that initListenrs configures.
		gridView = (AbPullToRefreshGridView) mView
				.findViewById(R.id.fragment_catalog_two_gridview);

		// Service used by both fetch methods and by loadDictRunnable, built with the Activity in
		// effect when init runs.
		mService = new minutesCrudService(mActivity);
		// Hands the fourteen labels, the "all" label and the title label to the application
		// object, and then the ten radio buttons through addButton.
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
		application.addTextView(all_text);
		application.addTextView(type_name);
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
	 * Handles the "all" cell and the fourteen sub-category cells. Each case sets catalogId2, sets
	 * index to 2 and calls initListenrs, then gives the chosen cell the solid_divider_ccc
	 * background. A cell id matches no arrayId entry, so the fetch leaves commSysDicts and num as
	 * they were, and the cells and the "all" target stay those of the parent catalog.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_quanbu:
			// Returns to the last top-level catalog. Example: after History_literature is checked,
			// num is arrayId[2]. Clicking cell 5 sets catalogId2 to entry 4's id, and clicking
			// "all" sets it back to arrayId[2], which refetches that catalog's sub-categories.
			catalogId2 = num;
			// From here on, initListenrs leaves redrawing the cells to handler2.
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
			// ids is built by handler2 from commSysDicts, so entry 0 here is the same id that
			// commSysDicts.get(0).getDictid() gives, once DICT_LOADED has been handled.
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
			// Cell re_type2 pairs with entry 1, and the cell is visible only when the list has at
			// least 2 entries.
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
			// Cell re_type3 pairs with entry 2, and the cell is visible only when the list has at
			// least 3 entries.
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
			// The index must match the cell position used in showSubCatalogs. The cell is visible only
			// when commSysDicts has more than 3 entries.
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
			// Cell re_type5 pairs with entry 4 and is shown only for lists of 5 or more. From this
			// cell on, the id comes from commSysDicts directly rather than from ids.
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
			// Cell re_type6 pairs with entry 5 and is shown only for lists of 6 or more.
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
			// Cell re_type7 pairs with entry 6 and is shown only for lists of 7 or more.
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
			// Cell re_type8 pairs with entry 7 and is shown only for lists of 8 or more.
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
			// Cell re_type9 pairs with entry 8 and is shown only for lists of 9 or more.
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
			// Cell re_type10 pairs with entry 9 and is shown only for lists of 10 or more.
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
		case R.id.re_two:
			// Cell re_type11 pairs with entry 10 and is shown only for lists of 11 or more.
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
			// Cell re_type12 pairs with entry 11 and is shown only for lists of 12 or more.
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
			// Cell re_type13 pairs with entry 12 and is shown only for lists of 13 or more.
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
			// Cell re_type14 pairs with entry 13, the last entry any cell can reach.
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
		default:
			break;
		}
	}


	// 在主线程中刷新子分类并记录其id
	Handler handler2 = new Handler() {
		// Runs for the DICT_LOADED posts from getlistHashMap and loadDictRunnable, and ignores any
		// other message code.
		public void handleMessage(Message msg) {
			if (msg.what == DICT_LOADED) {
				// A new list on each message, so ids never keeps entries of an earlier catalog.
				ids = new ArrayList<String>();
				showSubCatalogs(commSysDicts);
				// Ids are added in list order, so ids.get(i) belongs to the same entry that labels
				// cell re_type(i+1).
				for (CommSysDict c : commSysDicts) {
					ids.add(c.getDictid());
				}
			}
		}
	};
	
	/**
	 * Loads the sub-categories of the catalog the arguments selected, or of arrayId[0] without one.
	 */
	Runnable loadDictRunnable = new Runnable() {
		// Runs on the thread started by initData, so it must not touch views itself. It reports
		// through handler2 instead.
		@Override
		public void run() {
			try {
				// An empty filter, meaning no arguments, falls back to arrayId[0], the same
				// default that getlistHashMap uses.
				commSysDicts = mService.getDictInfoByUrl(catalogId2.equals("") ? arrayId[0] : catalogId2);
				// Posted only after commSysDicts has been assigned, so handler2 draws the new
				// list.
				handler2.sendEmptyMessage(DICT_LOADED);
				// Called from the background thread, here or after a failed fetch.
				dialog1.dismiss();
			} catch (Exception e) {
				// A failed fetch skips the post, so the cells keep the empty starting list, and
				// the dialog is still closed below.
				e.printStackTrace();
				dialog1.dismiss();
			}
		}
	};
}
