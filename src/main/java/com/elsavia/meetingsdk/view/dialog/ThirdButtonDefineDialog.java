/*
 * Shows a dialog of three buttons built from its own layout, with the constructor filling the
 * inherited view fields. Each setter hides its button when the text is null. Otherwise it shows
 * the button with that text, a color chosen by the highlight flag, and a click listener. On click,
 * the dialog is dismissed first when needDismiss is set, and only then does the handler run.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsavia.meetingsdk.R;

public class ThirdButtonDefineDialog extends DefineDialog {

    public ThirdButtonDefineDialog(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_third_define_dialog, null));
        content = (LinearLayout) findViewById(R.id.dialog_content);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        firstButton = (Button) findViewById(R.id.dialog_button_first);
        secondButton = (Button) findViewById(R.id.dialog_button_second);
        thirdButton = (Button) findViewById(R.id.dialog_button_third);
        extraLayout = (LinearLayout) findViewById(R.id.dialog_extra_layout);
    }

    public void setFirstButton(String btnTxt, boolean isHightLight, final MessageBoxHandler handler){
        // Only null hides the button; an empty string still shows it with no label. A listener
        // attached earlier is left in place when the button is hidden.
        if (btnTxt != null) {
            firstButton.setVisibility(View.VISIBLE);
            if(isHightLight){
                // The first button's non-highlighted color differs from the one the second and
                // third buttons use.
                firstButton.setTextColor(Color.parseColor("#05c1ae"));
            }else{
                firstButton.setTextColor(Color.parseColor("#00b3a4"));
            }
            firstButton.setText(btnTxt);
            firstButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // needDismiss is read at click time, not when the listener is attached, so a
                    // later change to it still takes effect.
                    if (needDismiss)
                        ThirdButtonDefineDialog.this.dismiss();
                    // With a null handler, the button only closes the dialog when needDismiss is
                    // set and otherwise does nothing.
                    if (handler != null)
                        handler.commandHandler();
                }
            });
        }else
            firstButton.setVisibility(View.GONE);
    }
    /**
     * Same steps as setFirstButton; only the non-highlighted color differs.
     */
    public void setSecondButton(String btnTxt, boolean isHightLight,final MessageBoxHandler handler){
        if (btnTxt != null) {
            secondButton.setVisibility(View.VISIBLE);
            if(isHightLight){
                secondButton.setTextColor(Color.parseColor("#05c1ae"));
            }else{
                secondButton.setTextColor(Color.parseColor("#444444"));
            }
            secondButton.setText(btnTxt);
            secondButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (needDismiss)
                        ThirdButtonDefineDialog.this.dismiss();
                    if (handler != null)
                        handler.commandHandler();
                }
            });
        }else
            secondButton.setVisibility(View.GONE);
    }

    /**
     * Identical to setSecondButton, but for the third button.
     */
    public void setThirdButton(String btnTxt, boolean isHightLight,final MessageBoxHandler handler){
        if (btnTxt != null) {
            thirdButton.setVisibility(View.VISIBLE);
            if(isHightLight){
                thirdButton.setTextColor(Color.parseColor("#05c1ae"));
            }else{
                thirdButton.setTextColor(Color.parseColor("#444444"));
            }
            thirdButton.setText(btnTxt);
            thirdButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (needDismiss)
                        ThirdButtonDefineDialog.this.dismiss();
                    if (handler != null)
                        handler.commandHandler();
                }
            });
        }else
            thirdButton.setVisibility(View.GONE);
    }
}
