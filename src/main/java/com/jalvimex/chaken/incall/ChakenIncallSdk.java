/*
 * Lazily created singleton that the host app uses to set up and open the in-call features. init
 * stores the Application and builds the network config from the app key and secret; the other
 * methods read and write shared preferences or hold optional theme and base configuration for the
 * UI. init must run before getContext, which dereferences the stored Application. openIncallUi
 * chooses the first screen the user sees.
 */
package com.jalvimex.chaken.incall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvimex.chaken.ChakenConfig;
import com.jalvimex.chaken.bean.ChakenNetworkConfig;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.ToastUtils;

import java.util.Objects;

public class ChakenIncallSdk {

    private static volatile ChakenIncallSdk instance;
    private Application app;

    private ThemeColorConfig colorConfig;

    private BaseConfig baseConfig;

    private ChakenIncallSdk() {
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static ChakenIncallSdk getInstance() {
        if (instance == null) {
            synchronized (ChakenIncallSdk.class) {
                if (instance == null) {
                    instance = new ChakenIncallSdk();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return app.getApplicationContext();
    }


    /**
     * SDK初始化
     *
     * @param application 应用Application上下文
     * @param appKey      appKey
     * @param appSecret   appSecret
     */
    public void init(Application application, String appKey, String appSecret) {
        this.app = application;
        ToastUtils.init(application);
        ChakenNetworkConfig config = new ChakenNetworkConfig.Builder().appKey(appKey).appSecret(appSecret).build();
        // 启用in-call SDK
        ChakenConfig.setSdkType(2);
        ChakenConfig.init(application, config, null);
    }

    /**
     * 启动Sdk Ui 界面
     */
    public void openIncallUi(Context context) {
        //检查系统版本
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            // Below Android 10 only a toast is shown and no screen opens.
            ToastUtils.showShortToast(R.string.low_system_limited);
            return;
        }
        // is_first_install defaults to true, so a fresh install with no BaseConfig goes to the
        // intro page. Once first install is over, or the intro is turned off, settings opens
        // instead.
        if (SPUtil.get("is_first_install", true)) {
            //检查是否设置启动页
            if (baseConfig == null || baseConfig.isOpenIntroPage()) {
                //跳转至启动页
                Intent intent = new Intent(context, NewSplashActivity.class);
                context.startActivity(intent);
                return;
            }
        }
        //跳转设置界面
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置主题颜色
     *
     * @param themeColors 主题颜色
     */
    public void setThemeColors(ThemeColorConfig themeColors) {
        this.colorConfig = themeColors;
    }

    public ThemeColorConfig getColorConfig() {
        return this.colorConfig;
    }

    /**
     * 设置手机号码
     */
    public void setPhoneNums(String SIM0, String SIM1) {
        // A null argument leaves that slot's stored number unchanged, and an empty string clears
        // it without setting the flag. Any non-empty number sets is_phone_nums_set, which nothing
        // here resets. The call-screening service reads these SIM0 and SIM1 keys first.
        if (SIM0 != null) {
            SPUtil.put("SIM0", SIM0);
            if (!Objects.equals(SIM0, "")) {
                SPUtil.put("is_phone_nums_set", true);
            }
        }
        if (SIM1 != null) {
            SPUtil.put("SIM1", SIM1);
            if (!Objects.equals(SIM1, "")) {
                SPUtil.put("is_phone_nums_set", true);
            }
        }
    }

    /**
     * 手机号码是否设置过
     */
    public boolean isPhoneNumsSet() {
        return SPUtil.get("is_phone_nums_set", false);
    }

    /**
     * 申请必要权限的弹窗
     */
    public void grantPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // The cast requires a FragmentActivity. The headless PermissionFragment is added only if
        // none with its tag exists, so repeated calls don't stack; commitNow adds it
        // synchronously.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment permissionFragment = (PermissionFragment) fragmentManager.findFragmentByTag("PermissionFragment");
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(permissionFragment, "PermissionFragment").commitNow();
        }
    }


    public void setBaseConfig(BaseConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }
}
