/*
 * Shows a home page with a six-image rotating banner above a list of course groups. onCreateView
 * inflates the layout, starts the banner timer in InitControl, and runs initData on a new thread.
 * That thread fetches dictionary entries for a fixed id, and each entry's lectures, into mList,
 * then posts message 1 so the handler builds the list adapter. A banner tap stops the timer and
 * runs specialRunnable on another thread, which posts message 2 with the matching special entry,
 * whose id and image are sent to SpecialActivity. middleIndex is shared by the timer and the tap
 * thread.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.framework.util.Utils;
import com.calbetor.adapter.IndexListViewAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.entity.CommSysDict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentHome extends Fragment {
	
	/**
	 * Set only by the constructor; onAttach does not replace it.
	 */
	private Activity mActivity;
	
	protected View mView;
	
	private ListView listview;
	
	private Handler mHandler;
	private minutesCrudService mService;
	
	private ImageView[] listStateImageView;
	private ImageView imageViewPre;
    private ImageView imageViewMiddle;
    private ImageView imageViewLast;
    /**
     * middleIndex is the next image to put in the middle slot and cycles 0 to 5.
     */
    private int preIndex = 5,middleIndex = 0,lastIndex = 1;
    private int[] imgArr;
    private Handler handler = new Handler();
    private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
    /**
     * Width handed to the list adapter.
     */
    private int cWidth=240;
    
	public FragmentHome(Activity activity) {
		mActivity = activity;
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//初始化类
		mView = inflater.inflate(R.layout.fragment_home, container, false);
		InitControl();
		// Must exist before the initData thread starts, which calls it.
		mService = new minutesCrudService(mActivity);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 1 comes from initData once mList is filled; message 2 comes from
				// specialRunnable with a CommSpecialInfo in obj.
				if (msg.what == 1) {
					InitView();
				}else if(msg.what == 2){//广告点击后
					CommSpecialInfo commSpecialInfo = (CommSpecialInfo) msg.obj;
					Intent intent = new Intent(mActivity , SpecialActivity.class);
					Bundle b = new Bundle();
					b.putString("specialId", commSpecialInfo.getSpecialid());
					b.putString("specialImg", commSpecialInfo.getSpecialimg());
					intent.putExtras(b);
					startActivity(intent);
				}
			}
		};
		//初始化数据
		Thread thread = new Thread(initData);
		// Started after mHandler is assigned, because initData posts through mHandler.
		thread.start();
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the banner timer that InitControl started for this view.
		handler.removeCallbacks(runnable);
	}
	
	private void InitControl(){		
		//----------------------初始化广告条控件-----------------------
		imgArr = new int[]{
				R.drawable.b0,
				R.drawable.b1,
				R.drawable.b2,
				R.drawable.b3,
				R.drawable.b4,
				R.drawable.b5
		};	
		
		// Six indicator dots indexed like imgArr, so dot i lights when image i is in the middle.
		listStateImageView=new ImageView[]
				{
				 (ImageView)mView.findViewById(R.id.imageState0),
				 (ImageView)mView.findViewById(R.id.imageState1),
				 (ImageView)mView.findViewById(R.id.imageState2),
				 (ImageView)mView.findViewById(R.id.imageState3),
				 (ImageView)mView.findViewById(R.id.imageState4),
				 (ImageView)mView.findViewById(R.id.imageState5)
				};
	        
		imageViewPre=(ImageView)mView.findViewById(R.id.imageViewPre);//上个位置的图片
        imageViewMiddle=(ImageView)mView.findViewById(R.id.imageViewMiddle);//中间位置的图片
        imageViewLast=(ImageView)mView.findViewById(R.id.imageViewLast);//下一个位置的图片
        
		//----------------------启动广告条定时器---------------------------
		 handler.postDelayed(runnable, 3000);		
	}
	
	/**
	 * Each tick shows imgArr[middleIndex] in the middle with its neighbours on both sides, lights
	 * the matching dot, advances middleIndex, then reschedules itself three seconds later.
	 */
	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
   		 //-------------------------------换图片并且更换状态表示图标-------------------------------------------------		 
   		// 更换中间位置的图片---轮播下标middleIndex,恰好中间的图片下标
            imageViewMiddle.setImageResource(imgArr[middleIndex]);
            
            // 更换右侧位置图片
            if(middleIndex==5)
        		{ 
        		// Wraps around: with the last image in the middle, the right slot shows the first.
        		imageViewLast.setImageResource(imgArr[0]);
        		}
           else
        		{
        		imageViewLast.setImageResource(imgArr[middleIndex+1]);
        		}            
            
            // 更换左侧位置的图片
            if(middleIndex==0)
        		{
        		// Wraps the other way: with the first image in the middle, the left slot shows the
        		// last.
        		imageViewPre.setImageResource(imgArr[5]);
        		}
            else 
        		{
        		imageViewPre.setImageResource(imgArr[middleIndex-1]);        		
        		}

            //---------------------更换状态图片-------------------------------------------------
            for(int i=0;i<6;i++)
        		{
	        		if(i==middleIndex)
	        			{
	        			listStateImageView[i].setImageResource(R.drawable.point_selected);
	        			}
	        		else
	        			{
	        			listStateImageView[i].setImageResource(R.drawable.point_normal);
	        			}//else
        		}//for
            
            //更新轮播索引
            if(middleIndex==5)
        		{
        		// Advanced after drawing, so after showing image 5 the next tick shows image 0.
        		middleIndex=0;        		
        		}//if
        		else
        			{
        			middleIndex++;
        			}
            
            // The listener is set again on every tick, but it only reads shared fields.
            imageViewMiddle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores a tap that comes too soon after the last one, so only one special
					// load starts.
					if(!Utils.isFastDoubleClick()){
						//去掉广告条定时器
						handler.removeCallbacks(runnable);
						//跳转界面
						new Thread(specialRunnable).start();
					}
				}
			});
            // 延时3秒中在了一次调用run方法---相当于Timer定时器
           handler.postDelayed(this, 3000);
        }
    };
    
    private Runnable specialRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				List<CommSpecialInfo> results = mService.getSpecialByUrl();
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				// middleIndex already points past the shown image, so the shown one is
				// middleIndex-1, with 0 meaning 5; e.g. showing imgArr[3] leaves middleIndex 4 and
				// picks results.get(3).
				if(middleIndex==0)
        		{
					msg.obj = results.get(5);  
        		}
				else
        		{
					msg.obj = results.get(middleIndex-1); 
        		}
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
    
    private Runnable initData = new Runnable() {
		@Override
		public void run() {
			try {
				// Fixed dictionary id whose entries become the list groups.
				List<CommSysDict> commSysDictlist = mService.getDictInfoByUrl("55555555-5555-5555-5555-555555555555");
				for (CommSysDict commSysDict : commSysDictlist) {
					HashMap<String, Object> commGroup = new HashMap<String, Object>();
					commGroup.put("dictName", commSysDict.getDictname());
					commGroup.put("dictId", commSysDict.getDictid());
					// A lecture fetch failure leaves that group without "dictList", but the group
					// is still added.
					try{
						List<CommLectureInfo> commCourses = mService.getCourselistCursor(commSysDict.getDictid());
						commGroup.put("dictList", commCourses);
					}catch(Exception e){
						e.printStackTrace();
					}
					mList.add(commGroup);
				}
				// Sent only after all groups are in mList, so the adapter is built once with the
				// full list.
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Decodes a drawable resource into a Bitmap using this fragment's Resources.
	 */
	private Bitmap GetBitmap(int id){
		Resources r = this.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(r, id);
        return bmp;        
	}
		
	/**
	 * Builds the grouped list adapter over mList; it runs on the main thread through message 1.
	 */
	private void InitView(){
		listview = (ListView)mView.findViewById(R.id.Gallerylistview);
		IndexListViewAdapter adapter = new IndexListViewAdapter(mActivity,mList,cWidth);
		listview.setAdapter(adapter);
	}
	
  
}
