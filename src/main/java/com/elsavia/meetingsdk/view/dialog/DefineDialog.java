package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsavia.meetingsdk.R;

/**
 * Alert-style dialog with up to three buttons and an optional extra view. All child views are
 * looked up once in the constructor.
 */
public class DefineDialog extends Dialog {
	protected LinearLayout content;
	protected LinearLayout layoutBottom;
	protected Context mContext;
	protected Button firstButton;
	protected Button secondButton;
	protected Button thirdButton;
	protected LinearLayout extraLayout;
	protected View extraView;
	protected boolean needDismiss=true;
	protected boolean firstClickDismiss=true;
	protected boolean secondClickDismiss=true;
	protected boolean thirdClickDismiss=true;

	/**
	 * constructor
	 *
	 * @param context
	 */
	public DefineDialog(Context context) {
		super(context, R.style.ifly_DefineAlertDialogStyle);
		mContext = context;
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(
				R.layout.ifly_ui_default_define_dialog, null));
		content = (LinearLayout) this.findViewById(R.id.dialog_content);
		layoutBottom = (LinearLayout) this.findViewById(R.id.layout_bottom);
		firstButton = (Button) this.findViewById(R.id.dialog_button_first);
		secondButton = (Button) this.findViewById(R.id.dialog_button_second);
		thirdButton = (Button) this.findViewById(R.id.dialog_button_third);
		extraLayout = (LinearLayout) this.findViewById(R.id.dialog_extra_layout);
	}

	/**
	 * set content background
	 *
	 * @param id
	 */
	public void setContentBackGround(int id) {
		content.setBackgroundResource(id);
	}

	/**
	 * add extra view
	 *
	 * @param extraView
	 */
	public void addExtraView(View extraView) {
		// Only one extra view is kept; adding another replaces the previous one.
		extraLayout.removeAllViews();
		extraLayout.addView(extraView);
		this.extraView = extraView;
	}

	/**
	 * first button
	 *
	 * @param text
	 * @param handler
	 */
	public void setFirstButton(String text, final MessageBoxHandler handler) {
		// Null text hides the button and leaves any earlier listener attached.
		if (text == null) {
			firstButton.setVisibility(View.GONE);
		} else {
			firstButton.setVisibility(View.VISIBLE);
			firstButton.setText(text);
			firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The flags are read at click time, so they can be changed after the buttons
					// are set. When they allow it, the dialog is dismissed before the handler
					// runs.
					if(needDismiss&&firstClickDismiss)
						DefineDialog.this.dismiss();
					if (handler != null) {
						handler.commandHandler();
					}
				}
			});
		}

	}

	/**
	 * second button
	 *
	 * @param text
	 * @param handler
	 */
	public void setSecondButton(String text, final MessageBoxHandler handler) {
		// Same rules as the first button, using secondClickDismiss.
		if (text == null) {
			secondButton.setVisibility(View.GONE);
		} else {
			secondButton.setVisibility(View.VISIBLE);
			secondButton.setText(text);
			secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(needDismiss&&secondClickDismiss)
						DefineDialog.this.dismiss();
					if (handler != null) {
						handler.commandHandler();
					}
				}
			});
		}

	}

	/**
	 * third button
	 *
	 * @param text
	 * @param handler
	 */
	public void setThirdButton(String text, final MessageBoxHandler handler) {
		// Same rules as the first button, using thirdClickDismiss.
		if (text == null) {
			thirdButton.setVisibility(View.GONE);
		} else {
			thirdButton.setVisibility(View.VISIBLE);
			thirdButton.setText(text);
			thirdButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(needDismiss&&thirdClickDismiss)
						DefineDialog.this.dismiss();
					if (handler != null) {
						handler.commandHandler();
					}
				}
			});
		}

	}

	/**
	 * get extra view
	 *
	 * @return
	 */
	public View getExtraView() {
		return extraView;
	}

	/**
	 * click button question ,if need dismiss
	 *
	 * @param needDismiss
	 */
	public void setNeedDismiss(boolean needDismiss) {
		this.needDismiss = needDismiss;
	}

	/**
	 * first clicked ,if need dismiss (just support if you set needDismiss true)
	 *
	 * @param firstClickDismiss
	 */
	public void setFirstClickDismiss(boolean firstClickDismiss) {
		this.firstClickDismiss = firstClickDismiss;
	}

	/**
	 * second clicked ,if need dismiss (just support if you set needDismiss true)
	 *
	 * @param secondClickDismiss
	 */
	public void setSecondClickDismiss(boolean secondClickDismiss) {
		this.secondClickDismiss = secondClickDismiss;
	}

	/**
	 * thirdclicked ,if need dismiss (just support if you set needDismiss true)
	 *
	 * @param thirdClickDismiss
	 */
	public void setThirdClickDismiss(boolean thirdClickDismiss) {
		this.thirdClickDismiss = thirdClickDismiss;
	}
}
