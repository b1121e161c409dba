/*
 * Glide bitmap transformation that centre-crops an image to the requested size and rounds only its
 * top two corners by a fixed radius. transform draws the rounded shape first, then draws the
 * cropped source with SRC_IN so only pixels inside the shape survive. The cache key, equals and
 * hashCode all depend on radius alone, so Glide treats two instances with the same radius as one
 * transformation.
 */
package com.jalvimex.chaken.incall.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

public class TopRoundedCornersTransformation extends BitmapTransformation {
    private final float radius;

    public TopRoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());

        // 使用路径实现上端圆角
        Path path = new Path();
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // four trailing zeros leave the bottom corners square.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // SRC_IN keeps source pixels only where the path was drawn, leaving the area outside the
        // top corners transparent in the ARGB_8888 result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("TopRoundedCornersTransformation" + radius).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TopRoundedCornersTransformation that = (TopRoundedCornersTransformation) o;
        return Float.compare(that.radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius);
    }
}
