/*
 * Runs the in-meeting chat screen. It shows the message list that ChatManager holds, sends typed
 * text through SendCommandHelper over the VideoWebSocket, and keeps a recipient bar. The recipient
 * is held in userId and userName: "all" means everyone, a member id means a private chat, and an
 * empty string means no recipient, which keeps sending disabled. Sticky EventBus handlers feed new
 * messages, history, chat-range changes, member refreshes and departures into the list, the two
 * unread badges and the recipient bar. Window size and system bars are set per orientation in
 * onCreate and again on every configuration change, where any open dialog is reopened in the form
 * that fits.
 */
package com.elsavia.meetingsdk.view.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.conference.adapter.ChatAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.ChangeChatSettingEvent;
import com.elsavia.meetingsdk.entity.event.ChatEvent;
import com.elsavia.meetingsdk.entity.event.ChatHistoryEvent;
import com.elsavia.meetingsdk.entity.event.DisableChatEvent;
import com.elsavia.meetingsdk.entity.event.RefreshEvent;
import com.elsavia.meetingsdk.entity.event.UserLeaveEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.utils.ScreenUtils;
import com.elsavia.meetingsdk.utils.UIUtil;
import com.elsavia.meetingsdk.view.dialog.ChatAttendeeView;
import com.elsavia.meetingsdk.view.dialog.ChatSettingView;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomSideDialog;
import com.elsavia.meetingsdk.widget.CustomLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面
 **/
public class IflyChatActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "IflyChatActivity";
    private RecyclerView mRecyclerView_chat;
    private ImageView mBtnSend;
    private EditText mEdtMessage;
    private VideoWebSocket videoWebSocket;
    private ChatManager mChatManager;
    /**
     * Unread count passed in through the intent, counted back from the end of the message list; it
     * drives the "new messages above" badge and is zeroed by clearNewMessageUp.
     */
    private int msgCount;
    private RelativeLayout mRl_back;
    private ImageView mImage_setting;
    private TextView mTv_left_quotes;
    private TextView mTv_leave_tips;
    private TextView mTv_right_quotes;
    private TextView mTv_quit_user;
    private TextView mTv_new_message_up;
    private TextView mTv_new_message_num;
    private TextView mTvChatSendTo;
    private TextView mTvChatSendToEmpty;
    private LinearLayout mLlChatTo;
    private LinearLayout mLlEmptyTips;
    private LinearLayout mChatBuddyPanel;//底部发送区域
    private LinearLayout mLlDisabledAlert;
    private ChatAttendeeView mChatAttendeeView;
    private String userName;
    /**
     * Current recipient: "all" for everyone, a member id for a private chat, or "" when nothing is
     * selected; the text watcher and the send click both depend on it.
     */
    private String userId;
    private RelativeLayout rlRoot;
    private RelativeLayout mRlTitle;
    private CustomDragDialog chatSettingDialog;
    private CustomSideDialog chatSettingDialogSide;
    private ChatSettingView mChatSettingView;
    private LinearLayoutManager mTextLayoutManager;
    /**
     * Messages that arrived while the list was not pinned to the bottom; it drives the "new
     * messages below" badge and is zeroed by clearNewMessageDown.
     */
    private int messageNum;
    private TextView mTvPrivate;
    /**
     * True while the list should follow new messages to the bottom; initData sets it, the
     * idle-scroll handler recomputes it, and a message from the local account forces it back on.
     */
    private boolean isAutoScrollToLast = false;
    private GestureDetector gestureDetector;
    private ChatAdapter mChatAdapter;
    /**
     * The same reference object is added to ElsaviaActivityManagers here and removed in onDestroy,
     * and it also serves as the context for ChatSettingView.
     */
    private WeakReference<Activity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ifly_activity_chat);
        ElsaviaActivityManagers.addActivity(weakReference = new WeakReference<>(this));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#ffededed"));

        // The system-bar mode is applied before the window is sized, and onWindowFocusChanged
        // applies it again later.
        setSystemStatus(isLandscape());
        // 窗口对齐屏幕宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Landscape turns the window into a right-aligned panel whose width comes from
        // ScreenUtils.screenHeight, with dimAmount 0.6; portrait fills the screen with dimAmount
        // 1.
        if (isLandscape()) {//横屏
            params.dimAmount = 0.6f;
            params.gravity = Gravity.RIGHT;
            params.x = 0;//设置x坐标
            params.y = 0;//设置y坐标
            params.width = ScreenUtils.screenHeight(IflyChatActivity.this);//宽度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        } else {
            setStatusBarFullTransparent();
            params.dimAmount = 1f;
            params.x = 0;//设置x坐标
            params.y = 0;//设置y坐标
            params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        }
        getWindow().setAttributes(params);
        // initView must run first, because initData reads the views, mChatManager and the adapter
        // that initView creates.
        initView();
        initData();
        // The guard avoids double registration. Because the handlers are sticky, EventBus hands
        // them the latest stored event of each type during register itself, so register comes
        // after the views, adapter and manager are set up.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Gives the window an opaque status bar with dark icons, in the same fixed colour that
     * onConfigurationChanged uses for the portrait background. Clearing FLAG_TRANSLUCENT_STATUS
     * and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
     */
    private void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#ffededed"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.i(TAG, "onWindowFocusChanged: " + hasFocus + "--" + isLandscape());
        // Applies the orientation's system-bar mode again on every focus change, so the state from
        // setSystemStatus returns once the window regains focus.
        setSystemStatus(isLandscape());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats onCreate's window sizing and also swaps the backgrounds. initView sets only the
        // landscape drawables, so rotating back to portrait has to set the portrait colours here
        // explicitly.
        super.onConfigurationChanged(newConfig);
        // 窗口对齐屏幕宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();

        DebugLog.e(TAG, "onConfigurationChanged " + newConfig.orientation);
        if (isLandscape()) {
            DebugLog.e(TAG, "onConfigurationChanged " +
                    ScreenUtils.screenWidth(IflyChatActivity.this) + " -- " + ScreenUtils.screenHeight(IflyChatActivity.this));
            //横屏
            rlRoot.setBackgroundResource(R.drawable.ifly_shape_bg_chat);
            mChatBuddyPanel.setBackgroundResource(R.drawable.ifly_shape_bg_chat_bottom);
            params.dimAmount = 0.6f;
            params.gravity = Gravity.RIGHT;
            params.x = 0;//设置x坐标
            params.y = 0;//设置y坐标
            params.width = ScreenUtils.screenHeight(IflyChatActivity.this);//宽度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        } else {//竖屏
            rlRoot.setBackgroundColor(Color.parseColor("#ffededed"));
            mChatBuddyPanel.setBackgroundColor(Color.parseColor("#F5F5F5"));
            setStatusBarFullTransparent();
            //适配刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            params.dimAmount = 1f;
            params.x = 0;//设置x坐标
            params.y = 0;//设置y坐标
            params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        }
        getWindow().setAttributes(params);
        setSystemStatus(isLandscape());
        setOrientationLayout();
    }

    /**
     * Portrait uses the drag dialog and landscape uses the side dialog. An open one is dismissed
     * and rebuilt in the other form. The attendee chooser is reopened with the current userId so
     * it is laid out again for the new size.
     */
    private void setOrientationLayout() {
        if (isLandscape()) {// 横屏
            if (null != chatSettingDialog && chatSettingDialog.isShow()) {//已经显示
                chatSettingDialog.dismiss();
                this.showSettingDialogSide();
            }
        } else {//竖屏
            if (null != chatSettingDialogSide && chatSettingDialogSide.isShowing()) {//已经显示
                chatSettingDialogSide.dismiss();
                this.showSettingDialog();
            }
        }

        if (null != mChatAttendeeView && mChatAttendeeView.isShowing()) {
            mChatAttendeeView.dismiss();
            this.showChooseAttendeeDialog(userId);
        }


    }

    public boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In landscape a listener puts the immersive-sticky flags back after every visibility change,
     * so bars the user reveals are hidden again. Portrait removes that listener, since it would
     * otherwise keep forcing full screen after a rotation, and then restores normal flags.
     */
    private void setSystemStatus(boolean isLandscape) {
        if (isLandscape) {//横屏的时候更改布局
            UIUtil.fullScreen(getWindow());
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            });
        } else {
            View decor = this.getWindow().getDecorView();
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            decor.setOnSystemUiVisibilityChangeListener(null);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initView() {
        // Both are singletons, and this screen only reads and sends through them.
        videoWebSocket = VideoWebSocket.getInstance(); // 获取websocket对象
        mChatManager = ChatManager.getInstance();
        rlRoot = findViewById(R.id.imltm_rl_root);
        mRl_back = findViewById(R.id.rl_back);
        mRlTitle = findViewById(R.id.rl_title);
        mImage_setting = findViewById(R.id.image_setting);
        mRecyclerView_chat = (RecyclerView) findViewById(R.id.recyclerView_chat);
        mChatBuddyPanel = findViewById(R.id.chatBuddyPanel);
        if (isLandscape()) {
            //横屏
            rlRoot.setBackgroundResource(R.drawable.ifly_shape_bg_chat);
            mChatBuddyPanel.setBackgroundResource(R.drawable.ifly_shape_bg_chat_bottom);
        }
        mEdtMessage = (EditText) findViewById(R.id.edtMessage);
        mBtnSend = (ImageView) findViewById(R.id.btnSend);
        mTvChatSendTo = (TextView) findViewById(R.id.tv_chat_send_to);
        mTvChatSendToEmpty = (TextView) findViewById(R.id.tv_chat_send_to_empty);
        mTvPrivate = (TextView) findViewById(R.id.tv_private);
        mLlChatTo = findViewById(R.id.ll_chat_to);
        mLlEmptyTips = findViewById(R.id.ll_empty_tips);
        mTv_left_quotes = (TextView) findViewById(R.id.tv_left_quotes);
        mTv_leave_tips = findViewById(R.id.tv_leave_tips);
        mTv_right_quotes = findViewById(R.id.tv_right_quotes);
        mTv_quit_user = (TextView) findViewById(R.id.tv_quit_user);
        mTv_new_message_up = (TextView) findViewById(R.id.tv_new_message_up);
        mTv_new_message_num = (TextView) findViewById(R.id.tv_new_message_num);
        mLlDisabledAlert = findViewById(R.id.llDisabledAlert);

        // Presenters see the settings icon at once; processChatSettingRange later sets its
        // visibility again for every role.
        if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            mImage_setting.setVisibility(View.VISIBLE);
        }

        // Stays disabled until the text watcher sees non-blank text while a recipient is set.
        mBtnSend.setEnabled(false);

        initListener();

        // The scroll listeners and showChatView cast the layout manager to LinearLayoutManager, so
        // any replacement must remain a LinearLayoutManager subclass.
        mTextLayoutManager = new CustomLayoutManager(this);
        mRecyclerView_chat.setLayoutManager(mTextLayoutManager);
        mRecyclerView_chat.setItemAnimator(null);

        mChatAdapter = new ChatAdapter(mChatManager.getChatMessageEntityArrayList());
        mRecyclerView_chat.setAdapter(mChatAdapter);

        //点击列表部分，收起键盘
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                closeKeyBoard();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mRecyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });


        mChatAttendeeView = new ChatAttendeeView(this);
        mChatAttendeeView.setClickListener(new ChatAttendeeView.ChatAttendeeViewClickListener() {
            @Override
            public void attendeeSelect(boolean b, MemberEntity member) {
                if (b) {
                    setSendToAllText();
                } else {
                    setPrivateChatText(member);
                }
                // The text watcher fires only when the text changes. Text already typed before a
                // recipient was chosen would therefore leave the button disabled, and this check
                // enables it.
                if (mEdtMessage.getText().toString().trim().length() > 0 && !mBtnSend.isEnabled() && !TextUtils.isEmpty(userId)) {
                    mBtnSend.setEnabled(true);
                }
            }
        });
    }

    private void initData() {
        // Set before any event arrives, so the first messages keep the list pinned to the bottom.
        isAutoScrollToLast = true;
        getIntentData();
        initBuddyPanelView();
        showChatView();
    }

    private void getIntentData() {
        // A missing extra gives 0, which means no message is flagged and no "above" badge is
        // shown.
        msgCount = getIntent().getIntExtra("msgCount", 0);
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        // No recipient in the intent means everyone, so the screen never opens in the empty state
        // through this path.
        if (TextUtils.isEmpty(userId)) {
            userId = "all";
            userName = "所有人";
        }
    }

    /**
     * autoSelectChatMember may replace userName, so the label is set afterwards, and then the
     * current range decides whether the composer is visible.
     */
    private void initBuddyPanelView() {
        autoSelectChatMember();
        mTvChatSendTo.setText(userName);
        if (!"all".equals(userId)) {
            mTvPrivate.setVisibility(View.VISIBLE);
        }
        processChatSettingRange(mChatManager.getChatRange());

    }

    /**
     * Acts only when the recipient is everyone, so a private recipient passed in the intent is
     * kept. An attendee under range 3 is moved to a host through sortHost; every other case stays
     * on everyone.
     */
    private void autoSelectChatMember() {
        if ("all".equals(userId)) {//此处是默认值
            if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
                if (mChatManager.getChatRange() == 3) {
                    sortHost();
                } else {
                    setSendToAllText();
                }
            } else {
                setSendToAllText();
            }
        }
    }

    /**
     * 自动选择主持人，没有主持人时选择联席主持人
     */
    private void sortHost() {

        // One pass over the attendee list keeps list order, so the first presenter found wins,
        // then the first co-presenter. With neither, setPrivateChatText(null) leads to the empty
        // state.
        List<MemberEntity> hostList = new ArrayList<>();
        List<MemberEntity> coHostList = new ArrayList<>();

        List<MemberEntity> attendeeList =
                AttendeeManager.getInstance().getAttendeeList();
        for (MemberEntity member : attendeeList) {
            if (ConstantsCode.isPresenter(member.getRole())) {
                hostList.add(member);
            } else if (ConstantsCode.isCoPresenter(member.getRole())) {
                coHostList.add(member);
            }
        }

        if (hostList.size() > 0) {
            setPrivateChatText(hostList.get(0));
        } else if (coHostList.size() > 0) {
            setPrivateChatText(coHostList.get(0));
        } else {
            setPrivateChatText(null);
        }
    }

    private void initListener() {
        mRl_back.setOnClickListener(this);
        mImage_setting.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mTvChatSendTo.setOnClickListener(this);
        mRlTitle.setOnClickListener(this);
        mTvChatSendToEmpty.setOnClickListener(this);
        mTv_new_message_num.setOnClickListener(this);
        mTv_new_message_up.setOnClickListener(this);
        mRecyclerView_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisiblePos = manager.findFirstCompletelyVisibleItemPosition();
                int lastCompletelyVisiblePos = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // Equality with totalItemCount - msgCount means the first unread row is fully
                // visible at the top. For example, with 50 items and msgCount 8 that is position
                // 42.
                if (firstCompletelyVisiblePos == totalItemCount - msgCount) {
                    if (mTv_new_message_up.getVisibility() == View.VISIBLE) {
                        clearNewMessageUp();
                    }
                }
                // The last row is fully visible, so every message below has been seen.
                if (lastCompletelyVisiblePos == totalItemCount - 1) {
                    if (mTv_new_message_num.getVisibility() == View.VISIBLE) {
                        clearNewMessageDown();
                    }

                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                Log.e(TAG, "onScrollStateChanged: " + newState);
                // On idle the check is looser than in onScrolled and uses <=. With size 50 and
                // msgCount 8, a first visible position of 40 passes because 40 <= 42, which
                // catches flings that skipped the exact position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView_chat.getLayoutManager();
//获取第一个可见view的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition <= mChatManager.getChatMessageEntityArrayList().size() - msgCount) {
                        if (mTv_new_message_up.getVisibility() == View.VISIBLE) {
                            clearNewMessageUp();
                        }

                    }
//获取最后一个可见view的位置
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Reaching the bottom pins the list again. Stopping anywhere else unpins it,
                    // so later messages add to the "below" badge instead of scrolling the list.
                    if (lastVisibleItemPosition == mChatAdapter.getItemCount() - 1) {//如果满足，说明到底了
                        isAutoScrollToLast = true;
                        if (mTv_new_message_num.getVisibility() == View.VISIBLE) {
                            clearNewMessageDown();
                        }
                    } else {
                        isAutoScrollToLast = false;
                    }
                }
            }

        });

        mEdtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "  " trims to empty and leaves the button disabled. After
                // setSelectEmptyView userId is "", so even real text cannot enable it.
                mBtnSend.setEnabled(!(s.toString().trim().length() == 0 || TextUtils.isEmpty(userId)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void clearNewMessageUp() {
        mTv_new_message_up.setVisibility(View.GONE);
        msgCount = 0;
    }

    private void clearNewMessageDown() {
        mTv_new_message_num.setVisibility(View.GONE);
        messageNum = 0;
    }

    /**
     * messageNum always grows. If the "above" badge is showing, only its count and text change.
     * Otherwise the oldest of the messageNum newest messages is flagged as new: with size 50 and
     * messageNum 3, index 47 is flagged and the badge reads 3. Counts above 99 are shown as "99+".
     */
    public void notifyNewMessageDown() {
        messageNum += 1;
        if (mTv_new_message_up.getVisibility() == View.VISIBLE) {
            msgCount += 1;
            mTv_new_message_up.setText(String.format(getString(R.string.ifly_new_message_num),
                    msgCount > 99 ? "99+" : msgCount));
        } else {
            ArrayList<ChatMessageEntity> chatMessageEntityArrayList = mChatManager.getChatMessageEntityArrayList();
            chatMessageEntityArrayList.get(chatMessageEntityArrayList.size() - messageNum).setNew(true);
            mTv_new_message_num.setVisibility(View.VISIBLE);
            mTv_new_message_num.setText(String.format(getString(R.string.ifly_new_message_num),
                    messageNum > 99 ? "99+" : messageNum));
        }
    }

    public void showChatView() {
        // Entering the screen starts with no "below" count; only the intent's unread count counts.
        messageNum = 0;
        if (msgCount > 0) {
            ArrayList<ChatMessageEntity> chatMessageEntityArrayList = mChatManager.getChatMessageEntityArrayList();
            // Flags the first unread message; for example, with size 30 and msgCount 5, index 25
            // is flagged.
            chatMessageEntityArrayList.get(chatMessageEntityArrayList.size() - msgCount).setNew(true);
        }
        mRecyclerView_chat.scrollToPosition(mChatManager.getChatMessageEntityArrayList().size() - 1);

        // Posted so the visible positions are read after the scroll has been laid out.
        mRecyclerView_chat.post(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView_chat.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView_chat.getLayoutManager()).findLastVisibleItemPosition();
                Log.e(TAG, "firstVisibleItemPosition -- " + firstVisibleItemPosition + " , lastVisibleItemPosition -- " + lastVisibleItemPosition);
                // The "above" badge appears only when the unread messages do not fit the visible
                // span and the top is not row 0. For example, first 20, last 29 and msgCount 12
                // give 12 > 9, so it shows.
                if (msgCount > lastVisibleItemPosition - firstVisibleItemPosition
                        && firstVisibleItemPosition > 0) {
                    mTv_new_message_up.setVisibility(View.VISIBLE);
                    mTv_new_message_up.setText(String.format(getString(R.string.ifly_new_message_num),
                            msgCount > 99 ? "99+" : msgCount));
                }
            }
        });
    }

    /**
     * 收到聊天消息
     */
    public void processChatMessage(ChatMessageEntity messageEntity) {
        // The adapter wraps the manager's list (see initView), so the message just appended as the
        // last row of that shared list is reported as inserted here.
        mChatAdapter.notifyItemInserted(mChatManager.getChatMessageEntityArrayList().size() - 1);
        // Sending a message from the local account pins the list again even when the user had
        // scrolled up.
        if (isAutoScrollToLast || MeetingOperationStatus.ACCOUNT_ID.equals(messageEntity.getSourceAccountId())) {
            isAutoScrollToLast = true;
            mRecyclerView_chat.smoothScrollToPosition(mChatManager.getChatMessageEntityArrayList().size() - 1);
        }
        // Reached only when the list was not pinned and the message came from someone else,
        // because the branch above sets the flag to true.
        if (!isAutoScrollToLast) {
            notifyNewMessageDown();
        }
    }

    /**
     * 收到历史聊天消息
     */
    public void processChatMessageList(List<ChatMessageEntity> chatMessageList) {
        // A null or empty batch changes nothing.
        if (chatMessageList == null || chatMessageList.size() <= 0) {
            return;
        }
        // The whole list is rebound. Scrolling is decided by the batch's last message, and when
        // the list is not pinned the "below" badge grows by one for the whole batch.
        mChatAdapter.notifyDataSetChanged();
        ChatMessageEntity messageEntity = chatMessageList.get(chatMessageList.size() - 1);
        if (isAutoScrollToLast || MeetingOperationStatus.ACCOUNT_ID.equals(messageEntity.getSourceAccountId())) {
            isAutoScrollToLast = true;
            mRecyclerView_chat.smoothScrollToPosition(mChatManager.getChatMessageEntityArrayList().size() - 1);
        }
        if (!isAutoScrollToLast) {
            notifyNewMessageDown();
        }
    }

    public void closeKeyBoard() {
        // The focus is cleared before the keyboard is hidden through the edit field's window
        // token.
        mEdtMessage.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtMessage.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // The "above" badge is cleared before finishing, so its count is reset.
        if (view.getId() == R.id.rl_back) {
            isAutoScrollToLast = false;
            clearNewMessageUp();
            finish();
        } else if (view.getId() == R.id.image_setting) {
            if (isLandscape()) {//横屏用
                showSettingDialogSide();
            } else {//竖屏
                showSettingDialog();
            }
        } else if (view.getId() == R.id.btnSend) {
            // Checks the raw, untrimmed text. The field is cleared in every case, which fires the
            // text watcher and disables the button again.
            if (!TextUtils.isEmpty(mEdtMessage.getText().toString())) {
                SendCommandHelper.sendChatMessageFx(
                        videoWebSocket, mEdtMessage.getText().toString(), userId);
            }
            mEdtMessage.setText("");
        } else if (view.getId() == R.id.tv_new_message_num) {
            // The target index is computed before clearNewMessageDown zeroes messageNum. For
            // example, with size 50 and messageNum 3 the list scrolls to 47; reversing the two
            // lines would scroll to the end.
            mRecyclerView_chat.smoothScrollToPosition(mChatManager.getChatMessageEntityArrayList().size() - messageNum);
            clearNewMessageDown();
        } else if (view.getId() == R.id.tv_chat_send_to || view.getId() == R.id.tv_chat_send_to_empty) {
            showChooseAttendeeDialog(userId);
        } else if (view.getId() == R.id.tv_new_message_up) {
            // As with the "below" badge, the index uses msgCount before clearNewMessageUp resets
            // it.
            mRecyclerView_chat.smoothScrollToPosition(mChatManager.getChatMessageEntityArrayList().size() - msgCount);
            clearNewMessageUp();
        } else if (view.getId() == R.id.rl_title) {
            closeKeyBoard();
        }
    }

    private void showChooseAttendeeDialog(String userId) {
        // Refreshed with the current selection so the chooser marks the right entry before it
        // appears.
        mChatAttendeeView.updateView(userId);
        mChatAttendeeView.show();
    }

    private void showSettingDialog() {
        // A new dialog and settings view are built on each call. The callbacks check isShow, so a
        // click after dismissal sends nothing.
        chatSettingDialog = new CustomDragDialog();
        mChatSettingView = new ChatSettingView(weakReference.get());
        mChatSettingView.setConfirmDialogClickListener(new ChatSettingView.ConfirmDialogClickListener() {
            @Override
            public void cancelClick() {
                if (chatSettingDialog != null && chatSettingDialog.isShow()) {
                    chatSettingDialog.dismiss();
                }
            }

            @Override
            public void setChatRange(int chatRange) {
                if (chatSettingDialog != null && chatSettingDialog.isShow()) {
                    //发送命令
                    SendCommandHelper.setChatRange(chatRange);
                    chatSettingDialog.dismiss();
                }
            }
        });
        chatSettingDialog.setContentView(mChatSettingView);
        // Preselects the range the manager currently holds.
        mChatSettingView.setCheck(mChatManager.getChatRange());
        if (!chatSettingDialog.isShow()) {
            chatSettingDialog.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * Landscape counterpart of showSettingDialog; it checks isShowing instead of isShow and uses
     * the same fragment tag.
     */
    private void showSettingDialogSide() {
        chatSettingDialogSide = new CustomSideDialog();
        mChatSettingView = new ChatSettingView(weakReference.get());
        mChatSettingView.setConfirmDialogClickListener(new ChatSettingView.ConfirmDialogClickListener() {
            @Override
            public void cancelClick() {
                if (chatSettingDialogSide != null && chatSettingDialogSide.isShowing()) {
                    chatSettingDialogSide.dismiss();
                }
            }

            @Override
            public void setChatRange(int chatRange) {
                if (chatSettingDialogSide != null && chatSettingDialogSide.isShowing()) {
                    //发送命令
                    SendCommandHelper.setChatRange(chatRange);
                    chatSettingDialogSide.dismiss();
                }
            }
        });
        chatSettingDialogSide.setContentView(mChatSettingView);
        mChatSettingView.setCheck(mChatManager.getChatRange());
        if (!chatSettingDialogSide.isShowing()) {
            chatSettingDialogSide.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * For attendee roles, range 4 swaps the composer for the disabled alert, and any other range
     * restores it. An open portrait settings dialog is closed because attendees cannot change
     * settings. Other roles always keep the composer and the settings icon.
     */
    public void processChatSettingRange(int chatRange) {
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) { //参会用户观众
            mImage_setting.setVisibility(View.GONE);
            if (chatRange == 4) {
                mChatBuddyPanel.setVisibility(View.GONE); //发送区域不能用
                mLlDisabledAlert.setVisibility(View.VISIBLE);
            } else {
                mChatBuddyPanel.setVisibility(View.VISIBLE);
                mLlDisabledAlert.setVisibility(View.GONE);
            }
            if (null != chatSettingDialog && chatSettingDialog.isShow()) {
                chatSettingDialog.dismiss();
            }
        } else {
            mImage_setting.setVisibility(View.VISIBLE);
            mChatBuddyPanel.setVisibility(View.VISIBLE);
            mLlDisabledAlert.setVisibility(View.GONE);
            // Keeps an open settings view's selection in step with a range changed elsewhere.
            if (null != chatSettingDialog && mChatSettingView != null) {
                mChatSettingView.setCheck(chatRange);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded unregister, matching the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Must be the same reference object that onCreate registered.
        ElsaviaActivityManagers.removeActivity(weakReference);
    }

    /**
     * Because the handler is sticky, registering in onCreate delivers the last stored ChatEvent,
     * if there is one, so processChatMessage also runs once when the screen opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent chatEvent) {
        processChatMessage(chatEvent.getChatMessageEntity());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryEvent chatEvent) {
        processChatMessageList(chatEvent.getChatMessageEntityList());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeChatSettingEvent chatSettingEvent) {
        // The range is read from ChatManager, not from the event.
        processChatSettingRange(mChatManager.getChatRange());
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            // For attendees the recipient is checked again against the new roles and range. Other
            // roles with an empty recipient fall back to everyone, and initBuddyPanelView then
            // applies the auto-selection again.
            processRoleChange();
            UpdateChooseView(mChatManager.getChatRange(), true);
        } else {
            if (TextUtils.isEmpty(userId)) {
                userId = "all";
                userName = "所有人";
            }
            initBuddyPanelView();
            UpdateChooseView(mChatManager.getChatRange(), false);
        }
    }

    /**
     * Does nothing unless the chooser is open. Under range 4 an attendee's chooser is closed;
     * otherwise it is refreshed around the current userId.
     */
    private void UpdateChooseView(int chatRange, boolean isAttendee) {
        if (null != mChatAttendeeView && mChatAttendeeView.isShowing()) {
            if (isAttendee
                    && chatRange
                    == 4) {//禁言
                mChatAttendeeView.dismiss();
            } else {
                mChatAttendeeView.updateView(userId);
            }
        }
    }

    private void processRoleChange() {
        // Everyone and no recipient are never affected by role changes.
        if (TextUtils.isEmpty(userId) || "all".equals(userId)) {
            return;
        }
        MemberEntity memberEntity = getUserById();
        // The recipient is no longer in the attendee list, so the selection is cleared.
        if (null == memberEntity) {
            setSelectEmptyView();
            return;
        }
        //所选对象角色变为观众时，按当前聊天范围清空选择
        if (ConstantsCode.isAttendee(memberEntity.getRole())
                && (mChatManager.getChatRange() == 2
                || mChatManager.getChatRange() == 3)) {
            setSelectEmptyView();
        }
    }

    /**
     * Unlike the settings event, this handler uses the range carried by the event itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DisableChatEvent disableChatEvent) {
        processChatSettingRange(disableChatEvent.getChatRange());
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            processChatTypeChange(disableChatEvent.getChatRange());
            UpdateChooseView(disableChatEvent.getChatRange(), true);
        } else {
            UpdateChooseView(disableChatEvent.getChatRange(), false);
        }
    }

    /**
     * An empty recipient stays empty. Everyone is kept for range 1 or 2, cleared for 3 and left as
     * is otherwise. A member is cleared when they are missing or now an attendee and the range is
     * not 1; for example, range 2 with an attendee recipient clears it.
     */
    private void processChatTypeChange(int range) {
        if (TextUtils.isEmpty(userId)) {//当前没有选择发送给谁
            setSelectEmptyView();
        } else if ("all".equals(userId)) {
            if (range <= 2) {
                setSendToAllText();
            } else if (range == 3) {
                setSelectEmptyView();
            }
        } else {
            MemberEntity memberEntity = getUserById();
            if (null != memberEntity) {
                if (ConstantsCode.isAttendee(memberEntity.getRole())
                        && range != 1) {
                    setSelectEmptyView();
                }
            } else {
                setSelectEmptyView();
            }
        }
    }

    /**
     * Linear search of the attendee list for userId; it returns the first match, or null when
     * nobody matches.
     */
    private MemberEntity getUserById() {
        ArrayList<MemberEntity> memberList =
                AttendeeManager.getInstance().getAttendeeList();
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(userId)) {
                return memberList.get(i);
            }
        }
        return null;
    }

    /**
     * Passing null leads to the empty state. The send button is not touched here; the chooser
     * listener enables it again when needed.
     */
    private void setPrivateChatText(MemberEntity member) {
        if (member == null) {
            setSelectEmptyView();
            return;
        }
        mLlChatTo.setVisibility(View.VISIBLE);
        mLlEmptyTips.setVisibility(View.GONE);
        userName = member.getUserName();
        userId = member.getUserId();
        mTvChatSendTo.setText(userName);
        mTvPrivate.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the recipient and shows the fixed "chat mode changed" notice without the quote marks
     * or the leave tip. The empty userId keeps the send button disabled until a recipient is
     * chosen again.
     */
    private void setSelectEmptyView() {
        mLlChatTo.setVisibility(View.GONE);
        mLlEmptyTips.setVisibility(View.VISIBLE);
        mTv_left_quotes.setVisibility(View.INVISIBLE);
        mTv_right_quotes.setVisibility(View.GONE);
        mTv_leave_tips.setVisibility(View.GONE);
        mTv_quit_user.setText("聊天模式已更改");
        userName = "";
        userId = "";
        mBtnSend.setEnabled(false);
    }

    /**
     * Does not change the send button, which the chooser listener or the text watcher sets.
     */
    private void setSendToAllText() {
        mLlChatTo.setVisibility(View.VISIBLE);
        mLlEmptyTips.setVisibility(View.GONE);
        userName = "所有人";
        userId = "all";
        mTvChatSendTo.setText("所有人");
        mTvPrivate.setVisibility(View.GONE);
    }

    /**
     * Not sticky, so only a CloseEvent posted while the screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseEvent closeEvent) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Only an open chooser is refreshed, around the current selection.
        if (null != mChatAttendeeView && mChatAttendeeView.isShowing()) {
            mChatAttendeeView.updateView(userId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLeaveEvent userLeaveEvent) {
        // A departing recipient is replaced by a quoted "<name> left" notice, and the recipient is
        // cleared so nothing can be sent to them. Because the handler is sticky, a stored
        // departure of the recipient passed in the intent clears that recipient when the screen
        // opens.
        if (userLeaveEvent.getUserId().equals(userId)) {
            mLlChatTo.setVisibility(View.GONE);
            mLlEmptyTips.setVisibility(View.VISIBLE);
            mTv_quit_user.setText(userName);
            mTv_left_quotes.setVisibility(View.VISIBLE);
            mTv_right_quotes.setVisibility(View.VISIBLE);
            mTv_leave_tips.setVisibility(View.VISIBLE);
            userName = "";
            userId = "";
            mBtnSend.setEnabled(false);
        }
        // The chooser is told about every departure, whether or not the person was the current
        // recipient.
        if (null != mChatAttendeeView) {
            mChatAttendeeView.userLeave(userLeaveEvent.getUserId());
        }
    }


}
