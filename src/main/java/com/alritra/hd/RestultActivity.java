/*
 * Displays a two-tab result screen. A ViewPager holds FragmentResult and FragmentResultStudylog;
 * the text1 and text2 labels switch pages, and each page change slides the cursor image with a
 * TranslateAnimation and recolours the labels red for the selected tab and black for the other.
 * Both the back control and onDestroy send the "cn.abel.action.broadcast" broadcast. onResume and
 * onPause report page start and end to MobclickAgent under a fixed page name.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbetor.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;


@SuppressLint("ValidFragment")
public class RestultActivity extends FragmentActivity {
    int num = 3;
    @ViewInject(R.id.vPager)
    private ViewPager viewPager;
    private RelativeLayout back;
    private TextView title;
    @ViewInject(R.id.text1)
    private TextView view1;
    @ViewInject(R.id.text2)
    private TextView view2;
    @ViewInject(R.id.cursor)
    private ImageView imageView;
    private ArrayList<Fragment> fragmentList;
    private ProgressDialog dialog;
    /**
     * The page selected before the latest change; onPageSelected compares it with the new position
     * to pick the slide's start and end.
     */
    private int currIndex = 0;
    private int bmpW;
    /**
     * offset and position_one are the cursor's x positions in pixels, set in InitImage, with 0 as
     * the page-0 position.
     */
    private int offset;
    private int position_one;
    private Resources resources;

    int width;
    int height;
    private MyAplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_special_result);
        // Fills the @ViewInject fields. It must run after setContentView and before viewPager,
        // view1, view2 or imageView are used below.
        ViewUtils.inject(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        resources = getResources();
        PushAgent.getInstance(this).onAppStart();
        // Set in the application's onCreate.
        application = MyAplication.getInstance();

        back = (RelativeLayout) findViewById(R.id.layout_resultre_re_back);
        title = (TextView) findViewById(R.id.fragment_result_title);
        // Applies the app font to the title and keeps it in the set that changeTextType updates.
        application.addTextView(title);
        view1.setOnClickListener(new txListener(0));
        view2.setOnClickListener(new txListener(1));

        InitImage();
        InitViewPager();

        initListners();

    }

    private void initListners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sends the same broadcast as onDestroy, then closes the screen.
                intent.setAction("cn.abel.action.broadcast");
                sendBroadcast(intent);
                RestultActivity.this.finish();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                // Traced with the values from InitImage: going from page 0 to 1 slides the cursor
                // from 100 to 130, and going from 1 back to 0 slides it from 130 to 0.
                switch (position) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        view2.setTextColor(resources.getColor(R.color.black));
                    }
                    view1.setTextColor(resources.getColor(R.color.red));

                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        view1.setTextColor(resources.getColor(R.color.black));
                    }
                    view2.setTextColor(resources.getColor(R.color.red));

                    break;
                }
                // Updated before the next selection arrives, so that selection knows where the
                // cursor now sits.
                currIndex = position;
                // Fill-after keeps the cursor at the slide's end position instead of letting it
                // snap back.
                animation.setFillAfter(true);
                animation.setDuration(300);
                imageView.startAnimation(animation);
            }

        });
    }

    private void InitViewPager() {
        fragmentList = new ArrayList<Fragment>();
        FragmentResult lectureFragment = new FragmentResult();
        FragmentResultStudylog specialFragment = new FragmentResultStudylog();
        fragmentList.add(lectureFragment);
        fragmentList.add(specialFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
    }

    private void InitImage() {
        offset = 100;
        position_one = 130;
        // A zero-distance animation with fill-after places the cursor at x 0, matching page 0,
        // which InitViewPager selects.
        Animation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        imageView.startAnimation(animation);
    }

    private final String mPageName = "RestultActivity";

    @Override
    public void onPause() {
        super.onPause();
        // Records the page end before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("cn.abel.action.broadcast");
        sendBroadcast(intent);
    }
    /**
     * Remembers the page index given at construction and selects that page on click.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;
        public txListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    };

}
