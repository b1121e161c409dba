/*
 * Shows ExternalLinkDialog for a link. When the user confirms, the URL is opened with ACTION_VIEW
 * in any app that can handle it, and a toast appears if no such app exists.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.ui.fragment.ExternalLinkDialog;

/**
 * 未通过白名单的外链：弹出外链提示框，用户确认"打开"后交给系统浏览器。
 */
class ExternalLinkDialogHelper {

    private ExternalLinkDialogHelper() {
    }

    static void show(final Activity activity, String url, FragmentManager fragmentManager) {
        // Once state is saved, showing a DialogFragment would throw, so the call is dropped, as it
        // is for a null or finishing activity.
        if (activity == null || activity.isFinishing() || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        ExternalLinkDialog dialog = new ExternalLinkDialog(url, openUrl -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ScToastUtil.showCenterToast(activity, "未找到可打开链接的应用");
            }
        });
        dialog.show(fragmentManager, "ExternalLinkDialog");
    }
}
