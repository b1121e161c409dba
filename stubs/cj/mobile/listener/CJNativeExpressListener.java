// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): loads no ad and reports an error.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {
    void onShow(View view);

    void onError(String code, String message);

    void onClick(View view);

    void onClose(View view);

    void loadSuccess(View view);
}
