/*
 * Shows a full-screen popup over a dimmed background with an editable text field, a live character
 * counter, a confirm button, a selectable row and a cancel button, inflated from
 * dialog_common_unsatisfied. The caller supplies the confirm and row click handlers and reads the
 * entered text back through getTitleText(). Of the buttons, only cancel dismisses the popup
 * itself. The view fields are public so callers can change them after construction.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

public class CommonUnsatisfiedDialog extends PopupWindow {

	private View mMenuView;
	public EditText dialog_title;
	public TextView btn_confirm;
	public TextView btn_Cancel;
	public RelativeLayout dialog_chose;
	public TextView tv_value_two,inputNum;

	/**
	 * itemsOnClick1 goes to the confirm button and itemsOnClick2 to the dialog_chose row; neither
	 * handler is wrapped, so each must dismiss the popup itself if it needs to.
	 */
	public CommonUnsatisfiedDialog(Context context, View.OnClickListener itemsOnClick1, View.OnClickListener itemsOnClick2){
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_common_unsatisfied, null);

		dialog_title = mMenuView.findViewById(R.id.dialog_title);
		btn_confirm = mMenuView.findViewById(R.id.dialog_btnOK);
		btn_Cancel = mMenuView.findViewById(R.id.dialog_btnCancel);
		dialog_chose = mMenuView.findViewById(R.id.dialog_chose);
		tv_value_two = mMenuView.findViewById(R.id.tv_value_two);
		inputNum = mMenuView.findViewById(R.id.inputNum);


		// 设置按钮监听
		btn_confirm.setOnClickListener(itemsOnClick1);
		dialog_chose.setOnClickListener(itemsOnClick2);
		btn_Cancel.setOnClickListener(new OnClickNoRepeatListener() {

			@Override
			public void onClickNoRepeat(View v) {
				dismiss();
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

		// Keeps inputNum in step with the field: the sequence captured in beforeTextChanged is
		// held in input, and its length is written as "n / 100" on every change.
		dialog_title.addTextChangedListener(new TextWatcher() {
			CharSequence input;

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count,
										  int after) {
				input=charSequence;

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				inputNum.setText(String.format("%d / 100",input.length()));

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}

	/**
	 * Returns the current contents of the editable field, which may be empty.
	 */
	public String getTitleText(){
		return dialog_title.getText().toString();
	}
}
