/*
 * Shows a dialog where the user picks who a chat message goes to: everyone, through the select-all
 * toggle, or one meeting member from a list. updateView rebuilds the shared list
 * mConfMemberAllList from AttendeeManager's attendee list. It uses sortHost or sortMember
 * depending on the caller's role and chat range, and preselects the member whose id matches. The
 * search box filters that same list in place, and Cancel rebuilds it. The selection lives in
 * selectMemberEntity and in the select-all view's selected flag. Every close goes through dismiss,
 * which reports both to the registered listener and then clears the member's choose flag.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.view.customEditText.CustomEditText;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatAttendeeView extends Dialog implements View.OnClickListener {
    private static final String TAG = "ChatAttendeeView";

    /**
     * The adapter holds this list by reference, and it is cleared and refilled in place by the
     * sort methods and by search. Each change must therefore be followed by an adapter notify
     * call.
     */
    private List<MemberEntity> mConfMemberAllList = new ArrayList<MemberEntity>();

    private LinearLayout mLl_search;
    private RecyclerView mRv_attendee_list;
    private CustomEditText mEt_search;
    private TextView mTv_search_empty;
    private TextView mTv_cancel;
    private ImageView mImage_clean;
    private LinearLayout mLl_attendee;
    /**
     * A TextView used as a toggle: its selected state means "send to all" and is passed to the
     * listener as isAll.
     */
    private TextView mImage_select_all;

    private AttendeeManager mAttendeeManager;//会议成员管理器
    private ChatManager mChatManager;

    /**
     * The member reported to the listener on dismiss. dismiss resets its choose flag and sets it
     * back to null after reporting.
     */
    private MemberEntity selectMemberEntity;
    private ChatAttendeeAdapter mAdapter;
    private TextView mTv_title;
    private RelativeLayout mRl_title;
    private ImageView mIv_back;

    public ChatAttendeeView(Context context) {
        super(context, R.style.ifly_dialog_fullscreen_menu);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ifly_layout_chat_attendee_pri, null);
        setContentView(contentView);

        // A touch outside cancels the dialog, and a cancelled Dialog is dismissed, so that path
        // still reports the selection through dismiss.
        setCanceledOnTouchOutside(true);

        initView(context, contentView);
    }

    /**
     * 检查是否是横屏
     */
    public boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initView(final Context context, View contentView) {
        mAttendeeManager = AttendeeManager.getInstance();
        mChatManager = ChatManager.getInstance();
        mImage_select_all = (TextView) contentView.findViewById(R.id.image_select_all);
        mIv_back = contentView.findViewById(R.id.iv_back);
        mRl_title = contentView.findViewById(R.id.rl_title);
        mTv_title = contentView.findViewById(R.id.tv_title);
        mLl_search = contentView.findViewById(R.id.ll_search);
        mEt_search = contentView.findViewById(R.id.et_search);
        mImage_clean = contentView.findViewById(R.id.image_clean);
        mTv_cancel = contentView.findViewById(R.id.tv_cancel);
        mLl_attendee = contentView.findViewById(R.id.ll_attendee);
        mTv_search_empty = contentView.findViewById(R.id.tv_search_empty);
        mRv_attendee_list = contentView.findViewById(R.id.rv_attendee_list);
        mAdapter = new ChatAttendeeAdapter(context, mConfMemberAllList);
        // The chat range constrains the adapter only for the attendee role; other roles keep the
        // adapter's default.
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            mAdapter.setChatRange(mChatManager.getChatRange());
        }
        mAdapter.setItemClick(new ChatAttendeeAdapter.ChatItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking one member replaces "all": select-all is cleared and the previous
                // member's flag is reset before the new pick is stored.
                if (mImage_select_all.isSelected()) {
                    mImage_select_all.setSelected(false);
                }
                if (selectMemberEntity != null) {
                    selectMemberEntity.setChoose(false);
                    mAdapter.notifyDataSetChanged();
                }
                // position indexes the current list contents, which may be a filtered search
                // result rather than the full member list.
                selectMemberEntity = mConfMemberAllList.get(position);
                // The previous pick was reset above, so even re-clicking the same member flips its
                // flag from false back to true.
                selectMemberEntity.setChoose(!selectMemberEntity.isChoose());
                mAdapter.notifyItemChanged(position);
                // Closing here is what delivers the pick, because dismiss calls notifySelect.
                dismiss();
            }
        });
        // With no item animator, notifyItemChanged redraws the row without a change animation.
        mRv_attendee_list.setItemAnimator(null);
        mRv_attendee_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRv_attendee_list.setAdapter(mAdapter);
        mIv_back.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        mImage_clean.setOnClickListener(this);
        mImage_select_all.setOnClickListener(this);

        mEt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Cancel stays visible while the box has focus or holds text. Gaining focus hides
                // the list, the empty hint and select-all until typed text brings results back
                // through searchAttendee.
                if (!hasFocus && mEt_search.getText().toString().length() == 0) {
                    mTv_cancel.setVisibility(View.GONE);
                } else {
                    if (mTv_cancel.getVisibility() == View.GONE) {
                        mTv_cancel.setVisibility(View.VISIBLE);
                    }
                }
                if (hasFocus) {
                    mImage_select_all.setVisibility(View.GONE);
                    mTv_search_empty.setVisibility(View.GONE);
                    mLl_attendee.setVisibility(View.GONE);
                }
            }
        });
        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit reruns the search against the rebuilt full list, not against the
                // previous results.
                searchAttendee(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (s.toString().length() == 0) {
                    mImage_clean.setVisibility(View.GONE);
                } else {
                    if (mImage_clean.getVisibility() == View.GONE) {
                        mImage_clean.setVisibility(View.VISIBLE);
                    }
                    if (mTv_cancel.getVisibility() == View.GONE) {
                        mTv_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 搜索人员
     */
    private void searchAttendee(String searchStr) {
        // An empty query, for example after the clear icon is tapped, hides the list instead of
        // restoring it. The full list returns only through Cancel or updateView.
        if (TextUtils.isEmpty(searchStr)) {
            mImage_select_all.setVisibility(View.GONE);
            mTv_search_empty.setVisibility(View.GONE);
            mLl_attendee.setVisibility(View.GONE);
        } else {
            mImage_select_all.setSelected(false);
            mImage_select_all.setVisibility(View.GONE);
            // Rebuilds the full list with no preselection before filtering, so typing "ab" after
            // "a" searches all members again rather than the "a" matches.
            updateAttendeeData("");
            List<MemberEntity> searchList = new ArrayList<MemberEntity>();
            for (int j = 0; j < mConfMemberAllList.size(); j++) {
                String nickName = mConfMemberAllList.get(j).getUserName();
                // A case-sensitive substring match on the user name: "an" matches "Jane" but not
                // "ANNA".
                if (nickName.contains(searchStr)) {
                    searchList.add(mConfMemberAllList.get(j));
                }
            }
            mLl_attendee.setVisibility(searchList.size() == 0 ? View.GONE : View.VISIBLE);
            mTv_search_empty.setVisibility(searchList.size() == 0? View.VISIBLE : View.GONE);
            // The list is replaced in place so that click positions map to the filtered entries
            // shown.
            mConfMemberAllList.clear();
            mConfMemberAllList.addAll(searchList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The Cancel click resets the search UI and rebuilds the list once without preselection.
     * initData then sets the title and visibility for the current chat range. A second rebuild
     * with userId marks the matching member as chosen, while the userId "all" selects the toggle
     * instead.
     */
    public void updateView(String userId) {
        mTv_cancel.performClick();
        initData(userId);
        updateAttendeeData(userId);
        mAdapter.notifyDataSetChanged();
    }

    private void updateAttendeeData(String userId) {
        // For an attendee under chat range 2 or 3, only presenters and co-presenters are listed.
        // Every other case lists all members except the user's own account.
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)
                && (mChatManager.getChatRange() == 2 || mChatManager.getChatRange() == 3)) {
            sortHost(mConfMemberAllList, mAttendeeManager.getAttendeeList(), userId);
        } else {
            sortMember(mConfMemberAllList, mAttendeeManager.getAttendeeList(), userId);
        }
    }

    /**
     * For the attendee role, search is shown only in range 1 and select-all is hidden in range 3;
     * the title text and colour follow the range. Other roles always get search, select-all and
     * the plain title.
     */
    private void initData(String userId){
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            int chatRange = mChatManager.getChatRange();
            mLl_search.setVisibility(chatRange == 1 ? View.VISIBLE : View.GONE);
            mImage_select_all.setVisibility(chatRange == 3 ? View.GONE : View.VISIBLE);
            mAdapter.setChatRange(chatRange);

            // The userId "all" means the recipient is everyone, shown as the toggle being
            // selected.
            mImage_select_all.setSelected("all".equals(userId));

            if (chatRange == 1 || chatRange == 4) {
                //全员私聊
                mRl_title.setBackgroundColor(Color.TRANSPARENT);
                mTv_title.setText("选择消息接收人");
                mTv_title.setTextColor(Color.parseColor("#262626"));
            } else if (chatRange == 2) {
                //允许公开聊天
                mRl_title.setBackgroundResource(R.drawable.ifly_bg_public_chat);
                mTv_title.setText("仅允许 公开聊天");
                mTv_title.setTextColor(Color.parseColor("#1E64FF"));
                // Under the "public chat only" title, no single recipient may remain chosen.
                if (selectMemberEntity != null) {
                    selectMemberEntity.setChoose(false);
                    selectMemberEntity = null;
                    mAdapter.notifyDataSetChanged();
                }
            } else if (chatRange == 3) {
                //主持人私聊
                mImage_select_all.setSelected(false);
                mRl_title.setBackgroundResource(R.drawable.ifly_bg_chat_to_host);
                mTv_title.setText("仅允许 私聊主持人");
                mTv_title.setTextColor(Color.parseColor("#FF7700"));
                if (selectMemberEntity != null && !ConstantsCode.isPresenterOrCoPresenter(selectMemberEntity.getRole())) {
                    selectMemberEntity.setChoose(false);
                    selectMemberEntity = null;
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //非参会人角色
            mImage_select_all.setSelected("all".equals(userId));
            mLl_search.setVisibility(View.VISIBLE);
            mImage_select_all.setVisibility(View.VISIBLE);
            mRl_title.setBackgroundColor(Color.TRANSPARENT);
            mTv_title.setText("选择消息接收人");
            mTv_title.setTextColor(Color.parseColor("#262626"));
        }
    }

    /**
     * 参会人：主持人在前，其后联席主持人、其他成员，各按入会时间排序
     */
    private void sortMember(List<MemberEntity> dataList, List<MemberEntity> mList, String userId) {
        // Builds the list as presenters first, then co-presenters, then everyone else, with each
        // of the last two groups in ascending join time. Example: presenter P, co-presenters C1
        // (join 20) and C2 (join 10), member M (join 5) give P, C2, C1, M. Several presenters each
        // go to index 0, so they end up in reverse order of mList.
        dataList.clear();
        List<MemberEntity> coHostList = new ArrayList<>();
        List<MemberEntity> frameworkList = new ArrayList<>();
        for (MemberEntity item : mList) {
            // The user's own account is left out, so no one can pick themselves as a recipient.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(item.getUserId())) {
                continue;
            }
            // Preselection only sets flags and does not reset a member chosen earlier.
            if (!TextUtils.isEmpty(userId)) {
                if (item.getUserId().equals(userId)) {
                    item.setChoose(true);
                    selectMemberEntity = item;
                    mImage_select_all.setSelected(false);
                }
            }
            if (ConstantsCode.isPresenter(item.getRole())) {
                dataList.add(0, item);
            } else if (ConstantsCode.isCoPresenter(item.getRole())) {
                coHostList.add(item);
            } else {
                frameworkList.add(item);
            }
        }

        if (!coHostList.isEmpty()) {
            if (coHostList.size() > 1) {
                // Ascending join time. Collections.sort is stable, so members with equal times
                // keep their attendee-list order.
                Collections.sort(coHostList, new Comparator<MemberEntity>() {
                    @Override
                    public int compare(MemberEntity o1, MemberEntity o2) {
                        if (o1.getJoinTime() > o2.getJoinTime()) {
                            return 1;
                        } else if (o1.getJoinTime() < o2.getJoinTime()) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }

            dataList.addAll(coHostList);
        }

        if (!frameworkList.isEmpty()) {
            if (frameworkList.size() > 1) {
                // The same ascending join-time order as for co-presenters.
                Collections.sort(frameworkList, new Comparator<MemberEntity>() {
                    @Override
                    public int compare(MemberEntity o1, MemberEntity o2) {
                        if (o1.getJoinTime() > o2.getJoinTime()) {
                            return 1;
                        } else if (o1.getJoinTime() < o2.getJoinTime()) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
            dataList.addAll(frameworkList);
        }
    }

    /**
     * 仅主持人及联席主持人
     */
    private void sortHost(List<MemberEntity> dataList, List<MemberEntity> mList, String userId) {
        // Orders the list like sortMember but keeps only presenters and co-presenters, and does
        // not skip the user's own account. A matching userId resets the previous pick before
        // marking the new one.
        dataList.clear();
        List<MemberEntity> coHostList = new ArrayList<>();
        for (MemberEntity item : mList) {
            if (ConstantsCode.isPresenter(item.getRole())) {
                if (!TextUtils.isEmpty(userId)) {
                    if (item.getUserId().equals(userId)) {
                        if (selectMemberEntity != null) {
                            selectMemberEntity.setChoose(false);
                        }
                        item.setChoose(true);
                        selectMemberEntity = item;
                        mImage_select_all.setSelected(false);
                    }
                }
                dataList.add(0, item);
            } else if (ConstantsCode.isCoPresenter(item.getRole())) {
                if (!TextUtils.isEmpty(userId)) {
                    if (item.getUserId().equals(userId)) {
                        if (selectMemberEntity != null) {
                            selectMemberEntity.setChoose(false);
                        }
                        item.setChoose(true);
                        selectMemberEntity = item;
                        mImage_select_all.setSelected(false);
                    }
                }
                coHostList.add(item);
            }
        }

        if (!coHostList.isEmpty()) {
            if (coHostList.size() > 1) {
                Collections.sort(coHostList, new Comparator<MemberEntity>() {
                    @Override
                    public int compare(MemberEntity o1, MemberEntity o2) {
                        if (o1.getJoinTime() > o2.getJoinTime()) {
                            return 1;
                        } else if (o1.getJoinTime() < o2.getJoinTime()) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
            dataList.addAll(coHostList);
        }
    }

    private void notifySelect() {
        // Passes both values. After a member click isAll is false, and after select-all the member
        // is null.
        if (mChatAttendeeViewClickListener != null) {
            mChatAttendeeViewClickListener.attendeeSelect(mImage_select_all.isSelected(), selectMemberEntity);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.tv_cancel) {
            // setText("") runs searchAttendee with an empty query, which hides the list. The
            // visibility calls below must come after it to show the list again, followed by a
            // rebuild of the full list without preselection.
            mTv_cancel.setVisibility(View.GONE);
            mEt_search.setText("");
            mEt_search.clearFocus();
            mLl_attendee.setVisibility(View.VISIBLE);
            mTv_search_empty.setVisibility(View.GONE);
            mImage_select_all.setVisibility(View.VISIBLE);
            updateAttendeeData("");
            mAdapter.notifyDataSetChanged();
            hideKeyboard(v);
        } else if (id == R.id.image_clean) {
            // Only clears the text. searchAttendee then hides the list, and Cancel stays visible
            // to restore it.
            mEt_search.setText("");
        } else if (id == R.id.image_select_all) {
            updateSelectAll();
        }
    }

    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the window of the given view, if an input method
        // service is available.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void updateSelectAll() {
        // Selecting "all" drops any chosen member. If "all" is already selected, this only closes
        // the dialog.
        if (!mImage_select_all.isSelected()) {
            mImage_select_all.setSelected(true);
            if (selectMemberEntity != null) {
                selectMemberEntity.setChoose(false);
                mAdapter.notifyDataSetChanged();
                selectMemberEntity = null;
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        notifySelect();
        if (selectMemberEntity != null) {
            selectMemberEntity.setChoose(false);
            selectMemberEntity = null;
        }
    }

    @Override
    public void show() {
        // The window size is set after show. In landscape it is a right-side panel as wide as the
        // screen height and full height, in fullscreen mode. In portrait it is a full-width bottom
        // panel 600dp tall.
        super.show();
        Window window = getWindow();
        if (window != null) {
            if(isLandscape()){
                window.setGravity(Gravity.RIGHT);
                window.setLayout(ScreenUtil.screenHeight(getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
                UIUtil.fullScreen(window);
            }else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 600.0F));
            }
            // The window keeps its size when the soft keyboard opens, instead of being resized or
            // panned.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (window.getDecorView() != null) {
                window.getDecorView().setBackgroundResource(isLandscape() ? R.drawable.ifly_shape_bg_dialog_left : R.drawable.ifly_shape_bg_dialog_top);
            }
        }
    }

    /**
     * Receives the selection from notifySelect on every dismiss; it may be null, in which case
     * nothing is reported.
     */
    private ChatAttendeeViewClickListener mChatAttendeeViewClickListener;

    public void setClickListener(ChatAttendeeViewClickListener clickListener) {
        mChatAttendeeViewClickListener = clickListener;
    }

    public interface ChatAttendeeViewClickListener {
        void attendeeSelect(boolean isAll, MemberEntity selectMember);
    }

    /**
     * Drops the pick when that member leaves, so the next dismiss reports a null member. The
     * entity's choose flag is left as is.
     */
    public void userLeave(String userId) {
        if (selectMemberEntity != null) {
            if (selectMemberEntity.getUserId().equals(userId)) {
                selectMemberEntity = null;
            }
        }
    }
}
