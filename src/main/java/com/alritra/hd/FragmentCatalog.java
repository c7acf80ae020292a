/*
 * Shows one catalog's lectures in a pull-to-refresh grid, with a horizontal strip of sub-catalogs
 * above it. onCreateView reads the catalog ids from the fragment arguments. It then starts a
 * background thread that loads the sub-catalog map and posts it to a main-thread Handler, and
 * calls InitGridView, which builds a fresh adapter and queues the first-page load. The pull-down
 * and pull-up callbacks fill the shared newList through getlistHashMap and then move its rows into
 * data, the list the adapter shows. Picking a sub-catalog calls UpdateView, which sets catalogId2
 * and rebuilds the grid, so later pages come from that sub-catalog; tapping a lecture opens
 * PlayTwoActivity.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.framework.net.AbHttpCallback;
import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;
import com.framework.widget.AbPullToRefreshGridView;
import com.calbetor.adapter.GridListAdapter;
import com.calbetor.adapter.SubCatalogAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSysDict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint flags the constructor that takes an Activity; onAttach sets mActivity again, so an instance
 * built with the empty constructor still gets one.
 */
@SuppressLint("ValidFragment")
public class FragmentCatalog  extends Fragment {
	
	private Activity mActivity;

	private View mView;
	TextView mTitleView;
	private HashMap<String,String> cataLogLv1;
	private HashMap<String, String[]> catalogLv2;
	private String[] catalogIdArrayLv2;
	private String[] catalogNameArrayLv2;
	private Handler handler;
	private ArrayAdapter<String> adapter;
	private ProgressDialog dialog;
	private List<CommSysDict> lstLecture;
	private GridView gridview;
	private PopupWindow popMenu;
	private PopupWindow popupWindow;
	private PopupWindow popupWindow2;
	private Spinner spinner;
	private String catalogNameLv2;
	Button btnMenu;
	Button btnBack;
	private Bundle bundle;
	/**
	 * The list the grid adapter shows; InitGridView replaces it with a new empty list on each
	 * call, and the refresh callbacks only clear it or add to it.
	 */
	private ArrayList<HashMap<String,Object>> data = null;
	private ArrayList<HashMap<String,Object>> dictData = null;
	/**
	 * Holds one fetched page between a callback's get step and its update step; update empties it
	 * after copying the rows into data.
	 */
	private List<HashMap<String,Object>> newList = null;
	private String catalogId = "";
	private String catalogName = "";
	private String catalogId1 = "";
	private String catalogName1 = "";
	private String catalogId2 = "";
	private String catalogName2 = "";
	/**
	 * The 1-based page passed to the lecture service; pull-down resets it to 1 and pull-up raises
	 * it by one before fetching.
	 */
	private int currentPage = 1;
	int currentIndex;
	private LayoutInflater mInflater;
	private ViewGroup mContainer;
	private AbHttpQueue mAbHttpQueue = null;	
	private AbPullToRefreshGridView mPullToRefreshGridView = null;
	private GridView mGridView = null;
	private List<String> mytext = new ArrayList<String>(); 
	private String[] arrayId = { "697b1d76-1ea3-470d-bc8a-2837383ac5eb",
			"8fbc99eb-dced-495f-8a8a-4986cd727e27",
			"d1f0712f-5e01-4fba-9981-54d9ccbaff8a",
			"cfec3274-ab15-4f93-b373-ae6fbbb33b83",
			"65941965-0b76-4e61-b71a-5a76b225a98e",
			"bb95d7bb-7426-4ac7-ad25-cbfde9f489cc",
			"5fd39a95-bd08-4478-8b6c-9658610c7323",
			"d8e259af-a671-4c93-bc4e-d76aa5172ed1",
			"43fc1d95-d2d1-4386-ace0-3ffa87f1365b",
			"8d65f630-85f2-49cc-ae06-69245f6f7254"};
	private String[] catalogNameArray = {"生活休闲", "文学艺术","历史文化","语言文学","经济管理","教育体育","科学技术","农林牧渔","政治法律","哲学社科"};
	
	public FragmentCatalog() {
		
	}
	
	public FragmentCatalog(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}   
	
	/**
	 * Grid column count, one column per 350 pixels of screen width using integer division: a
	 * screen 1080 px wide gives 1080/350 = 3 columns.
	 */
	int num = 3;
	/**
	 * Replaces both catalog levels without refetching the sub-catalog strip, then rebuilds the
	 * lecture grid. A null second-level name becomes the default label in catalogName2, while
	 * catalogNameLv2 keeps the argument as passed.
	 */
	public void UpdataCatalog(int index, String catalogId,String catalogName,
			String catalogId2,String catalogName2){
		this.catalogId = catalogId;
		this.catalogName = catalogName;
		this.catalogId2 = catalogId2;
		this.catalogName2 = catalogName2;
		if(this.catalogName2 == null){
			this.catalogName2 = "全部";
		}
        this.catalogNameLv2 = catalogName2;
		DisplayMetrics dm = new DisplayMetrics();  
		  mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		   num = dm.widthPixels/350;
		 InitGridView();
	}
	
	
	/**
	 * Runs when a sub-catalog is tapped. The new getSubCatalog run reads only the level-1
	 * catalogId, so the strip is rebuilt for the same parent, while catalogId2 now points at the
	 * chosen entry, and InitGridView reloads the lectures from it.
	 */
	public void UpdateView(int index, String catalogId,String catalogName){
    	// 启动线程来执行任务
		Thread thread = new Thread(getSubCatalog);
		thread.start();         
		this.catalogId2 = catalogId;
		this.catalogName2 = catalogName;
		if(this.catalogName2 == null){
			this.catalogName2 = "全部";
		}
        this.catalogNameLv2 = catalogName;
		 DisplayMetrics dm = new DisplayMetrics();  
		  mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		    num = dm.widthPixels/350;
		  InitGridView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.fragment_catalog, container,
				false);
        // The arguments must be set before this runs. FragmentChannel passes only catalogId and
        // catalogName, so index reads 0 and catalogId2 stays null, which makes getlistHashMap
        // query by the level-1 id.
        currentIndex = getArguments().getInt("index");	
		this.catalogId = getArguments().getString("catalogId");
		this.catalogName = getArguments().getString("catalogName");
		// Level-1 id and name, handed to SubCatalogAdapter along with the fetched level-2 map.
		cataLogLv1 = new HashMap<String, String>();
		cataLogLv1.put("id", catalogId);
		cataLogLv1.put("name",catalogName);
		this.catalogId1 = catalogId;
		this.catalogName1 = catalogName;
		
		 this.catalogId2 = getArguments().getString(
				"catalogId2");
		 this.catalogName2 = getArguments().getString(
				"catalogName2");	
		 if(this.catalogName2 == null){
				this.catalogName2 = "全部";
			}
         this.catalogNameLv2 = catalogName2;
		
		 DisplayMetrics dm = new DisplayMetrics();  
		  mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		    num = dm.widthPixels/350;
		// The Handler is created here, before the thread below starts, so getSubCatalog always has
		// a target to post to; UpdateView also relies on this instance.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				if (msg.what == 1) {
					catalogLv2 = (HashMap<String,String[]>)msg.obj;
					// The "ids" and "names" arrays are used as parallel lists, and the strip gets
					// one column per id.
					catalogIdArrayLv2 = catalogLv2.get("ids");
					catalogNameArrayLv2 = catalogLv2.get("names");
					gridview = (GridView)mView.findViewById(R.id.subMenu);
					// Strip width is the entry count times 90, that is, each 80 px column plus 10
					// px spacing: 5 entries give a 450 px strip that can exceed the screen.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(catalogIdArrayLv2.length*90, LinearLayout.LayoutParams.FILL_PARENT);  
					gridview.setLayoutParams(params);
					gridview.setColumnWidth(80);  
					gridview.setHorizontalSpacing(10);  
					// No stretching, so the 80 px column width and the computed strip width stay
					// exact.
					gridview.setStretchMode(GridView.NO_STRETCH); 
					gridview.setNumColumns(catalogIdArrayLv2.length);  
					SubCatalogAdapter subAdapter = new SubCatalogAdapter(mActivity,
							FragmentCatalog.this,cataLogLv1,catalogLv2,currentIndex);
					gridview.setAdapter(subAdapter);
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	                        // The item's map supplies the chosen sub-catalog's id and name, which
	                        // UpdateView stores in catalogId2 and catalogName2.
	                        currentIndex = position;
	                        @SuppressWarnings("unchecked")
							HashMap<String,String> map = (HashMap<String, String>) gridview
								.getItemAtPosition(position);				
							UpdateView(position,map.get("id"),map.get("name"));
						}            
					});					
				}	
			}
		};
		    // 启动线程来执行任务
	    	Thread thread = new Thread(getSubCatalog);
			thread.start();
		InitGridView();
		return mView;
	}
	
	/**
	 * Each call builds a new data list, adapter, click listener, progress dialog and pair of
	 * refresh callbacks, then queues a pull-down load, so the grid always restarts from page 1.
	 */
	private void InitGridView() {	
        mAbHttpQueue = AbHttpQueue.getInstance();
		mPullToRefreshGridView = (AbPullToRefreshGridView)mView.findViewById(R.id.CatalogGridview);
		mGridView = mPullToRefreshGridView.getGridView();
		mGridView.setColumnWidth(250);  
		mGridView.setGravity(Gravity.CENTER);  
		mGridView.setHorizontalSpacing(10);  
		Animation animation  =  AnimationUtils.loadAnimation(mActivity,R.anim.fade);  
		LayoutAnimationController lac  =  new  LayoutAnimationController(animation);  
		mGridView.setLayoutAnimation(lac);  
		// The next call replaces AUTO_FIT with the width-based count.
		mGridView.setNumColumns(GridView.AUTO_FIT);  
		mGridView.setNumColumns(num);  			
		mGridView.setPadding(5, 5, 5, 5);  
		// The fixed columns share the leftover width.
		mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGridView.setVerticalSpacing(10);
		data = new ArrayList<HashMap<String,Object>>();	
		//===设置适配器 
        GridListAdapter myGridListAdapter = new GridListAdapter(mActivity, data,  
        		//===这里的id为gridviewitem.xml的id   
        		R.layout.gridviewitem,  
        		//===为GridListAdapter创建构造函数所需的参数   
        		new String[]{  "lectureImg", "lectureTitle","lectureSort","lectureLength",  
                         "lectureTeacher", "lecturePoint"},  
                new int[]{R.id.lectureImg, R.id.lectureTitle,R.id.lectureSort,R.id.lectureLength,
        		          R.id.lectureTeacher, R.id.scoreRating} ); 	
        // The adapter's key array matches the keys getlistHashMap puts in each row map; lectureId
        // is stored too but not shown.
        mPullToRefreshGridView.setAdapter(myGridListAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the id that getlistHashMap stored under "lectureId" and hands it to
                // PlayTwoActivity under the same key.
                String lectureId = ((HashMap<String,String>)mGridView.getItemAtPosition(position)).get("lectureId");
                Intent intent = new Intent(mActivity, PlayTwoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("lectureId",lectureId);
				intent.putExtras(bundle);
				startActivity(intent);
            }            
        });
		
		
        // Modal and not cancelable; the pull-down get step dismisses it after the fetch attempt,
        // whether or not the fetch succeeded.
        dialog = new ProgressDialog(mActivity);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(getString(R.string.dialog_msg));
		dialog.setCancelable(false);
		dialog.show();
		//下来刷新
		AbHttpItem pushDownItem = new AbHttpItem();
		// Pull-down refresh: get fetches page 1 into newList, and update replaces all rows in data
		// with that page.
		pushDownItem.callback= new AbHttpCallback(){
			@Override
			public void update() {
				mActivity.removeDialog(0);
				data.clear();	
				Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
				// If the fetch failed or returned nothing, the grid is left empty but the refresh
				// still completes.
				if(newList != null && newList.size() > 0){
					data.addAll(newList);
					newList.clear();
				}
				mPullToRefreshGridView.onRefreshComplete();
			}
			@Override
			public void get() {
				try {
					Thread.sleep(1000);
					// A failed fetch leaves newList as it was, because the exception is caught
					// before the assignment.
					currentPage =1;
					newList = getlistHashMap();
				} catch (Exception e) {
				}
				dialog.dismiss();
			}
		};
		//上拉刷新更多	
		AbHttpItem pushUpItem = new AbHttpItem();
		pushUpItem.callback= new AbHttpCallback(){
			@Override
			public void update() {
				// Rows are appended, and the flag passed to onScrollComplete says whether this
				// page returned any rows.
				if (newList != null && newList.size() > 0) {
					data.addAll(newList);
					newList.clear();
					//===此处一定要处理onScrollComplete   底部更新完成，是否还有更多
					mPullToRefreshGridView.onScrollComplete(1);
				} else {
					mPullToRefreshGridView.onScrollComplete(0);
				}
			}
			@Override
			public void get() {
				try {	
					// The page number rises before the fetch so getlistHashMap asks for the next
					// page.
					currentPage ++;
					Thread.sleep(1000);
					// getlistHashMap throws on a failed fetch, so the catch below moves the page
					// back.
					newList = getlistHashMap();
				} catch (Exception e) {
					currentPage --;
					newList.clear();
				}
			}
		};
		
		mPullToRefreshGridView.setRefreshItem(pushDownItem);
		mPullToRefreshGridView.setScrollItem(pushUpItem);
		
		// Hands the pull-down item to the shared queue, which starts the first-page load for this
		// grid.
		mAbHttpQueue.downloadBeforeClean(pushDownItem);
	}

	/**
	 * Fetches one page of lectures for the current catalog and turns each CommLectureInfo into a
	 * row map keyed for GridListAdapter.
	 */
	private ArrayList<HashMap<String, Object>> getlistHashMap(){
	   ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();	
		minutesCrudService mService = new minutesCrudService(mActivity);	  
		try {   			
		   List<CommLectureInfo> lstLecture;
		   // A null or "0" second-level id means no sub-catalog is chosen, so the page comes from
		   // the level-1 catalog.
		   if(catalogId2 == null || catalogId2.equals("0")){
			   lstLecture = mService.getLectureInfoByCatalogIdAndPager2(catalogId,currentPage);
		   } else{
			   lstLecture = mService.getLectureInfoByCatalogIdAndPager2(catalogId2,currentPage);
		   }
	        for(CommLectureInfo p : lstLecture){  
	        	HashMap<String, Object> map = new HashMap<String, Object>();
	            map.put("lectureId", p.getLid());
				map.put("lectureImg", p.getLimg());
				map.put("lectureTitle", p.getLname());
				map.put("lectureLength", p.getLlength());
				map.put("lectureTeacher", p.getLteacher());
				map.put("lecturePoint", p.getLpoint());
				map.put("lectureSort", p.getCatalogName());
				data.add(map);
	        } 
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows any failure unchecked so that the pull-up callback can roll currentPage
			// back.
			throw new RuntimeException(e);
		}  
		return data;
	} 
	
	
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) 
        {

        }
	};
	
	/**
	 * Runs on its own thread, loads the sub-catalog map for the level-1 catalogId and posts it as
	 * message 1 to the Handler, which builds the strip on the main thread.
	 */
	private Runnable getSubCatalog = new Runnable() {
		public void run() {
			minutesCrudService mService = new minutesCrudService(mActivity);
			HashMap<String,String[]> catalist;
			try {
				catalist = mService.getCatalogIndex(catalogId);
				// 提示并更新
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = catalist;
				msg.sendToTarget();
			} catch (Exception e) {
				// On failure no message is posted, so the strip keeps what it showed before.
				e.printStackTrace();

			}
		}
	};
}
