/*
 * Content provider that serves no data: query, getType and insert return null, and delete and
 * update return 0. Its only effect is the work done in onCreate when the system creates the
 * provider as the application starts.
 */
package com.iflytek.scmpframebase.background;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class BackgroundContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Auto-injection runs only when the provider's context is an Application and
        // BLAutoInjectController.isEnableAutoInject() returns true. It then calls
        // BackgroundLibrary.inject and registers a BLActivityLifecycleRegister as activity
        // lifecycle callbacks.
        if (getContext() != null && getContext() instanceof Application) {
            if (BLAutoInjectController.isEnableAutoInject()) {
                //启用自动注入，则注册生命周期回调
                BackgroundLibrary.inject(getContext());
                ((Application) getContext()).registerActivityLifecycleCallbacks(
                        new BLActivityLifecycleRegister());
            }
        }
        // Reports a successful start even when injection is skipped.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
