/*
 * A modal explanation dialog for a permission, configured with chained setters before it is shown.
 * Both buttons route to one onClick, which first dismisses the dialog and then tells the listener
 * which button was pressed. With no listener set, a press only closes the dialog.
 */
package com.iflytek.scmpframebase.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.databinding.LayoutPermissionDialogBinding;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;

/**
 * 权限说明弹窗：确定回调onSuccess，取消回调onFiled，两者都会先关闭弹窗
 */
public class PermissionRemindDialog extends Dialog implements View.OnClickListener {

    /**
     * View binding of the inflated layout; it supplies the sure, cancel and content views used
     * below.
     */
    private final LayoutPermissionDialogBinding binding;
    private PermissionDialogCallBack permissionListener;

    public PermissionRemindDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        binding = LayoutPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        GrayModeUtil.applyToWindow(getWindow());
        // 只能通过按钮关闭
        setCancelable(false);
        binding.sure.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    /**
     * 空白内容时保留布局中的默认文字
     */
    public PermissionRemindDialog setPermissionTip(String permissionTip) {
        if (ScStringUtil.isNotBlank(permissionTip)) {
            binding.content.setText(permissionTip);
        }
        return this;
    }

    /**
     * 确定按钮是否用于跳转到系统设置页
     */
    public PermissionRemindDialog setJumpSetting(boolean jumpSetting) {
        if (jumpSetting) {
            // Only relabels the button, and the listener decides what a confirm does. Passing
            // false leaves the label from the layout unchanged.
            binding.sure.setText("去设置");
        }
        return this;
    }

    public PermissionRemindDialog setPermissionListener(PermissionDialogCallBack permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the callback, so a listener that opens a settings page or another
        // dialog finds this one already closed.
        dismiss();
        if (permissionListener == null) {
            return;
        }
        // Any view other than sure, including cancel, counts as a refusal and calls onFiled.
        if (v == binding.sure) {
            permissionListener.onSuccess();
        } else {
            permissionListener.onFiled();
        }
    }
}
