/*
 * Hosts a Hydra web container in a fragment and adds lazy data loading tied to visibility.
 * onCreateView builds the subclass layout once and caches it, and onResume and onPause toggle
 * visibility. initData runs the first time the view exists while the fragment is resumed,
 * refreshData runs on later resumes, and noVisibleData runs on pauses after the first load.
 * hydraLoadUrl builds and attaches the WebView with zoom switched off, and plugins can be added
 * only after it has run.
 */
package com.briravel.zgt.hydra;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.hydra.control.HydraPluginHelper;
import com.briravel.zgt.hydra.control.MyWebChromeClient;

public abstract class ScBaseWebFragment extends Fragment implements HydraContainer {

    private boolean isVisible=false;//当前页面是否可见
    private boolean isInitView=false;//控件是否已经初始化
    /**
     * Stays true until initData runs, and it gates both initData and noVisibleData.
     */
    private boolean isFirstLoad=true;//是否第一次加载
    private View convertView;   //创建

    public Hydra mHydra; //核心类
    public WebView mHydraWebView;
    public HydraPluginHelper mHydraPluginHelper;
    public MyWebChromeClient mHydrawebChromeClient;//默认的WebChromeClient 处理页面标题、图标和各种回调处理

    /**
     * Returns the root view; because the result is cached in convertView, it is called only once
     * per fragment instance.
     */
    protected abstract View getLayoutId();//界面布局

    protected abstract void initView();//初始化控件和数据

    protected abstract void initData();//初始化数据

    protected abstract void refreshData();//刷新数据

    protected abstract void noVisibleData();//加载隐藏内容

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHydraPluginHelper = new HydraPluginHelper(); //创建插件帮助类，来管理自定义插件
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view hierarchy reuses the cached root, so it is first detached from its old
        // parent so the new container can add it again; initView does not run a second time.
        if(convertView!=null){
            ViewGroup parent = (ViewGroup)convertView.getParent();
            if(parent!=null){
                parent.removeView(convertView);
            }
            return convertView;
        }
        convertView = getLayoutId();
        GrayModeUtil.applyToView(convertView);
        initView();
        isInitView = true;
        // On first creation this normally does nothing, because onResume has not yet set
        // isVisible; the first load then happens in onResume.
        lazyLoadData();
        return convertView;
    }

    private void lazyLoadData() {
        // Example: the view is created, then resume runs initData, pause runs noVisibleData, and
        // the next resume runs refreshData.
        if(!isVisible || !isInitView) return;
        if(isFirstLoad){
            //如果是第一次加载数据
            initData();
            isFirstLoad = false;
        }else{
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible=true;
        lazyLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible=false;
        noVisibleLoad();
    }


    /**
     * Pauses that come before the first load are ignored, so noVisibleData never runs before
     * initData.
     */
    private void noVisibleLoad() {
        //已加载过数据时才处理页面隐藏
        if(!isFirstLoad){
            noVisibleData();
        }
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
        mHydraWebView.getSettings().setJavaScriptEnabled(true); //启用JS
        // Unlike the activity version, zoom is fully off and overview mode is off, so the page is
        // not zoomed out to fit the screen.
        mHydraWebView.getSettings().setSupportZoom(false);    //关闭缩放支持
        mHydraWebView.getSettings().setBuiltInZoomControls(false); // 不显示放大缩小
        mHydraWebView.getSettings().setUseWideViewPort(true);// 启用视口

        mHydraWebView.getSettings().setGeolocationEnabled(true); //启动地理定位

        mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mHydraWebView.getSettings().setLoadWithOverviewMode(false);
        mHydraWebView.setInitialScale(0);


        //默认的WebChromeClient 处理页面标题、图标和各种回调处理
        mHydrawebChromeClient = new MyWebChromeClient(this);
        mHydraWebView.setWebChromeClient(mHydrawebChromeClient);//设置具体的ChromeClient对象
        // Each call adds another full-size WebView to the group and replaces the Hydra fields.
        webViewGroup.addView(mHydra.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //处理灰化
        GrayModeUtil.applyToView(mHydra.getView());
    }

    /**
     * 注册自定义插件
     **/
    public void registerPlugin(String namespace, String pluginClassName) {
        // Before hydraLoadUrl there is no Hydra, so the call is dropped.
        if (mHydra != null)
            mHydra.registerPlugin(namespace, pluginClassName);
    }

    /**
     * 添加自定义插件
     **/
    public void addPlugin(HydraPlugin plugin) {
        if (mHydra != null)
            mHydra.addPlugin(plugin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chrome client exists only once hydraLoadUrl has run.
        if(mHydrawebChromeClient !=null)
            mHydrawebChromeClient.recycleRunnable();
    }

    /**
     * This is static and acts on the given activity's window; unlike the activity's method, both
     * branches lay content out under the transparent status bar.
     */
    public static void setScreenState(Activity activity, Boolean full_screen_layout) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if(full_screen_layout){
            //全屏布局，状态栏黑色文字
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        }else{
            //全屏布局，状态栏白色文字
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        }
    }
}
