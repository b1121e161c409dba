package com.briravel.zgt.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

class GlideEngine$2 extends ImageViewTarget<Bitmap> {
    final GlideEngine outer;
    final SubsamplingScaleImageView longImageView;
    final ImageView imageView;
    GlideEngine$2(final GlideEngine engine, final ImageView view, final SubsamplingScaleImageView longImageView, final ImageView imageView) {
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
