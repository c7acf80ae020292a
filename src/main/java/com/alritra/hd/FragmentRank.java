/*
 * Shows a ranking of lectures in a pull-to-refresh grid that opens the player for a tapped item.
 * InitView builds the grid over the data list and defines two queue items. The refresh item resets
 * to page 1 and replaces data with the fetched page. The scroll item moves to the next page and
 * appends it. Each item's get() stores a page in newList, and its update() moves newList into
 * data, so the two methods share newList and currentPage. The first load is started by handing the
 * refresh item to the queue, behind a progress dialog.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.framework.net.AbHttpCallback;
import com.framework.net.AbHttpItem;
import com.framework.net.AbHttpQueue;
import com.framework.widget.AbPullToRefreshGridView;
import com.framework.widget.AbPullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbetor.adapter.IndexGridViewTwoAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title: 电脑排行榜页面
 */
@SuppressLint("ValidFragment")
public class FragmentRank extends Fragment {
    /**
     * Context for the dialog, display metrics, queue callbacks and activity launches; set by the
     * constructor or by onAttach.
     */
    private Activity mActivity;
    /**
     * Shown in InitView before the first load; only the refresh item's get() dismisses it.
     */
    private ProgressDialog dialog;
    // 根View
    private View mView;

    /**
     * 控件区域
     */
    // 当前页码
    private int currentPage = 1;
    // 异步框架
    private AbHttpQueue mAbHttpQueue = null;
    // 下拉刷新列表对象
    private AbPullToRefreshListView mPullToRefreshListView = null;
    // 数据项
    private ArrayList<HashMap<String, String>> data = null;
    /**
     * Hand-off from a get() to its update(): it holds the last fetched page and is emptied once
     * that page is added to data.
     */
    private List<HashMap<String, String>> newList = null;

    private AbPullToRefreshGridView mPullToRefreshGridView = null;
    private GridView mGridView = null;
    private MyAplication application;

    private int cWidth = 0;

    /**
     * Replaced in onCreateView by the screen width in pixels divided by 350, using integer
     * division: 1080 gives 3 and 720 gives 2.
     */
    private int num = 3;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String mPageName = "FragmentRank";

    //初始化Activity
    public FragmentRank(Activity activity) {
        // Keeps the Activity so it is set before attachment.
        mActivity = activity;
    }

    /** Used when the system recreates the fragment; onAttach then supplies the Activity. */
    public FragmentRank() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Supplies the Activity when the system recreates the fragment with the no-argument
        // constructor.
        mActivity = activity;
    }

    /**
     * 主UI线程
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 初始化View
        mView = inflater.inflate(R.layout.fragment_rank, container, false);
        PushAgent mPushAgent = PushAgent.getInstance(mActivity);
        mPushAgent.onAppStart();
        // Shared application object, taken on each view creation.
        application = MyAplication.getInstance();
        // 得到屏幕宽度数据
        DisplayMetrics dm = new DisplayMetrics();
        // Display metrics must be read before InitView, which builds the grid.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 按屏幕宽度计算列数
        num = dm.widthPixels / 350;
        // 初始化控件和列表项
        InitView();
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    //初始化控件和列表项
    private void InitView() {
        // 异步队列
        mAbHttpQueue = AbHttpQueue.getInstance();
        //初始化网格列表对象
        mPullToRefreshGridView = (AbPullToRefreshGridView) mView
                .findViewById(R.id.accountGridview);
        // 显示网格列表
        mPullToRefreshGridView.setVisibility(View.VISIBLE);
        //获取者网格视图
        mGridView = mPullToRefreshGridView.getGridView();

        // 初始化列表对象
        data = new ArrayList<HashMap<String, String>>();

        // 用适配器来填充数据项
        final IndexGridViewTwoAdapter myGridListAdapter = new IndexGridViewTwoAdapter(
                mActivity, data);

        // 改代码得到屏幕宽度数据 可以算出应设定列数
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics are read again so the item width can be scaled by the screen density.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int columnWidth = 0;

        // Taken from the adapter right after it was built over the new data list.
        int countSize = myGridListAdapter.getCount();

        int cWidth1 = 262;
        int cWidth2 = 258;
        columnWidth = (int) ((countSize * cWidth1) * dm.density);
        // Item width is 258 dp converted to pixels: with density 2.0 this is 516 px.
        int itemWidth = (int) ((cWidth2) * dm.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(itemWidth); // 设置列表项宽
        mGridView.setHorizontalSpacing(10); // 设置列表项水平间距
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 设置列表区域自拉升模式
        // The next line sets AUTO_FIT, which overrides this count, so the grid fits as many
        // itemWidth columns as the width allows.
        mGridView.setNumColumns(countSize); // 设置列数量=列表集合数
        mGridView.setNumColumns(GridView.AUTO_FIT);
        // The adapter is set on the wrapper and shares the data list, which both callbacks change
        // in place.
        mPullToRefreshGridView.setAdapter(myGridListAdapter);

        // Each grid item is a string map; its lectureId entry is passed to PlayTwoActivity.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String lectureId = ((HashMap<String, String>) mGridView
                        .getItemAtPosition(position)).get("lectureId");
                Intent intent = new Intent(mActivity, PlayTwoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("lectureId", lectureId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Not cancellable by the user; it closes when the first refresh fetch returns or fails.
        dialog = new ProgressDialog(mActivity);
        dialog.setTitle(R.string.dialog_title);
        dialog.setMessage(getString(R.string.dialog_msg));
        dialog.setCancelable(false);
        dialog.show();

        // 设置下拉刷新监听器
        AbHttpItem pushDownItem = new AbHttpItem();
        // The refresh update replaces data entirely with newList, then empties newList so a later
        // scroll update cannot add the same page again.
        pushDownItem.callback = new AbHttpCallback() {
            public void update() {
                // Removes the activity-managed dialog with id 0; the progress dialog above is
                // closed separately in get().
                mActivity.removeDialog(0);
                // 清空缓存数据列表
                data.clear();
                // 添加下拉刷新的数据列表数据
                Log.i("newList Size", String.valueOf(newList == null ? 0 : newList.size()));
                // An empty or missing result leaves data empty, and the refresh still completes.
                if (newList != null && newList.size() > 0) {
                    data.addAll(newList);
                    newList.clear();
                }
                //刷新完成
                mPullToRefreshGridView.onRefreshComplete();
            }

            // Waits one second, resets to page 1 and fetches it. A failure is swallowed, leaving
            // newList as it was, and the dialog is closed either way.
            public void get() {
                try {
                    Thread.sleep(1000L);
                    currentPage = 1;
                    newList = getlistHashMap();
                } catch (Exception ex) {
                }
                //关闭对话框
                dialog.dismiss();
            }
        };

        AbHttpItem pushUpItem = new AbHttpItem();
        // Reports 1 to onScrollComplete when a page was appended and 0 when nothing arrived.
        pushUpItem.callback = new AbHttpCallback() {
            public void update() {
                if (newList != null && newList.size() > 0) {
                    data.addAll(newList);
                    newList.clear();
                    mPullToRefreshGridView.onScrollComplete(1);
                } else {
                    mPullToRefreshGridView.onScrollComplete(0);
                }
            }

            // The page number is raised before the fetch and lowered again if it throws, so the
            // next scroll retries the same page. For example, page 2 becomes 3 and falls back to 2
            // on failure.
            public void get() {
                try {
                    currentPage++;
                    Thread.sleep(1000L);
                    newList = getlistHashMap();
                } catch (Exception e) {
                    // newList is emptied on failure so the following update reports no new items.
                    currentPage--;
                    newList.clear();
                }
            }
        };
        // 设置下拉刷新事件
        mPullToRefreshGridView.setRefreshItem(pushDownItem);
        //设置上滚动事件
        mPullToRefreshGridView.setScrollItem(pushUpItem);
        //调用异步方法
        mAbHttpQueue.downloadBeforeClean(pushDownItem);
    }


    // 获取排行榜的课程
    private ArrayList<HashMap<String, String>> getlistHashMap() {
        // A new list is returned on every call. A failure is thrown on, so that a failed scroll
        // load moves the page back.
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        // A new service is built on each call.
        minutesCrudService mService = new minutesCrudService(mActivity);
        try {
            // Fetches the lectures for the current page, in the order the service ranks them.
            List<CommLectureInfo> lstLecture = mService
                    .getLectureInfoOrderByHits2(currentPage);
            // Each lecture becomes a string map; lectureId is the key the click handler reads.
            for (CommLectureInfo p : lstLecture) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("lectureId", p.getLid());
                map.put("lectureImg", p.getLimg());
                map.put("lectureName", p.getLname());
                map.put("lectureTime", p.getLlength());
                map.put("lectureType", p.getCatalogName());
                map.put("lectureTeacher", p.getLteacher());
                map.put("lecturePoint", p.getLpoint());
                data.add(map);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Wrapping the exception lets both callers' catch blocks run.
            throw new RuntimeException(ex);
        }
        return data;
    }

}
