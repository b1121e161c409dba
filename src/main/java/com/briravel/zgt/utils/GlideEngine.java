package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static native GlideEngine createGlideEngine();

    @Override
    public native void loadImage(Context context, String url, ImageView imageView);

    @Override
    public native void loadImage(final Context context, String url,
                          final ImageView imageView,
                          final SubsamplingScaleImageView longImageView);


    @Override
    public void loadImage(final Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        if (assertValidRequest(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public native void onLoadStarted(Drawable placeholder);

                        @Override
                        public native void onLoadFailed(Drawable errorDrawable);

                        @Override
                        protected native void setResource(Bitmap resource);
                    });
        }
    }

    @Override
    public native void loadAsGifImage(Context context, String url, ImageView imageView);

    @Override
    public native void loadGridImage(Context context, String url, ImageView imageView);

    @Override
    public native void loadFolderImage(Context context, String url, ImageView imageView);

    private static native boolean assertValidRequest(Context context);

    private static native boolean isDestroy(Activity activity);

}
