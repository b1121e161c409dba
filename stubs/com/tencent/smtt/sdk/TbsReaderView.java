// Stand-in for Tencent X5 / TBS com.tencent.smtt (closed vendor SDK, not in the registry): the X5 core never loads, so the system WebView is used and files are not opened.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /**
     * No file type is supported without the X5 core.
     */
    public boolean preOpen(String fileExtension, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
