/*
 * Shows a non-cancelable spinner dialog while a caller-supplied task runs on a new thread, and
 * makes ShowWait return only once that task has finished. ShowWait runs a nested Looper.loop on
 * the calling thread. When the worker thread finishes the task it calls Close, which sends a
 * message to mHandler; the handler dismisses the dialog and throws a RuntimeException, which ends
 * the nested loop and is caught in ShowWait.
 */
package cn.com.talvevo.pnxclient.demo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DlgWait {

	/**
	 * Created anew in each ShowWait call, so Close may only run after ShowWait has started.
	 */
	private Handler mHandler;
	private ProgressDialog pd = null;
	private InterFaceWait interFaceWait = null;

	/**
	 * 创建等待框
	 *
	 * @param ctx
	 *            当前窗口的句柄
	 * @param sMsg
	 *            显示的消息
	 */
	public void ShowWait(Context ctx, String sTitle, String sMsg, InterFaceWait iWait) {
		// The Handler binds to the calling thread's looper, so handleMessage runs there even
		// though Close is called from the worker thread.
		mHandler = new Handler() {
            @Override
			public void handleMessage(Message msg) {
				pd.dismiss();
				throw new RuntimeException();
			}
		};
		interFaceWait = iWait;
		this.CreateWait(ctx, sTitle, sMsg);
		// 阻塞直到后台任务结束，由handler抛出的异常退出消息循环
		try{
			Looper.getMainLooper();
			Looper.loop();
		}catch(RuntimeException e){

		}
	}

	/**
	 * 关闭等待框
	 */
	public void Close() {
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	private void CreateWait(Context ctx, String sTitle, String sMsg) {

		pd = new ProgressDialog(ctx);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		pd.setMessage(sMsg);
		pd.setCancelable(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				interFaceWait.WaitFucn();
				Close();
			}
		}).start();
	}
}
