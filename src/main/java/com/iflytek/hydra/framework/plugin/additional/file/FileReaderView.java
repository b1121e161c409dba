/*
 * Wraps a TbsReaderView that renders a document inside this layout. The constructor builds the
 * reader and adds it at full size. show checks the file's extension with preOpen and either opens
 * the file or places a not-supported message inside the reader. stop forwards onStop to the
 * reader, and FileReaderActivity calls it from onDestroy.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.hydra.framework.R;
import com.iflytek.mobilex.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

public class FileReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private final static String TAG = "FileReaderView";

    private TbsReaderView readerView;
    private Context context;

    public FileReaderView(Context context) {
        this(context, null);
    }

    public FileReaderView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileReaderView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readerView = createReaderView(context);
        addView(readerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.context = context;
    }

    private TbsReaderView createReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    /**
     * Reader events arrive here and are all ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    public void show(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            // The reader gets the file path plus a scratch directory, TbsReaderTemp, under the
            // external storage root.
            bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
            // The constructor already sets readerView, so this only rebuilds the reader if it has
            // been cleared.
            if (readerView == null) {
                readerView = createReaderView(context);
            }
            // 先检查该文件类型是否支持，再打开
            String extension = FileUtils.getFileExtension(filePath);
            // preOpen gets the bare extension, such as "pdf" for "/sdcard/a.pdf". A false result
            // means the format is unsupported, and a centered message is shown instead of the
            // document.
            boolean ret = readerView.preOpen(extension, false);
            if (ret) {
                readerView.openFile(bundle);
            } else {
                TextView textView = new TextView(context);
                textView.setText(R.string.not_support_file);
                textView.setGravity(Gravity.CENTER);
                readerView.addView(textView);
            }
        } else {
            Log.e(TAG, "invalid path!");
        }
    }

    public void stop() {
        if (readerView != null) {
            readerView.onStop();
        }
    }
}
