/*
 * Implements the picture selector's ImageEngine with Glide: each load first checks that the
 * context is not a finishing or destroyed activity and skips the request if it is. Plain, GIF and
 * grid loads go straight into the ImageView; loads with a long-image view decode a bitmap and
 * showLongOrNormal picks the view from its size, and folder covers pass through
 * RoundedFolderImageTarget for rounded corners. One shared instance serves all callers and keeps
 * no per-request state.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.briravel.zgt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The single instance, created on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            // Checked again under the lock because another thread may have created the instance
            // while this one waited.
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!assertValidRequest(context)) {
            return;
        }
        // Glide.with ties the request to the lifecycle of the context when it is an activity.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Long images go to longImageView, the others to imageView (LongOrNormalImageTarget does the switch).
     */
    @Override
    public void loadImage(final Context context, String url,
                          final ImageView imageView,
                          final SubsamplingScaleImageView longImageView) {
        if (!assertValidRequest(context)) {
            return;
        }
        // asBitmap gives the target a decoded Bitmap whose width and height decide between the two
        // views.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new LongOrNormalImageTarget(this, imageView, longImageView, imageView));
    }


    @Override
    public void loadImage(final Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // For a finishing or destroyed activity nothing is loaded and the callback receives
        // neither onShowLoading nor onHideLoading.
        if (assertValidRequest(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            // onShowLoading is matched by onHideLoading on both failure and
                            // success.
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        }

                        @Override
                        protected void setResource(Bitmap resource) {
                            // The indicator is hidden before the image is shown; overriding
                            // setResource lets the image go to the long view instead of imageView.
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                            showLongOrNormal(resource, imageView, longImageView);
                        }
                    });
        }
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        if (!assertValidRequest(context)) {
            return;
        }
        // asGif requests an animated GIF decode.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 by 200 pixels and centre-cropped, with the
        // placeholder drawable shown until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * Folder covers are small, centre-cropped and drawn with rounded corners (RoundedFolderImageTarget).
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        if (!assertValidRequest(context)) {
            return;
        }
        // The 180 by 180 size is scaled by sizeMultiplier 0.5, so the cover is decoded and
        // centre-cropped at about 90 by 90 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new RoundedFolderImageTarget(this, imageView, context, imageView));
    }

    /**
     * Shows a long image in longImageView (zoomable) and any other image in imageView; the view
     * not used is hidden. A null bitmap changes nothing.
     */
    static void showLongOrNormal(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        if (resource == null) {
            return;
        }
        // The choice rests only on the width and height of the bitmap as Glide decoded it.
        boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
        imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
        if (eqLongImage) {
            // Long images get quick scale, zoom and pan, a 100 ms double-tap zoom, centre-crop as
            // minimum scale, and a fixed starting state with scale 0, centre (0,0) and orientation
            // 0.
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setPanEnabled(true);
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(resource);
        }
    }

    /**
     * False when the context is (or wraps) an activity that is finishing or destroyed, so Glide
     * is not started for it.
     */
    private static boolean assertValidRequest(Context context) {
        // An activity is checked directly; a ContextWrapper is unwrapped one level only, so an
        // activity under two wrappers is not checked.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                return !isDestroy((Activity) base);
            }
        }
        // Application and other non-activity contexts always pass.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Bitmap target that replaces ImageViewTarget's own view update with showLongOrNormal; in its
     * one caller view and imageView are the same view.
     */
    private static class LongOrNormalImageTarget extends ImageViewTarget<Bitmap> {
        final GlideEngine outer;
        final SubsamplingScaleImageView longImageView;
        final ImageView imageView;
        LongOrNormalImageTarget(final GlideEngine engine, final ImageView view, final SubsamplingScaleImageView longImageView, final ImageView imageView) {
            super(view);
            this.outer = engine;
            this.longImageView = longImageView;
            this.imageView = imageView;
        }
        
        @Override
        protected void setResource(final Bitmap bitmap) {
            GlideEngine.showLongOrNormal(bitmap, imageView, longImageView);
        }
    }

    /**
     * Bitmap target that sets a rounded drawable on imageView instead of the plain bitmap; the
     * context supplies resources so the drawable gets the display density.
     */
    private static class RoundedFolderImageTarget extends BitmapImageViewTarget {
        final GlideEngine outer;
        final Context context;
        final ImageView imageView;
        RoundedFolderImageTarget(final GlideEngine engine, final ImageView view, final Context context, final ImageView imageView) {
            super(view);
            this.outer = engine;
            this.context = context;
            this.imageView = imageView;
        }
        
        /**
         * Draws the folder cover with 8 px rounded corners.
         */
        @Override
        protected void setResource(final Bitmap bitmap) {
            RoundedBitmapDrawable circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            circularBitmapDrawable.setCornerRadius(8);
            imageView.setImageDrawable(circularBitmapDrawable);
        }
    }

}
