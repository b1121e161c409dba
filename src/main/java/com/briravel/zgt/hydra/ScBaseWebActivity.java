/*
 * Hosts a Hydra web container in an activity. onCreate sets the status bar, the gray filter and
 * the font policy, and creates the plugin helper. A subclass then calls hydraLoadUrl to build the
 * Hydra instance, configure its WebView and attach it to a layout. Plugins can only be registered
 * after hydraLoadUrl has created mHydra. getResources is overridden so that text ignores the
 * system font scale unless font following is switched on. On destroy, the chrome client created by
 * hydraLoadUrl is asked to recycle its runnable.
 */
package com.briravel.zgt.hydra;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.briravel.zgt.hydra.control.HydraPluginHelper;
import com.briravel.zgt.hydra.control.MyWebChromeClient;

public class ScBaseWebActivity extends AppCompatActivity implements HydraContainer {

    public Hydra mHydra; //核心类
    public WebView mHydraWebView;
    public HydraPluginHelper mHydraPluginHelper;
    public MyWebChromeClient mHydraWebChromeClient;//默认的WebChromeClient 处理页面标题、图标和各种回调处理

    /**
     * Read by getResources on every call; false keeps fontScale pinned to 1.
     */
    private Boolean isFontFollowSystem = false;

    /**
     * 设置显示模式 features
     * @param icicle
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        //状态栏 true全屏 false不全屏 ，状态栏字体颜色 true黑色 false白色
        setScreenState(false,true);
        GrayModeUtil.applyToWindow(getWindow());//设置是否全局应用灰色滤镜
        setTextSizeFollowSystem(false);//字体不跟随系统
        // It must exist before hydraLoadUrl, which uses it to add plugins to each new Hydra.
        mHydraPluginHelper = new HydraPluginHelper(); //创建插件帮助类，来管理自定义插件
    }

    /**
     * 自定义新打开界面的加载
     * @param webViewGroup
     * @param container
     * @param url
     */
    public void hydraLoadUrl(ViewGroup webViewGroup, HydraContainer container, String url) {

        //构建mHydra加载器
        mHydra = new Hydra(container, url);
        //其他可以扩展的内容
        mHydraPluginHelper.addAllPlugin(mHydra);

        //获取webView的对象
        mHydraWebView = (WebView) mHydra.getView();
        //获取当前UA
        String userAgent = mHydraWebView.getSettings().getUserAgentString();
        //加入自己自定义的字符串到webView的userAgent中
        //添加App来源标识
        userAgent = userAgent + "iflytek_mmp.linkmessenger.iflytek_mmp_zgt";
        //修改webview的userAgent
        mHydraWebView.getSettings().setUserAgentString(userAgent);

        // The app marker above is appended with no separating space, so it joins the last token of
        // the default user agent; pages that match on it have to search the whole string.
        mHydraWebView.getSettings().setJavaScriptEnabled(true); //启用JS
        // Remote debugging is a static setting that applies to every WebView in the process, and
        // it is turned on only in debug builds.
        if (ScAppUtil.isDebug()){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mHydraWebView.getSettings().setDomStorageEnabled(true); //开启缓存
        mHydraWebView.getSettings().setSupportZoom(true);    //开启支持 zoom
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        mHydraWebView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        mHydraWebView.getSettings().setDisplayZoomControls(false); //设置是否显示缩放按钮

        // Viewport, overview and initial-scale settings come from this overridable method, so a
        // subclass can change them while the zoom settings above still apply.
        configureMobileWebViewSettings(mHydraWebView);//设置WebView手机属性

        //设置定位的数据库路径
        mHydraWebView.getSettings().setGeolocationEnabled(true); //启动地理定位
        // Context.getDir creates this app-private directory if it is missing, and it then serves
        // as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); //获取地理定位数据库的路径
        mHydraWebView.getSettings().setDatabaseEnabled(true); //开启数据库
        mHydraWebView.getSettings().setGeolocationDatabasePath(dir);
        //默认的WebChromeClient 处理页面标题、图标和各种回调处理
        mHydraWebChromeClient = new MyWebChromeClient(this);
        mHydraWebView.setWebChromeClient(mHydraWebChromeClient);//设置具体的ChromeClient对象
        // Each call builds a new Hydra and adds another full-size view to the group; the fields
        // are replaced, but an earlier view is not removed.
        webViewGroup.addView(mHydra.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //处理灰化
        GrayModeUtil.applyToView(mHydra.getView());
    }

    /**
     * 设置WebView以更好地支持移动设备
     *
     * @param webview
     */
    protected void configureMobileWebViewSettings(WebView webview) {
        // 获取WebView设置
        WebSettings webSettings = webview.getSettings();

        // 启用视口meta标签（如果页面有）
        webSettings.setUseWideViewPort(true);

        // 允许内容适应屏幕宽度，必要时启用缩放
        webSettings.setLoadWithOverviewMode(true);

        // 将布局算法设置为正常以帮助排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // 将初始缩放设置为默认值
        webview.setInitialScale(0);
    }

    /**
     * 注册自定义插件
     **/
    public void registerPlugin(String namespace, String pluginClassName) {
        // Before hydraLoadUrl there is no Hydra, so the plugin is dropped without notice.
        if (mHydra != null) {
            mHydra.registerPlugin(namespace, pluginClassName);
        }
    }

    /**
     * 添加自定义插件
     **/
    public void addPlugin(HydraPlugin plugin) {
        if (mHydra != null) {
            mHydra.addPlugin(plugin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chrome client exists only after hydraLoadUrl has run, hence the null check.
        if (mHydraWebChromeClient != null) {
            mHydraWebChromeClient.recycleRunnable();
        }
    }

    /**
     * 设置是否全屏
     * @param fullScreenLayout true 全屏显示
     * @param fontIsBlackColor true 状态栏文字为黑色，false 为白色
     */
    protected void setScreenState(Boolean fullScreenLayout,Boolean fontIsBlackColor){
        // The status bar is made transparent and drawn by the window. The decor flags then set
        // layout and text colour: fullScreenLayout lets content extend under the bar, and
        // fontIsBlackColor adds the light-status-bar flag for dark text.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if(fullScreenLayout){
            if(fontIsBlackColor){
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }else{
            if(fontIsBlackColor){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                // View.VISIBLE is 0, so this clears every system UI flag, leaving a normal layout
                // with light status-bar text.
                window.getDecorView().setSystemUiVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置字体是否跟随系统
     * @param textSizeFollowSystem true时表示字体会跟随系统变化，false表示不跟随系统
     */
    protected void setTextSizeFollowSystem(Boolean textSizeFollowSystem){
        isFontFollowSystem = textSizeFollowSystem;
    }

    @Override
    public Resources getResources() {
        if(isFontFollowSystem){
            return super.getResources();
        }else{
            Resources res = super.getResources();
            Configuration config = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();

            // Example: with a system font scale of 1.3, the configuration is reset to 1 and a
            // configuration context supplies new resources. scaledDensity is then set to density
            // times 1, so sp sizes render like dp. At a scale of exactly 1, the original resources
            // are returned unchanged.
            if (res != null && config.fontScale != 1) {//非默认值
                config.fontScale = 1;
                Context context = createConfigurationContext(config);
                res = context.getResources();
                //重新设置dm.scaledDensity，使其与dm.density一致
                dm.scaledDensity = dm.density * config.fontScale;
            }
            return res;
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // HydraContainer needs the hosting activity; this returns the activity itself.
        return ScBaseWebActivity.this;
    }
}
