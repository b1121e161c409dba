/*
 * Shows the certificate-choice dialog of the UKey signing flow and hands the user's choice, or
 * null, to a CertChoiceListener.
 */
package com.selrotra.app.support.jdbluetooth.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selrotra.app.support.jdbluetooth.listener.CertChoiceListener;

import cn.com.talvevo.pnxclient.pojo.CertEntry;

import java.util.List;

/**
 * Dialogs of the UKey flow.
 */
public class DialogUtil {

    /**
     * Lists the certificates by alias. A tap answers with that certificate; cancelling answers
     * with null. Must run on the UI thread.
     */
    public static void showCertListDialog(Activity activity, final List<CertEntry> list, final CertChoiceListener listener) {
        // Item i of the dialog is the alias of list entry i, so the index reported by a click maps
        // straight back to its certificate.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getAilas();
        }
        new AlertDialog.Builder(activity)
                .setTitle("请选择证书")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing an item dismisses the dialog without cancelling it, so a choice
                        // reaches the listener once, never followed by null.
                        listener.onChoice(list.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out or otherwise cancelling the dialog reports null.
                        listener.onChoice(null);
                    }
                })
                .show();
    }
}
