/*
 * Shows a group's name, member count and avatar from intent extras, with a QR code built from
 * them, and lets the user forward a capture of that card as an image message. initData reads the
 * extras and then posts message 1 to its own Handler, so initCode runs later from the message
 * queue. The share button copies the card's pixels, saves them as an image and opens a picker
 * screen for a result. onActivityResult parses the chosen users, asks the gateway about any the
 * chat user cache lacks (reply code 323 refreshes that cache), and sends the saved image to each
 * one. shareUrl carries the saved file path from the capture to the sends.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobile.scmpframe.qr.utils.QRUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.Message.Meeting.MeetingMessage;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityGroupcodeBinding;
import com.briravel.zgt.entity.UserInfoBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressGroupCodeActivity extends ScBaseActivity implements Handler.Callback {
    private ActivityGroupcodeBinding binding;
    private Activity activity;
    private Handler handler;

    /**
     * Both start empty, but initData overwrites them with intent extras, which are null when
     * absent.
     */
    private String groupImg = "";
    private String groupid = "";

    @Override
    protected View getInflater() {
        binding = ActivityGroupcodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.title.appTitleName.setText("群二维码");
        binding.title.appBack.setOnClickListener(new MyClick());

        // Back and share both go to MyClick, which switches on the view id.
        binding.btnShare.setOnClickListener(new MyClick());
    }

    private String groupName;
    /**
     * Raw intent extra; it is shown followed by a suffix and encoded into the QR query string.
     */
    private String total;

    @Override
    protected void initData() {
        try {
            groupName = getIntent().getStringExtra("name");
            total = getIntent().getStringExtra("total");
            groupImg = getIntent().getStringExtra("img");
            groupid = getIntent().getStringExtra("groupid");
        } catch (Exception e) {

        }
        // addList starts empty so that setListFromCheck can clear it before the first result.
        addList = new ArrayList<>();
        binding.txtName.setText(groupName);
        binding.txtJob.setText(total + "人");
        // Loads the avatar with corner radius 15 and shows R.mipmap.org_iocn as the error image.
        ScImageLoadUtil.create(this.getActivity()).setError(R.mipmap.org_iocn).setRadius(15).setPath(groupImg).load(binding.imgRog);
        // The QR code is not drawn here: message 1 queues initCode on the handler, and
        // handleMessage catches any exception it throws.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    private void initCode() {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), 0);
        // Name, id and member count are encoded into the query string. The code image is 140 by
        // 140.
        binding.imgCode.setImageBitmap(QRUtils.getInstance().createQRCode("https://groupcode.example/code.do?title=" + Uri.encode(groupName) + "&id=" + Uri.encode(groupid) + "&total=" + Uri.encode(total), 140, 140));
    }

    /**
     * Every message first dismisses the loading dialog. obj is null for message 1, and case 1
     * never reads it.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) message.obj;
        switch (message.what) {
            case 1:
                try {
                    initCode();
                } catch (Exception e) {
                }
                break;
            case 323:
                ScLoading.dismiss(activity);
                try {
                    // A successful reply whose data is not the text "null" is parsed with fastjson
                    // into user beans, which then refresh the chat user cache.
                    if (result.isFlag() && !result.getData().equals("null")) {
                        mUserList = JSONArray.parseArray(result.getData(), UserInfoBean.class);
                        setUserInfo(mUserList);
                    }
                } catch (Exception e) {
                }
                break;
        }
        return false;
    }

    /**
     * Routes clicks by view id: back closes the screen, and share starts the capture in
     * createImage.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.btn_share:
                    createImage();
                    break;
            }
        }
    }

    /**
     * Users from the latest 323 reply.
     */
    private List<UserInfoBean> mUserList = new ArrayList<>();

    /**
     * For each user whose isDelete is "0", the chat user cache gets the out-user id, name and
     * avatar, with an empty Uri when there is no avatar. Any other value, including null, removes
     * the private conversation with that user instead. Rows flagged "0" and "1" give one cache
     * refresh and one removal.
     */
    private void setUserInfo(@NonNull List<UserInfoBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            if ("0".equals(mList.get(i).getIsDelete())) {
                if (mList.get(i).getUserImg() != null) {
                    UserInfo info = new UserInfo(mList.get(i).getOutUserId(), mList.get(i).getUserName(), Uri.parse(mList.get(i).getUserImg()));
                    RongIM.getInstance().refreshUserInfoCache(info);
                } else {
                    UserInfo info = new UserInfo(mList.get(i).getOutUserId(), mList.get(i).getUserName(), Uri.parse(""));
                    RongIM.getInstance().refreshUserInfoCache(info);
                }
            } else {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                io.rong.imkit.RongIM.getInstance().removeConversation(conversationType, mList.get(i).getOutUserId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        android.util.Log.d("", "");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        android.util.Log.d("", "");
                    }
                });
            }
        }
    }

    private void sendDemoMessage(String targetId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        MeetingMessage myTextMessage = MeetingMessage.obtain("日程自定义123"
                , "日程自定义"
                , "日程自定义"
                , "日程自定义"
                , "日程自定义"
                , "日程自定义");

        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, conversationType, myTextMessage);

        RongIM.getInstance().sendMessage(message, "日程自定义", "日程自定义", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                //消息本地数据库存储成功的回调
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息通过网络发送成功的回调
                android.util.Log.d("", "");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                android.util.Log.d("", "");
            }
        });
    }

    /**
     * Sends the image saved by createImage, referred to by its file path, to one user as a private
     * image message, with the same local Uri as thumbnail and full image. Each call shows the
     * loading dialog, and each callback, success or error, dismisses it and shows a toast.
     */
    private void sendMsgCode(String users) {
        ScLoading.show(activity);
        Uri imageLocalUri = Uri.parse("file://" + shareUrl);
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        ImageMessage imageMessage = ImageMessage.obtain(imageLocalUri, imageLocalUri);
        RongIM.getInstance().sendImageMessage(conversationType, users, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity, "转发成功");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                ScLoading.dismiss(activity);
                ScToastUtil.showCenterToast(activity, "转发失败");
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {
            }
        });
    }


    /**
     * Users chosen in the picker; each result replaces the list.
     */
    private List<UserOrgListBean> addList;
    /**
     * Path of the saved card image; createImage sets it before the picker opens, and sendMsgCode
     * reads it.
     */
    private String shareUrl;
    /**
     * Collects out-user ids missing from the chat user cache, for the batch query.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Copies the llCode card from the window: the bitmap matches the view's size, and the source
     * rect is the view's window position plus that size. A 600 by 800 view at (40, 200) copies the
     * rect from 40,200 to 640,1000. Only on SUCCESS is the bitmap saved as zkt.png and the picker
     * opened with the share extra and request code 1. A zero-size card makes createBitmap throw,
     * the catch absorbs it, and nothing is shared.
     */
    private void createImage() {
        try {
            Bitmap bmp = Bitmap.createBitmap(binding.llCode.getWidth(), binding.llCode.getHeight(),
                    Bitmap.Config.ARGB_8888);
            int[] locations = new int[2];
            binding.llCode.getLocationInWindow(locations); //获取在当前窗口内的绝对坐标
            PixelCopy.request(activity.getWindow(), new Rect(locations[0], locations[1],
                            locations[0] + binding.llCode.getWidth(), locations[1] + binding.llCode.getHeight()),
                    bmp, new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            if (copyResult == PixelCopy.SUCCESS) {
                                shareUrl = new ImageUtil().saveNewPictureFromWeb(
                                        bmp, "zkt.png");

                                Intent intent1 = new Intent(activity, AddressGreateGroupActivity.class);
                                intent1.putExtra("share", "share");
                                ScActivityUtil.startForResult(activity, intent1, 1);
                            }
                        }
                    }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's OK result for request code 1 is handled; the super call runs in every
        // case.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1) {
            try {
                setListFromCheck(data);
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picker returns its selection as JSON under addlist. Ids the chat user cache does not
     * know are joined with commas into one 323 query, so if a and c out of a, b and c are unknown,
     * the query carries "a,c". The image is then sent to every chosen user without waiting for
     * that reply.
     */
    private void setListFromCheck(Intent data) {
        String json = data.getStringExtra("addlist");
        addList.clear();
        addList = new Gson().fromJson(json, new TypeToken<List<UserOrgListBean>>() {
        }.getType());
        for (int i = 0; i < addList.size(); i++) {
            if (RongUserInfoManager.getInstance().getUserInfo(addList.get(i).getOutUserId()) == null) {
                stringList.add(addList.get(i).getOutUserId());
            }
        }
        if (stringList.size() > 0) {
            queryUsersInfo(TextUtils.join(",", stringList));
        }
        for (int i = 0; i < addList.size(); i++) {
            sendMsgCode(addList.get(i).getOutUserId());
        }
    }

    /**
     * Shows the loading dialog and posts the comma-joined out-user ids; the reply reaches
     * handleMessage as code 323, which dismisses the dialog.
     */
    private void queryUsersInfo(String outIds) {
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("outUserIds", outIds);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserListByOutUserId", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 323);
    }

}
