/*
 * A DefineDialog variant that sets a one-button layout as its content and fills the inherited
 * content, bottom bar, first button and extra-layout fields from it; no second or third button
 * field is assigned here.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsavia.meetingsdk.R;

public class OneButtonDefineDialog extends DefineDialog {

    public OneButtonDefineDialog(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.ifly_ui_default_one_define_dialog, null));
        content = (LinearLayout) findViewById(R.id.dialog_content);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        firstButton = (Button) findViewById(R.id.dialog_button_first);
        extraLayout = (LinearLayout) findViewById(R.id.dialog_extra_layout);
    }
}
