package com.elsavia.meetingsdk.view.activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AbnormalExitBean;
import com.elsavia.common.utils.CommonUtil;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.LanguageUtils;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.view.MarqueeTextView;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.MeetingSpUtils;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.view.page.PagerSnapHelper;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.RecordingView;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.elsavia.meetingsdk.widget.ZoomTranslateDoubleTapController;
import com.elsavia.meetingsdk.widget.listener.RecyclerViewOnTouchListener;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {


    private RecordingView recordingView;

    private TextView tvRecordTip;
    private TextView closeRecordTip;
    private LinearLayout recordTip;

    private boolean isShowToolsBar = true;
    private boolean isFirstLoad = true;

    private ShareViewSmall plm_share_user;

    private TextView prm_tv_page_number;
    private TextView rv_tv_page_number;

    private int mPageNumBottomMargin;
    private RecyclerView rv_list;
    private RelativeLayout rv_list_root;
    private SharedPreferences preferences;
    private LinearLayout llMeetingTimeTips;
    private TextView tvMetingTimeTips;
    private Button btnCloseTimeTips;
    private TextView tvTransDefect;
    private LinearLayout layoutTransDefect;
    private Button btnCloseTransDefect;
    private LinearLayout callingTipsLayout;
    private TextView tvCallingTips;
    private Button btnCloseCallingTips;
    private String tipsContent;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();

    private CustomSubtitleView acCsvSubtitle;
    private IflySubtitleView acIsvSubtitle;
    private ScreenShareView ai_ssv_root;
    private CustomViewPager ai_vp_root;
    private boolean isNeedRefreshRvManager;
    private LinearLayout llWbCb;
    private AttendeeManager mAttendeeManager;
    private CustomRecyclerView mListRv;
    private MemberListAdapter mMemberListAdapter;
    private ImageView mSwitchScreenIcon;
    private MarqueeTextView mTipsTv;
    private ZoomTranslateDoubleTapController mView_share;
    private MeetingBottomBarView meetingBottomBarView;
    private MeetingHeadBarView meetingHeadBarView;
    private MeetingModelPagerAdapter meetingModelPagerAdapter;
    private PIPViewBig plm_ps_big;
    private PIPViewSmall plm_ps_small;
    private int rvLastPageIndex;
    private RelativeLayout tipsLayout;
    private TextView tvToBuy;
    private TextView tvWbCb;
    private CustomWebView webView;


    private void initView() {
        DebugLog.i("IflyMeetingActivity", "initView");
        tipsContent = getString(R.string.toast_free_user);
        callingTipsLayout = findViewById(R.id.layout_calling);
        tvCallingTips = findViewById(R.id.tv_calling_tips);
        btnCloseCallingTips = findViewById(R.id.btn_close_calling_tips);
        layoutTransDefect = findViewById(R.id.layout_trans_defect);
        tvTransDefect = findViewById(R.id.tv_trans_defect);
        btnCloseTransDefect = findViewById(R.id.btn_close_trans_defect);
        llMeetingTimeTips = findViewById(R.id.ll_meeting_time_tips);
        tvMetingTimeTips = findViewById(R.id.tv_meting_time_tips);
        btnCloseTimeTips = findViewById(R.id.btn_close_time_tips);
        meetingHeadBarView = findViewById(R.id.ac_mbb_headbar);
        meetingBottomBarView = findViewById(R.id.ac_mbb_bottombar);
        acIsvSubtitle = findViewById(R.id.ac_isv_subtitle);
        acCsvSubtitle = findViewById(R.id.ac_csv_subtitle);
        // Translation lines in the subtitle view start hidden.
        acCsvSubtitle.setTranslationVisible(false);
        llWbCb = findViewById(R.id.ll_wb_cb);
        tvWbCb = findViewById(R.id.tv_wb_cb);
        webView = findViewById(R.id.webView);
        ai_vp_root = findViewById(R.id.ai_vp_root);
        ai_ssv_root = findViewById(R.id.ai_ssv_root);
        mSwitchScreenIcon = findViewById(R.id.iv_switch_screen);
        recordingView = findViewById(R.id.view_recording);

        recordTip = findViewById(R.id.view_record_tip);
        tvRecordTip = findViewById(R.id.tv__record_tip);
        closeRecordTip = findViewById(R.id.tv_know);


        // The three page views are inflated before initRootPage, initGalleryList and
        // initClickListener, which read views from them.
        viewShare = View.inflate(this, R.layout.ifly_page_share, null);


        //分享页
        mView_share = viewShare.findViewById(R.id.fl_container);
        plm_share_user = viewShare.findViewById(R.id.plm_share_user);


        viewLeft = View.inflate(this, R.layout.ifly_page_left_meeting, null);
        plm_ps_big = viewLeft.findViewById(R.id.plm_ps_big);
        plm_ps_small = viewLeft.findViewById(R.id.plm_ps_small);

        viewRight = View.inflate(this, R.layout.ifly_page_right_meeting, null);
        mListRv = viewRight.findViewById(R.id.prm_irv_list);

        prm_tv_page_number = viewRight.findViewById(R.id.prm_tv_pagenumber);
        rv_tv_page_number = findViewById(R.id.rv_tv_page_number);
        rv_list = findViewById(R.id.rv_list);
        rv_list_root = findViewById(R.id.rv_list_root);
        mTipsTv = findViewById(R.id.tips_tv);
        tvToBuy = findViewById(R.id.tv_to_buy);
        tipsLayout = findViewById(R.id.tips_layout);
        ImageView close = findViewById(R.id.cloud_close);
        close.setOnClickListener(this);
        // Order matters: every findViewById above must run first, and mAttendeeManager must
        // already be set for initSubtitle and initGalleryList.
        initWebView();
        initRootPage();
        initSubtitle();
        initGalleryList();
        initRvList();
        initHeadAndBottomView();
        initClickListener();
        // Starts with the microphone off and the tool bars shown, which matches the initial
        // isShowToolsBar = true.
        changeMicStatus(false);
        cameraClick();
        btnLayoutAnimateShow(true);
    }


    /**
     * Without a DEVICE_TYPE nothing is recorded, so no abnormal-exit flag or bean is saved.
     */
    private void setAbnormalExit() {
        if (MeetingConstants.DEVICE_TYPE == null){
            return;
        }
        // The flag goes to a different store depending on isTj(). On the non-Tj path preferences
        // must already be initialised.
        if (CommonUtil.isTj()){
            MeetingSpUtils.putBoolean(this, Keys.ABNORMAL_EXIT, true);
        }else {
            preferences.edit().putBoolean(Keys.ABNORMAL_EXIT, true).apply();
        }
        // Stores enough meeting details to rejoin the same meeting: host flag, shown meeting ID,
        // password, host name and meeting ID.
        AbnormalExitBean abnormalExitBean = new AbnormalExitBean();
        abnormalExitBean.setHost(MeetingConstants.isHost);
        abnormalExitBean.setLocalPmi(MeetingConstants.SHOW_MEETING_ID);
        abnormalExitBean.setPassword(MeetingConstants.PASSWORD);
        abnormalExitBean.setUserName(MeetingConstants.HOSTNAME);
        abnormalExitBean.setMeetingId(MeetingConstants.MEETING_ID);
        MeetingSpUtils.putParcelable(Keys.ABNORMAL_EXIT_BEAN, abnormalExitBean);
    }

    private MemberListAdapter rvListAdapter;

    private void initRvList() {
        rvListAdapter = new MemberListAdapter(this, videoScreenMembers);
        rv_list.setHasFixedSize(true);
        // Item change animations are off and the size is fixed, so rebinding tiles does not
        // animate or re-measure the list.
        rv_list.setItemAnimator(null);
        rv_list.setAdapter(rvListAdapter);
        // Scrolling snaps to one page of tiles at a time, matching the paged layout manager set
        // later.
        new PagerSnapHelper().attachToRecyclerView(rv_list);
    }

    /**
     * This overload attaches immediately. It sets no spacing, no last page and leaves
     * isNeedRefreshRvManager unchanged.
     */
    private void setPageLayoutManager(int column,int row){
        MeetingPageLayoutManager manager = new MeetingPageLayoutManager(column, row, 1,this);
        manager.setAllowContinuousScroll(false);
        manager.setPageListener(mMeetingPageListener);
        if (rv_list != null){
            rv_list.setLayoutManager(manager);
        }
    }

    private void setPageLayoutManager() {

        // Both layouts show four tiles per page: one column of four rows in landscape with
        // subtitles, otherwise a two by two grid.
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE){
            meetingPageLayoutManager = new MeetingPageLayoutManager(1, 4, 1,this);
        }else {
            meetingPageLayoutManager = new MeetingPageLayoutManager(2, 2, 1,this);
        }
        meetingPageLayoutManager.setAllowContinuousScroll(false);
        meetingPageLayoutManager.setPageListener(mMeetingPageListener);
        meetingPageLayoutManager.setSpacing(ScreenUtil.dip2px(this,0),ScreenUtil.dip2px(this,0));
        meetingPageLayoutManager.setPaddingVH(0,ScreenUtil.dip2px(this,0));

        // Passes the last remembered page so rebuilding the manager after an orientation or
        // subtitle change keeps the same page.
        meetingPageLayoutManager.setLastPage(rvLastPageIndex);

        // With no video members or no list, the manager is built but not attached.
        // isNeedRefreshRvManager records that it still has to be applied later.
        if (rv_list !=null && !videoScreenMembers.isEmpty()){
            rv_list.setLayoutManager(meetingPageLayoutManager);
            isNeedRefreshRvManager = false;
        }else {
            isNeedRefreshRvManager = true;
        }

    }

    private MeetingPageLayoutManager meetingPageLayoutManager;

    private void initHeadAndBottomView() {
        meetingBottomBarView.setCurrentOrientation(getResources().getConfiguration().orientation);
        meetingBottomBarView.setMbbClickListener(mbbClickListener);
        meetingHeadBarView.setTitle(MeetingOperationStatus.PMI);
        meetingHeadBarView.setHeadBarCallback(headBarCallback);
        // Presenters see the exit action as "结束" (end) and everyone else as "离开" (leave).
        meetingHeadBarView.setExitText(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) ? "结束" : "离开");
        meetingHeadBarView.setFullScreen(isLandscape());
    }

    private void initClickListener() {
        ai_ssv_root.setScreenShareCallback(screenShareCallback);
        closeRecordTip.setOnClickListener(this);
        btnCloseCallingTips.setOnClickListener(this);
        btnCloseTransDefect.setOnClickListener(this);
        btnCloseTimeTips.setOnClickListener(this);
        plm_ps_big.setOnClickListener(this);
        plm_ps_small.setOnClickListener(this);
        mView_share.setOnSingleClickListener(new ZoomTranslateDoubleTapController.OnScaleListener() {
                                                 @Override
                                                 public void onSingleClick() {
                                                     // Every tap handler flips isShowToolsBar and
                                                     // animates to the new state. Single and double taps
                                                     // on the lists both toggle, so two quick taps can
                                                     // show and hide the bars.
                                                     isShowToolsBar = !isShowToolsBar;
                                                     btnLayoutAnimateShow(isShowToolsBar);
                                                 }
                                             }
        );
        plm_share_user.setOnClickListener(this);
        mSwitchScreenIcon.setOnClickListener(this);
        llWbCb.setOnClickListener(this);

        recordingView.setRecordingCallback(new RecordingView.RecordingCallback() {
            @Override
            public void onClickStop() {
                showStopRecordingDialog();
            }
        });
        mListRv.setOnTouchListener(new RecyclerViewOnTouchListener(this, new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onSingleClick(float v0, float v1) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
                DebugLog.i("IflyMeetingActivity", "onSingleClick ");
            }

            @Override
            public void onDoubleClick(float v0, float v1) {
                DebugLog.i("IflyMeetingActivity", "onDoubleClick ");
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        }));
        rv_list.setOnTouchListener(new RecyclerViewOnTouchListener(this, new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onSingleClick(float v0, float v1) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
                DebugLog.i("IflyMeetingActivity", "onSingleClick ");
            }

            @Override
            public void onDoubleClick(float v0, float v1) {
                DebugLog.i("IflyMeetingActivity", "onDoubleClick ");
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        }));
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        });
    }

    private EngineListener mMscListener;
    private void initGalleryList() {
        // The gallery adapter is built on the attendee manager's list, the same source the
        // subtitle view uses below.
        mMemberListAdapter = new MemberListAdapter(this, mAttendeeManager.getAttendeeList());
        mListRv.setHasFixedSize(true);
        mListRv.setItemAnimator(null);
        // The bottom margin must be computed before setGalleryLayoutParams() runs.
        mPageNumBottomMargin = ScreenUtil.dip2px(this, 30);
        setGalleryLayoutParams();
        mListRv.setAdapter(mMemberListAdapter);
        new PagerSnapHelper().attachToRecyclerView(mListRv);
    }


    private void initSubtitle() {
        acCsvSubtitle.setOnClickListener(this);
        acIsvSubtitle.setISVListener(isvListener);
        acIsvSubtitle.setParentView(findViewById(android.R.id.content));
        acIsvSubtitle.setDataSource(mAttendeeManager.getAttendeeList());
        acIsvSubtitle.setCountVisibe(false);
    }

    private View viewLeft;
    private View viewRight;
    private View viewShare;

    /**
     * The pager starts with the left page only. viewShare and viewRight are inflated but not added
     * here.
     */
    private void initRootPage() {
        mViews = new ArrayList<>();
        mViews.add(viewLeft);

        meetingModelPagerAdapter = new MeetingModelPagerAdapter(this, mViews);
        ai_vp_root.setAdapter(meetingModelPagerAdapter);
        ai_vp_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        });
        ai_vp_root.addOnPageChangeListener(viewPagerChangerListener);

        // The pager is given the gallery list so the two can coordinate their scrolling.
        ai_vp_root.setRecyclerView(mListRv);
    }

    private void initWS() {
        DebugLog.i("IflyMeetingActivity", "initWS");
        String nicknameNew = "";
        // If encoding the nickname throws, the exception is swallowed and the name parameter goes
        // out with no name in it.
        try {
            nicknameNew = URLEncoder.encode(MeetingOperationStatus.NICKNAME, "utf-8");
        } catch (Exception e) {

        }

        // On first use the source language is stored as the lang_cn string, so the lookup below
        // always finds a stored value.
        if (TextUtils.isEmpty(SpUtils.getString(Keys.SRC_LANG, ""))) {
            SpUtils.putString(Keys.SRC_LANG, ResourceUtil.getString(this,R.string.lang_cn));
        }
        // Only an exact match with lang_en makes English the source. Any other stored value falls
        // back to Chinese source with English target, so the two are always opposite.
        if (ResourceUtil.getString(this,R.string.lang_en).equals(SpUtils.getString(Keys.SRC_LANG, "")) ) {
            srcLangStr = ResourceUtil.getString(this,R.string.lang_en);
            tagLangStr = ResourceUtil.getString(this,R.string.lang_cn);
        } else {
            srcLangStr = ResourceUtil.getString(this,R.string.lang_cn);
            tagLangStr = ResourceUtil.getString(this,R.string.lang_en);
        }
        MeetingConstants.SRC_LANG = LanguageUtils.languages.get(srcLangStr);
        // The same ACCOUNT_ID value goes out as both sn and accountId. Only the name is
        // URL-encoded; every other value is appended exactly as stored.
        mServerUrl = MeetingOperationStatus.NODE_URL + "?pmi=" + MeetingOperationStatus.PMI
                + "&lang=" + MeetingConstants.SRC_LANG
                + "&meetingId=" + MeetingOperationStatus.MEETING_ID
                + "&password=" + MeetingOperationStatus.PASSWORD
                + "&sn=" + MeetingOperationStatus.ACCOUNT_ID
                + "&accountId=" + MeetingOperationStatus.ACCOUNT_ID
                + "&tmpuserid=" + MeetingConstants.ZOOM_USER_ID
                + "&name=" + nicknameNew + "&bizId=" + MeetingConstants.BIZ_ID
                + "&bizVer=1.9.0001"
                + "&deviceType=" + MeetingConstants.DEVICE_TYPE
                + "&speex=10"
                + "&pd=" + MeetingConstants.PD
                + "&sid=" + MeetingConstants.SID;
        if (!MeetingOperationStatus.NODE_URL.startsWith("ws://") && !MeetingOperationStatus.NODE_URL.startsWith("wss://")) {
            mServerUrl = "ws://" + mServerUrl;
        }

        // The result listener is attached before connectWs() runs, so the connection has a
        // listener from its first message.
        mVideoWebSocket = VideoWebSocket.getInstance();
        mMscListener = new EngineListener();
        mVideoWebSocket.setMscResultListener(mMscListener);
        connectWs();

        setSrcLanguage(srcLangStr);
        setMscTranLanguage(tagLangStr);
    }

    private String srcLangStr;
    private String tagLangStr;
    private String mServerUrl;
    private VideoWebSocket mVideoWebSocket;
    private List<View> mViews;

    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // JavaScript and DOM storage are on, while file access and the HTTP cache are off, so each
        // load fetches the page again.
        webSetting.setAllowFileAccess(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDomStorageEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                DebugLog.i("WhiteBoardJs", "onProgressChanged: " + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DebugLog.i("WhiteBoardJs", "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                DebugLog.i("WhiteBoardJs", "onReceivedError: " + error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                DebugLog.i("WhiteBoardJs", "onReceivedHttpError: " + errorResponse.getStatusCode());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.i("WhiteBoardJs", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DebugLog.i("WhiteBoardJs", "onPageFinished: " + url);
                // The page cache is cleared only after the first page load, not on later loads or
                // reloads.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    clearCache();
                }
                // mStringMemberEntityMap must be non-null whenever a page finishes loading. The
                // entity for the own ACCOUNT_ID may be absent, so updateShareUserName can receive
                // null.
                MemberEntity mMyEntity = mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID);
                updateShareUserName(mMyEntity);
            }
        });

        // A marker is appended to the default user agent rather than replacing it, so the page
        // still sees the normal WebView agent.
        webSetting.setUserAgentString(webSetting.getUserAgentString() +"; tjyhypriapp");
        // Exposes WhiteBoardJs to page scripts under the global name "android". JavaScript must
        // stay enabled above for this to work.
        webView.addJavascriptInterface(new WhiteBoardJs(), "android");
    }

    /**
     * Asks the loaded page to clear its own cache through window.channel. The returned value is
     * only logged.
     */
    private void clearCache() {
        String javascript = "javascript:window.channel.clearCache()";

        webView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                DebugLog.i("WhiteBoardJs", "clearCache: " + value);
            }
        });
    }

}
