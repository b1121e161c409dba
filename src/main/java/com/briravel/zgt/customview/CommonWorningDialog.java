/*
 * Shows a full-screen popup over a dimmed background with a title plus confirm, cancel and delete
 * controls, from dialog_common_worning. All three click handlers come straight from the caller and
 * none of the buttons dismisses the popup, so each handler decides whether to close it. Touches on
 * the content view are consumed.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CommonWorningDialog extends PopupWindow {

	private View mMenuView;
	private TextView btn_confirm;
	private TextView btn_cancel;
	private TextView dialog_title;
	private ImageView btn_del;

	/**
	 * Handler order does not follow the screen order: itemsOnClick1 is cancel, itemsOnClick2 is
	 * confirm and itemsOnClick3 is the delete image.
	 */
	public CommonWorningDialog(Context context, View.OnClickListener itemsOnClick1, View.OnClickListener itemsOnClick2, View.OnClickListener itemsOnClick3){
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_common_worning, null);

		dialog_title = mMenuView.findViewById(R.id.dialog_title);
		btn_confirm = mMenuView.findViewById(R.id.dialog_btnOK);
		btn_cancel = mMenuView.findViewById(R.id.dialog_btnCancel);
		btn_del = mMenuView.findViewById(R.id.delete);
		// 设置按钮监听
		btn_del.setOnClickListener(itemsOnClick3);
		btn_confirm.setOnClickListener(itemsOnClick2);
		btn_cancel.setOnClickListener(itemsOnClick1);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		GrayModeUtil.applyToView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener，消费所有触摸事件，点击外部不会关闭弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.dialog_layout).getTop();
				int y=(int) event.getY();
				int action = event.getAction();
				return true;
			}
		});
		
	}
	
	/**
	 * Nothing in this class sets the title, so this returns whatever the layout defines.
	 */
	public String getTitleText(){
		return dialog_title.getText().toString();
	}
}
