/*
 * Plays one lecture video, shows its details and related lectures, and lets the user share it.
 * onCreate injects the views and calls initData, which reads a lecture id from the intent extras,
 * shows a blocking dialog and starts initDetail on a worker thread. The worker fetches the
 * lecture, records it in history, loads the related list and posts message 2 to handler2, which
 * fills the views and calls VideoPlay on the main thread. The playback position curPosition is
 * saved in preferences under the play URL and read back by VideoPlay to resume. handler2 also runs
 * a once-a-second loop that drives the seek bar and clock. Share buttons in a popup lead to
 * onClick(View), and mShareListener resumes playback afterwards.
 */
package com.alritra.hd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.calbetor.adapter.IndexGridViewThreeAdapter;
import com.calbetor.data.minutesCrudService;
import com.calbetor.entity.CommLectureInfo;
import com.calbetor.utils.NetHelper;
import com.calbetor.utils.PreferencesUtils;
import com.calbetor.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class PlayTwoActivity extends Activity implements OnClickListener {

    private Timer timer;
    private MyAplication application;
    /**
     * Message codes for handler2. The lecture-loaded message uses the literal 2, both in
     * initDetail and in handleMessage.
     */
    private static final int VIDEO_STATE_UPDATE = 0;
    private static final int CACHE_VIDEO_READY = 1;
    private static final int CACHE_VIDEO_UPDATE = 2;
    private static final int CACHE_VIDEO_END = 3;
    private static final int VIDEO_STATE_UPDATEONE = 4;
    private static final int CACHE_VIDEO_UPLOAD = 5;
    /**
     * Current share popup. The share button builds a new one each time it opens, and it is set
     * back to null when a root touch, a default click or a share result dismisses it.
     */
    private PopupWindow pop;
    private View shareView;
    /**
     * Set by the video error listener. The cache update and end branches reload from DLTempFile
     * only while it is set, then clear it.
     */
    private boolean iserror = false;
    private boolean isready = false;
    /**
     * Local file that the cache-message branches load into the video view.
     */
    File DLTempFile;
    /**
     * Set on completion, after stopPlayback has released the player, so the next play tap reloads
     * the URL through VideoPlay before starting.
     */
    private boolean rePlay;
    /**
     * Toggled by the fullscreen button and read by changeVideoSize to pick full or half display
     * size.
     */
    private boolean ifFullsrceen = false;
    /**
     * Divisor for playper. The progress loop sets it to duration + 1, so it never reaches zero.
     */
    private int VideoDuraton = 1;
    /**
     * Divisor for downper. Starting at 1 keeps downper at 0.0 while totalKbRead is 0, instead of
     * NaN.
     */
    private int mediaLength = 1;
    private RelativeLayout back;
    private RelativeLayout share;
    private RelativeLayout videoRelatelayout;
    private RelativeLayout ClassRelateLayout;
    private RelativeLayout DercRelateLayout;
    /**
     * Last known playback position in milliseconds. The progress loop and VideoPlay write it,
     * completion resets it to 0, and it is saved under path on back, on a related-item switch and
     * in onStop.
     */
    private int curPosition;
    private int totalKbRead = 0;
    /**
     * Download and play percentages. Both are formatted into the clock string, but only its first
     * eight characters are shown.
     */
    private double downper = 0.00;
    private double playper = 0.00;
    /**
     * Play URL of the loaded lecture. It is used as the video source, as the share target URL and
     * as the preferences key for the resume position.
     */
    private String path;
    private String Imgurl;
    @ViewInject(R.id.play)
    private ImageButton player;
    @ViewInject(R.id.fullscreen)
    private ImageButton fullSreen;
    @ViewInject(R.id.layout_paly_two_gridview)
    private GridView gridview;
    private TextView title;
    private TextView sort;
    private TextView teacher;
    private TextView time;
    private TextView type;
    private TextView banquan;
    private TextView currenttime;
    private TextView totaltime;
    /**
     * Control overlay that each touch on the video flips between shown and hidden.
     */
    private RelativeLayout view;
    private minutesCrudService mService;
    private String lectureId;
    private CommLectureInfo lectureInfo;
    IndexGridViewThreeAdapter adapter;
    /**
     * Related lectures filled by initDetail on the worker thread. Each map must hold a "lectureId"
     * string, which the grid click reads.
     */
    ArrayList<HashMap<String, Object>> list;
    @ViewInject(R.id.ratingBar1)
    RatingBar ratingbar;
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "PlayTwoActivity";
    @ViewInject(R.id.layout_play_video)
    private static VideoView videoView;

    @ViewInject(R.id.progressBar1)
    ProgressBar loading;

    /**
     * Raw display size in pixels, read in onCreate. changeVideoSize uses it whole in fullscreen
     * and halved otherwise.
     */
    int width;
    int height;
    /**
     * Static reference set in onCreate. VideoPlay uses it as the context for its preference reads.
     */
    public static PlayTwoActivity myActivity;
    @ViewInject(R.id.seekbar)
    private SeekBar seekBar;
    /**
     * Social service for the "com.umeng.share" descriptor. initSocialSDK configures it, the share
     * cases post through it, and onActivityResult looks up SSO handlers in its config.
     */
    UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    Map<String, SHARE_MEDIA> mPlatformsMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_play_two);
        // Fills the @ViewInject fields. It has to follow setContentView, and it has to precede
        // initListeners, which uses player, seekBar, gridview and videoView.
        ViewUtils.inject(this);
        // application must be set before init(), which registers text views with it.
        application = MyAplication.getInstance();
        myActivity = this;
        PushAgent.getInstance(this).onAppStart();
        // init() must look up the text views before handler2 can fill them. The worker's message
        // is handled on the main thread only after onCreate returns, so the listeners registered
        // below are in place before VideoPlay first runs.
        init();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        initData();
        // width and height are read just above, so the first layout uses the windowed half size.
        changeVideoSize();
        initListeners();
        initSocialSDK();

    }

    /**
     * Registers SSO handlers for QQ, QZONE, WEIXIN and WEIXIN_CIRCLE with the social SDK. It then
     * removes the other listed platforms from the config and fixes the display order of the rest.
     */
    private void initSocialSDK() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(PlayTwoActivity.this, appId, appKey);
        qqSsoHandler.addToSocialSDK();

        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
                PlayTwoActivity.this, appId, appKey);
        qZoneSsoHandler.addToSocialSDK();

        String appid = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(PlayTwoActivity.this, appid,
                appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(PlayTwoActivity.this, appid,
                appSecret);
        // setToCircle marks this second handler, built with the same id and secret, as the
        // WEIXIN_CIRCLE target rather than WEIXIN.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // Platforms removed here are dropped from the service config, leaving the ones ordered
        // below.
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT,
                SHARE_MEDIA.DOUBAN, SHARE_MEDIA.RENREN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.EVERNOTE, SHARE_MEDIA.FACEBOOK,
                SHARE_MEDIA.GOOGLEPLUS, SHARE_MEDIA.INSTAGRAM, SHARE_MEDIA.LAIWANG, SHARE_MEDIA.LAIWANG_DYNAMIC,
                SHARE_MEDIA.LINKEDIN, SHARE_MEDIA.PINTEREST, SHARE_MEDIA.POCKET, SHARE_MEDIA.SMS, SHARE_MEDIA.TWITTER,
                SHARE_MEDIA.YIXIN, SHARE_MEDIA.YIXIN_CIRCLE, SHARE_MEDIA.YNOTE, SHARE_MEDIA.WHATSAPP,SHARE_MEDIA.LINE,SHARE_MEDIA.TUMBLR,SHARE_MEDIA.FLICKR
               , SHARE_MEDIA.KAKAO);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE);

    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); 
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    private void initListeners() {
        // Saves the position under the current URL before finishing, so reopening this lecture
        // resumes where it stopped.
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                PreferencesUtils.putInt(PlayTwoActivity.this, path, curPosition);
                finish();
            }
        });
        // Flips the fullscreen flag and re-applies the layout from it.
        fullSreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ifFullsrceen) {
                    ifFullsrceen = false;
                } else {
                    ifFullsrceen = true;
                }
                changeVideoSize();
            }
        });

        videoView.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The spinner is hidden here only if the view already reports playing. Otherwise
                // the progress loop hides it on its first tick during playback.
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        loading.setVisibility(View.GONE);
                    }
                } else {
                    loading.setVisibility(View.GONE);
                }
                // Splits the duration in milliseconds into h:m:s without zero padding. For
                // example, 3,725,000 ms gives hours 1, minutes (3,725,000 − 3,600,000) / 60,000 =
                // 2 and seconds (125,000 − 120,000) / 1000 = 5, shown as "1:2:5".
                int mss = videoView.getDuration();
                int hours = mss / (1000 * 60 * 60);
                int minutes = (mss
                        - hours * (1000 * 60 * 60)) / (1000 * 60);
                int seconds = (mss
                        - hours * (1000 * 60 * 60)
                        - minutes * (1000 * 60)) / 1000;
                totaltime.setText(hours + ":"
                        + minutes + ":" + seconds);
                // Each send of VIDEO_STATE_UPDATE starts its own chain, because the handler re-posts
                // it every second. Every prepare or VideoPlay call therefore adds one more repeating
                // chain.
                handler2.sendEmptyMessage(VIDEO_STATE_UPDATE);
                // Seeks to curPosition, which VideoPlay may have set from preferences, before
                // starting, so a saved lecture resumes mid-way.
                videoView.seekTo(curPosition);
                mp.start();
            }
        });
        videoView.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("onCompletion");
                // Zeroing the position means the next save stores 0, so VideoPlay starts this URL
                // from the beginning next time.
                curPosition = 0;
                videoView.stopPlayback();
                player.setBackgroundResource(R.drawable.big_play);
                rePlay = true;

            }
        });
        videoView.setOnErrorListener(new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                System.out.println("onError");
                // Returning true tells MediaPlayer the error was handled, so the completion
                // listener is not called for it and rePlay stays unchanged.
                iserror = true;
                videoView.stopPlayback();
                return true;
            }
        });
        videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each MotionEvent delivered here flips the overlay. Returning false leaves the
                // event unconsumed for the view's own handling.
                if (view.isShown()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the bar position to milliseconds. For example, progress 50 of max 100 on a
                // 600,000 ms video gives 300,000.
                int value = seekBar.getProgress() * videoView.getDuration() / seekBar.getMax();
                if (!videoView.isPlaying()) {
                    videoView.start();
                }
                videoView.seekTo(value);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // The fromUser guard keeps the progress loop's own setProgress calls from
                // triggering seeks.
                if (fromUser) {
                    if (!videoView.isPlaying()) {
                        videoView.start();
                    }
                    videoView.seekTo(videoView.getDuration() * progress / seekBar.getMax());
                }

            }
        });
        // The play button toggles pause and play. On pause it syncs the seek bar to the paused
        // position.
        player.setOnClickListener(new OnClickListener() {
            double mMax;
            double size;
            double sMax;
            double num1;

            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    mMax = videoView.getCurrentPosition();
                    size = videoView.getDuration();
                    sMax = seekBar.getMax();
                    // For example, a position of 150,000 of 600,000 ms with max 100 gives 25.0.
                    // Splitting its text on the dot keeps "25", which is set as the progress.
                    num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                } else {
                    // After completion the player has been stopped, so the URL is loaded again
                    // through VideoPlay before start.
                    if (rePlay == true) {
                        VideoPlay(path);
                        rePlay = false;
                    }
                    videoView.start();
                    player.setBackgroundResource(R.drawable.pause);
                }

            }
        });
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap on share closes the open popup. Otherwise a fresh popup is built
                // and shown.
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                } else {
                    initmPopupWindowView();
                    pop.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 0);
                }

            }
        });
        gridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int postion,
                    long arg3)
            {
                // Switching lecture saves the current URL's position first, then reloads through
                // initDetail with the clicked id, the same way initData does.
                lectureId =  (String) list.get(postion).get("lectureId");
                Log.i("curPosition",new StringBuilder(String.valueOf(curPosition)).toString());
                PreferencesUtils.putInt(PlayTwoActivity.this, path, curPosition);
                // Replaces the shared dialog1, so handler2 and the worker's failure path dismiss
                // this new dialog.
                dialog1 = new ProgressDialog(PlayTwoActivity.this);  
                dialog1.setTitle(R.string.dialog_title);  
                dialog1.setMessage(getString(R.string.dialog_msg));  
                dialog1.setCancelable(false);  
                dialog1.show();  
                if(NetHelper.checkNetWorkStatus(PlayTwoActivity.this))
                {
                   Thread thread = new Thread(initDetail);  
                   thread.start(); 
                }
                else{
                    dialog1.dismiss();

                }
            }
        });
    }

    /**
     * Inflates the share layout into a new 600×600 popup each call. The background drawable
     * together with outside-touchable lets touches outside close it, and the five platform buttons
     * send their clicks to the activity's onClick.
     */
    protected void initmPopupWindowView() {
        shareView = LayoutInflater.from(this).inflate(
                R.layout.share, null);
        pop = new PopupWindow(shareView, 600, 600, false);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.AnimationFade);
        pop.setFocusable(true);
        // A touch that reaches the popup's root view dismisses it and clears pop, so the next
        // share tap builds a new one.
        shareView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                return false;
            }
        });
        RelativeLayout layout_weixin = (RelativeLayout) shareView
                .findViewById(R.id.bt_weixin);
        RelativeLayout layout_weixinzone = (RelativeLayout) shareView
                .findViewById(R.id.bt_weixinzone);
        RelativeLayout layout_QQ = (RelativeLayout) shareView
                .findViewById(R.id.bt_qq);
        RelativeLayout layout_QQzone = (RelativeLayout) shareView
                .findViewById(R.id.bt_qqzone);
        RelativeLayout layout_sina = (RelativeLayout) shareView
                .findViewById(R.id.bt_sina);
        layout_QQ.setOnClickListener(this);
        layout_weixin.setOnClickListener(this);
        layout_weixinzone.setOnClickListener(this);
        layout_QQzone.setOnClickListener(this);
        layout_sina.setOnClickListener(this);
    }

    /**
     * Progress dialog shared by the initial load and related-item reloads. It is reassigned each
     * time a load starts.
     */
    private ProgressDialog dialog1;
    private void initData() {
        mService = new minutesCrudService(PlayTwoActivity.this);
        Bundle bunde = getIntent().getExtras();
        // A non-empty "lectureId" extra is used directly. Otherwise the loop assigns each extra's
        // string value in turn, so the last key in the set's iteration order wins.
        if (bunde.getString("lectureId").length() > 0) {
            lectureId = bunde.getString("lectureId");
        } else {
            Set<String> keySet = bunde.keySet();
            for (String key : keySet) {
                lectureId = bunde.getString(key);
            }
        }
        // A non-cancelable dialog stays up until message 2 arrives in handler2 and dismisses it,
        // or until the fetch fails.
        dialog1 = new ProgressDialog(this);  
        dialog1.setTitle(R.string.dialog_title);  
        dialog1.setMessage(getString(R.string.dialog_msg));  
        dialog1.setCancelable(false);  
        dialog1.show();  
        // The worker starts only when the network check passes. Otherwise the screen keeps no
        // details and no video.
        if(NetHelper.checkNetWorkStatus(this))
        {
               Thread thread = new Thread(initDetail);  
               thread.start();  
         }
        else{
                dialog1.dismiss();
           }

    }

    private void init() {
        title = (TextView) findViewById(R.id.layout_play_two_title);
        sort = (TextView) findViewById(R.id.layout_play_two_derc);
        teacher = (TextView) findViewById(R.id.layout_play_two_teacher);
        time = (TextView) findViewById(R.id.layout_play_two_time);
        type = (TextView) findViewById(R.id.layout_play_two_type);
        banquan = (TextView) findViewById(R.id.layout_play_two_home);
        back = (RelativeLayout) findViewById(R.id.layout_play_two_re_back);
        share = (RelativeLayout) findViewById(R.id.layout_play_two_re_share);
        videoRelatelayout = (RelativeLayout) findViewById(R.id.layout_play_r3);
        ClassRelateLayout = (RelativeLayout) findViewById(R.id.layout_play_r4);
        DercRelateLayout = (RelativeLayout) findViewById(R.id.layout_play_re2);
        currenttime = (TextView) findViewById(R.id.mediacontroller_time_current);
        totaltime = (TextView) findViewById(R.id.time_total);
        view = (RelativeLayout) findViewById(R.id.play_view);
        application.addTextView(banquan);
        application.addTextView(title);
        application.addTextView(sort);
        application.addTextView(time);
        application.addTextView(currenttime);
        application.addTextView(totaltime);
        application.addTextView(type);
        application.addTextView(teacher);

    }

    /**
     * Fullscreen gives the video container and surface the full display size in pixels and hides
     * the class and description sections. Windowed mode halves both dimensions, for example
     * 1080×1920 becomes 540×960, and shows the sections again.
     */
    private void changeVideoSize() {
        if (ifFullsrceen) {
            LayoutParams para = (LayoutParams) videoRelatelayout
                    .getLayoutParams();
            para.height = height;
            para.width = width;
            videoRelatelayout.setLayoutParams(para);
            videoView.getHolder().setFixedSize(width, height);
            ClassRelateLayout.setVisibility(View.GONE);
            DercRelateLayout.setVisibility(View.GONE);
        } else {
            LayoutParams para = (LayoutParams) videoRelatelayout
                    .getLayoutParams();
            para.height = height / 2;
            para.width = width / 2;
            videoView.getHolder().setFixedSize(width / 2, height / 2);
            videoRelatelayout.setLayoutParams(para);
            ClassRelateLayout.setVisibility(View.VISIBLE);
            DercRelateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads url into the video view and starts it. A stored position above zero for this url is
     * restored into curPosition and sought to, and onPrepared seeks there again before starting.
     * With no saved position it resets curPosition and the seek bar to 0 and sends one progress
     * message itself.
     */
    public void VideoPlay(String path) {
        loading.setVisibility(View.VISIBLE);
        Log.i("tag", new StringBuilder(String.valueOf(PreferencesUtils.getInt(myActivity, path))).toString());
        int i = PreferencesUtils.getInt(myActivity, path);
        // Only a stored value greater than zero counts as a resume point, so a saved 0 after
        // completion starts from the beginning.
        if (PreferencesUtils.getInt(myActivity, path) > 0) {
            videoView.setVideoPath(path);
            curPosition = PreferencesUtils.getInt(myActivity, path);
            videoView.requestFocus();
            videoView.seekTo(PreferencesUtils.getInt(myActivity, path));
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.start();
        } else {
            videoView.setVideoPath(path);
            videoView.requestFocus();
            curPosition = 0;
            videoView.seekTo(0);
            handler2.sendEmptyMessage(VIDEO_STATE_UPDATE);
            seekBar.setProgress(0);
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.start();
        }

    }

    ;

    protected void onStop() {
        super.onStop();
        // Only the view's live position is logged. What gets saved is curPosition as last sampled
        // by the progress loop or set by completion.
        Log.i("tag", new StringBuilder(String.valueOf(videoView.getCurrentPosition())).toString());
        PreferencesUtils.putInt(this, path, curPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the progress loop, which would otherwise re-post itself every second.
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Created as a field on the main thread, so it runs on the main looper. That lets the worker's
     * message 2 touch views safely.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                // path must be set before VideoPlay, which uses it as the source and as the
                // preferences key.
                lectureInfo = (CommLectureInfo) msg.obj;
                path = lectureInfo.getLplayurl();
                Imgurl = lectureInfo.getLimg();
                VideoPlay(path);
                title.setText(lectureInfo.getLname());
                sort.setText(lectureInfo.getLdesc());
                teacher.setText(lectureInfo.getLteacher());
                time.setText(lectureInfo.getLlength());
                type.setText(lectureInfo.getCatalogName());
                banquan.setText(lectureInfo.getLunit());
                ratingbar.setRating(Float.valueOf(lectureInfo.getLpoint()));
                adapter = new IndexGridViewThreeAdapter(PlayTwoActivity.this, list);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Columns are 258 dp wide, converted with density; at density 3.0 that is 774 px.
                // The later AUTO_FIT call replaces setNumColumns(size), so the column count comes
                // from the grid width, and STRETCH_SPACING spreads the leftover width into gaps.
                int size = adapter.getCount();
                int length = 258;
                float densityDpi = dm.density;
                int itemWidth = (int) (length * densityDpi);
                LayoutParams params = new LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                gridview.setLayoutParams(params);
                gridview.setColumnWidth(itemWidth);
                gridview.setHorizontalSpacing(10);
                gridview.setStretchMode(GridView.STRETCH_SPACING);
                gridview.setNumColumns(size);
                gridview.setNumColumns(GridView.AUTO_FIT);
                gridview.setAdapter(adapter);
                // Closes the dialog opened by initData or a related-item click, once the views are
                // filled.
                dialog1.dismiss();
            } else if (msg.what == CACHE_VIDEO_READY) {
                timer.cancel();
            } else if (msg.what == VIDEO_STATE_UPDATE) {
                // downper is totalKbRead as a percentage of mediaLength. With 0 and 1 it is 0.0.
                downper = ((totalKbRead * 100.00) / mediaLength) * 1.00;
                if (videoView.isPlaying()) {
                    // Adding 1 keeps the divisor above zero and playper below 100. For example,
                    // 300,000 of 600,000 ms gives 30,000,000 / 600,001 ≈ 49.9999, so progress is
                    // set to 49.
                    VideoDuraton = videoView.getDuration() + 1;
                    curPosition = videoView.getCurrentPosition();

                    playper = ((curPosition * 100.00) / VideoDuraton) * 1.00;
                    seekBar.setProgress((int) playper);
                    // For example, 3,725,000 ms gives s = 3725, m = 62, h = 1, then s = 5 and m =
                    // 2, formatted as "01:02:05[...]". The first eight characters hold the whole
                    // clock while hours stay below 100.
                    long s = curPosition / 1000;
                    long m = s / 60;
                    long h = m / 60;
                    s = s % 60;
                    m = m % 60;
                    String clock = String.format("%02d:%02d:%02d[%.4f][%.4f]", h,
                            m, s, playper, downper);
                    currenttime.setText(clock.substring(0, 8));
                    loading.setVisibility(View.GONE);
                }
                // The tick re-posts even while paused, so sampling picks up again as soon as
                // playback resumes.
                handler2.sendEmptyMessageDelayed(VIDEO_STATE_UPDATE, 1000);
            } else if (msg.what == CACHE_VIDEO_READY) {
                isready = true;
                videoView.setVideoPath(DLTempFile.getAbsolutePath());
                videoView.start();
            } else if (msg.what == CACHE_VIDEO_UPDATE) {
                // One error triggers one reload from the local file, because the flag is cleared
                // right after the restart.
                if (iserror) {
                    videoView.setVideoPath(DLTempFile.getAbsolutePath());
                    videoView.start();
                    iserror = false;
                }

            } else if (msg.what == CACHE_VIDEO_END) {
                if (iserror) {
                    videoView.setVideoPath(DLTempFile.getAbsolutePath());
                    videoView.start();
                    iserror = false;
                }
            } else if (msg.what == CACHE_VIDEO_UPLOAD) {
                // This message closes the screen.
                PlayTwoActivity.this.finish();
            } else if (msg.what == VIDEO_STATE_UPDATEONE) {
                downper = ((totalKbRead * 100.00) / mediaLength) * 1.00;
                if (videoView.isPlaying()) {
                    VideoDuraton = videoView.getDuration() + 1;
                    curPosition = 0;
                    playper = ((curPosition * 100.00) / VideoDuraton) * 1.00;
                    seekBar.setProgress((int) playper);
                    long s = curPosition / 1000;
                    long m = s / 60;
                    long h = m / 60;
                    s = s % 60;
                    m = m % 60;
                    String clock = String.format("%02d:%02d:%02d[%.4f][%.4f]", h,
                            m, s, playper, downper);
                    currenttime.setText(clock.substring(0, 8));
                    loading.setVisibility(View.GONE);
                }
            }

        }
    };
    /**
     * Runs on a worker thread. On success it sends message 2 carrying the lecture info as obj. On
     * any exception it prints the trace and closes the dialog, and no message is sent, so nothing
     * starts playing.
     */
    private Runnable initDetail = new Runnable() {
        @Override
        public void run()
        {
            try {
                CommLectureInfo lectureInfo = mService
                        .getLectureInfoByIdFromWeb(lectureId);
                mService.InsertHistoryFromLecture(lectureInfo);
                // list is assigned before the message is sent, so handler2 builds its adapter from
                // this lecture's related list.
                list = mService.GetRealateLecture(lectureId);
                Message msg = handler2.obtainMessage();
                msg.what = 2;
                msg.obj = lectureInfo;
                msg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                dialog1.dismiss();
            }
        }

    };

    /**
     * Handles the popup's platform buttons. Each case first pauses a playing video and syncs the
     * seek bar the same way the play button does. WEIXIN, WEIXIN_CIRCLE and QZONE post at once,
     * while QQ and SINA post only after OAuth completes. Any other id just closes the popup.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_weixin: {//微信好友
                if (videoView.isPlaying()) {
                    videoView.pause();
                    double mMax = videoView.getCurrentPosition();
                    double size = videoView.getDuration();
                    double sMax = seekBar.getMax();
                    double num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                }
                UMImage urlImage = new UMImage(this,
                        R.drawable.sharelogo);
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(sort.getText().toString());
                weixinContent.setTitle(title.getText().toString());
                // The share points at the play URL, with the bundled logo as its image.
                weixinContent.setTargetUrl(path);
                weixinContent.setShareImage(urlImage);
                mController.setShareMedia(weixinContent);
                mController.postShare(PlayTwoActivity.this,
                        SHARE_MEDIA.WEIXIN, mShareListener);
            }
            return;
            case R.id.bt_weixinzone: { //微信朋友圈
                if (videoView.isPlaying()) {
                    videoView.pause();
                    double mMax = videoView.getCurrentPosition();
                    double size = videoView.getDuration();
                    double sMax = seekBar.getMax();
                    double num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                }
                // The circle share also carries the video, using the lecture image URL as
                // thumbnail and the title text.
                UMVideo umVideo = new UMVideo(path);
                umVideo.setThumb(Imgurl);
                umVideo.setTitle(title.getText().toString());
                UMImage urlImage = new UMImage(this,
                        R.drawable.sharelogo);
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareContent(sort.getText().toString());
                circleMedia.setTitle(title.getText().toString());
                circleMedia.setShareImage(urlImage);
                circleMedia.setShareVideo(umVideo);
                mController.setShareMedia(circleMedia);
                mController.postShare(PlayTwoActivity.this,
                        SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
            }
            return;
            case R.id.bt_qq: {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    double mMax = videoView.getCurrentPosition();
                    double size = videoView.getDuration();
                    double sMax = seekBar.getMax();
                    double num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                }
                // Only onComplete builds and posts the content. On cancel playback resumes, but on
                // error the video stays paused.
                mController.doOauthVerify(PlayTwoActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SocializeException e, SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(Bundle value, SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权完成", Toast.LENGTH_SHORT).show();
                        QQShareContent qqShareContent = new QQShareContent();
                        qqShareContent.setShareContent(sort.getText().toString());
                        qqShareContent.setTitle(title.getText().toString());
                        qqShareContent.setTargetUrl(path);
                        mController.setShareMedia(qqShareContent);
                        mController.postShare(PlayTwoActivity.this, SHARE_MEDIA.QQ,
                                mShareListener);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                        videoView.start();
                        player.setBackgroundResource(R.drawable.pause);
                    }
                });


            }
            return;
            case R.id.bt_qqzone: {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    double mMax = videoView.getCurrentPosition();
                    double size = videoView.getDuration();
                    double sMax = seekBar.getMax();
                    double num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                }
                UMVideo umVideo = new UMVideo(path);
                umVideo.setThumb(Imgurl);
                umVideo.setTitle(title.getText().toString());
                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setShareContent(sort.getText().toString());
                qzone.setTargetUrl(path);
                qzone.setTitle(title.getText().toString());
                qzone.setShareVideo(umVideo);

                mController.setShareMedia(qzone);

                mController.postShare(PlayTwoActivity.this, SHARE_MEDIA.QZONE,
                        mShareListener);
                // Sets a SinaSsoHandler on the shared config after this post call.
                // onActivityResult looks handlers up in that config by request code.
                mController.getConfig().setSsoHandler(new SinaSsoHandler());
            }
            return;
            case R.id.bt_sina: {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    double mMax = videoView.getCurrentPosition();
                    double size = videoView.getDuration();
                    double sMax = seekBar.getMax();
                    double num1 = mMax / size * sMax;
                    String[] a = String.valueOf(num1).split("\\.");
                    int aa = Integer.parseInt(a[0]);
                    seekBar.setProgress(aa);
                    player.setBackgroundResource(R.drawable.big_play);
                }
                OauthHelper.isAuthenticated(PlayTwoActivity.this, SHARE_MEDIA.SINA);
                // The SINA post, with video and logo image, is built only once authorization
                // completes. Cancel resumes playback the same way as in the QQ case.
                mController.doOauthVerify(PlayTwoActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SocializeException e, SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(Bundle value, SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权完成", Toast.LENGTH_SHORT).show();
                        //获取相关授权信息
                        String uid = value.getString("uid");
                        UMVideo umVideo = new UMVideo(path);
                        umVideo.setTitle(title.getText().toString());
                        UMImage urlImage = new UMImage(PlayTwoActivity.this,
                                R.drawable.sharelogo);
                        SinaShareContent sinaContent = new SinaShareContent();
                        sinaContent.setShareContent(sort.getText().toString());
                        sinaContent.setTitle(title.getText().toString());
                        sinaContent.setTargetUrl(path);
                        sinaContent.setShareVideo(umVideo);
                        sinaContent.setShareImage(urlImage);
                        mController.setShareMedia(sinaContent);
                        mController.postShare(PlayTwoActivity.this, SHARE_MEDIA.SINA,
                                mShareListener);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(PlayTwoActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                        videoView.start();
                        player.setBackgroundResource(R.drawable.pause);
                    }
                });
            }
            return;
            // Clicks from views other than the five platform buttons only close the popup.
            default:
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                break;
        }
    }

    /**
     * 分享结果回调：提示结果，关闭分享弹窗并恢复播放。
     */
    SnsPostListener mShareListener = new SnsPostListener() {


        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

            // 200 is the success code. Both branches close the popup and restart a paused video,
            // and they differ only in the toast.
            if (stCode == 200) {

                Toast.makeText(PlayTwoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                if (videoView.isPlaying()) {

                } else {
                    videoView.start();
                    player.setBackgroundResource(R.drawable.pause);
                }

            } else {
                Toast.makeText(PlayTwoActivity.this, "分享失败 : error code : " + stCode, Toast.LENGTH_SHORT).show();
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                if (videoView.isPlaying()) {

                } else {
                    videoView.start();
                    player.setBackgroundResource(R.drawable.pause);
                }
            }

        }
    };

    /**
     * 根据requestCode获取对应的SsoHandler
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the handler, which completes authorization started by
        // doOauthVerify. When no handler matches the code, only super sees the result.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
