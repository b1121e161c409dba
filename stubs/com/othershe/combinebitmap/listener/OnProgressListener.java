// Stand-in for CombineBitmap (com.othershe, not served by the registry here): told when combining starts and hands over the result.
package com.othershe.combinebitmap.listener;

import android.graphics.Bitmap;

public interface OnProgressListener {

    void onStart();

    void onComplete(Bitmap bitmap);
}
