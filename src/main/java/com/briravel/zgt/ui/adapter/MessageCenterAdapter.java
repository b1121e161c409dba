/*
 * Binds each MessageFormsBean to a message-category row: category name, icon, latest message
 * headline and send time, and an unread dot. Relative image paths are joined to a fixed base URL.
 * A category with no latest message shows a placeholder text instead of a headline.
 */
package com.briravel.zgt.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.MessageFormsBean;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageFormsBean, BaseViewHolder> {

    public MessageCenterAdapter(List<MessageFormsBean> data) {
        super(R.layout.item_message_center, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageFormsBean item) {

        if (ScStringUtil.isNotBlank(item.getFormsName())) {
            helper.setText(R.id.title_tv, item.getFormsName());
        } else {
            helper.setText(R.id.title_tv, "");
        }

        if (ScStringUtil.isNotBlank(item.getImgUrl())) {
            // imgUrl is treated as a path relative to the fixed base URL and is appended to it
            // directly, with default_icon on failure.
            ScImageLoadUtil.create(getContext())
                    .setError(R.mipmap.default_icon)
                    .setPath("https://service-portal.example/" + item.getImgUrl())
                    .load(helper.getView(R.id.icon));
        } else {
            // A blank imgUrl shows the bundled system-notice icon.
            ScImageLoadUtil.create(getContext())
                    .setPath(R.mipmap.notify_msg_sys)
                    .load(helper.getView(R.id.icon));
        }


        // The category's latest push log is optional. When it is absent, the time is cleared and
        // the content shows the no-message text.
        if (item.getMessagePushLogVo() != null) {
            if (StringUtils.isNotBlank(item.getMessagePushLogVo().getMessageHeadline())) {
                helper.setText(R.id.content_tv, item.getMessagePushLogVo().getMessageHeadline());
            } else {
                helper.setText(R.id.content_tv, "");
            }

            if (StringUtils.isNotBlank(item.getMessagePushLogVo().getSendTime())) {
                // sendTime is read with the yyyy-MM-dd HH:mm:ss pattern and formatted by
                // ScTimeUtil.showTimeV2 for display.
                helper.setText(R.id.time_tv, ScTimeUtil.showTimeV2("yyyy-MM-dd HH:mm:ss", item.getMessagePushLogVo().getSendTime()));
            }else {
                helper.setText(R.id.time_tv, "");
            }
        } else {
            helper.setText(R.id.time_tv, "");
            helper.setText(R.id.content_tv, "暂无消息");
        }

        // The unread dot shows only when do-not-disturb is off and readsState is non-zero. For
        // example, readsState 3 in a muted category still hides it.
        if (item.isOpenNotDisturb() || item.getReadsState()==0) {
            helper.getView(R.id.dot_icon).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.dot_icon).setVisibility(View.VISIBLE);
        }



    }
}
