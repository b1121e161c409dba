/*
 * Builds a share screen whose buttons send one fixed title, description, logo image and download
 * link through ShareSDK to WeChat chat, WeChat Moments, QQ or Sina Weibo, or save the image view
 * to the gallery. Every button except cancel first passes the ClickCountUtil gate and reports a
 * fixed event id. It then fills a fresh Platform.ShareParams in the shared field and calls share
 * on the chosen platform. Results come back on each platform's PlatformActionListener, where an
 * error triggers an asynchronous check for the client app. Saving first asks for storage
 * permission, then renders the view with viewConversionBitmap and hands it to ImageUtil.
 */
package com.briravel.zgt.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityShareBinding;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ImageUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 分享
 */
public class ShareActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * initView and the save branch both read views from this binding, so getInflater must have set
     * it before either runs.
     */
    ActivityShareBinding binding;

    /**
     * Holds only the params of the most recent share tap; each share branch replaces it with a new
     * instance before calling share, so no values carry over between platforms.
     */
    private Platform.ShareParams shareParams;

    @Override
    protected View getInflater() {
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        // All six views route to the single onClick, which dispatches on the view id; a view whose
        // id has no case there does nothing.
        binding.cancel.setOnClickListener(this);
        binding.shareWechat.setOnClickListener(this);
        binding.shareFrand.setOnClickListener(this);
        binding.shareQq.setOnClickListener(this);
        binding.shareWeibo.setOnClickListener(this);
        binding.shareSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Constructs a Handler on the current thread's looper with this activity as its Callback;
        // the reference is not kept, and handleMessage below returns false for any message.
        new Handler(this);
    }

    @Override
    protected void setScreenState(Boolean isStatusBar, Boolean isNavigationBar) {
        // Ignores both arguments and always passes true and false to the base implementation, so
        // callers cannot change the screen state of this activity.
        super.setScreenState(true, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel skips the click gate, so it closes the activity even on rapid repeated
                // taps.
                finish();
                break;
            case R.id.share_wechat:

                // The body runs only when isClickAllowed() returns true. Every branch below except
                // cancel uses the same gate.
                if (ClickCountUtil.isClickAllowed()) {

                    // Records this button's fixed event id before the share starts; each branch
                    // passes its own id.
                    ClickEventHelper.updateNoCheck(getActivity(), "177");

                    // The listener is attached below before share is called, so the result
                    // callbacks are in place when sharing starts.
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    //初始化
                    shareParams = new Platform.ShareParams();
                    //分享类型
                    shareParams.setShareType(4);
                    //分享标题
                    shareParams.setTitle("智桂通");
                    //分享文本
                    shareParams.setText("数字赋能 利企惠政");
                    //设置分享网络图片
                    shareParams.setImageUrl("https://app.example/h5/img/logo.png");
                    //设置分享链接地址
                    shareParams.setUrl("https://app.example/h5/download/index.html#/main");
                    //添加回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ScLogUtil.i("share: " + i);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                            // Logs the stack trace, then the message, then the cause's own cause;
                            // when getCause() is null the last line logs null.
                            ScLogUtil.i("throwable: " + Arrays.toString(throwable.getStackTrace()));
                            ScLogUtil.i("share_wechat: " + throwable.getMessage());
                            ScLogUtil.i("getCause: " + (throwable.getCause() != null ? throwable.getCause().getCause() : null));

                            // Asks ShareSDK asynchronously whether the WeChat client is usable;
                            // the install toast appears only when the callback reports false, so
                            // an error with the client present surfaces only in the log.
                            platform.isClientValid(new ShareSDKCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean state) {
                                    if (!state) {
                                        ScToastUtil.showCenterToast(getApplicationContext(), "您尚未安装微信客户端，请先安装微信");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ScLogUtil.i("share: " + i);
                        }
                    });
                    // Starts the share; the outcome arrives later through the listener above, not
                    // as a return value.
                    platform.share(shareParams);
                }
                break;
            case R.id.share_frand:
                if (ClickCountUtil.isClickAllowed()) {

                    ClickEventHelper.updateNoCheck(getActivity(), "178");

                    // Same flow as the WeChat chat branch but for WeChat Moments, except that the
                    // title also carries the description after a newline.
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    //初始化
                    shareParams = new Platform.ShareParams();
                    //分享类型
                    shareParams.setShareType(4);
                    //分享标题
                    shareParams.setTitle("智桂通\n数字赋能 利企惠政");
                    //分享文本
                    shareParams.setText("数字赋能 利企惠政");
                    //设置分享网络图片
                    shareParams.setImageUrl("https://app.example/h5/img/logo.png");
                    //设置分享链接地址
                    shareParams.setUrl("https://app.example/h5/download/index.html#/main");
                    //添加回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ScLogUtil.i("share: " + i);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ScLogUtil.i("throwable: " + Arrays.toString(throwable.getStackTrace()));
                            ScLogUtil.i("share_frand: " + throwable.getMessage());

                            platform.isClientValid(new ShareSDKCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean state) {
                                    if (!state) {
                                        ScToastUtil.showCenterToast(getApplicationContext(), "您尚未安装微信客户端，请先安装微信");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ScLogUtil.i("share: " + i);
                        }
                    });
                    platform.share(shareParams);
                }
                break;
            case R.id.share_qq:
                if (ClickCountUtil.isClickAllowed()) {

                    ClickEventHelper.updateNoCheck(getActivity(), "179");

                    // The wait toast is shown on every allowed tap, before the share starts and
                    // whatever its outcome.
                    ScToastUtil.showCenterToast(getApplicationContext(), "请稍候...");
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    //初始化
                    shareParams = new Platform.ShareParams();
                    //分享标题
                    shareParams.setTitle("智桂通");
                    //分享文本
                    shareParams.setText("数字赋能 利企惠政");
                    //设置分享链接地址
                    shareParams.setTitleUrl("https://app.example/h5/download/index.html#/main");
                    //设置分享网络图片
                    shareParams.setImageUrl("https://app.example/h5/img/logo.png");
                    //添加回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ScLogUtil.i("share: " + i);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ScLogUtil.i("throwable: " + Arrays.toString(throwable.getStackTrace()));
                            ScLogUtil.i("share_qq: " + throwable.getMessage());

                            platform.isClientValid(new ShareSDKCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean state) {
                                    if (!state) {
                                        ScToastUtil.showCenterToast(getApplicationContext(), "您尚未安装QQ客户端，请先安装QQ");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ScLogUtil.i("share: " + i);
                        }
                    });
                    //执行分享
                    platform.share(shareParams);
                }
                break;
            case R.id.share_weibo:

                if (ClickCountUtil.isClickAllowed()) {

                    ClickEventHelper.updateNoCheck(getActivity(), "180");

                    ScToastUtil.showCenterToast(getApplicationContext(), "请稍候...");
                    //初始化
                    shareParams = new Platform.ShareParams();
                    //分享标题
                    shareParams.setTitle("智桂通");
                    //分享文本
                    shareParams.setText("数字赋能 利企惠政");
                    //设置分享网络图片
                    shareParams.setImageUrl("https://app.example/h5/img/logo.png");
                    //设置分享链接地址
                    shareParams.setUrl("https://app.example/h5/download/index.html#/main");
                    // The params are built before the Weibo platform is fetched; the order does
                    // not matter because they are first handed to the platform at the share call
                    // below.
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);

                    //添加回调
                    sina.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ScLogUtil.i("share: " + i);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ScLogUtil.i("throwable: " + Arrays.toString(throwable.getStackTrace()));
                            ScLogUtil.i("share_weibo: " + throwable.getMessage());

                            platform.isClientValid(new ShareSDKCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean state) {
                                    if (!state) {
                                        ScToastUtil.showCenterToast(getApplicationContext(), "您尚未安装微博客户端，请先安装微博");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ScLogUtil.i("share: " + i);
                        }
                    });
                    //执行分享
                    sina.share(shareParams);
                }
                break;
            case R.id.share_save:
                if (ClickCountUtil.isClickAllowed()) {

                    ClickEventHelper.updateNoCheck(getActivity(), "181");

                    // Requests storage permission through the shared PermissionHandler instance;
                    // only onSuccess does any work once the user has decided.
                    PermissionHandler.getInstance()
                            .setPermissionType(PermissionHandler.STORAGE)
                            .setPermissionListener(new PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    try {
                                        // Renders the image view into a bitmap; when the view has
                                        // no drawing cache this is null and is passed on as null.
                                        Bitmap bitmap = viewConversionBitmap(binding.img);
                                        // A false return shows no toast at all; only a thrown
                                        // exception reaches the catch below and shows the failure
                                        // toast.
                                        boolean isSaveBitmap = ImageUtil.saveImageToGallery(getActivity(), bitmap);
                                        // The success toast appears only when saving reports
                                        // true.
                                        if (isSaveBitmap) {
                                            ScToastUtil.showCenterToast(getActivity(), "保存成功");
                                        }
                                    } catch (Exception e) {
                                        ScLogUtil.i("share_save: " + e.getMessage());
                                        ScToastUtil.showCenterToast(getActivity(), "保存失败");
                                    }
                                }

                                @Override
                                public void onFiled() {
                                }
                            }).request(getActivity());
                }

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage runs next.
        return false;
    }

    /**
     * Snapshots a view through its drawing cache: it enables the cache at high quality, reads it,
     * then destroys and disables the cache, leaving caching off whatever its earlier state.
     * Returns null when the cache is null or already recycled.
     */
    public Bitmap viewConversionBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = null;
        } else {
            // Goes through Bitmap.createBitmap rather than returning the cache bitmap directly,
            // and does so before destroyDrawingCache below releases the cache.
            bitmap = Bitmap.createBitmap(bitmap);
        }
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
