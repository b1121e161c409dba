/*
 * Static factory for DefineDialog-based message boxes with one, two or three buttons. The showInfo
 * overloads fill in defaults and delegate down a few chains to fuller versions. Those put the
 * message into an inflated text view, build the dialog through a private alertDialog that picks
 * OneButtonDefineDialog, a plain DefineDialog or ThirdButtonDefineDialog, and apply cancel,
 * dismiss and listener options. They then show the dialog and return it so callers can adjust or
 * dismiss it later. Every method is static synchronized, so all calls share the class lock. A null
 * or empty title hides the title view.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;

public class SdkCommonDialog {

    /**
     * Wraps a caller-built content view in a one-button dialog with no title.
     */
    public static synchronized DefineDialog showInfo(Context context, String btnTxt, final MessageBoxHandler handler, View contentView) {
        return showInfo(context, null, btnTxt, handler, contentView);
    }

    /**
     * The alertDialog used here makes the dialog dismiss on click and not cancelable before it is
     * shown.
     */
    public static synchronized DefineDialog showInfo(Context context, String title, String btnTxt, final MessageBoxHandler handler, View contentView) {
        DefineDialog dialog = alertDialog(context, title, btnTxt, handler, contentView);
        dialog.show();
        return dialog;
    }

    /**
     * Resolves the string resource and shows it as a message with the default single button.
     */
    public static synchronized DefineDialog showInfo(final Context context, int rid) {
        return showInfo(context, context.getString(rid));
    }

    public static synchronized DefineDialog showInfo(final Context context, final String msg) {
        return showInfo(context, msg, null);
    }

    /**
     * Fixes the button label to 确定 (OK) and leaves out the title. The chain below adds cancelable
     * true, no dismiss listener and needDismiss true.
     */
    public static synchronized DefineDialog showInfo(final Context context, final String msg, final MessageBoxHandler handler) {
        return showInfo(context, null, msg, "确定", handler);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String msg, String btnTxt, final MessageBoxHandler handler) {
        return showInfo(context, title, msg, btnTxt, handler, true);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String msg, String btnTxt, final MessageBoxHandler handler, boolean isCancelBack) {
        return showInfo(context, title, msg, btnTxt, handler, isCancelBack, null);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String msg, String btnTxt, final MessageBoxHandler handler, boolean isCancelBack,
                                                     DialogInterface.OnDismissListener onDismissListener) {
        return showInfo(context, title, msg, btnTxt, handler, isCancelBack, onDismissListener, true);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String msg, String btnTxt, final MessageBoxHandler handler, boolean cancelable,
                                                     DialogInterface.OnDismissListener onDismissListener, boolean needDismiss) {
        // Unlike the other alertDialog overloads, the one used here inflates the message, applies
        // the options and shows the dialog itself.
        DefineDialog dialog = alertDialog(context, title, msg, btnTxt, handler, cancelable, onDismissListener, needDismiss);
        dialog.show();
        return dialog;
    }

    public static synchronized DefineDialog showInfo(Context context, int rid, final MessageBoxHandler cancel, final MessageBoxHandler confirm) {
        return showInfo(context, context.getString(rid), cancel, confirm);
    }

    /**
     * Defaults to no title, 取消 (Cancel) on the first button and 确定 (OK) on the second. The cancel
     * handler goes with the first button and confirm with the second.
     */
    public static synchronized DefineDialog showInfo(Context context, final String msg, final MessageBoxHandler cancel, final MessageBoxHandler confirm) {
        return showInfo(context, null, "取消", "确定", msg, cancel, confirm);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String cancelTxt, String btnTxt, final String msg, final MessageBoxHandler cancel, final MessageBoxHandler confirm) {
        return showInfo(context, title, cancelTxt, btnTxt, msg, cancel, confirm, true);
    }

    /**
     * The chain below adds no dismiss listener and isDismiss true.
     */
    public static synchronized DefineDialog showInfo(Context context, String title, String cancelTxt, String btnTxt, final String msg, final MessageBoxHandler cancel,
                                                     final MessageBoxHandler confirm, boolean isCancelBack) {
        return showInfo(context, title, cancelTxt, btnTxt, msg, cancel, confirm, null, isCancelBack);
    }

    public static synchronized DefineDialog showInfo(Context context, String title, String cancelTxt, String btnTxt, final String msg, final MessageBoxHandler cancel,
                                                     final MessageBoxHandler confirm, DialogInterface.OnDismissListener onDismissListener, boolean isCancelBack) {
        return showInfo(context, title, cancelTxt, btnTxt, msg, cancel, confirm, onDismissListener, isCancelBack, true);
    }

    public static synchronized DefineDialog showInfo(
            Context context,
            String title,
            String cancelTxt,
            String btnTxt,
            final String msg,
            final MessageBoxHandler cancel,
            final MessageBoxHandler confirm,
            DialogInterface.OnDismissListener onDismissListener,
            boolean isCancelBack,
            boolean isDismiss) {
        // The message goes into an inflated extra_text view, which alertDialog then adds as the
        // dialog's extra view.
        View contextView = LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_define_dialog_extra_text, null);
        ((TextView) contextView.findViewById(R.id.extra_text)).setText(msg);
        DefineDialog dialog = alertDialog(context, title, cancelTxt, cancel, btnTxt, confirm, contextView);
        // All options are applied before show(). isDismiss goes to setNeedDismiss and isCancelBack
        // to setCancelable.
        dialog.setNeedDismiss(isDismiss);
        dialog.setCancelable(isCancelBack);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Controls dismissal per button through setFirstClickDismiss and setSecondClickDismiss instead
     * of setNeedDismiss, and sets no dismiss listener.
     */
    public static synchronized DefineDialog showInfo(
            Context context,
            String title,
            String cancelTxt,
            String btnTxt,
            final String msg,
            final MessageBoxHandler cancel,
            final MessageBoxHandler confirm,
            boolean isCancelBack,
            boolean firstClickDismiss,
            boolean secondClickDismiss) {
        View contextView = LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_define_dialog_extra_text, null);
        ((TextView) contextView.findViewById(R.id.extra_text)).setText(msg);
        DefineDialog dialog = alertDialog(context, title, cancelTxt, cancel, btnTxt, confirm, contextView);
        dialog.setCancelable(isCancelBack);
        dialog.setFirstClickDismiss(firstClickDismiss);
        dialog.setSecondClickDismiss(secondClickDismiss);

        // A finishing Activity's window is going away, so the dialog is not shown there. It is
        // still returned, fully configured.
        if(context instanceof  Activity && ((Activity)context).isFinishing()){
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons around a caller-built view; no cancel or dismiss option is set here.
     */
    public static synchronized DefineDialog showInfo(Context context, String title, String btn1Txt, String btn2Txt, MessageBoxHandler handler1, MessageBoxHandler handler2, View contentView) {
        DefineDialog dialog = alertDialog(context, title, btn1Txt, handler1, btn2Txt, handler2, contentView);
        dialog.show();
        return dialog;
    }

    /**
     * Each of the three buttons takes its own text, highlight flag and handler; in
     * ThirdButtonDefineDialog a null text hides that button.
     */
    public static synchronized DefineDialog showInfo(
            Context context,
            String title,
            String btn1Txt,
            String btn2Txt,
            String btn3Txt,
            String msg,
            boolean isHightLight1,
            boolean isHightLight2,
            boolean isHightLight3,
            MessageBoxHandler handler1,
            MessageBoxHandler handler2,
            MessageBoxHandler handler3,
            DialogInterface.OnDismissListener onDismissListener,
            boolean isCancelBack,
            boolean isDismiss) {
        View contextView = LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_define_dialog_extra_text, null);
        ((TextView) contextView.findViewById(R.id.extra_text)).setText(msg);
        DefineDialog dialog = alertDialog(
                context, title,
                btn1Txt, handler1, isHightLight1,
                btn2Txt, handler2, isHightLight2,
                btn3Txt, handler3, isHightLight3,
                contextView);
        // isDismiss goes to setNeedDismiss. The ThirdButtonDefineDialog click handlers read the
        // needDismiss field before running any handler.
        dialog.setNeedDismiss(isDismiss);
        dialog.setCancelable(isCancelBack);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    private static synchronized DefineDialog alertDialog(final Context context, final String title, final String msg, final String btnTxt,
                                                         final MessageBoxHandler confirm, boolean isCancelBack, DialogInterface.OnDismissListener onDismissListener, boolean isDismiss) {
        View contextView = LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_define_dialog_extra_text, null);
        ((TextView) contextView.findViewById(R.id.extra_text)).setText(msg);
        DefineDialog dialog = new OneButtonDefineDialog(context);
        // An empty string counts like null here, so a title of "" hides the view rather than
        // showing a blank line.
        if (!TextUtils.isEmpty(title))
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
        else
            dialog.findViewById(R.id.title).setVisibility(View.GONE);
        dialog.setFirstButton(btnTxt, confirm);
        dialog.addExtraView(contextView);
        dialog.setNeedDismiss(isDismiss);
        dialog.setCancelable(isCancelBack);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Fixed options: it always dismisses on click and is never cancelable by the back key or an
     * outside tap. It is not shown here.
     */
    private static synchronized DefineDialog alertDialog(Context context, String title, String btnTxt, final MessageBoxHandler confirm, View contentView) {
        DefineDialog dialog = new OneButtonDefineDialog(context);
        if (!TextUtils.isEmpty(title))
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
        else
            dialog.findViewById(R.id.title).setVisibility(View.GONE);
        dialog.setNeedDismiss(true);
        dialog.setCancelable(false);
        dialog.setFirstButton(btnTxt, confirm);
        dialog.addExtraView(contentView);
        return dialog;
    }

    private static synchronized DefineDialog alertDialog(final Context context, final String title, final String cancelTxt, final MessageBoxHandler cancel,
                                                         final String btnTxt, final MessageBoxHandler confirm, View contentView) {
        // A plain DefineDialog serves two buttons. The cancel text and handler go to the first
        // button, and confirm to the second.
        DefineDialog dialog = new DefineDialog(context);
        if (!TextUtils.isEmpty(title))
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
        else
            dialog.findViewById(R.id.title).setVisibility(View.GONE);
        dialog.setFirstButton(cancelTxt, cancel);
        dialog.setSecondButton(btnTxt, confirm);
        dialog.addExtraView(contentView);
        return dialog;
    }

    private static synchronized DefineDialog alertDialog(
            final Context context,
            final String title,
            final String btn1Txt,
            final MessageBoxHandler handler1,
            boolean isHightLight1,
            final String btn2Txt,
            final MessageBoxHandler handler2,
            boolean isHightLight2,
            final String btn3Txt,
            final MessageBoxHandler handler3,
            boolean isHightLight3,
            View contentView) {
        // The highlight flags pass straight through, and each button setter picks its own text
        // color from them.
        ThirdButtonDefineDialog dialog = new ThirdButtonDefineDialog(context);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
        } else {
            dialog.findViewById(R.id.title).setVisibility(View.GONE);
        }
        dialog.setFirstButton(btn1Txt, isHightLight1, handler1);
        dialog.setSecondButton(btn2Txt, isHightLight2, handler2);
        dialog.setThirdButton(btn3Txt, isHightLight3, handler3);
        dialog.addExtraView(contentView);
        return dialog;
    }
}
