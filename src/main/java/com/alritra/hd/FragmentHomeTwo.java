/*
 * Shows a home screen with an auto-playing carousel of special topics above a list of category
 * sections, each holding its lectures. onCreateView relaxes the thread policy, then calls init(),
 * which fills the carousel on the UI thread from the service when online or from stored rows when
 * offline. It then shows a progress dialog. Offline, it builds mList from the local database and
 * binds it at once. Online, the initData runnable fills mList on a worker thread and sends message
 * 1 to mHandler, whose initdata() binds the adapter and sizes the ListView. Slide image URLs pass
 * from init() to addContentView through preferences keyed by slide index.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbetor.adapter.IndexListViewAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.entity.CommSysDict;
import com.calbetor.utils.NetHelper;
import com.calbetor.utils.PreferencesUtils;
import com.calbetor.widget.AbPlayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Title: 电脑首页主fragment
 */
@SuppressLint("ValidFragment")
public class FragmentHomeTwo extends Fragment {

    /**
     * Context for every service, dialog, database and view call; set either by the one-argument
     * constructor or by onAttach.
     */
    private Activity mActivity;

    // 根View
    protected View mView;

    // 轮播
    AbPlayView mAbAutoPlayView = null;
    /**
     * Counts the slides addContentView has built so far; that method uses it as the preference key
     * for the slide's image.
     */
    private int slideIndex = 0;

    /**
     * Created in onCreateView before init() runs, because init() and addContentView call it.
     */
    minutesCrudService mService;
    // 布局填充器
    public LayoutInflater mInflater;

    // 等待对话框
    private ProgressDialog dialog;

    // 列表对象
    ListView listView;

    // 数据列表
    private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

    // 单个item用于计算宽度的值
    private int cWidth = 240;

    /**
     * Header views from the root layout, handed to the application object in init().
     */
    TextView title;
    TextView drestion;

    // 全局应用对象
    private MyAplication application;

    /**
     * Page name reported to MobclickAgent as a page start in onResume and a page end in onPause.
     */
    private final String mPageName = "FragmentHomeTwo";

    /**
     * A fragment the system recreates is built with the no-argument constructor, so the Activity
     * is taken here as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    //构造方法
    public FragmentHomeTwo(Activity activity) {
        // Keeps the Activity before attachment, so mActivity is already set when onAttach later
        // overwrites it with the same kind of object.
        mActivity = activity;
    }

    /** Used when the system recreates the fragment; onAttach then supplies the Activity. */
    public FragmentHomeTwo() {
    }

    /**
     * 主UI线程
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 初始化View
        mView = inflater.inflate(R.layout.home_viewpager, container, false);
        // Reports the app start to the push service each time this view is created.
        PushAgent mPushAgent = PushAgent.getInstance(mActivity);
        mPushAgent.onAppStart();
        // Must be set before init(), which registers text views with the application object.
        application = MyAplication.getInstance();
        // 允许在主线程访问网络
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // init() below calls the service on this thread, so the policy is relaxed first;
            // setting it after init() would leave those calls under the old policy.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Built with the Activity context; both the carousel in init() and the worker thread use
        // this one instance.
        mService = new minutesCrudService(mActivity);
        //获得一个LayoutInflater
        mInflater = LayoutInflater.from(mActivity);
        // 初始化控件
        init();

        // The dialog cannot be cancelled by the user, so each loading path dismisses it itself:
        // the offline branch, the worker's success path and the worker's failure path.
        dialog = new ProgressDialog(mActivity);
        dialog.setTitle(R.string.dialog_title);
        dialog.setMessage(getString(R.string.dialog_msg));
        dialog.setCancelable(false);
        dialog.show();

        // 创建主导Hanlder
        mHandler = new Handler() {
            // Created without a Looper argument here on the UI thread, so handleMessage runs on
            // the UI thread where the ListView may be touched.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only initData sends message 1; other messages are ignored.
                if (msg.what == 1) {
                    initdata();
                }
            }
        };

        // A rebuilt view starts its sections afresh.
        mList.clear();
        // 如果没有网络，直接从数据库获取
        if (!NetHelper.checkNetWorkStatus(mActivity)) {
            // 展示数据库中的数据
            List<CommSysDict> commSysDicts = DataSupport.findAll(CommSysDict.class);
            // Each stored category becomes one section map with the same three keys the network
            // path uses: dictName, dictId and dictList.
            for (CommSysDict c : commSysDicts) {
                HashMap<String, Object> hashmap = new HashMap<String, Object>();
                hashmap.put("dictName", c.getDictname());
                hashmap.put("dictId", c.getDictid());

                // Loads the category's lectures from the rows whose TypeId equals the category id;
                // a category with none gets an empty list.
                List<CommLectureInfo> lstCoursr = DataSupport.where("TypeId =?", c.getDictid()).find(CommLectureInfo.class);
                hashmap.put("dictList", lstCoursr);
                // 将当前对象添加到List集合中
                mList.add(hashmap);
            }
            // 数据到显示到页面中
            initdata();
            // Offline loading is synchronous, so the dialog closes right after the list is bound.
            dialog.dismiss();
        } else {
            // mHandler is assigned above before this start, so the worker never sees it unset when
            // it posts its message.
            Thread thread = new Thread(initData);
            thread.start();
        }

        return mView;
    }

    /**
     * 命名Handler
     */
    private Handler mHandler;

    /**
     * 获取网络数据（异步的）
     */
    private Runnable initData = new Runnable() {
        public void run() {
            // Any failure outside the per-category fetch aborts the loop. No message is sent, so
            // the list stays unbound, although maps added before the failure remain in mList.
            try {
                //删除本地数据
                DataSupport.deleteAll(CommLectureInfo.class);
                // Categories come from the service for one fixed identifier; each becomes one
                // section in mList.
                for (CommSysDict p : mService
                        .getDictInfoByUrl("55555555-5555-5555-5555-555555555555")) {
                    // 创建一个HashMap
                    HashMap<String, Object> hashmap = new HashMap<String, Object>();
                    // 向HashMap中添加对象
                    hashmap.put("dictName", p.getDictname());
                    // dictId is stored as the service returned it; the offline branch stores the
                    // database value under the same key.
                    hashmap.put("dictId", p.getDictid());
                    // A failed lecture fetch affects only this category: its map is still added,
                    // but it has no dictList entry.
                    try {
                        List<CommLectureInfo> lstCoursr = mService
                                .getLectureInfoByCatalogIdAndPager(p.getDictid(), 1);
                        // 添加课程列表
                        hashmap.put("dictList", lstCoursr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 将当前对象添加到List集合中
                    mList.add(hashmap);
                }
                // Sent only after the loop, so the UI thread binds mList once it holds every
                // section.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.sendToTarget();
                // Dismissed from the worker thread only after the message is queued, or after a
                // failed fetch below.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                // Closes the dialog even when the fetch fails, leaving the page without sections.
                dialog.dismiss();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics page time covers only the visible period.
        MobclickAgent.onPageEnd(mPageName);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing each time the fragment returns to the foreground.
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * 回填页面上对应列表对象（UI线程）
     */
    private void initdata() {
        // Rebuilt on each call from the current mList; cWidth stays 240, the item width passed to
        // the adapter.
        IndexListViewAdapter adapter = new IndexListViewAdapter(mActivity, mList, cWidth);
        // The adapter must be set before the height pass, because setListViewHeightBasedOnChildren
        // returns without change when there is no adapter.
        listView.setAdapter(adapter);
        // 设置listview布局属性
        setListViewHeightBasedOnChildren(listView);
    }


    //初始化一些对象
    private void init() {
        // Looked up from mView, so init() must run after the layout is inflated in onCreateView.
        title = (TextView) mView.findViewById(R.id.home_viewpager_title);
        drestion = (TextView) mView.findViewById(R.id.home_viewpager_derc);
        application.addTextView(title);
        application.addTextView(drestion);
        //初始化列表控件
        listView = (ListView) mView.findViewById(R.id.home_biewpager_Gallerylistview);
        // The list does not take focus, so focus is not drawn into it when the view is shown.
        listView.setFocusable(false);
        mAbAutoPlayView = (AbPlayView) mView.findViewById(R.id.mAbAutoPlayView1);
        // Places the carousel's page line on the right.
        mAbAutoPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
        try {
            // Restarting at 0 makes the first slide built below read preference key "0".
            slideIndex = 0;
            if (NetHelper.checkNetWorkStatus(mActivity)) {
                // Stored special rows are removed before the online fetch; the offline branch
                // reads whatever rows remain.
                DataSupport.deleteAll(CommSpecialInfo.class);
                List<CommSpecialInfo> comms = mService.getSpecialByUrl();
                // 添加轮播数据
                for (int i = 0; i < comms.size(); i++) {
                    // Stores each slide's image URL under its position as a string: the third
                    // special's image goes under "2". It calls getSpecialByUrl again on each pass
                    // to read that entry.
                    PreferencesUtils.putString(mActivity, i + "", (mService.getSpecialByUrl().get(i)).getSpecialimg());
                }
                // Slides are built in the same order the URLs were stored, so the slideIndex of
                // each slide matches the key written above for it.
                for (CommSpecialInfo p : comms) {
                    // 初始化轮播的内容项
                    mAbAutoPlayView.addView(addContentView(p));
                    // Also stores the image URL under the special's name.
                    PreferencesUtils.putString(mActivity, p.getSpecialname(), p.getSpecialimg());
                }
            }else {
                // Offline, the same index-keyed URLs are rewritten from stored rows, calling
                // findAll again for the bound and for each entry.
                for (int i = 0; i < DataSupport.findAll(CommSpecialInfo.class).size(); i++) {
                    PreferencesUtils.putString(mActivity, i + "", (DataSupport.findAll(CommSpecialInfo.class).get(i)).getSpecialimg());
                }
                // Each stored special becomes a slide, in findAll order.
                for (CommSpecialInfo p : DataSupport.findAll(CommSpecialInfo.class)) {
                    // 初始化轮播的内容项
                    mAbAutoPlayView.addView(addContentView(p));
                }
            }
        } catch (Exception e) {
            // A failure stops adding slides but is caught, so startPlay still runs with the slides
            // built so far.
            e.printStackTrace();
        }
        // 开始轮播
        mAbAutoPlayView.startPlay();
    }

    // 添加轮播数据
    private View addContentView(CommSpecialInfo specialInfo) {
        // Inflated without a parent; the carousel adds it in init().
        View mPlayView = mInflater.inflate(R.layout.play_view_item, null);
        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
        // Both values are final so the click listener below can read them after this method
        // returns.
        final String specialImgUrl = specialInfo.getSpecialimg(); // 专题图片
        final String specialId = specialInfo.getSpecialid(); // 专题id
        TextView title1 = (TextView) mPlayView.findViewById(R.id.home_viewpager_title);
        TextView drestion1 = (TextView) mPlayView.findViewById(R.id.home_viewpager_derc);
        // Each slide's text views are registered with the application object, like the page header
        // ones.
        application.addTextView(drestion1);
        application.addTextView(title1);
        try {
            // The description comes from the service when online. Offline it comes from the first
            // stored row whose specialType equals this special's id; with no such row get(0)
            // throws, the catch runs and the description is left unset.
            if (NetHelper.checkNetWorkStatus(mActivity)) {
                CommSpecialInfo specialDetail = mService.getSpecialInfoByUrl(specialInfo.getSpecialid());
                drestion1.setText(specialDetail.getSpecialdesc());
            } else {
                CommSpecialInfo specialDetail = DataSupport
                        .where("specialType =?", specialInfo.getSpecialid())
                        .find(CommSpecialInfo.class).get(0);
                drestion1.setText(specialDetail.getSpecialdesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title comes from the list entry itself, so it is set even when the description
        // lookup fails.
        title1.setText(specialInfo.getSpecialname());
        // Slides with index 0 to 4 load the URL stored under the key equal to their index. For
        // example, the second slide has slideIndex 1 and reads key "1", written in init() for list
        // position 1. From the sixth slide on, the fixed drawable b5 is used instead.
        if (slideIndex == 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            // Shows the loading drawable while loading and on failure, caches in memory and on
            // disk, and decodes as RGB_565.
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(mActivity, slideIndex + ""), mPlayImage, options);
        } else if (slideIndex == 1) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(mActivity, slideIndex + ""), mPlayImage, options);
        } else if (slideIndex == 2) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(mActivity, slideIndex + ""), mPlayImage, options);
        } else if (slideIndex == 3) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(mActivity, slideIndex + ""), mPlayImage, options);
        } else if (slideIndex == 4) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageOnFail(R.drawable.loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(mActivity, slideIndex + ""), mPlayImage, options);
        } else {
            // Sets the background, not the image content, as the other branches do.
            mPlayImage.setBackgroundResource(R.drawable.b5);
        }
        // Advances after each slide so the next call reads the next key.
        slideIndex++;
        // Tapping a slide opens SpecialTwoActivity with the id and image URL captured above.
        mPlayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SpecialTwoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("specialId", specialId);
                bundle.putString("specialImg", specialImgUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return mPlayView;
    }

    /**
     * 方法功能：设置ListView的高度。 说明:为了使列表项完整的显示，一个列表项的大小设置为布局页面上的一行 列表项多时，ListView组件会自己使用
     * 这个就不行了，它会只显示几个列表项多余的列表项使用滚动条 注：如果要设置控件的宽度，则把下面代码中的对应HEIGHT改成WIDTH，修补好
     * 就可以满足系统的需要！
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView多列表项的对象
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // Height is summed in pixels from freshly built item views.
        int totalHeight = 0;
        int len = listAdapter.getCount();
        // Each view is created without recycling and measured with 0 specs, which is UNSPECIFIED
        // on both axes, so each item takes its natural height. Each item also adds 10 px.
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度
            totalHeight += listItem.getMeasuredHeight() + 10;
        }

        // Overwrites the height on the existing layout params. For example, three items measuring
        // 200 px with a 2 px divider give 3 × 210 + 2 × 2 = 634.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 dividers between items, and none with zero items.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // Setting the params again makes the list lay out with the new height.
        listView.setLayoutParams(params);
    }

}
