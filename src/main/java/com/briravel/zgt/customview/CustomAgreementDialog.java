/*
 * Shows a full-screen agreement popup over a dimmed background, from dialog_custom_agreement. It
 * holds a title, a message whose first 《…》 segment is a tappable link, and cancel and confirm
 * buttons. All texts and handlers are fixed in the constructor: cancel always dismisses, confirm
 * runs itemsOnClick then dismisses, and the link runs itemsOnClick1 without closing the popup.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CustomAgreementDialog extends PopupWindow {

	private View mMenuView;
	private TextView dialog_title;
	private TextView btn_confirm;
	private TextView btn_cancel;

	public CustomAgreementDialog(String title, String message, String cancel, String sure, Context context,
								 View.OnClickListener itemsOnClick,
								 View.OnClickListener itemsOnClick1) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_custom_agreement, null);
		dialog_title = mMenuView.findViewById(R.id.dialog_title);
		btn_confirm = mMenuView.findViewById(R.id.dialog_btnOK);
		btn_cancel = mMenuView.findViewById(R.id.dialog_btnCancel);

		dialog_title.setText(title);
		btn_cancel.setText(cancel);
		btn_confirm.setText(sure);
		// 设置按钮监听
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// With a null itemsOnClick the confirm button neither acts nor dismisses.
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemsOnClick != null) {
					itemsOnClick.onClick(v);
					dismiss();
				}
			}
		});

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
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.dialog_layout).getTop();
				int y = (int) event.getY();
				int action = event.getAction();
				return true;
			}
		});

		TextView tv = mMenuView.findViewById(R.id.dialog_message);
		/** 将文本内容传入SpannableString对象当中 */
		SpannableString spannable = new SpannableString(message);
		/** 《》之间的协议名称设置为可点击 */
		int start = (message).indexOf("《");
		int end = (message).indexOf("》") + 1;
		if (start >= 0 && end > start) {
			spannable.setSpan(new ClickableSpan() {
				/** 单击事件 */
				@Override
				public void onClick(View widget) {
					if (itemsOnClick1 != null) {
						itemsOnClick1.onClick(widget);
					}
				}

				/** 设置画笔 */
				@Override
				public void updateDrawState(TextPaint ds) {
					/** 在父类方法进行默认设置 */
					super.updateDrawState(ds);
					/** 设置颜色 */
					ds.setColor(context.getResources().getColor(R.color.app_blue));
					/** 设置是否有下划线 */
					ds.setUnderlineText(false);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The movement method is what routes taps on the span to onClick; it is set only when
			// a link exists.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Set after the span is attached, so the TextView displays the clickable, recoloured
		// range.
		tv.setText(spannable);
	}

	/**
	 * Returns the title passed to the constructor, as the TextView now holds it.
	 */
	public String getTitleText() {
		return dialog_title.getText().toString();
	}
}
