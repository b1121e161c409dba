/*
 * Searches the message history of one Rong IM conversation and lists the matches. initData reads
 * the target id from the intent and treats the presence of a "key" extra as a group conversation,
 * otherwise a private one, taking a display name from Rong's cache when present. The search button
 * runs search() with the trimmed input; its callback refills the shared messagesList and toggles
 * between the results and empty views. Tapping a result opens the conversation at that message's
 * sent time.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityChathistorysearchBinding;
import com.briravel.zgt.ui.adapter.AddressAdapter.ChatHistoryAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatHistorySearchActivity extends ScBaseActivity {
    private ActivityChathistorysearchBinding binding;
    private Activity activity;
    private ChatHistoryAdapter adapter;
    private String keywords = "";
    /**
     * Set from the intent's "key" extra when it exists; the presence of that extra also selects
     * the group conversation type.
     */
    private String key = "";
    private String userid;
    private String targetId;
    private List<Message> messagesList;
    private Conversation.ConversationType conversationType;
    /**
     * Stays null if the target is not in Rong's user or group cache, and is then passed as null
     * when a result is opened.
     */
    private String userName;
    @Override
    protected View getInflater() {
        binding = ActivityChathistorysearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    protected void initView() {
        activity = this;
        binding.btnSearch.setOnClickListener(new MyClick());
        binding.appBack.setOnClickListener(new MyClick());
        initview();
    }
    @Override
    protected void initData() {
        targetId = getIntent().getStringExtra("targetid");
        // A "key" extra marks a group chat; without it the target id is treated as a user id for a
        // private chat.
        if ((getIntent().getStringExtra("key")) != null) {
            key = getIntent().getStringExtra("key");
            conversationType = Conversation.ConversationType.GROUP;
            if (RongContext.getInstance().getGroupInfoFromCache(targetId) != null)
                userName=RongContext.getInstance().getGroupInfoFromCache(targetId).getName();
        }else {
            conversationType = Conversation.ConversationType.PRIVATE;
            if (RongContext.getInstance().getUserInfoFromCache(targetId) != null)
                userName=RongContext.getInstance().getUserInfoFromCache(targetId).getName();
        }
    }

    private void initview() {
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayout.VERTICAL,false));
        // This list instance is shared with the adapter and the click handler; search results are
        // copied into it rather than replacing it, so click positions index the same data the
        // adapter shows.
        messagesList=new ArrayList<>();
        adapter=new ChatHistoryAdapter(activity,messagesList,keywords,key);
        binding.rvHistory.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new ChatHistoryAdapter.onItemClickListener() {
            @Override
            public void onItemClickMember(int position) {
                // Opens the conversation positioned at the clicked message's sent time, using the
                // type, target and name fixed in initData.
                RongIM.getInstance().startConversation(
                        activity,
                        conversationType,
                        targetId,
                        userName,
                        messagesList.get(position).getSentTime());
            }
        });
    }

    private void search(final String keywords){
        // Searches only within the conversation type and target fixed in initData; the result
        // arrives in the callback below.
        RongIMClient.getInstance().searchMessages(conversationType, targetId, keywords, 0, 0L, new RongIMClient.ResultCallback<List<Message>>(){
            @Override
            public void onSuccess(List<Message> messages) {
                Log.d("123","123");
                // Null or empty results leave messagesList holding the previous matches, only
                // hidden behind the empty view.
                if (messages!=null&&messages.size()>0){
                    messagesList.clear();
                    messagesList.addAll(messages);
                    // Passes the current keyword and key again, so the adapter uses this search's
                    // values rather than those it was constructed with.
                    adapter.setMyData(messagesList,keywords,key);
                    adapter.notifyDataSetChanged();
                    binding.noEmpty.setVisibility(View.VISIBLE);
                    binding.empty.emptyView.setVisibility(View.GONE);
                }else {
                    binding.noEmpty.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // On error the previous results are hidden, the empty view is shown and a toast appears.
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                binding.noEmpty.setVisibility(View.GONE);
                binding.empty.emptyView.setVisibility(View.VISIBLE);
                ScToastUtil.showCenterToast(activity, "搜索失败");
            }
        });
    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;

                case R.id.btn_search:// 在搜索框输入后,点击搜索按钮
                    // The input is trimmed before both the blank check and the search, so input of
                    // only spaces counts as empty and shows the toast.
                    if (ScStringUtil.isNotBlank(binding.txtSearch.getText().toString().trim()))
                        search(binding.txtSearch.getText().toString().trim());
                    else
                        ScToastUtil.showCenterToast(activity, "请输入搜索内容");
                    break;
                default:
                    break;
            }
        }
    }
}
