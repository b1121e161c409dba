/*
 * Shows a live, scrollable list of speech-to-text segments, one row per speaker turn, with keyword
 * search, per-speaker filtering and a slide-in/out animation. Streaming results enter through
 * processResult, which opens rows via doPadSegment and grows the text held in itemMap (accumulated
 * text per aid) and textMaps (newest row per aid); mDatas is the list the adapter renders. Typed
 * search text becomes a literal lower-case Pattern, setMatcherSearchText numbers every match
 * across mDatas, and searchHighlight scrolls to the selectCount-th one. Auto-scroll to the newest
 * row is governed by the static isAutoScrollToLast flag, which touches and searches clear and a
 * delayed runnable or focus loss sets again.
 */
package com.elsavia.meetingsdk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.view.customEditText.CustomEditText;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.conference.adapter.VideoTextAdapter;
import com.elsavia.meetingsdk.entity.AlreadyMatcherText;
import com.elsavia.meetingsdk.entity.ItemBean;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.ParticipantBean;
import com.elsavia.meetingsdk.entity.VoiceTextBean;
import com.elsavia.meetingsdk.utils.KeyboardUtils;
import com.elsavia.meetingsdk.utils.TagImportantUtil;
import com.elsavia.meetingsdk.view.dialog.AttendeeListDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnClickListener so that a single onClick routes every toolbar and list button by view
 * id.
 */
public class IflySubtitleView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * A Handler with no overrides; it only posts and removes the shared runnable, on the Looper of
     * the thread that built the view.
     */
    private final MyHandler handler = new MyHandler();
    private RelativeLayout imltm_rl_back;
    private ImageView imltm_iv_showmore;
    private CustomEditText imltm_cet_search;
    private TextView imltm_tv_count;
    private View imltm_v_line;
    private ImageView imltm_iv_up;
    private ImageView imltm_iv_down;
    private ImageView imltm_iv_clean;
    private ImageView imltm_iv_showattendee;
    private RecyclerView imltm_rv_subtitlelist;
    private VideoTextAdapter voiceTextAdapter;
    private RelativeLayout imltm_rl_nomsg;
    private CustomSubtitleView imltm_csv_hint;
    private ImageView imltm_iv_gotobottom;
    private TextView imltm_tv_hint;
    private View parentView;
    /**
     * The same list object is handed to VideoTextAdapter and AttendeeListDialog2. It is mutated in
     * place, and replacing the field would detach it from both.
     */
    private ArrayList<VoiceTextBean> mDatas = new ArrayList<>();
    /**
     * Total match count from the last setMatcherSearchText run. It is reset to 0 when the search
     * box is emptied.
     */
    private int allMatcherCount;
    //用来判断和上次滚动的位置是否一样
    private int lastCount = -1;
    /**
     * Account ids of the speakers chosen in the attendee dialog. An empty list means every
     * speaker's text is searched.
     */
    private List<String> showAttendeeUserId = new ArrayList<>();
    /**
     * 1-based number of the currently selected match, shown as "selectCount/allMatcherCount".
     */
    private int selectCount = 1;
    private List<MemberEntity> memberEntityList = new ArrayList<>();
    /**
     * Keyed by aid. Holds the committed original and translated text of each speaker's currently
     * open segment.
     */
    private ArrayMap<String, ItemBean> itemMap = new ArrayMap<>();
    /**
     * Keyed by aid. Points to each speaker's newest VoiceTextBean, which is also that speaker's
     * last row in mDatas.
     */
    private ArrayMap<String, VoiceTextBean> textMaps = new ArrayMap<>();
    private AttendeeListDialog2 attendeeListDialog;
    private int mLastVisiblePosition;
    /**
     * Compiled from the quoted, lower-cased search text in afterTextChanged. matcherSearchText
     * depends on it, so it must be set before any match counting runs.
     */
    private Pattern pattern;
    /**
     * Static, so the flag and the runnable are shared by every instance of this view. The runnable
     * re-enables auto-scroll 5000 ms after a touch ends or the clear button is pressed.
     */
    private static boolean isAutoScrollToLast;
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isAutoScrollToLast = true;
        }
    };
    /**
     * Host-supplied message that updateTranscribeState shows when transcription is off and the
     * text is non-empty.
     */
    private String tipsContent;

    public IflySubtitleView(@NonNull Context context) {
        this(context, null);
    }

    public IflySubtitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IflySubtitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the layout, binds each child and wires listeners before adding the tree to this
     * FrameLayout. searchInTextModel runs after setVoiceTextRvOnTouchLisner, so its focus listener
     * on the search box is the one that stays active.
     */
    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.ifly_meeting_layout_text_model_pri, null);
        imltm_rl_back = inflate.findViewById(R.id.imltm_rl_back);
        imltm_rl_back.setOnClickListener(this);
        imltm_iv_showmore = inflate.findViewById(R.id.imltm_iv_showmore);
        imltm_iv_showmore.setOnClickListener(this);
        imltm_cet_search = inflate.findViewById(R.id.imltm_cet_search);
        imltm_tv_count = inflate.findViewById(R.id.imltm_tv_count);
        imltm_v_line = inflate.findViewById(R.id.imltm_v_line);
        imltm_iv_up = inflate.findViewById(R.id.imltm_iv_up);
        imltm_iv_up.setOnClickListener(this);
        imltm_iv_down = inflate.findViewById(R.id.imltm_iv_down);
        imltm_iv_down.setOnClickListener(this);
        imltm_iv_clean = inflate.findViewById(R.id.imltm_iv_clean);
        imltm_iv_clean.setOnClickListener(this);
        imltm_iv_showattendee = inflate.findViewById(R.id.imltm_iv_showattendee);
        imltm_iv_showattendee.setOnClickListener(this);
        imltm_rv_subtitlelist = inflate.findViewById(R.id.imltm_rv_subtitlelist);
        // refreshTextModel casts this manager to LinearLayoutManager when it scrolls to the end.
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(getContext());
        imltm_rv_subtitlelist.setLayoutManager(linearLayoutManager);
        // With no item animator, the frequent notifyItemChanged calls on a growing row redraw it
        // in place, with no change animation.
        imltm_rv_subtitlelist.setItemAnimator(null);
        voiceTextAdapter = new VideoTextAdapter(mDatas);
        imltm_rv_subtitlelist.setAdapter(voiceTextAdapter);
        imltm_rl_nomsg = inflate.findViewById(R.id.imltm_rl_nomsg);
        imltm_csv_hint = inflate.findViewById(R.id.imltm_csv_hint);
        imltm_iv_gotobottom = inflate.findViewById(R.id.imltm_iv_gotobottom);
        imltm_iv_gotobottom.setOnClickListener(this);
        imltm_tv_hint = inflate.findViewById(R.id.imltm_tv_hint);
        setVoiceTextRvOnTouchLisner();
        searchInTextModel();
        addView(inflate);
    }

    /**
     * Returns the live list, not a copy. Changes made through it reach the adapter on its next
     * notify.
     */
    public ArrayList<VoiceTextBean> getDatas() {
        return mDatas;
    }

    /**
     * When the attendee dialog is open, dismisses it and shows it again through the overload that
     * takes a leading true flag, passing the current orientation. A closed or never-created dialog
     * is left alone.
     */
    public void changeTitleHeight(int height) {
        if (attendeeListDialog != null && attendeeListDialog.isShowing()) {
            attendeeListDialog.dismiss();
            ViewGroup contentView = findViewById(android.R.id.content);
            attendeeListDialog.showAtLocation(true, isScreenHorizontal(), contentView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 会议文本为空的文案提示
     *
     * @param tips
     */
    public void setTextModelEmptytMsg(String tips) {
        // With no rows, hides the list and the banner and shows the full-page placeholder. With
        // rows, leaves the list as it is and shows tips in the banner over a dark background.
        if (mDatas.size() == 0) {
            imltm_rv_subtitlelist.setVisibility(GONE);
            imltm_csv_hint.setVisibility(GONE);
            imltm_rl_nomsg.setVisibility(VISIBLE);
        } else {
            imltm_rl_nomsg.setVisibility(GONE);
            imltm_csv_hint.setVisibility(VISIBLE);
            imltm_csv_hint.setEmptyMessage(tips);
            imltm_csv_hint.setBackgroundColor(Color.parseColor("#1D1D1D"));
        }
    }

    /**
     * 断线重连提示文案
     *
     * @param tips
     */
    public void setReconnectText(String tips) {
        // An empty tips string is ignored. Otherwise the banner is shown whether or not rows
        // exist, and the full-page placeholder is hidden.
        if (!TextUtils.isEmpty(tips)) {
            if (imltm_rl_nomsg.getVisibility() == VISIBLE) {
                imltm_rl_nomsg.setVisibility(GONE);
            }
            if (imltm_csv_hint.getVisibility() != VISIBLE) {
                imltm_csv_hint.setVisibility(VISIBLE);
            }
            imltm_csv_hint.setEmptyMessage(tips);
        }
    }

    public void setTipsContent(String content) {
        this.tipsContent = content;
    }

    /**
     * 更新转译状态
     *
     * @param isHost
     * @param isSearch
     */
    public void updateTranscribeState(boolean isHost, boolean isSearch, boolean isTranscribing) {
        // The search branch wins over every other case. For example, with isSearch false,
        // isTranscribing false, tipsContent "x" and isHost false, the last branch runs:
        // tipsContent is ignored and ifly_msg_no_transfer is shown. Only a host with a non-empty
        // tipsContent and no transcription sees tipsContent.
        if (isSearch) {
            if (mDatas.size() == 0) {
                imltm_rl_nomsg.setVisibility(VISIBLE);
                imltm_rv_subtitlelist.setVisibility(GONE);
                imltm_tv_hint.setText(getContext().getString(R.string.ifly_no_search_msg));
            } else {
                imltm_rl_nomsg.setVisibility(GONE);
                imltm_rv_subtitlelist.setVisibility(VISIBLE);
            }
            imltm_csv_hint.setVisibility(GONE);
        } else if (isTranscribing || TextUtils.isEmpty(tipsContent)) {
            if (isHost) {
                imltm_tv_hint.setText(getContext().getString(R.string.ifly_msg_no_transfer_host));
            } else {
                imltm_tv_hint.setText(getContext().getString(R.string.ifly_msg_no_transfer));
            }
            String tips = isHost ? getContext().getString(R.string.ifly_msg_no_transfer_host) :
                    getContext().getString(R.string.ifly_msg_no_transfer);
            setTextModelEmptytMsg(tips);
        } else {
            if (isHost) {
                imltm_tv_hint.setText(tipsContent);
                // When the UrlUtils.isTj flag is set, the banner stays visible even when rows
                // exist. The list is hidden only when mDatas is empty.
                if (UrlUtils.isTj) {
                    imltm_csv_hint.setVisibility(VISIBLE);
                    imltm_rl_nomsg.setVisibility(GONE);
                    if (mDatas.size() == 0) {
                        imltm_rv_subtitlelist.setVisibility(GONE);
                    }
                    imltm_csv_hint.setEmptyMessage(tipsContent);
                    imltm_csv_hint.setBackgroundColor(Color.parseColor("#1D1D1D"));
                } else {
                    setTextModelEmptytMsg(tipsContent);
                }
            } else {
                imltm_tv_hint.setText(getContext().getString(R.string.ifly_msg_no_transfer));
                setTextModelEmptytMsg(getContext().getString(R.string.ifly_msg_no_transfer));
            }
        }
    }

    /**
     * Called at the start of every processResult, so the banner disappears as soon as a result
     * arrives.
     */
    public void closeTextModelEmptyTips() {
        imltm_csv_hint.setVisibility(GONE);
        imltm_csv_hint.closeEmptyTips();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view's id with a child bound in initView.
        int id = v.getId();
        if (id == R.id.imltm_rl_back) {
            // With no listener set, back and show-more clicks are ignored.
            if (isvListener != null) {
                isvListener.onBack(v);
            }
        } else if (id == R.id.imltm_iv_showmore) {
            if (isvListener != null) {
                isvListener.onShowMore(v);
            }
        } else if (id == R.id.imltm_iv_up) {
            selectMatcher(true);
        } else if (id == R.id.imltm_iv_down) {
            selectMatcher(false);
        } else if (id == R.id.imltm_iv_clean) {
            // Focus is cleared before the text while the box still holds text, so the focus
            // listener does not re-enable auto-scroll. setText("") then runs the empty branch of
            // afterTextChanged, and the posted runnable restores auto-scroll 5 s later.
            isAutoScrollToLast = false;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5000);
            KeyboardUtils.closeSoftKeyboard(getContext(), v);
            imltm_cet_search.clearFocus();
            imltm_cet_search.setText("");
        } else if (id == R.id.imltm_iv_gotobottom) {
            imltm_iv_gotobottom.setVisibility(GONE);
            imltm_rv_subtitlelist.smoothScrollToPosition(mDatas.size());
        } else if (id == R.id.imltm_iv_showattendee) {
            showAttendeeListDialog();
        }
    }

    /**
     * While auto-scroll is off, the button shows unless the list is empty or the last visible
     * position is past the final row index. With 10 rows and last visible position 9, 9 < 9 is
     * false, so it shows. While auto-scroll is on, it is hidden only when the search box is empty
     * and unfocused.
     */
    public void isShowGotoBottom() {
        if (!isAutoScrollToLast) {
            RecyclerView.LayoutManager layoutManager = imltm_rv_subtitlelist.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager ms = (LinearLayoutManager) layoutManager;
                mLastVisiblePosition = ms.findLastVisibleItemPosition();
                if (mDatas.size() == 0 || mDatas.size() - 1 < mLastVisiblePosition) {
                    imltm_iv_gotobottom.setVisibility(GONE);
                } else {
                    imltm_iv_gotobottom.setVisibility(VISIBLE);
                }
            }
        } else {
            //只有结束搜索 或者是定位到视频文本位置才能隐藏回到底部按钮
            if (!TextUtils.isEmpty(imltm_cet_search.getText())) {
                return;
            }
            if (imltm_cet_search.hasFocus()) {
                return;
            }
            imltm_iv_gotobottom.setVisibility(GONE);
        }
    }

    /**
     * A repeat of the last non-zero number returns early, so pressing down on the final match does
     * not scroll again. -1 clears the highlight. A positive number is looked up by its global
     * count in every row's match list, and the adapter is told to highlight it and scroll there.
     * The break leaves only the inner loop, but counts are unique, so at most one entry is found.
     */
    private void searchHighlight(int paramCount) {
        if (paramCount == lastCount && paramCount != 0) {
            return;
        }
        if (paramCount == -1) {
            voiceTextAdapter.searchHighlight(null);
        } else if (!TextUtils.isEmpty(imltm_cet_search.getText())) {
            for (int i = 0; i < mDatas.size(); i++) {
                List<AlreadyMatcherText> alreadyMatcherTexts = mDatas.get(i).getAlreadyMatcherTexts();
                for (int j = 0; j < alreadyMatcherTexts.size(); j++) {
                    if (alreadyMatcherTexts.get(j).getCount() == paramCount) {
                        voiceTextAdapter.searchHighlight(alreadyMatcherTexts.get(j));
                        //滚动到匹配项所在位置
                        imltm_rv_subtitlelist.smoothScrollToPosition(alreadyMatcherTexts.get(j).getPosition());
                        voiceTextAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // Selecting a match turns auto-scroll off, so incoming rows do not pull the list away from
        // the highlighted text.
        isAutoScrollToLast = false;
        isShowGotoBottom();
        lastCount = paramCount;
    }

    /**
     * Builds the dialog on first use with the current mDatas and member list, anchored to
     * parentView. Later calls only re-show it. Its dismiss callback applies the chosen speakers:
     * it filters the adapter, renumbers matches within the filtered rows and highlights the first
     * one.
     */
    private void showAttendeeListDialog() {
        if (attendeeListDialog == null) {
            attendeeListDialog = new AttendeeListDialog2(getContext(), mDatas, memberEntityList);
            attendeeListDialog.showAtLocation(isScreenHorizontal(), parentView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            attendeeListDialog.setOnParticipantDismissListener(new AttendeeListDialog2.OnParticipantDismissListener() {
                @Override
                public void onParticipantDismissListener(List<ParticipantBean> participantBeanList) {
                    // An empty participant list only deselects the filter icon. The current filter
                    // and matches are left unchanged.
                    if (participantBeanList.size() == 0) {
                        imltm_iv_showattendee.setSelected(false);
                    } else {
                        if (participantBeanList.size() == 1) {
                            imltm_iv_showattendee.setSelected(true);
                        }
                        boolean isAll = filterAttendee(participantBeanList);
                        // Replaces the selected states set earlier, so the icon ends up selected
                        // exactly when at least one speaker id was collected.
                        imltm_iv_showattendee.setSelected(showAttendeeUserId.size() != 0);
                        if (isAll) {
                            voiceTextAdapter.showAllAttendeeText();
                        } else {
                            //匹配文字
                            voiceTextAdapter.setShowAttendeeUserId(showAttendeeUserId);
                        }
                        // Forces searchHighlight(1) to run even if match 1 was already selected
                        // before the filter changed.
                        lastCount = -2;
                        selectCount = 1;
                        setMatcherSearchText();
                        //匹配位置
                        searchHighlight(1);
                        voiceTextAdapter.notifyDataSetChanged();
                        //是否显示回到底部
                        isShowGotoBottom();
                    }
                }
            });
        } else if (!attendeeListDialog.isShowing()) {
            attendeeListDialog.showAtLocation(isScreenHorizontal(), parentView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Fills showAttendeeUserId with the sn of every chosen participant. Returns true when the list
     * has one entry, chosen or not, or when every entry is chosen. [chosen, chosen, unchosen]
     * gives false at the third entry, and [unchosen, unchosen] also gives false, with an empty id
     * list.
     */
    private boolean filterAttendee(List<ParticipantBean> participantBeanList) {
        boolean isShow = true;
        showAttendeeUserId.clear();
        if (participantBeanList.size() == 1) {
            ParticipantBean participantBean = participantBeanList.get(0);
            imltm_iv_showattendee.setSelected(participantBean.isChoose());
            if (participantBean.isChoose()) {
                showAttendeeUserId.add(participantBeanList.get(0).getSn());
            }
            return true;
        }
        for (int i = 0; i < participantBeanList.size(); i++) {
            if (participantBeanList.get(i).isChoose()) {
                showAttendeeUserId.add(participantBeanList.get(i).getSn());
            }
            if (i != 0) {
                if (isShow == participantBeanList.get(i).isChoose()) {
                    isShow = participantBeanList.get(i).isChoose();
                } else {
                    isShow = false;
                }
            }
            if (isShow) {
                isShow = participantBeanList.get(i).isChoose();
            }
        }
        return isShow;
    }

    /**
     * A finger down pauses auto-scroll and cancels any pending re-enable. Lifting the finger
     * schedules re-enable after 5000 ms. Returning false lets the RecyclerView still handle the
     * touch and scroll.
     */
    private void setVoiceTextRvOnTouchLisner() {
        isAutoScrollToLast = false;
        imltm_rv_subtitlelist.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imltm_cet_search.hasFocus()) {
                    imltm_cet_search.clearFocus();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAutoScrollToLast = false;
                        handler.removeCallbacks(runnable);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(runnable, 5000);
                        break;
                }
                return false;
            }
        });
        //当输入框里面的字符串消失的时候，说明用户不处于点击输入状态，所以应该立即重置自动到底部状态
        imltm_cet_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(imltm_cet_search.getText())) {
                    isAutoScrollToLast = true;
                }
            }
        });
        imltm_rv_subtitlelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            //不要在滑动的过程中处理显示/隐藏回到底部按钮，这样极不灵敏，导致用户不舒服
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs for IDLE and DRAGGING but not during a fling's settling phase, so the
                // button is evaluated once the list stops.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isShowGotoBottom();
                }
            }
        });
    }

    /**
     * 根据accountId 更新文本的名字
     *
     * @param accountId 要匹配的accountId
     * @param name      新的name
     */
    public void uodateFullTextName(String accountId, String name, boolean isFull) {
        boolean upd = false;
        for (int i = 0; i < getDatas().size(); i++) {
            VoiceTextBean voiceTextBean = getDatas().get(i);
            if (getDatas().get(i).getAccountId().equals(accountId)) {
                voiceTextBean.setName(name);
                getDatas().set(i, voiceTextBean);
                upd = true;
            }
        }
        if (upd && isFull) {
            setMatcherSearchText();
            refreshTextModel(true);
        }
    }

    /**
     * Down adds one, capped at allMatcherCount. Up subtracts one, but never below 1. With 3
     * matches and selectCount 3, down computes 4, clamps back to 3, and searchHighlight(3) returns
     * early because lastCount is already 3.
     */
    private void selectMatcher(boolean isUp) {
        if (!isUp) {
            if (selectCount <= allMatcherCount) {
                selectCount++;
                if (selectCount > allMatcherCount) {
                    selectCount = allMatcherCount;
                }
                searchHighlight(selectCount);
            } else {
                selectCount = 1;
            }
        } else {
            if (selectCount > 0) {
                if (selectCount != 1) {
                    selectCount--;
                }
                searchHighlight(selectCount);
            } else {
                selectCount = 1;
            }
        }
        setUpOrDownClickable();
        // The counter reads, for example, "2/5" after moving from the first to the second of five
        // matches.
        imltm_tv_count.setText(selectCount + "/" + allMatcherCount);
    }

    //包含弹窗的父布局
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    //设置参与者数据
    public void setDataSource(List<MemberEntity> mMemberEntityList) {
        this.memberEntityList = mMemberEntityList;
    }


    private void searchInTextModel() {
        imltm_cet_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resetting lastCount to -2 and selectCount to 1 makes every edit restart at the
                // first match, even if match 1 was selected before.
                lastCount = -2;
                selectCount = 1;
                if (s != null && s.length() > 0) {
                    DebugLog.e("huao", s.toString());
                    // The text is lower-cased and quoted, so it matches literally. Typing "a(b"
                    // finds the three characters a, (, b rather than a regex group.
                    String keywords = Pattern.quote(s.toString().toLowerCase());
                    voiceTextAdapter.setSearchText(keywords);
                    // Must be assigned before setMatcherSearchText, which reads pattern through
                    // matcherSearchText.
                    pattern = Pattern.compile(keywords);
                    setMatcherSearchText();
                    searchHighlight(1);
                    refreshTextModel(true);
                    imltm_iv_clean.setVisibility(View.VISIBLE);
                } else {
                    voiceTextAdapter.setSearchText("");
                    // The empty branch clears the highlight with -1 and zeroes the count before
                    // the refresh. setCountVisibe(false) then hides the counter, because the box
                    // is empty.
                    searchHighlight(-1);
                    allMatcherCount = 0;
                    refreshTextModel(true);
                    setCountVisibe(false);
                    imltm_iv_clean.setVisibility(View.GONE);
                }
            }
        });
        imltm_cet_search.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the keyboard. If the box is also empty, auto-scroll is
                // re-enabled at once instead of waiting for the delayed runnable.
                DebugLog.e("huao", "" + hasFocus);
                if (!hasFocus) {
                    KeyboardUtils.closeSoftKeyboard(getContext(), imltm_cet_search);
                    if (TextUtils.isEmpty(imltm_cet_search.getText())) {
                        isAutoScrollToLast = true;
                    }
                }
            }
        });
        imltm_cet_search.setFilters(new InputFilter[]{new InputFilter() {
            // 输入内容过滤
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[a-zA-Z0-9\u4E00-\u9FA5_(),，：、（）—-]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(50)});
        imltm_cet_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only clears focus, and the focus listener then closes the
                // keyboard. Returning false leaves default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imltm_cet_search.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Reads orientation from the context's current configuration. Landscape returns true, and any
     * other orientation returns false.
     */
    public boolean isScreenHorizontal() {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * setText("") runs the empty branch of afterTextChanged, which drops highlights and counters.
     * The speaker filter, the icon state and the dialog selections are then reset, and all
     * speakers' text is shown again.
     */
    private void clearSearchData() {
        imltm_cet_search.setText("");
        if (attendeeListDialog != null) {
            attendeeListDialog.clear();
        }
        imltm_iv_showattendee.setSelected(false);
        showAttendeeUserId.clear();
        voiceTextAdapter.showAllAttendeeText();
    }

    /**
     * Does nothing while the search box is empty. Otherwise it rebuilds every row's match list and
     * numbers matches in list order, original before translation within a row. If row 0's original
     * has 2 hits and its translation 1, and row 1's original has 1, their counts are 1, 2, 3 and
     * 4.
     */
    public void setMatcherSearchText() {
        if (!TextUtils.isEmpty(imltm_cet_search.getText())) {
            int allCount = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setAlreadyMatcherTexts(new ArrayList<>());
                if (showAttendeeUserId.size() == 0) {
                    //如果原文不为空，就对原文进行匹配
                    if (!TextUtils.isEmpty(mDatas.get(i).getOris())) {
                        allCount = matcherSearchText(true, i, mDatas.get(i).getOris(), allCount);
                    }
                    //如果译文不为空，就对译文进行匹配
                    if (!TextUtils.isEmpty(mDatas.get(i).getTrans())) {
                        allCount = matcherSearchText(false, i, mDatas.get(i).getTrans(), allCount);
                    }
                } else {
                    // With a speaker filter, a row is searched only if its account id equals one
                    // of the chosen ids.
                    for (int k = 0; k < showAttendeeUserId.size(); k++) {
                        //只对选中的人的文本进行匹配
                        if (mDatas.get(i).getAccountId().equals(showAttendeeUserId.get(k))) {
                            //如果原文不为空，就对原文进行匹配
                            if (!TextUtils.isEmpty(mDatas.get(i).getOris())) {
                                allCount = matcherSearchText(true, i, mDatas.get(i).getOris(), allCount);
                            }
                            //如果译文不为空，就对译文进行匹配
                            if (!TextUtils.isEmpty(mDatas.get(i).getTrans())) {
                                allCount = matcherSearchText(false, i, mDatas.get(i).getTrans(), allCount);
                            }
                        }
                    }
                }
            }
            //初始化总数
            allMatcherCount = allCount;
            //如果存在匹配数说明有匹配项，那就显示统计信息
            if (allCount != 0) {
                //显示上下选择按钮和匹配数信息
                setCountVisibe(true);
                //设置上下选择按钮可用状态
                setUpOrDownClickable();
                imltm_tv_count.setText(selectCount + "/" + allMatcherCount);
            } else {
                //没有匹配数说明没有匹配项，直接隐藏所有统计选项
                setCountVisibe(false);
            }
        }
    }

    /**
     * 匹配出符合条件的数据
     *
     * @param isOri: 是否是匹配的源文本
     * @param allCount : 一共匹配个数
     * @param i        匹配第几个item
     * @param sentence 需要匹配的句子
     * @return 所有匹配的个数
     */
    private int matcherSearchText(boolean isOri, int i, String sentence, int allCount) {
        //去除句子里面的大写
        Matcher matcher = pattern.matcher(sentence.toLowerCase());
        List<AlreadyMatcherText> searchEntities = new ArrayList<>();
        //当匹配到key时
        while (matcher.find()) {
            //获取key开始的位置
            int start = matcher.start();
            int end = matcher.end();
            allCount++;
            // Each entry records the row index, the offsets, whether it came from the original
            // text, and its global match number, which is what searchHighlight looks up.
            AlreadyMatcherText searchEntity = new AlreadyMatcherText(i, start, end, isOri, allCount);
            searchEntities.add(searchEntity);
        }
        //把这个匹配的句子所有的匹配项放入VoiceTextBean的AlreadyMatcherTexts中，这样可以快速的根据selectCount拿到这个选项的数据
        if (mDatas.get(i).getAlreadyMatcherTexts().size() == 0) {
            mDatas.get(i).setAlreadyMatcherTexts(searchEntities);
        } else {
            mDatas.get(i).getAlreadyMatcherTexts().addAll(searchEntities);
        }
        return allCount;
    }

    /**
     * 设置上下按键的可用状态
     */
    private void setUpOrDownClickable() {
        if (selectCount == allMatcherCount) {
            imltm_iv_down.setSelected(false);
            imltm_iv_down.setClickable(false);
        } else {
            imltm_iv_down.setSelected(true);
            imltm_iv_down.setClickable(true);
        }
        if (selectCount == 1) {
            imltm_iv_up.setSelected(false);
            imltm_iv_up.setClickable(false);
        } else {
            imltm_iv_up.setSelected(true);
            imltm_iv_up.setClickable(true);
        }
    }


    //刷新文字列表
    public void refreshTextModel(boolean isAllNotify) {
        // With no rows, nothing is notified and no scroll happens.
        if(mDatas.size() == 0){
            return;
        }
        adapterNotifyDataSetChanged(isAllNotify);
        // Jumps to the end only when auto-scroll is on and the search box is empty and unfocused,
        // so an active search keeps its position.
        if (isAutoScrollToLast && TextUtils.isEmpty(imltm_cet_search.getText()) && !imltm_cet_search.hasFocus()) {
            ((LinearLayoutManager) imltm_rv_subtitlelist.getLayoutManager()).scrollToPositionWithOffset(mDatas.size(),
                    0);
        }
    }

    /**
     * A partial refresh redraws only rows whose isEnd flag is false, which leaves finished
     * segments untouched as new text streams in.
     */
    private void adapterNotifyDataSetChanged(boolean isAllNotify) {
        if (isAllNotify) {
            voiceTextAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                if (!mDatas.get(i).isEnd) {
                    voiceTextAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    //包含上、下、匹配数
    public void setCountVisibe(boolean isCountVisibe) {
        if (isCountVisibe) {
            imltm_iv_up.setVisibility(View.VISIBLE);
            imltm_iv_down.setVisibility(View.VISIBLE);
            imltm_v_line.setVisibility(View.VISIBLE);
            imltm_tv_count.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(imltm_cet_search.getText())) {
                imltm_iv_up.setVisibility(View.GONE);
                imltm_iv_down.setVisibility(View.GONE);
                imltm_v_line.setVisibility(View.GONE);
                imltm_tv_count.setVisibility(View.GONE);
            } else {
                imltm_iv_up.setVisibility(View.VISIBLE);
                imltm_iv_down.setVisibility(View.VISIBLE);
                imltm_v_line.setVisibility(View.VISIBLE);
                imltm_tv_count.setVisibility(View.VISIBLE);
                imltm_iv_up.setSelected(false);
                imltm_iv_up.setClickable(false);
                imltm_iv_down.setSelected(false);
                imltm_iv_down.setClickable(false);
                imltm_tv_count.setText("0/0");
            }
        }
    }

    /**
     * isShow true animates translationY from parentHeight to 0 over 400 ms, after turning
     * auto-scroll on and refreshing. False animates from 0 to parentHeight and clears the search.
     * The view is set VISIBLE in both cases. With parentHeight 800, the offset is 400 at the
     * halfway point.
     */
    public void setTextModel(boolean isShow, int parentHeight, boolean isSearch, boolean isHost, boolean isTranscribing) {
        //根据状态 显示界面信息
        if (imltm_cet_search.hasFocus()) {
            // Makes this container focusable in touch mode before clearing the search box's focus.
            setFocusableInTouchMode(true);
            imltm_cet_search.clearFocus();
        }
        updateTranscribeState(isHost, isSearch, isTranscribing);
        setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator;
        if (!isShow) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
            clearSearchData();
        } else {
            isAutoScrollToLast = true;
            refreshTextModel(true);
            valueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(400);
            imltm_iv_gotobottom.setVisibility(GONE);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (float) valueAnimator.getAnimatedValue();
                // bringToFront runs on every frame, so the view stays above its siblings for the
                // whole slide.
                IflySubtitleView.this.setTranslationY(parentHeight * v);
                IflySubtitleView.this.bringToFront();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Results without content, speaker name or aid are dropped. A new row is opened when the aid
     * has no item yet, or when nextSegment is 1 and the open item already has text, so a break
     * arriving before any text keeps the same row. memberEntity must be non-null whenever a row is
     * opened, because doPadSegment reads its resId.
     */
    public void processResult(HearMscResponseEntity subtitleEntity, boolean isUpdateUI, boolean isNotify, MemberEntity memberEntity) {
        closeTextModelEmptyTips();
        //当前分段的信息
        String aid = subtitleEntity.aid;
        String langauge = subtitleEntity.lang;
        String bean = subtitleEntity.content;
        String traslateBean = subtitleEntity.tranText;
        String name = subtitleEntity.fromNam;
        int nextSegment = subtitleEntity.nextSegment;
        if (TextUtils.isEmpty(bean)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        if (itemMap.get(subtitleEntity.aid) == null || nextSegment == 1 && !TextUtils.isEmpty(itemMap.get(subtitleEntity.aid).content)) {
            doPadSegment(subtitleEntity.timestamp, subtitleEntity.aid, name, langauge, isUpdateUI, memberEntity);
        }
        ItemBean itemBean = itemMap.get(subtitleEntity.aid);
        String oris = itemBean.getContent();
        String traslate = itemBean.getTranslateText();
        //拼接这一段话的原文和译文
        if (isUpdateUI) {
            if (oris.length() <= 0) {
                bean = TagImportantUtil.filterPunctuationStart(bean);
            }
            oris += bean;
            if (traslate.length() <= 0) {
                traslateBean = TagImportantUtil.filterPunctuationStart(traslateBean);
            }
            traslate += traslateBean;
            itemBean.translateText = traslate;
            itemBean.content = oris;
        }
        VoiceTextBean voiceTextBean = textMaps.get(subtitleEntity.aid);

        if (voiceTextBean != null) {
            voiceTextBean.setNowSystemTime(System.currentTimeMillis());
            if (isUpdateUI) {
                voiceTextBean.setOris(oris);
                voiceTextBean.setTrans(traslate);
            } else {
                // Without isUpdateUI, the row shows the committed text plus this piece, but the
                // piece is not stored. For example, with committed "Hello", a piece " wor" shows
                // "Hello wor", and a following " world" shows "Hello world" instead of appending
                // to the earlier piece.
                String sentence = itemBean.getContent();
                if (TextUtils.isEmpty(sentence)) {
                   String s = TagImportantUtil.filterPunctuationStart(bean);
                    voiceTextBean.setOris(s);
                } else {
                    voiceTextBean.setOris(sentence + bean);
                }

                //每一段 源文都是最完整的 译文是需要加上标点的上一分段的译文，然后加上新的译文
                if (!TextUtils.isEmpty(traslateBean)) {
                    String trans = itemBean.getTranslateText();
                    if (TextUtils.isEmpty(trans)) {
                        String traslateBean1 = TagImportantUtil.filterPunctuationStart(traslateBean);
                        voiceTextBean.setTrans(traslateBean1);
                    } else {
                        voiceTextBean.setTrans(trans + traslateBean);
                    }
                }
            }
        }
        // Recounts matches against the new text, redraws only the open rows and updates the
        // go-to-bottom button.
        if (isNotify) {
            setMatcherSearchText();
            refreshTextModel(false);
            isShowGotoBottom();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 根据这个人 加入或者更新这个人的文案
     *
     * @param mTime 新话的时间
     * @param sn    aid
     * @param name  名字
     */
    public void doPadSegment(long mTime, String sn, String name, String langauge, boolean isAllNotify, MemberEntity bean) {
        if (imltm_rv_subtitlelist.getVisibility() == View.GONE) {
            imltm_rv_subtitlelist.setVisibility(View.VISIBLE);
            imltm_rl_nomsg.setVisibility(View.GONE);
        }
        VoiceTextBean voiceTextBean1 = textMaps.get(sn);
        //不为空就是说明 这个人 这场会议 有过说话 只不过更新最后一段的标点。
        if (voiceTextBean1 != null) {
            if (TextUtils.isEmpty(voiceTextBean1.getOris())) {
                if (isAllNotify) {
                    setMatcherSearchText();
                    refreshTextModel(false);
                }
                return;
            } else {
                String oris = itemMap.get(sn).content;
                oris = handleLastCharacter(oris);
                voiceTextBean1.setOris(oris);

                String traslate = itemMap.get(sn).translateText;
                traslate = handleLastCharacter(traslate);
                voiceTextBean1.setTrans(traslate);
                voiceTextBean1.setEnd(true);
            }
        }
        ItemBean itemBean = new ItemBean();
        itemBean.setContent("");
        itemBean.setTranslateText("");
        itemBean.setTextCount(0);
        // The 1-based index the new row will take once it is appended to mDatas.
        itemBean.position = mDatas.size() + 1;
        itemMap.put(sn, itemBean);
        VoiceTextBean voiceTextBean = new VoiceTextBean();
        voiceTextBean.setName(name);
        voiceTextBean.setId(sn);
        voiceTextBean.setOris("");
        voiceTextBean.setTrans("");
        voiceTextBean.setAccountId(sn);
        voiceTextBean.langauge = langauge;
        voiceTextBean.setFirstSpeakTime(mTime);
        voiceTextBean.setResId(bean.getResId());
        if (textMaps.get(sn) != null) {
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                if (sn.equals(mDatas.get(i).getAccountId())) {
                    mDatas.get(i).setAccountId(sn);
                }
            }
        }
        // textMaps is updated before the add, and the row passed to mDatas is the same object that
        // processResult later fills.
        textMaps.put(sn, voiceTextBean);
        mDatas.add(textMaps.get(sn));
        if (isAllNotify) {
            setMatcherSearchText();
            refreshTextModel(true);
        }
    }

    /**
     * Text that is empty or already ends in a Chinese or English stop, question mark or
     * exclamation mark is returned unchanged. Otherwise a stop is appended: "你好" becomes "你好。" and
     * "hello" becomes "hello.".
     */
    private String handleLastCharacter(String oris) {
        if (TextUtils.isEmpty(oris)) {
            return oris;
        }
        /**
         * 如果上一句结尾是。？！。？！就不重复添加符号
         * 否则最后一个字符如果是中文就添加中文的。号
         * 否则就添加英文.号
         */
        if (oris.endsWith("。") || oris.endsWith("？") || oris.endsWith("！") || oris.endsWith(".") || oris.endsWith("?") || oris.endsWith("!")) {


        } else {
            char c1 = oris.charAt(oris.length() - 1);
            //处理 如果是中文结尾补中文句号
            if (TagImportantUtil.isChinese(c1)) {
                oris += "。";
            } else {
                oris += ".";
            }
        }
        return oris;
    }

    private static class MyHandler extends Handler {
    }

    private ISVListener isvListener;

    public void setISVListener(ISVListener listener) {
        this.isvListener = listener;
    }

    /**
     * Callback for the back and show-more buttons. Each method receives the clicked view.
     */
    public interface ISVListener {
        void onBack(View v);

        void onShowMore(View v);
    }

}
