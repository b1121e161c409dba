/*
 * Entry screen where the user picks the certificate storage medium with a radio group and presses
 * next. The choice is handled through a Handler message that runs initKeyStore and then initView.
 * For SDKEY the user is first asked for a PIN, and cancelling it exits the app. After that the
 * layout is replaced by a TabHost with five tabs, each holding an embedded activity, and their
 * indicator backgrounds are restyled so that the current tab stands out. The options menu has a
 * single exit item.
 */
package cn.com.talvevo.pnxclient.demo;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.util.CommonUtil;

import com.briravel.zgt.R;

/**
 * 主界面
 */
public class MainActivity extends ActivityGroup {
    private TabHost tabHost;
    private PNXClientContext pnxclient;
    /**
     * Either "SDKEY" or "STORAGEAREA" once next is pressed, and copied into BaseActivity.storeMode
     * before the tabs are built.
     */
    private String storeMode;
    private Handler handle;
    /**
     * Assigned inside initView's styling loop.
     */
    TabWidget tabWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.array.certify_3);
        // The work runs in a posted message, so onClick returns before initKeyStore opens its
        // blocking PIN dialog.
        this.handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.d("storeMode:", storeMode);
                // An empty mode falls back to the storage-area medium.
                if (CommonUtil.isEmpty(storeMode)) {
                    storeMode = "STORAGEAREA";
                }
                // The other activities read the medium from this static field.
                BaseActivity.storeMode = storeMode;// 设置证书介质类型
                // 初始化KeyStore
                initKeyStore();
                // 初始化UI
                initView();
            }
        };
        //设置日志
        Log.setDebugEnable(true);
        //初始化SDK对象
        pnxclient = PNXClientContext.getInstance(MainActivity.this, "");
        //获得当前证书介质类型
        final RadioGroup storeModeGroup = (RadioGroup) findViewById(cj.mobile.R.drawable.abc_ic_go_search_api_material);
        Button nextButton = (Button) findViewById(cj.mobile.R.drawable.abc_ic_menu_overflow_material);
        //给下一步按钮绑定单击事件
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only that one radio button selects SDKEY; any other button, or none checked (id
                // -1), selects STORAGEAREA.
                if (cj.mobile.R.drawable.abc_ic_menu_cut_mtrl_alpha == storeModeGroup
                        .getCheckedRadioButtonId()) {
                    storeMode = "SDKEY";
                } else {
                    storeMode = "STORAGEAREA";
                }
                handle.sendEmptyMessage(1);
            }
        });

    }

    private void initKeyStore() {
        // The loop body runs at most once: every path either breaks or returns.
        while (true) {
            if (this.storeMode.equals("SDKEY")) {
                MessageBox dlg = new MessageBox();
                // ShowPassWord returns only when the PIN dialog closes; only its cancel button
                // leaves the password null, while confirm or Enter store the typed text.
                dlg.ShowPassWord(this);
                if (dlg.getPassWord() == null) {
                    this.exit();
                    return;
                }

                //设置密码

                pnxclient.setJHardPassword(dlg.getPassWord());
                break;
            }
            break;
        }


    }

    /**
     * Closes the activities through BaseActivity.exit, finishes this one, then ends the whole
     * process.
     */
    private void exit() {
        BaseActivity.exit();
        finish();
        System.exit(0);
    }

    private void initView() {
        // Replaces the storage-choice layout, so the radio group and next button are gone from
        // here on.
        setContentView(R.array.branch_integer_array);
        tabHost = (TabHost) findViewById(cj.mobile.R.drawable.abc_action_bar_item_background_material);
        // Setting up with the local activity manager is required because each tab's content is an
        // activity Intent.
        tabHost.setup(this.getLocalActivityManager());
        //证书申请
        {
            Intent intent = new Intent().setClass(this,
                    RequestCertActivity.class);
            TabHost.TabSpec spec = tabHost.newTabSpec("certRequest")
                    .setIndicator("证书申请") // 标题
                    .setContent(intent);// 显示的指示器、内容

            tabHost.addTab(spec);
        }
        //证书管理
        {
            Intent intent = new Intent().setClass(this,
                    CertManagerActivity.class);
            TabHost.TabSpec spec = tabHost.newTabSpec("certManager")
                    .setIndicator("证书管理") // 标题
                    .setContent(intent);// 显示的指示器、内容

            tabHost.addTab(spec);
        }

        //报文认证
        {
            Intent intent = new Intent().setClass(this,
                    AuthCertificateActivity.class);
            TabHost.TabSpec spec = tabHost.newTabSpec("Certificate")
                    .setIndicator("报文认证") // 标题
                    .setContent(intent);// 显示的指示器、内容

            tabHost.addTab(spec);
        }
        //身份认证
        {
            Intent intent = new Intent().setClass(this,
                    AuthLoginActivity.class);
            TabHost.TabSpec spec = tabHost.newTabSpec("authlogin")
                    .setIndicator("身份认证") // 标题
                    .setContent(intent);// 显示的指示器、内容

            tabHost.addTab(spec);
        }

        //访问应用
        {
            Intent intent = new Intent().setClass(this,
                    AcessAppActivity.class);
            TabHost.TabSpec spec = tabHost.newTabSpec("accessApp")
                    .setIndicator("访问应用") // 标题
                    .setContent(intent);// 显示的指示器、内容

            tabHost.addTab(spec);
        }

        // Styles each tab indicator: 55 px high, with a black centered title that fills the
        // indicator. The first tab added becomes current, so at i == 0 it gets the highlighted
        // background in place of the normal one.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            this.tabWidget = tabHost.getTabWidget();
            // 标签的高度
            View view = this.tabWidget.getChildAt(i);
            view.getLayoutParams().height = 55;
            view.setBackgroundResource(cj.mobile.R.animator.design_fab_hide_motion_spec);
            final TextView tv = (TextView) view.findViewById(android.R.id.title);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            tv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (tabHost.getCurrentTab() == i) {
                view.setBackgroundResource(cj.mobile.R.animator.fragment_fade_enter);
            }
        }

        // tabHost 内容视图切换事件
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Every indicator is reset to the normal background and only the current one is
                // switched to the highlighted one, so exactly one tab is highlighted after each
                // change.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    View tabView = tabHost.getTabWidget().getChildAt(i);
                    tabView.setBackgroundResource(cj.mobile.R.animator.design_fab_hide_motion_spec);
                    if (tabHost.getCurrentTab() == i) {
                        tabView.setBackgroundResource(cj.mobile.R.animator.fragment_fade_enter);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is used as the item id and matched in onOptionsItemSelected.
        int base = Menu.FIRST;

        /* create object that add item to Menu */
        MenuItem item1 = menu.add(0, base, 0, "退出程序");
        item1.setIcon(cj.mobile.R.animator.fragment_close_enter);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike exit(), this path finishes the activities but does not end the process.
        if (item.getItemId() == Menu.FIRST) {
            finish();
            BaseActivity.exit();
        }
        return super.onOptionsItemSelected(item); // 选中了MENU项
    }

}
