/*
 * Runs the main screen: a bottom bar of six tabs swaps fragments inside R.id.content, and a title
 * bar offers a font-picker popup, a history-clear button and a back button. onCreate must fetch
 * the application object before InitControl, because InitControl registers text views with it; it
 * must also call InitControl and InitView before any tap, because the listeners dereference the
 * views and fragments those two set. mContent always names the fragment on screen, and every
 * switch hides it, adds or shows the target, then reassigns it. The chosen font is stored in
 * preferences under "popupwindowIndex" and handed to the application object.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.calbetor.adapter.PopupWindowAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.data.sqlDbHelper;
import com.calbetor.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeActivity extends Activity  implements FragmentChannel.OnCatalogSelectedListener{

	public static int pos = 0;
	private RelativeLayout setting;
	private ImageView logo;
	private RelativeLayout clear,back;
	private MyAplication application;
	/**
	 * Passed to both onPageStart and onPageEnd, so the two analytics calls use the same name for
	 * this page.
	 */
	private final String mPageName = "HomeActivity";
	private boolean b1 = false,b2 = false,b3 = false,b4 = false,b5 = false,b6 = false;
	//所选中的控件的绘制列表
	private LinkedList<ImageView> list;
	/**
	 * Filled by initmPopupWindowView, which inserts seven names at indices 0 to 6 on every call.
	 * After two opens the list holds 14 entries, and indices 0 to 6 hold the latest batch. Only
	 * indices 0 to 5 are read.
	 */
	private List<String> titls = new ArrayList<String>();
	//生成底部各个控件
	private RelativeLayout layout_Catalog;
	private RelativeLayout layout_History;
	private RelativeLayout layout_Rank;
	private RelativeLayout layout_home;
	private RelativeLayout layout_serach;
	private RelativeLayout layout_studylog;
	/**
	 * The six tab fragments are created once in InitView and reused. A tab handler adds its
	 * fragment on the first visit and only shows it after that, so the fragment keeps its state
	 * between visits.
	 */
	private FragmentCatalogTwo fragmentCatalogTwo;
	private FragmentRank fragmentRank;
	private FragmentHistory fragmentHistory;
	private FragmentHomeTwo fragmentHome;
	private FragmentSearch fragmentSearch;
	private FragmentStudylog fragmentStudylog;
	/**
	 * Stays null until the first settings tap. The popup's touch handler sets it back to null
	 * after dismissing, and the next tap on settings then builds a new popup.
	 */
	private PopupWindow popupwindow;
	private PopupWindowAdapter popupWindowAdapter;
	/**
	 * The typeface loaded by the last font option tapped.
	 */
	private Typeface typeface;
	/**
	 * The fragment now visible in R.id.content. Every switch calls hide(mContent) first, so this
	 * must never be null; InitView sets it to the home fragment before any tap can happen.
	 */
	private Fragment mContent;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        list = new LinkedList<ImageView>();
        //umeng更新，在线参数配置
        MobclickAgent.updateOnlineConfig(this);
        //开启推送服务
        mPushAgent.enable();
        mPushAgent.setPushIntentServiceClass(null);  //设置全局推送服务
        // Fetched here because InitControl, called below, registers its text views with this
        // application object.
        application = MyAplication.getInstance();
        //获取Token
        String device_token = UmengRegistrar.getRegistrationId(this);  
        Log.i("device_token", device_token);
        // InitControl binds the title-bar views that initListeners uses, and InitView creates the
        // fragments that the tab listeners show later.
        InitControl();
		InitView();
		initListeners();
            
	}
	
	/**
	 * Wires the three title-bar buttons: settings toggles the font popup, clear wipes the history
	 * table after a confirm, and back returns to the search fragment.
	 */
	private void initListeners(){
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while the popup is showing closes it. Otherwise a new popup is built and
				// opened 10 px to the right and 25 px below the settings view.
				if(popupwindow != null && popupwindow.isShowing()){
					popupwindow.dismiss();
				}else{
					initmPopupWindowView();
					popupwindow.showAsDropDown(v, 10, 25);
				}
			}
		});
		clear.setOnClickListener(new View.OnClickListener(){
			//清空历史记录
			@Override
			public void onClick(View v) {
				minutesCrudService service = new minutesCrudService(HomeActivity.this);
				// Queries PAD_HISTORY_INFO only to count its rows. The cursor is closed at once,
				// and the confirm dialog appears only when num > 0, so tapping clear on an empty
				// table does nothing.
				Cursor cursor = service.findList("PAD_HISTORY_INFO", null, null, null, null, null, null);
				int num = cursor.getCount();
				cursor.close();
				if(num>0){
					AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);  
	                builder.setMessage("确认全部删除吗？");
	                builder.setTitle("提示"); 
	                builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){  
	                @Override   
	                    public void onClick(DialogInterface dialog, int which) {  
	                	// Deletes the rows and sends the broadcast first, then closes the dialog.
	                	deletehistroydata();
	                	dialog.dismiss();
	                    }  
	                });   
	                builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){  
	                @Override   
	                    public void onClick(DialogInterface dialog, int which) {  
	                       dialog.dismiss();
	                    }  
	                });  
	                builder.create().show(); 
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//搜索结果界面返回到搜索界面
				FragmentSearch fragmentsearch = fragmentSearch;
				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				if(!fragmentsearch.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentsearch,"fragmentSearch").commit();
				}else{
					transaction.hide(mContent).show(fragmentsearch).commit();
				}
				mContent = fragmentsearch;
			}
		});
	}

	/**
	 * Deletes every row of PAD_HISTORY_INFO, closes the database, then broadcasts the action
	 * "com.miutus" with the extra name set to the table name. Receivers of that action can tell
	 * from the extra which table changed. Any exception is printed and swallowed, and a failure
	 * before sendBroadcast means no broadcast goes out.
	 */
	private void deletehistroydata() {
		try{
			sqlDbHelper msqlDbHelper = new sqlDbHelper(HomeActivity.this);
			SQLiteDatabase db = msqlDbHelper.getReadableDatabase();
			// A null where clause deletes every row. The returned row count is not used.
			db.delete("PAD_HISTORY_INFO", null, null);
			db.close();
			Intent intent = new Intent();  
		    intent.setAction("com.miutus");  
		    intent.putExtra("name", "PAD_HISTORY_INFO");  
		    sendBroadcast(intent);//发送广播
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**--------------------------------------------------------------
	 * 页面的声明周期的管理，用于统计时间
	 * --------------------------------------------------------------
	 */
	public void onResume() {
		// Analytics timing for this page starts on resume and, in onPause, ends on pause. The page
		// name is the same in both calls, so the two are paired.
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 字体选择
	 * 当选自其中一个按钮时，记录状态，用于实现背景不同
	 */
	protected void initmPopupWindowView() {
		//点击时调用，点击会弹出视图
		View customView = getLayoutInflater().inflate(R.layout.popup_window, null, false);
		// A new 300 x 680 px popup and new child views are made on every call. The field now
		// points to this popup instead of the earlier one.
		popupwindow = new PopupWindow(customView,300, 680);
		// 设置动画
		popupwindow.setAnimationStyle(R.style.AnimationFade);
		// 设置按钮关闭事件
		customView.setOnTouchListener(new View.OnTouchListener() {
			//点击对话框以外的区域会消失
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the popup's root view dismisses it and clears the field. Returning
				// false leaves the event unconsumed, so the views' own handling still runs.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;

				}
				return false;
			}
		});
		titls.add(0, "默认字体");
		titls.add(1, "华文行楷");
		titls.add(2, "隶书");
		titls.add(3, "卡通简体");
		titls.add(4, "流行简体");
		titls.add(5, "微软雅黑");
		titls.add(6, "幼圆");
		TextView tv0 = (TextView) customView.findViewById(R.id.popup_title);
		// Registers the popup title with the application object, like the title-bar and tab
		// labels.
		application.addTextView(tv0);
		//6个字体选项的relativeLayout
		RelativeLayout rela2 = (RelativeLayout) customView.findViewById(R.id.relativeLayout2);
		RelativeLayout rela3 = (RelativeLayout) customView.findViewById(R.id.relativeLayout3);
		RelativeLayout rela4 = (RelativeLayout) customView.findViewById(R.id.relativeLayout4);
		RelativeLayout rela5 = (RelativeLayout) customView.findViewById(R.id.relativeLayout5);
		RelativeLayout rela6 = (RelativeLayout) customView.findViewById(R.id.relativeLayout6);
		RelativeLayout rela7 = (RelativeLayout) customView.findViewById(R.id.relativeLayout7);
		//TextView
		TextView tv1 = (TextView) customView.findViewById(R.id.popup_title1);
		TextView tv2 = (TextView) customView.findViewById(R.id.popup_title2);
		TextView tv3 = (TextView) customView.findViewById(R.id.popup_title3);
		TextView tv4 = (TextView) customView.findViewById(R.id.popup_title4);
		TextView tv5 = (TextView) customView.findViewById(R.id.popup_title5);
		TextView tv6 = (TextView) customView.findViewById(R.id.popup_title6);
		//ImageView
		final ImageView iv1 = (ImageView) customView.findViewById(R.id.popup_imageView1);
		final ImageView iv2 = (ImageView) customView.findViewById(R.id.popup_imageView2);
		final ImageView iv3 = (ImageView) customView.findViewById(R.id.popup_imageView3);
		final ImageView iv4 = (ImageView) customView.findViewById(R.id.popup_imageView4);
		final ImageView iv5 = (ImageView) customView.findViewById(R.id.popup_imageView5);
		final ImageView iv6 = (ImageView) customView.findViewById(R.id.popup_imageView6);
		//设置各个控件展示的字体名称
		tv1.setText(titls.get(0));
		//创建字体
		Typeface typeface1 = Typeface.createFromAsset(getAssets(),"fonts/" + "fangzhengzhunyuan.TTF");
		tv1.setTypeface(typeface1);
		tv2.setText(titls.get(1));
		//创建字体华文行楷
		Typeface typeface2 = Typeface.createFromAsset(getAssets(),"fonts/" + "huawenxingkai.ttf");
		tv2.setTypeface(typeface2);
		tv3.setText(titls.get(2));
		//创建字体
		Typeface typeface3 = Typeface.createFromAsset(getAssets(),"fonts/" + "lishu.ttf");
		tv3.setTypeface(typeface3);
		tv4.setText(titls.get(3));

		//创建字体
		Typeface typeface4 = Typeface.createFromAsset(getAssets(),"fonts/" + "katongjianti.ttf");
		tv4.setTypeface(typeface4);
		tv5.setText(titls.get(4));
		//创建字体
		Typeface typeface5 = Typeface.createFromAsset(getAssets(),"fonts/" + "liuxingjianti.ttf");
		tv5.setTypeface(typeface5);
		tv6.setText(titls.get(5));
		//创建字体
		Typeface typeface6 = Typeface.createFromAsset(getAssets(),"fonts/" + "weiruanyahei.ttf");
		tv6.setTypeface(typeface6);
		// Maps the stored index to a checkmark: 1 shows iv1, and so on up to 6 showing iv6, with
		// the other five set invisible. For example, a stored 4 leaves only iv4 visible. Any other
		// value takes the else branch, which shows iv1 and leaves the rest as the layout sets
		// them. Each test reads preferences again.
		if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==1){
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv4.setVisibility(View.INVISIBLE);
			iv5.setVisibility(View.INVISIBLE);
			iv6.setVisibility(View.INVISIBLE);
		}else if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==2){
			iv2.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv4.setVisibility(View.INVISIBLE);
			iv5.setVisibility(View.INVISIBLE);
			iv6.setVisibility(View.INVISIBLE);
		}else if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==3){
			iv3.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.INVISIBLE);
			iv4.setVisibility(View.INVISIBLE);
			iv5.setVisibility(View.INVISIBLE);
			iv6.setVisibility(View.INVISIBLE);
		}else if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==4){
			iv4.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.INVISIBLE);
			iv5.setVisibility(View.INVISIBLE);
			iv6.setVisibility(View.INVISIBLE);
		}else if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==5){
			iv5.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv4.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.INVISIBLE);
			iv6.setVisibility(View.INVISIBLE);
		}else if(PreferencesUtils.getInt(HomeActivity.this, "popupwindowIndex")==6){
			iv6.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);
			iv4.setVisibility(View.INVISIBLE);
			iv5.setVisibility(View.INVISIBLE);
			iv1.setVisibility(View.INVISIBLE);
		}else{
			iv1.setVisibility(View.VISIBLE);
		}
		
		// Option 1 (iv1, fangzhengzhunyuan). If its checkmark is not in list, this empties list
		// and stores iv1, saves index 1, shows only iv1, loads and applies the font, then closes
		// the popup. Otherwise it hides iv1 and removes it from list, but leaves the saved index
		// and the font unchanged.
		rela2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(list.contains(iv1)==false){
					// Removing the list from itself empties it, so list never holds more than one
					// checkmark.
					list.removeAll(list);
					list.add(iv1);
					//保存当前字体的索引
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 1);
					iv1.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.INVISIBLE);
					iv3.setVisibility(View.INVISIBLE);
					iv4.setVisibility(View.INVISIBLE);
					iv5.setVisibility(View.INVISIBLE);
					iv6.setVisibility(View.INVISIBLE);
					typeface = Typeface.createFromAsset(getAssets(),"fonts/" + "fangzhengzhunyuan.TTF");
					// The new typeface goes to the application object, which also holds the text
					// views registered in this class.
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}	
				}else {
					iv1.setVisibility(View.INVISIBLE);
					list.remove(iv1);
				}	
			}
		});
		
		// Option 2 (iv2, huawenxingkai, index 2). Same flow as option 1.
		rela3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.contains(iv2)==false){
					list.removeAll(list);
					list.add(iv2);
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 2);
					iv2.setVisibility(View.VISIBLE);
					iv1.setVisibility(View.INVISIBLE);
					iv3.setVisibility(View.INVISIBLE);
					iv4.setVisibility(View.INVISIBLE);
					iv5.setVisibility(View.INVISIBLE);
					iv6.setVisibility(View.INVISIBLE);
					typeface = Typeface.createFromAsset(getAssets(),"fonts/" + "huawenxingkai.ttf");
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
				}else {
					iv2.setVisibility(View.INVISIBLE);
					list.remove(iv2);
				}					
			}		
		});
		// Option 3 (iv3, lishu, index 3). Same flow, except that iv3 is added to list after the
		// popup closes and b3 follows the ticked state.
		rela4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				if(list.contains(iv3)==false){
					list.removeAll(list);	
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 3);
					iv3.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.INVISIBLE);
					iv1.setVisibility(View.INVISIBLE);
					iv4.setVisibility(View.INVISIBLE);
					iv5.setVisibility(View.INVISIBLE);
					iv6.setVisibility(View.INVISIBLE);
					b3 = true;
					typeface = Typeface.createFromAsset(getAssets(),"fonts/" + "lishu.ttf");
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					list.add(iv3);
				}else{
					b3 = false;
					iv3.setVisibility(View.INVISIBLE);
					list.remove(iv3);
				}
					
			}
		});
		// Option 4 (iv4, katongjianti, index 4). Follows option 3's flow, with b4.
		rela5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.contains(iv4)==false){
					list.removeAll(list);
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 4);
					iv4.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.INVISIBLE);
					iv3.setVisibility(View.INVISIBLE);
					iv1.setVisibility(View.INVISIBLE);
					iv5.setVisibility(View.INVISIBLE);
					iv6.setVisibility(View.INVISIBLE);
					b4 = true;
					typeface = Typeface.createFromAsset(getAssets(),"fonts/" + "katongjianti.ttf");
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					list.add(iv4);
				}else{
					b4 = false;
					iv4.setVisibility(View.INVISIBLE);
					list.remove(iv4);
				}
			}
		});
		// Option 5 (iv5, liuxingjianti, index 5). Follows option 3's flow, with b5.
		rela6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.contains(iv5)==false){
					list.removeAll(list);
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 5);
					iv5.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.INVISIBLE);
					iv3.setVisibility(View.INVISIBLE);
					iv1.setVisibility(View.INVISIBLE);
					iv4.setVisibility(View.INVISIBLE);
					iv6.setVisibility(View.INVISIBLE);
					b5 = true;
					typeface = Typeface.createFromAsset(getAssets(), "fonts/" + "liuxingjianti.ttf");
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					list.add(iv5);
				}else{
					b5 = false;
					iv5.setVisibility(View.INVISIBLE);
					list.remove(iv5);
				}
			
			}
		});
		// Option 6 (iv6, weiruanyahei, index 6). Follows option 3's flow, with b6.
		rela7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.contains(iv6)==false){
					list.removeAll(list);
					PreferencesUtils.putInt(HomeActivity.this, "popupwindowIndex", 6);
					iv6.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.INVISIBLE);
					iv3.setVisibility(View.INVISIBLE);
					iv1.setVisibility(View.INVISIBLE);
					iv4.setVisibility(View.INVISIBLE);
					iv5.setVisibility(View.INVISIBLE);
					b6 = true;
					typeface = Typeface.createFromAsset(getAssets(), "fonts/" + "weiruanyahei.ttf");
					application.changeTextType(typeface);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					}
					list.add(iv6);
				}else{
					b6 = false;
					iv6.setVisibility(View.INVISIBLE);
					list.remove(iv6);
				}
				
			}
		});
	}

	@SuppressLint("ResourceAsColor")
	private void InitControl() {
		setting = (RelativeLayout) findViewById(R.id.title_bar_rela_setting);
		logo = (ImageView) findViewById(R.id.logo);
		back = (RelativeLayout) findViewById(R.id.layout_resultre_re_back);
		clear = (RelativeLayout) findViewById(R.id.title_bar_rela_clear);
		// Declared final so that the tab listeners below can set the title text.
		final TextView titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setVisibility(View.VISIBLE);
		application.addTextView(titleView);
		layout_home = (RelativeLayout) findViewById(R.id.home);
		layout_serach = (RelativeLayout) findViewById(R.id.search);
		layout_Catalog = (RelativeLayout) findViewById(R.id.catalog);
		layout_Rank = (RelativeLayout) findViewById(R.id.rank);
		layout_History = (RelativeLayout) findViewById(R.id.history);
		layout_studylog = (RelativeLayout) findViewById(R.id.studylog);
		//最底部的六个图标按钮
		final ImageView imgHome = (ImageView) findViewById(R.id.image_home);
		final ImageView imgSearch = (ImageView) findViewById(R.id.image_search);
		final ImageView imgCatalog = (ImageView) findViewById(R.id.image_catalog);
		final ImageView imgRank = (ImageView) findViewById(R.id.image_rank);
		final ImageView imgHistory = (ImageView) findViewById(R.id.image_history);
		final ImageView studylog = (ImageView) findViewById(R.id.image_studylog);
		final TextView tv_home = (TextView) findViewById(R.id.tv_home);
		final TextView tv_channel = (TextView) findViewById(R.id.tv_channel);
		final TextView tv_search = (TextView) findViewById(R.id.tv_search);
		final TextView tv_searchText = (TextView) findViewById(R.id.tv_searchText);
		final TextView tv_history = (TextView) findViewById(R.id.tv_history);
		final TextView tv_studylog = (TextView) findViewById(R.id.tv_studylog);
		
		application.addTextView(tv_history);
		application.addTextView(tv_home);
		application.addTextView(tv_channel);
		application.addTextView(tv_searchText);
		application.addTextView(tv_search);

		//默认选中首页，更改图片样式
		imgHome.setImageResource(R.drawable.home_2);
		tv_home.setTextColor(Color.parseColor("#B31D26"));
		layout_home.setOnClickListener(new View.OnClickListener() {	
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				titleView.setText("首页");
				imgSearch.setImageResource(R.drawable.serach_1);
				imgHome.setImageResource(R.drawable.home_2);
				imgCatalog.setImageResource(R.drawable.class_1);
				imgRank.setImageResource(R.drawable.rank_1);
				imgHistory.setImageResource(R.drawable.history_1);
				studylog.setImageResource(R.drawable.studylog_1);
				tv_home.setTextColor(Color.parseColor("#B31D26"));			
				tv_studylog.setTextColor(Color.parseColor("#ffffff"));
				tv_channel.setTextColor(Color.parseColor("#ffffff"));
				tv_search.setTextColor(Color.parseColor("#ffffff"));	
				tv_history.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#ffffff"));
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
			
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// The first visit adds the fragment and later visits only show it, so it is not
				// created again.
				if(!fragmentHome.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentHome).commit();
				}else{
					transaction.hide(mContent).show(fragmentHome).commit();
				}
				mContent = fragmentHome;
				// Only the home tab shows settings, and only the history tab shows clear. Every
				// other tab hides both.
				setting.setVisibility(View.VISIBLE);
				clear.setVisibility(View.GONE);
			}
		});
		imgSearch.setImageResource(R.drawable.serach_1);
		layout_serach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleView.setText("搜索");
				tv_search.setTextColor(Color.parseColor("#ffffff"));
				tv_home.setTextColor(Color.parseColor("#ffffff"));
				tv_channel.setTextColor(Color.parseColor("#ffffff"));
				tv_studylog.setTextColor(Color.parseColor("#ffffff"));
				tv_history.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#B31D26"));
				
				studylog.setImageResource(R.drawable.studylog_1);
				imgSearch.setImageResource(R.drawable.serach_2);
				imgHome.setImageResource(R.drawable.home_1);
				imgCatalog.setImageResource(R.drawable.class_1);
				imgRank.setImageResource(R.drawable.rank_1);
				imgHistory.setImageResource(R.drawable.history_1);
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if(!fragmentSearch.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentSearch).commit();
				}else{
					// On a return visit the search fragment's InitView runs again before it is
					// shown.
					fragmentSearch.InitView();
					transaction.hide(mContent).show(fragmentSearch).commit();
				}
				mContent = fragmentSearch;
				setting.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
                // The search tab also hides back. The other tabs leave back as it was.
                back.setVisibility(View.GONE);
			}
		});
		imgCatalog.setImageResource(R.drawable.class_1);
		layout_Catalog.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				titleView.setText("分类");
				imgSearch.setImageResource(R.drawable.serach_1);
				imgHome.setImageResource(R.drawable.home_1);
				imgCatalog.setImageResource(R.drawable.class_2);
				imgRank.setImageResource(R.drawable.rank_1);
				imgHistory.setImageResource(R.drawable.history_1);
				studylog.setImageResource(R.drawable.studylog_1);
				tv_channel.setTextColor(Color.parseColor("#B31D26"));
				tv_home.setTextColor(Color.parseColor("#ffffff"));
				tv_search.setTextColor(Color.parseColor("#ffffff"));
				tv_studylog.setTextColor(Color.parseColor("#ffffff"));
				tv_history.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#ffffff"));
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if(!fragmentCatalogTwo.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentCatalogTwo).commit();
				}else{
					transaction.hide(mContent).show(fragmentCatalogTwo).commit();
				}
				mContent = fragmentCatalogTwo;
				setting.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
			}
		});
		imgRank.setImageResource(R.drawable.rank_1);
		layout_Rank.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				titleView.setText("排行榜");
				imgSearch.setImageResource(R.drawable.serach_1);
				imgHome.setImageResource(R.drawable.home_1);
				imgCatalog.setImageResource(R.drawable.class_1);
				imgRank.setImageResource(R.drawable.rank_2);
				imgHistory.setImageResource(R.drawable.history_1);
				studylog.setImageResource(R.drawable.studylog_1);
				// On this tab the highlighted label is tv_search, while the search tab highlights
				// tv_searchText.
				tv_search.setTextColor(Color.parseColor("#B31D26"));
				tv_home.setTextColor(Color.parseColor("#ffffff"));
				tv_channel.setTextColor(Color.parseColor("#ffffff"));
				tv_studylog.setTextColor(Color.parseColor("#ffffff"));
				tv_history.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#ffffff"));
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if(!fragmentRank.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentRank).commit();
				}else{
					transaction.hide(mContent).show(fragmentRank).commit();
				}
				mContent = fragmentRank;
				setting.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
			}
		});
		imgHistory.setImageResource(R.drawable.history_1);
		layout_History.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				titleView.setText("学习记录");
				imgSearch.setImageResource(R.drawable.serach_1);
				imgHome.setImageResource(R.drawable.home_1);
				imgCatalog.setImageResource(R.drawable.class_1);
				imgRank.setImageResource(R.drawable.rank_1);
				imgHistory.setImageResource(R.drawable.history_2);
				studylog.setImageResource(R.drawable.studylog_1);
				tv_history.setTextColor(Color.parseColor("#B31D26"));
				tv_home.setTextColor(Color.parseColor("#ffffff"));
				tv_channel.setTextColor(Color.parseColor("#ffffff"));
				tv_studylog.setTextColor(Color.parseColor("#ffffff"));
				tv_search.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#ffffff"));
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if(!fragmentHistory.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentHistory).commit();
				}else{
					// As with search, the history fragment reruns InitView on a return visit.
					fragmentHistory.InitView();
					transaction.hide(mContent).show(fragmentHistory).commit();
				}
				mContent = fragmentHistory;
				setting.setVisibility(View.GONE);
				// Clear becomes visible here, so the wipe handler in initListeners can only be
				// reached from the history tab.
				clear.setVisibility(View.VISIBLE);
			}
		});
		studylog.setImageResource(R.drawable.studylog_1);
		layout_studylog.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				titleView.setText("专题");
				imgSearch.setImageResource(R.drawable.serach_1);
				imgHome.setImageResource(R.drawable.home_1);
				imgCatalog.setImageResource(R.drawable.class_1);
				imgRank.setImageResource(R.drawable.rank_1);
				imgHistory.setImageResource(R.drawable.history_1);
				studylog.setImageResource(R.drawable.studylog_2);
				tv_studylog.setTextColor(Color.parseColor("#B31D26"));
				tv_home.setTextColor(Color.parseColor("#ffffff"));
				tv_channel.setTextColor(Color.parseColor("#ffffff"));
				tv_history.setTextColor(Color.parseColor("#ffffff"));
				tv_search.setTextColor(Color.parseColor("#ffffff"));
				tv_searchText.setTextColor(Color.parseColor("#ffffff"));
				//清除目录fragment缓存
				FragmentCatalogTwo fragmentCatalog = (FragmentCatalogTwo)getFragmentManager().findFragmentByTag("fragmentCatalog");
				if(fragmentCatalog!=null){
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.remove(fragmentCatalog).commit();
				}
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if(!fragmentStudylog.isAdded()){
					transaction.hide(mContent).add(R.id.content, fragmentStudylog).commit();	
				}
				else{
					transaction.hide(mContent).show(fragmentStudylog).commit();
				}
				mContent = fragmentStudylog;
				setting.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Creates the six fragments once, each given this activity. Only home is added now, under the
	 * tag "fragmentHome", and mContent points to it. The others are added the first time their tab
	 * is tapped.
	 */
	private void InitView() {
		fragmentHome = new FragmentHomeTwo(HomeActivity.this);
		fragmentSearch = new FragmentSearch(HomeActivity.this);
		fragmentCatalogTwo = new FragmentCatalogTwo(HomeActivity.this);
		fragmentHistory = new FragmentHistory(HomeActivity.this);
		fragmentRank = new FragmentRank(HomeActivity.this);
		fragmentStudylog = new FragmentStudylog(HomeActivity.this);
		//初始显示home
		mContent = fragmentHome;
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.content, fragmentHome,"fragmentHome");
		transaction.commit();
	}
	
	//频道选择时
	@Override
	public void onCatalogSelected(int position,String childId,String name,String channelId,String channelName) {
		// Looks up the fragment in the content container by id and casts it to FragmentCatalog. If
		// one is found, it refreshes that fragment with position 0 rather than the position
		// argument. If none is found, it points mContent at home and adds the home fragment to the
		// container again.
		FragmentCatalog fragmentCatalog = (FragmentCatalog)getFragmentManager().findFragmentById(R.id.content);
		if(fragmentCatalog != null){
			//动态的刷新数据
			fragmentCatalog.UpdataCatalog(0,childId,name,channelId,channelName);
		}else{
			//新建fragment，并重新显示首页
			new FragmentCatalog(HomeActivity.this);
			mContent = fragmentHome;
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.add(R.id.content, fragmentHome);
			transaction.commit();
		}
	}

	//Dialog
	private void openExitDialog() {  
		// Asks before leaving. OK finishes the activity, and cancel has an empty handler because
		// the dialog closes itself when a button is tapped.
		new AlertDialog.Builder(this)  
        .setTitle(R.string.dialog_title)  
        .setMessage(R.string.app_exit_msg)  
        .setNegativeButton(R.string.str_cancle,  
           new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {
            	  
              }  
         })  
         .setPositiveButton(R.string.str_ok,  
           new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {
            	  finish();
              }  
        	})  
        	.show();  		
	}
	@Override
	public void onBackPressed() {
		// Back is overridden without calling super, so the back key always opens the exit dialog
		// instead of finishing the activity directly.
		openExitDialog();
	}
	//Dialog
	private void openDeleteDialog() {  
		// OK deletes all rows of PAD_HISTORY_INFO through minutesCrudService.deleteAllDataRows and
		// removes fragmentHistory in a transaction. It then calls performClick on the view found
		// by R.id.history. Cancel has an empty handler.
		new AlertDialog.Builder(this)  
        .setTitle(R.string.dialog_title)  
        .setMessage(R.string.app_learn_record)  
        .setNegativeButton(R.string.str_cancle,  
           new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {
            	  
              }  
         })  
         .setPositiveButton(R.string.str_ok,  
           new DialogInterface.OnClickListener() {  
              public void onClick(DialogInterface dialog, int which) {
          		//删除表中所有数据
            	minutesCrudService service = new minutesCrudService(HomeActivity.this);
        		service.deleteAllDataRows("PAD_HISTORY_INFO");
        		//重新加载历史
        		ImageView imgHistory = (ImageView) findViewById(R.id.history);
        		FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
        		transaction.remove(fragmentHistory).commit();
        		imgHistory.performClick();   	      	  		
              }  
        	})  
        	.show();  		
	}

	
}
