/*
 * Confirmation dialog for a web page's permission request. It inflates a fixed layout holding a
 * message, cancel and confirm buttons, and an optional checkbox row, then reports the checkbox
 * state to a ButtonClick callback. Callers construct it, chain setPermissionContent, setShowAllow
 * and setButtonClick, then call show. The checkbox value lives in defaultFlag, starts true, and is
 * handed to whichever button callback fires before the dialog dismisses itself. show displays the
 * dialog only when isContextExisted judges the host context still alive.
 */
package com.iflytek.scmpframebase.utils.permission;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;

import java.util.List;

/**
 * 网页权限确认弹窗
 * 
 */
public class WebPermissionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTv;
    private CheckBox permissionCb;
    private TextView cancelTv;
    private TextView sureTv;
    private RelativeLayout permissionCbLayout;
    private ButtonClick buttonClick;
    /**
     * Current checkbox state. It starts checked and is flipped by taps on the checkbox row.
     */
    private boolean defaultFlag = true;
    /**
     * initView reads this during construction, while it is still false, so the row starts hidden
     * until setShowAllow(true) is called.
     */
    private boolean showAllow = false;

    public WebPermissionDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    public WebPermissionDialog setPermissionContent(String content) {
        // Blank content leaves the layout's default text in place. The button labels in
        // setButtonClick follow the same rule.
        if (ScStringUtil.isNotBlank(content)) {
            contentTv.setText(content);
        }
        return this;
    }

    public WebPermissionDialog setShowAllow(boolean showAllow) {
        this.showAllow = showAllow;
        // 视图已在构造时创建，需要同步可见性
        permissionCbLayout.setVisibility(showAllow ? View.VISIBLE : View.GONE);
        return this;
    }

    public WebPermissionDialog setButtonClick(ButtonClick buttonClick, String cancelText, String sureText) {
        this.buttonClick = buttonClick;
        if (ScStringUtil.isNotBlank(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if (ScStringUtil.isNotBlank(sureText)) {
            sureTv.setText(sureText);
        }
        return this;
    }

    private void initView() {
        // 1、使用自定义样式，setContentView
        setContentView(R.layout.dialog_web_permission);
        // 应用灰色滤镜
        GrayModeUtil.applyToWindow(getWindow());
        // 2、根据id设置逻辑
        contentTv = findViewById(R.id.content_tv);
        permissionCb = findViewById(R.id.permission_cb);
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);

        permissionCbLayout = findViewById(R.id.permission_cb_layout);

        // The back key and outside taps do not close the dialog, so the user closes it through one
        // of the two buttons.
        setCancelable(false);


        //3、是否允许本次一直弹窗
        permissionCb.setChecked(defaultFlag);
        if (showAllow) {
            permissionCbLayout.setVisibility(View.VISIBLE);
        } else {
            permissionCbLayout.setVisibility(View.GONE);
        }

        // 4、监听
        permissionCbLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.permission_cb_layout) {
            // Keeps the flag and the checkbox in step. The flag, not the widget, is what the
            // callbacks receive.
            defaultFlag = !defaultFlag;
            permissionCb.setChecked(defaultFlag);
        } else if (id == R.id.cancel_tv) {
            // 取消
            if (buttonClick != null) {
                // The callback runs before dismiss. With no callback set, the button still closes
                // the dialog.
                buttonClick.cancel(defaultFlag);
            }
            this.dismiss();
        } else if (id == R.id.sure_tv) {
            if (buttonClick != null) {
                buttonClick.sure(defaultFlag);
            }
            this.dismiss();
        }
    }

    @Override
    public void show() {
        // Showing is skipped for a finishing Activity, for a Service not found among running
        // services, and for any other non-Application context.
        if (isContextExisted(mContext)) {
            super.show();
        }
    }

    /**
     * 判断Context是否依然存在
     * 
     * @return true: 依然存在 ；false: 已经不存在
     */
    public static boolean isContextExisted(Context context) {
        if (context != null) {
            // A context that is none of Activity, Service or Application, such as a wrapper around
            // one, falls through to false.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    return true;
                }
            } else if (context instanceof Service) {
                // A Service counts as alive when a running service with the same class name is
                // found. The match is by name only.
                if (isServiceExisted(context, context.getClass().getName())) {
                    return true;
                }
            } else if (context instanceof Application) {
                // Application的context是长期存在的
                return true;
            }
        }
        return false;
    }

    /**
     * 判断服务是否开启
     * 
     * @return true 已开启
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on how many entries are requested. The list is then
        // scanned in order for an exact class-name match.
        List<ActivityManager.RunningServiceInfo> serviceList =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public interface ButtonClick {
        void cancel(boolean flag);

        void sure(boolean flag);
    }
}
