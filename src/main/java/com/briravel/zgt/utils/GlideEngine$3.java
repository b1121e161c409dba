package com.briravel.zgt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class GlideEngine$3 extends BitmapImageViewTarget {
    final GlideEngine outer;
    final Context context;
    final ImageView imageView;
    GlideEngine$3(final GlideEngine engine, final ImageView view, final Context context, final ImageView imageView) {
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
