/*
 * A two-tab meeting panel: one tab shows meeting details read from the static
 * MeetingOperationStatus and MeetingConstants fields, the other shows network, CPU and memory
 * figures. The constructor inflates the layout, binds the views in initView and selects tab 0.
 * startTimeTrigger works only while the quality tab is visible; it schedules refreshQuality on a
 * java.util.Timer every 2000 ms. refreshQuality gathers its figures on the timer thread and posts
 * the view updates through Activity.runOnUiThread. Clicks are passed to a
 * MeetingInfoClickListener, and cancelTimeTrigger stops the timer.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.elsavia.meetingsdk.utils.GetUpAndDownloadSpeed;
import com.elsavia.meetingsdk.utils.NetWorkUtil;
import com.elsavia.meetingsdk.utils.PerformanceRecorder;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.SystemUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会议信息
 */

public class MeetingInfoView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "MeetingInfoView";
    private TextView tabQualityInspection;
    private ImageView ivSeeMore;
    private TextView tabMeetingInfo;
    private NestedScrollView layoutMeetingInfo;
    private NestedScrollView layoutQualityInspection;
    private RelativeLayout layoutSeeMore;
    private LinearLayout layoutMoreQuality;
    private TextView tvSeeMore;
    private MeetingInfoClickListener meetingInfoClickListener;
    /**
     * Selected tab: 1 means quality inspection, and tabSelected treats any other value as the
     * meeting-info tab.
     */
    private int tab = 0;
    /**
     * True while the extra quality section is shown. refreshQuality reads CPU figures only when it
     * is true, and selecting tab 0 resets it to false.
     */
    private boolean isExpand = false;

    private TextView tvDelay;
    private TextView tvUpSpeed;
    private TextView tvDownSpeed;
    private TextView tvNetwork;
    private TextView tvNetworkType;
    private TextView tvPort;
    private TextView tvCpuRate;
    private TextView tvCpuInfo;
    private TextView tvStorage;
    private TextView tvStorageOther;
    private TextView tvTotalMem;
    private TextView tvWifiProxy;
    private ProgressBar pbCpu;
    private ProgressBar pbStorage;
    /**
     * Both stay null while polling is off. cancelTimeTrigger nulls them, so the next start builds
     * a new Timer, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Linux uid of this app, passed to GetUpAndDownloadSpeed to get this app's traffic speeds.
     */
    private int uid;
    /**
     * Created lazily on the first expanded refresh, and only when the context is an Activity.
     */
    private PerformanceRecorder recorder;
    private TextView tvWechat;
    private TextView copyH323Btn;
    private TextView vmi_tv_meeting_number;
    private TextView copyBtn;
    private TextView vmi_tv_meeting_time;
    private TextView vmi_tv_meeting_psw;
    private View vmi_ll_psw;
    private TextView vmi_tv_creator;
    private TextView vmi_tv_presenter;
    private TextView tvCopyInfo;
    private TextView tvInviteUrl;
    private TextView tv_h323_num;
    private View viewLine;

    /**
     * 是横屏的还是竖屏
     */
    private boolean isLandscape;
    /**
     * Height cap in pixels applied by onMeasure. It starts as the screen height minus 140 dp, and
     * setLandscape(true) raises it to the full screen height.
     */
    private float mMaxHeight;
    private Context mContext;
    public MeetingInfoView(Context context ) {
        this(context,null);
    }

    public MeetingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 140 dp is converted to pixels by ScreenUtil.dip2px before it is subtracted, so the cap
        // leaves that much of the screen uncovered.
        mMaxHeight = ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(context, 140);
        mContext = context;
        inflate(context, R.layout.ifly_view_meeting_info, this);
        setOrientation(VERTICAL);
        uid = context.getApplicationInfo().uid;
        DebugLog.e(TAG,uid +"---");
        initView(this);
    }

    /**
     * The three branches are identical, so the height size is clamped to mMaxHeight whatever the
     * mode, and the mode itself is kept. For example, AT_MOST 1800 with a cap of 1580 becomes
     * AT_MOST 1580; EXACTLY 1800 is also cut to 1580.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            if (specHeight > mMaxHeight) {
                specHeight = (int) mMaxHeight;
            }
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            if (specHeight > mMaxHeight) {
                specHeight = (int) mMaxHeight;
            }
        }
        //wrap_content
        if (mode == MeasureSpec.AT_MOST) {
            if (specHeight > mMaxHeight) {
                specHeight = (int) mMaxHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specHeight, mode));
    }

    private void initView(MeetingInfoView view) {
        vmi_tv_presenter = view.findViewById(R.id.vmi_tv_presenter);
        vmi_tv_creator = view.findViewById(R.id.vmi_tv_creator);
        vmi_tv_meeting_number = view.findViewById(R.id.vmi_tv_meeting_number);
        vmi_ll_psw = view.findViewById(R.id.vmi_ll_psw);
        vmi_tv_meeting_psw = view.findViewById(R.id.vmi_tv_meeting_psw);
        vmi_tv_meeting_time = view.findViewById(R.id.vmi_tv_meeting_time);
        tv_h323_num = view.findViewById(R.id.tv_h323_num);
        if(!TextUtils.isEmpty(MeetingOperationStatus.ACCESS_IP) &&  !TextUtils.isEmpty(MeetingOperationStatus.ROOM_ID) ){
            tv_h323_num.setText(MeetingOperationStatus.ROOM_ID +"@"+MeetingOperationStatus.ACCESS_IP+(TextUtils.isEmpty(MeetingOperationStatus.ACCESS_PORT)?"":(":"+MeetingOperationStatus.ACCESS_PORT)));
        }

        copyBtn = view.findViewById(R.id.btn_copy);
        copyBtn.setOnClickListener(this);

        copyH323Btn = view.findViewById(R.id.btn_copy_h323);
        copyH323Btn.setOnClickListener(this);

        tvCopyInfo = view.findViewById(R.id.tv_copy_info);
        tvCopyInfo.setOnClickListener(this);

        tvWechat = view.findViewById(R.id.tv_wechat);
        tvWechat.setOnClickListener(this);
        // The WeChat share entry is shown only when UrlUtils.isTj is true.
        tvWechat.setVisibility(UrlUtils.isTj?View.VISIBLE:View.GONE);

        tvInviteUrl = view.findViewById(R.id.tv_invite_url);
        if(!TextUtils.isEmpty(MeetingConstants.SHAREURL)){
            tvInviteUrl.setText(MeetingConstants.SHAREURL);
        }

        // These are starting values; setData later overwrites the title and the creator.
        vmi_tv_presenter.setText(MeetingOperationStatus.NICKNAME + "的云会议");
        vmi_tv_creator.setText(MeetingOperationStatus.NICKNAME);
        vmi_tv_meeting_number.setText(MeetingOperationStatus.PMI);
        // The whole password row is removed when no password is set, so it takes no space.
        if (TextUtils.isEmpty(MeetingOperationStatus.PASSWORD)) {
            vmi_ll_psw.setVisibility(GONE);
        } else {
            vmi_ll_psw.setVisibility(VISIBLE);
            vmi_tv_meeting_psw.setText(MeetingOperationStatus.PASSWORD);
        }
        // Date(long) reads MEETING_START_TIME as epoch milliseconds, and the time is shown in the
        // device's default locale and time zone.
        Date date = new Date(MeetingOperationStatus.MEETING_START_TIME);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        vmi_tv_meeting_time.setText(sdf.format(date));


        viewLine = view.findViewById(R.id.view_line);
        tabMeetingInfo = view.findViewById(R.id.tab_meeting_info);
        tabQualityInspection = view.findViewById(R.id.tab_quality_inspection);
        tabMeetingInfo.setOnClickListener(this);
        tabQualityInspection.setOnClickListener(this);
        layoutMeetingInfo = view.findViewById(R.id.layout_meeting_info);
        layoutQualityInspection = view.findViewById(R.id.layout_quality_inspection);
        layoutSeeMore = view.findViewById(R.id.rl_see_more);
        layoutMoreQuality = view.findViewById(R.id.layout_more_quality);
        tvSeeMore = view.findViewById(R.id.tv_see_more);
        ivSeeMore = view.findViewById(R.id.iv_see_more);
        tvSeeMore.setOnClickListener(this);
        ivSeeMore.setOnClickListener(this);

        tvDelay = view.findViewById(R.id.tv_delay);
        tvUpSpeed = view.findViewById(R.id.tv_up_speed);
        tvDownSpeed = view.findViewById(R.id.tv_download_speed);
        tvNetwork = view.findViewById(R.id.tv_network);
        tvNetworkType = view.findViewById(R.id.tv_network_type);
        tvPort = view.findViewById(R.id.tv_port);
        tvWifiProxy = view.findViewById(R.id.tv_wifi_proxy);
        tvCpuRate = view.findViewById(R.id.tv_cpu_rate);
        tvCpuInfo = view.findViewById(R.id.tv_cpu_info);
        tvStorage = view.findViewById(R.id.tv_storage);
        tvStorageOther = view.findViewById(R.id.tv_storage_other);
        pbCpu = view.findViewById(R.id.pb_cpu_rate);
        pbStorage = view.findViewById(R.id.pb_storage);
        tvTotalMem = view.findViewById(R.id.tv_total_mem);
        // Shows the meeting-info tab at start: the quality pane is GONE and the extra section is
        // collapsed.
        tabSelected(tab);
    }


    /**
     * Runs on the Timer thread, so every lookup here stays off the UI thread. The values are
     * copied into final locals because the anonymous Runnable can only capture effectively final
     * variables.
     */
    private void refreshQuality() {

        DebugLog.e(TAG, NetWorkUtil.getNetworkType(mContext));
        final String[] delay = NetWorkUtil.getDelayAndLost(CoolVideoConstant.SDK_SERVER_IP_ADDRESS);
        final float upSpeed = GetUpAndDownloadSpeed.getUpSpeedByUid(uid);
        final float downSpeed = GetUpAndDownloadSpeed.getDownloadSpeedByUid(uid);
        final String networkType = NetWorkUtil.getNetworkType(mContext);
        final String port = CoolVideoConstant.SDK_SERVER_PORT;
        final boolean isWifiProxy = NetWorkUtil.isWifiProxy(mContext);
        // While collapsed, these defaults reach the UI, which then shows "0.0%" and an empty
        // frequency before "GHz".
        float cpuRate = 0;
        String maxCpuFreq = "";
        String curMaxCpuFreq = "";

        int coreNum = Runtime.getRuntime().availableProcessors();
        if (isExpand) {
            if (recorder == null&& mContext instanceof Activity) {
                recorder = PerformanceRecorder.newInstance((Activity) mContext);
            }
            if(recorder !=null){
                // Exceptions are caught so the rate stays 0. An uncaught exception in a TimerTask
                // would end the Timer thread and stop every later refresh.
                try{
                    cpuRate = recorder.getCpuRateFromTerminal();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            DebugLog.e(TAG, "----" +SystemUtil.getMaxCpuFreq());
            maxCpuFreq = SystemUtil.getMaxCpuFreq();

            // The frequency is read as kHz and divided by 1,000,000 to give GHz with one decimal.
            // For example, "2841600" becomes 2.8416, shown as "2.8".
            if (!TextUtils.isEmpty(maxCpuFreq)){
                float curMaxCpu = Float.valueOf(maxCpuFreq);
                if (curMaxCpu > 0){
                    float ghz = curMaxCpu / 1000000f;
                    curMaxCpuFreq = new DecimalFormat("0.0").format(ghz);
                    DebugLog.e(TAG,maxCpuFreq +"--" +curMaxCpu+"--"+ghz+"--"+curMaxCpuFreq);
                }
            }
        }

        final float showCpuRate = cpuRate;
        // totalMem and availMem are in bytes and are divided by 1024 to get KB. For example, total
        // 4,000,000 and available 1,500,000 give used 2,500,000. With getMemory at 300,000, other
        // is 2,200,000.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager systemService = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        systemService.getMemoryInfo(memoryInfo);

        long memory = SystemUtil.getMemory();
        long total = memoryInfo.totalMem / 1024;
        long used = total - memoryInfo.availMem / 1024;
        long other = used - memory;

        DebugLog.e(TAG, memory + "--" + used + "--" + total + "--" + ((int) ((memory * 100) / total)) + "--" + ((int) ((used * 100) / total)));

        final long finalUsed = used;
        final long finalOther = other;
        final long finalMem = memory;

        final long finalTotal = total;
        final String finalMaxCpuFreq = curMaxCpuFreq;
        final int finalCoreNum = coreNum;

        // The views change only when the context is an Activity; otherwise the figures gathered
        // here are dropped.
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first element of the delay/loss array is shown.
                    tvDelay.setText("延迟 " + delay[0]);
                    tvUpSpeed.setText(upSpeed + " KB/s");
                    tvDownSpeed.setText(downSpeed + " KB/s");

                    // Any type other than "WIFI" is shown as cellular, with the text after the
                    // first "-" used as the subtype. For example, "MOBILE-4G" gives "4G", and a
                    // type without "-" gives "--".
                    if ("WIFI".equals(networkType)) {
                        tvNetwork.setText("Wi-Fi");
                        tvNetworkType.setText("LAN");
                    } else {
                        tvNetwork.setText("蜂窝网络");
                        if (networkType.contains("-")) {
                            int index = networkType.indexOf("-");
                            String substring = networkType.substring(index + 1);
                            tvNetworkType.setText(substring);
                        } else {
                            tvNetworkType.setText("--");
                        }
                    }
                    if (TextUtils.isEmpty(port)) {
                        tvPort.setText("--");
                    } else {
                        tvPort.setText(port);
                    }
                    // Both the no-proxy and the proxy case set their own text.
                    if (!isWifiProxy) {
                        tvWifiProxy.setText("未设置代理");
                    } else {
                        tvWifiProxy.setText("已设置代理");
                    }
                    // The progress bar takes the rate cut down to an int, so 37.8 shows as 37.
                    tvCpuRate.setText(new DecimalFormat("0.0").format(showCpuRate) + "%");
                    tvCpuInfo.setText(finalMaxCpuFreq + "GHz " + finalCoreNum + "-core");
                    pbCpu.setProgress((int) (showCpuRate));
                    tvStorage.setText(getSize(finalMem));
                    tvStorageOther.setText(getSize(finalOther));
                    // The primary progress is getMemory's share of the total and the secondary
                    // progress is all used memory. With the numbers above, they are
                    // 300,000*100/4,000,000 = 7 and 2,500,000*100/4,000,000 = 62.
                    pbStorage.setProgress((int) ((finalMem * 100) / finalTotal));
                    pbStorage.setSecondaryProgress((int) ((finalUsed * 100) / finalTotal));
                    tvTotalMem.setText(getSize(finalTotal));
                }
            });
        }

    }

    /**
     * Integer division with a strict "greater than 1" test, so there are no decimals. For example,
     * 2,500,000 KB gives "2GB", but 1,572,864 KB gives gb = 1, which fails the test, so it shows
     * "1536MB".
     */
    private String getSize(long kb) {
        DebugLog.e(TAG, "----" + kb);
        long gb = kb / (1024 * 1024);
        if (gb > 1) {
            return gb + "GB";
        }
        long mb = kb / 1024;
        if (mb > 1) {
            return mb + "MB";
        }
        return kb + "KB";
    }

    /**
     * An empty creator falls back to NICKNAME. The title uses MEETING_NAME when it is set, and
     * otherwise "<creator>的云会议". The share text is stored as the tag of both copy buttons for the
     * listener to read; tvCopyInfo fires the same onCopyClick but carries no tag.
     */
    public void setData(String creator) {
        vmi_tv_creator.setText(TextUtils.isEmpty(creator) ? MeetingOperationStatus.NICKNAME : creator);
        if (TextUtils.isEmpty(MeetingOperationStatus.MEETING_NAME)) {
            vmi_tv_presenter.setText((TextUtils.isEmpty(creator) ? MeetingOperationStatus.NICKNAME : creator) + "的云会议");
        } else {
            vmi_tv_presenter.setText(MeetingOperationStatus.MEETING_NAME);
        }

        // The password line is added only when a password exists.
        String shareContent = MeetingOperationStatus.NICKNAME + "邀请您参加会议\n会议名称：" + MeetingOperationStatus.MEETING_NAME +
                "\n会议号：  " + MeetingOperationStatus.PMI
                + (TextUtils.isEmpty(MeetingOperationStatus.PASSWORD) ? "" : ("\n会议密码：" +  MeetingOperationStatus.PASSWORD));
        copyBtn.setTag(shareContent);
        copyH323Btn.setTag(shareContent);
    }


    /**
     * Only true changes anything: it hides the divider and lets the panel grow to the full screen
     * height. False leaves the divider and the cap as they are.
     */
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
        if (isLandscape) {
            viewLine.setVisibility(GONE);
            mMaxHeight = ScreenUtil.getScreenHeight(mContext);
        }
    }

    /**
     * Does nothing unless the quality pane is VISIBLE, so call it after switching to tab 1. An
     * existing task blocks a second schedule, so repeated calls do not stack. The first refresh
     * runs at once and then every 2000 ms.
     */
    public void startTimeTrigger(){
        DebugLog.e(TAG,"startTimeTrigger");
        if(layoutQualityInspection.getVisibility()==VISIBLE ){
            DebugLog.e(TAG,"mTimeTrigger.start()");
            if(mTimer==null){
                mTimer = new Timer();
            }

            if(mTimerTask==null){
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        refreshQuality();
                    }
                };
                mTimer.schedule(mTimerTask, 0, 2000);
            }

        }
    }

    /**
     * Cancels the task and the timer and nulls both, so calling again does nothing. A refresh that
     * is already running may still post one more update.
     */
    public void cancelTimeTrigger() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask=null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer=null;
        }

        DebugLog.e(TAG, "cancelTimeTrigger");
    }

    /**
     * Clicks are ignored when no listener is set. The tab clicks change the tab state before they
     * notify the listener, and "see more" expands the section without any callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_copy || id == R.id.tv_copy_info) {
            if(meetingInfoClickListener!=null){
                meetingInfoClickListener.onCopyClick();
            }
        } else if (id == R.id.btn_copy_h323) {
            if(meetingInfoClickListener!=null){
                meetingInfoClickListener.onCopyH323Click();
            }
        } else if (id == R.id.tab_meeting_info) {
            tab = 0;
            tabSelected(0);
            if(meetingInfoClickListener!=null){
                meetingInfoClickListener.onMeetingInfoClick();
            }
        } else if (id == R.id.tab_quality_inspection) {
            tab = 1;
            tabSelected(1);
            if(meetingInfoClickListener!=null){
                meetingInfoClickListener.onQualityClick();
            }
        } else if (id == R.id.iv_see_more || id == R.id.tv_see_more) {
            layoutSeeMore.setVisibility(GONE);
            layoutMoreQuality.setVisibility(VISIBLE);
            isExpand = true;
        } else if (id == R.id.tv_wechat) {
            if(meetingInfoClickListener!=null){
                meetingInfoClickListener.onShareByWechat();
            }
        }
    }

    /**
     * Tab 1 makes the meeting-info pane INVISIBLE, so it keeps its space, while tab 0 makes the
     * quality pane GONE. Only tab 0 collapses the extra section.
     */
    private void tabSelected(int tab) {
        if (tab == 1) {
            tabQualityInspection.setBackgroundResource(R.drawable.ifly_shape_bg_tab_selected);
            tabMeetingInfo.setBackground(null);
            tabQualityInspection.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabMeetingInfo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            layoutMeetingInfo.setVisibility(INVISIBLE);
            layoutQualityInspection.setVisibility(VISIBLE);
        } else {
            tabMeetingInfo.setBackgroundResource(R.drawable.ifly_shape_bg_tab_selected);
            tabQualityInspection.setBackground(null);
            tabMeetingInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabQualityInspection.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            layoutMeetingInfo.setVisibility(VISIBLE);
            layoutQualityInspection.setVisibility(GONE);
            layoutSeeMore.setVisibility(VISIBLE);
            layoutMoreQuality.setVisibility(GONE);
            isExpand = false;
        }
    }


    public int getTab() {
        return tab;
    }

    /**
     * Changes the views only; the listener is not called and polling is neither started nor
     * stopped.
     */
    public void setTab(int tab) {
        this.tab = tab;
        tabSelected(tab);
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Sets the same visibility as the "see more" click, and false reverses it.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (isExpand) {
            layoutSeeMore.setVisibility(GONE);
            layoutMoreQuality.setVisibility(VISIBLE);
        } else {
            layoutSeeMore.setVisibility(VISIBLE);
            layoutMoreQuality.setVisibility(GONE);
        }
    }

    public void setMeetingInfoClickListener(MeetingInfoClickListener meetingInfoClickListener) {
        this.meetingInfoClickListener = meetingInfoClickListener;
    }


    /**
     * Implemented by the host to handle the copy, share and tab actions that this view forwards.
     */
    public interface MeetingInfoClickListener {

        void onCopyClick();

        void onShareByWechat();

        void onCopyH323Click();

        void onMeetingInfoClick();

        void onQualityClick();
    }
}
