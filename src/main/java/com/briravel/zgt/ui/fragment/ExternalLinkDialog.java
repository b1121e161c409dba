/*
 * Shows a confirmation dialog for an external link: the URL passed to the constructor is shown in
 * at most two lines, and the user can cancel, open it through the supplied listener, or go to the
 * whitelist service. onStart sizes the window and applies gray mode each time the dialog becomes
 * visible. The URL and listener are kept only in fields, so onCreate closes any instance that the
 * system restores from saved state.
 */
package com.briravel.zgt.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.ServiceJumpUtil;

/**
 * 外链访问弹窗
 */
public class ExternalLinkDialog extends DialogFragment {
    private String url;
    private OnOpenLinkListener onOpenLinkListener;

    @Override
    public void onStart() {
        super.onStart();
        // 设置窗口宽度为屏幕宽度减去左右边距
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // The width comes from the system display metrics, not the dialog's context. For
            // example, with 1080 px and a density of 2.75, the margin is 88 px and the window is
            // 1080 - 176 = 904 px wide.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // 设置左右各32dp的边距
            int margin = dpToPx(32);
            window.setLayout(width - (margin * 2), WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置灰色模式
            GrayModeUtil.applyToWindow(window);
        }
    }

    // dp转换为px的辅助方法
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 32 dp at a
        // density of 2.75 gives 88.0 + 0.5, which truncates to 88.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A fragment needs a public no-argument constructor so the fragment manager can re-create it.
     * An instance made this way has a null url and listener.
     */
    public ExternalLinkDialog() {
    }

    public ExternalLinkDialog(String url, OnOpenLinkListener onOpenLinkListener) {
        this.url = url;
        this.onOpenLinkListener = onOpenLinkListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, process restore): url and listener are not kept, so close.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ExternalLinkDialogTheme);

        // 加载自定义布局
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_external_link, null);

        // 设置链接文本
        TextView linkTextView = dialogView.findViewById(R.id.linkTextView);
        // A null url leaves the text empty, because setText treats null as an empty string.
        linkTextView.setText(url);

        linkTextView.setMaxLines(2); // 设置最多显示两行
        linkTextView.setEllipsize(TextUtils.TruncateAt.END); // 设置省略号样式为末尾显示

        // 设置按钮点击事件
        Button cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        Button openBtn = dialogView.findViewById(R.id.openBtn);

        // 设置白名单点击监听器
        View whitelistLayout = dialogView.findViewById(R.id.whitelistLayout);
        // Leaving for the whitelist service also closes this dialog, and the link is not opened.
        whitelistLayout.setOnClickListener(v -> {
            // 跳转白名单服务
            ServiceJumpUtil.create(ExternalLinkDialog.this.getContext())
                    .setId("1377ffb4d2b7c5cdf1eaeb37426f45c7")
                    .jump();
            dismiss(); // 关闭当前外链弹窗
        });

        cancelBtn.setOnClickListener(v -> dismiss());
        // The dialog closes only after the listener has been told to open the link. With no
        // listener set, tapping open does nothing and the dialog stays on screen.
        openBtn.setOnClickListener(v -> {
            if (onOpenLinkListener != null) {
                onOpenLinkListener.onOpen(url);
                dismiss();
            }
        });

        builder.setView(dialogView);
        return builder.create();
    }

    public interface OnOpenLinkListener {
        void onOpen(String url);
    }
}
