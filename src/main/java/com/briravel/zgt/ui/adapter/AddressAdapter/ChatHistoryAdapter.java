package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.DateUtils;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 通讯录 聊天记录
 */
public class ChatHistoryAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    private Activity activity;
    private onItemClickListener onItemClickListener;
    private List<Message> mList;
    private String keyWord;
    private String key;


    public ChatHistoryAdapter(Activity activity, List<Message> data, String keyWord, String key) {
        super(R.layout.adapter_chathistory, data);
        this.activity = activity;
        this.keyWord = keyWord;
        this.key = key;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Message item) {
        UserInfo user;
        // In group chats the sender is shown. Otherwise the other side of the conversation is
        // shown.
        if ("group".equals(key)) {
            user = RongContext.getInstance().getUserInfoFromCache(item.getSenderUserId());
        } else {
            user = RongContext.getInstance().getUserInfoFromCache(item.getTargetId());
        }
        // When the user is not in the cache, the row shows no name and no portrait.
        if (user == null) {
            user = new UserInfo(null, "", null);
        }

        helper.setText(R.id.txt_name, user.getName());

        if (user.getPortraitUri() != null && ScStringUtil.isNotBlank(user.getPortraitUri().toString())) {
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext())
                    .setPath(user.getPortraitUri())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) helper.getView(R.id.img_head));
        } else {
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }
        // message text is escaped so only the keyword highlight is rendered as HTML
        String content = TextUtils.htmlEncode(item.getContent().getSearchableWord().get(0).toString());
        // The keyword is encoded the same way as the content so it still matches inside it. For
        // example, "a&b" becomes "a&amp;b" in both. Only the first searchable word is used, so
        // that list must not be empty.
        String word = TextUtils.htmlEncode(keyWord);
        // replace is case-sensitive and wraps every occurrence of the keyword.
        helper.setText(R.id.txt_job, Html.fromHtml(content.replace(word, "<font color='#255EDC'>" + word + "</font>")));
        helper.setText(R.id.text_time, DateUtils.format(item.getSentTime()));
        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onItemClickMember(helper.getAdapterPosition());
            }
        });
    }


    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * keyWord and key are read again on rebind, and notifyDataSetChanged rebinds every row, so the
     * new highlight and lookup apply at once. The rows shown are the given list.
     */
    public void setMyData(List<Message> mList, String keyWord, String key) {
        this.mList = mList;
        setNewInstance(mList);
        this.keyWord = keyWord;
        this.key = key;
        notifyDataSetChanged();
    }


    public interface onItemClickListener {

        void onItemClickMember(int position);

    }
}
