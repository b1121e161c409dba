/*
 * Shows a full-screen popup that previews a share target (name, an app-or-link label, avatar) and,
 * when OK is pressed, sends a custom ShareMessage through RongIM to the target id and conversation
 * type held in the bean, followed by any note typed in the text box. setData must be called with a
 * non-null bean before OK is pressed, because sendShareMessage reads that stored bean. The outcome
 * goes to the ShareMessageCallBack: onSuccess after the card and any note are sent, onError if
 * either send fails.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.Message.share.ShareMessage;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogShareMessageBinding;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ShareMessageWindow extends PopupWindow implements View.OnClickListener {

    DialogShareMessageBinding binding;
    private Context mContext;
    private ShareMessageCallBack shareMessageCallBack;
    /**
     * Set only by setData when its argument is non-null; sendShareMessage reads every field it
     * needs from here.
     */
    private AddressShareBean bean;


    /**
     * Builds the popup from view binding, sized to fill the parent, focusable and closing on
     * outside touches; only the cancel and ok views are wired to onClick.
     */
    public ShareMessageWindow(Context context, ShareMessageCallBack shareMessageCallBack) {
        super(context);
        mContext = context;
        this.shareMessageCallBack = shareMessageCallBack;
        binding = DialogShareMessageBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        GrayModeUtil.applyToView(binding.getRoot());
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Clears text and image first, so a null argument leaves an empty preview rather than the
     * previous target's details.
     */
    public void setData(AddressShareBean data) {
        binding.text.setText("");
        binding.name.setText("");
        binding.type.setText("");
        ScImageLoadUtil.create(mContext)
                .setClear(true)
                .load(binding.img);
        if (data != null) {
            bean = data;
            binding.name.setText(Html.fromHtml(bean.getUserName(), Html.FROM_HTML_MODE_LEGACY));
            // The label prefix depends on the service id: a non-blank id gives "[应用]" plus the
            // service name, a blank or missing one gives "[链接]" plus the name.
            if (ScStringUtil.isNotBlank(bean.getServiceId())) {
                binding.type.setText("[应用]" + bean.getServiceName());
            } else {
                binding.type.setText("[链接]" + bean.getServiceName());
            }

            // Loads the avatar with corner radius 15, falling back to default_icon when the path
            // fails to load.
            ScImageLoadUtil.create(mContext)
                    .setPath(bean.getUserHead())
                    .setError(R.mipmap.default_icon)
                    .setRadius(15)
                    .load(binding.img);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The send is asynchronous, so the popup closes at once and the result arrives later
            // through shareMessageCallBack.
            case R.id.ok:
                sendShareMessage();
                dismiss();
                break;
        }
    }

    /**
     * 发送消息
     */
    private void sendShareMessage() {
        // The same conversation type and target id are reused for the optional note, so both
        // messages land in the same conversation.
        Conversation.ConversationType conversationType = bean.getConversationType();
        ShareMessage shareMessage = ShareMessage.obtain(bean.getServiceId(),
                bean.getServiceName(),
                bean.getServiceIntro(),
                bean.getServiceIcon(),
                bean.getServiceUrl(),
                bean.getType());
        final Message msg = Message.obtain(bean.getUserId(), conversationType, shareMessage);
        // Both push-content and push-data arguments are "分享"; the card is sent first and the note
        // only after the card succeeds, keeping them in order.
        RongIM.getInstance().sendMessage(msg, "分享", "分享", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息本地数据库存储成功的回调
            }

            @Override
            public void onSuccess(Message message) {
                //消息通过网络发送成功的回调
                if (ScStringUtil.isBlank(binding.text.getText().toString())) {
                    shareMessageCallBack.onSuccess();
                } else {
                    TextMessage textMessage = TextMessage.obtain(binding.text.getText().toString());
                    Message textRongMessage = Message.obtain(bean.getUserId(), conversationType, textMessage);
                    // Success is reported only after this second send succeeds, so a typed note
                    // that fails to send makes the whole share report onError.
                    RongIM.getInstance().sendMessage(textRongMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            //消息本地数据库存储成功的回调
                        }

                        @Override
                        public void onSuccess(Message message) {
                            //消息通过网络发送成功的回调
                            shareMessageCallBack.onSuccess();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            //消息发送失败的回调
                            shareMessageCallBack.onError();
                        }
                    });
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
                shareMessageCallBack.onError();
            }

        });


    }

    /**
     * Limits the height to the space below the anchor's visible area, e.g. a 2000-pixel-tall
     * display with the anchor's bottom at 300 gives a 1700-pixel popup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        setHeight(height);
        super.showAsDropDown(anchor);
    }
}
