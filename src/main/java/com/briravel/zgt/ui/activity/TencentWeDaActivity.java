/*
 * Bare activity that only runs the platform onCreate and sets no layout.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class TencentWeDaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
