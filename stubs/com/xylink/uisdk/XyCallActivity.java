// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): the SDK's in-call screen; with no meeting engine here it shows the meeting number it was called with and a hang-up button that closes it.
package com.xylink.uisdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XyCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra("number"));
        number.setTextSize(24);
        screen.addView(number);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        screen.addView(hangUp);
        setContentView(screen);
    }
}
