/*
 * Shows short text messages through Toast instances held in static fields, so repeated calls
 * update and re-show one toast instead of queuing new ones. showToast reuses a plain toast.
 * showCenterToast reuses a centered toast built from R.layout.layout_toast and writes the message
 * into that layout's TextView. When creating or showing throws, each method posts a new toast to a
 * Handler on the main Looper.
 */
package com.iflytek.scmpframebase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.scmpframebase.R;

/**
 * 功能描述：当前Toast只能显示一个，防止连续弹出按钮，造成很多等待
 */
public class ScToastUtil
{

    /**
     * Created with the first caller's context and then reused; later calls change only its text.
     */
    public static Toast toast;

    public static final int TOAST_TIME = 1500;

    public static Toast centerToast;
    /**
     * TextView inside centerToast's inflated layout. It is always assigned together with
     * centerToast, and every showCenterToast call writes the message into it.
     */
    private static TextView text;

    public static void showToast(Context context, String str)
    {
        try
        {
            if (toast == null)
            {
                toast = Toast.makeText(context, str, TOAST_TIME);
            }
            else
            {
                toast.setText(str);
            }
            toast.show();
        }
        catch (Exception e)
        {
            // A thread without a Looper cannot create a Toast, so the toast is posted to the main
            // thread and the caller goes on.
            // This fallback uses LENGTH_LONG rather than TOAST_TIME.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, str, Toast.LENGTH_LONG).show());
        }
    }

    /**
     * 显示Toast通知消息
     *
     * @param str 消息内容
     * @param showTime 显示时长
     */
    public static void showToast(Context context, String str, int showTime)
    {
        try
        {
            // The duration applies only when this call creates the shared toast. Once the toast
            // exists, showTime is ignored.
            if (toast == null)
            {
                toast = Toast.makeText(context, str, showTime);
            }
            else
            {
                toast.setText(str);
            }
            toast.show();
        }
        catch (Exception e)
        {
            // The posted toast is new and is not stored in the field, so the next call still
            // reuses or creates the shared instance.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, str, showTime).show());
        }
    }

    public static void showCenterToast(Context context, String message){
        try {
            // Gravity, duration and layout are set only on creation; later calls replace just the
            // text.
            if (centerToast == null) {
                centerToast = new Toast(context);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.setDuration(TOAST_TIME);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                text = (TextView) view.findViewById(R.id.text);
                centerToast.setView(view);
            }
            text.setText(message);
            centerToast.show();
        } catch (Exception e) {
            // Rebuilds the centered toast and its TextView from scratch on the main thread,
            // replacing the shared instances.
            new Handler(Looper.getMainLooper()).post(() -> {
                centerToast = new Toast(context);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.setDuration(TOAST_TIME);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                text = (TextView) view.findViewById(R.id.text);
                centerToast.setView(view);
                text.setText(message);
                centerToast.show();
            });
        }
    }

    public static void showCenterToast(Context context, String message, int showTime){
        try {
            // showTime takes effect only when this call creates centerToast; an existing one keeps
            // its first duration.
            if (centerToast == null) {
                centerToast = new Toast(context);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.setDuration(showTime);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                text = (TextView) view.findViewById(R.id.text);
                centerToast.setView(view);
            }
            text.setText(message);
            centerToast.show();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                centerToast = new Toast(context);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.setDuration(showTime);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                text = (TextView) view.findViewById(R.id.text);
                centerToast.setView(view);
                text.setText(message);
                centerToast.show();
            });
        }
    }

}
