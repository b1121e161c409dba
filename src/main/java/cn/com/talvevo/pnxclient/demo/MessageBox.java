/*
 * Modal dialogs that callers use like blocking calls. Each Show method creates a fresh Handler,
 * builds an AlertDialog and runs a nested Looper.loop on the calling thread, returning only when a
 * button or key handler calls Close. Close sends a message to that Handler, whose handleMessage
 * throws a RuntimeException that ends the nested loop and is caught in the Show method. Results
 * are left in fields for the caller to read after the call returns: isYesBotton for the yes/no box
 * and strPassword for the PIN box.
 */
package cn.com.talvevo.pnxclient.demo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briravel.zgt.R;

public class MessageBox {
    private Handler mHandler;
    /**
     * Reset at the start of each ShowDialogYesNO call and set only by its buttons.
     */
    private boolean isYesBotton = false;
    /**
     * Holds only the PIN dialog, so that the Enter-key handler can dismiss it.
     */
    private AlertDialog dialog = null;
    /**
     * Starts empty, becomes null when the PIN dialog is cancelled, and holds the typed text after
     * confirm or Enter.
     */
    private String strPassword = "";

    public MessageBox() {

    }

    /**
     * 显示对话框
     *
     * @param ctx    当前窗口的句柄
     * @param sMsg   显示的消息
     */
    public void ShowDialog(Context ctx, String sTitle, String sMsg) {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        this.CreateWindow(ctx, sTitle, sMsg);
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e) {

        }
    }

    /**
     * 显示密码输入框
     *
     * @param ctx    当前窗口的句柄
     * @param sTitle 标题，至少两项时使用第一项
     */
    public void ShowPassWord(Context ctx, String... sTitle) {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        this.CreatePassWord(ctx, sTitle);
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e) {

        }
    }

    public String getPassWord() {
        return strPassword;
    }

    private void CreatePassWord(Context ctx, String[] sTitle) {
        dialog = null;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View layView = inflater.inflate(R.layout.dialog_password, null);
        AlertDialog.Builder builder = null;
        // The first title is used only when at least two are passed; ShowPassWord(ctx) or
        // ShowPassWord(ctx, "A") gets the default PIN title.
        if (sTitle != null && sTitle.length >= 2) {
            builder = new AlertDialog.Builder(ctx)
                    .setTitle(sTitle[0])
                    .setView(layView);
        } else {
            builder = new AlertDialog.Builder(ctx)
                    .setTitle("请输Pin码")
                    .setView(layView);
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Null here lets callers tell a cancel apart from a confirmed entry.
                strPassword = null;
                dialog.cancel();
                Close();
            }
        });

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText et = (EditText) layView.findViewById(R.id.password);
                strPassword = et.getText().toString();
                dialog.dismiss();
                Close();

            }
        });


        EditText et = (EditText) layView.findViewById(R.id.password);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent keyEvent) {
                Log.d("password", actionId + "，" + keyEvent);

                // Only an event carrying KEYCODE_ENTER closes the dialog; editor actions without a
                // KeyEvent return false and get the default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!(dialog == null)) {
                        EditText et = (EditText) layView.findViewById(R.id.password);
                        strPassword = et.getText().toString();
                        dialog.dismiss();
                        // Clearing the reference makes any later Enter skip the dismiss and the
                        // Close.
                        dialog = null;
                        Close();
                    }

                    return true;
                } else
                    return false;
            }
        });

        // With cancel disabled, the back key cannot dismiss the dialog, so only the buttons or
        // Enter end the nested loop.
        builder.setCancelable(false);
        // show() returns the built dialog, which is kept for the Enter handler.
        dialog = builder.show();
    }

    /**
     * 显示是否框
     *
     * @param ctx    当前窗口的句柄
     * @param sMsg   显示的消息
     */
    public boolean ShowDialogYesNO(Context ctx, String sTitle, String sMsg) {
        // Starting from false means the result is true only if confirm is pressed in this call.
        this.isYesBotton = false;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        this.CreateWindowYesNO(ctx, sTitle, sMsg);
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e) {

        }
        return this.isYesBotton;
    }

    /**
     * Relies on mHandler from the current Show call, so it ends the nested loop that call started.
     */
    private void Close() {
        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    /**
     * Not cancelable, so the nested loop in ShowDialog ends only through the confirm button.
     */
    private void CreateWindow(Context ctx, String sTitle, String sMsg) {
        new AlertDialog.Builder(ctx).setTitle(sTitle)
                .setMessage(sMsg)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Close();

                    }
                }).show();
    }

    private void CreateWindowYesNO(Context ctx, String sTitle, String sMsg) {
        new AlertDialog.Builder(ctx).setTitle(sTitle)
                .setMessage(sMsg)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        isYesBotton = false;
                        Close();

                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        isYesBotton = true;
                        Close();

                    }
                }).show();
    }
}
