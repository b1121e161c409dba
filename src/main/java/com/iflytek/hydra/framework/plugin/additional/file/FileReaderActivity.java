/*
 * Full-screen activity that shows one local document. getFileIntent puts the path under the "path"
 * extra, onCreate places a FileReaderView in a FrameLayout and passes that path to show, and
 * onDestroy stops the reader.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FileReaderActivity extends Activity {

    private FileReaderView readerView;

    /**
     * Used by launch and by FilePlugin. The key "path" must match the one onCreate reads.
     */
    public static Intent getFileIntent(Context context, String filePath) {
        Intent intent = new Intent(context, FileReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", filePath);
        intent.putExtras(bundle);
        return intent;
    }

    public static void launch(Context context, String filePath) {
        context.startActivity(getFileIntent(context, filePath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readerView = new FileReaderView(this);
        FrameLayout layout = new FrameLayout(this);
        // fitsSystemWindows pads the layout clear of the system bars, and the LayoutTransition
        // animates later child changes.
        layout.setFitsSystemWindows(true);
        layout.setLayoutTransition(new LayoutTransition());
        setContentView(layout);
        layout.addView(readerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        readerView.show(getIntent().getStringExtra("path"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
            readerView.stop();
        }
    }
}
