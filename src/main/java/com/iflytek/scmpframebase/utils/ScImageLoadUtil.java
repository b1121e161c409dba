/*
 * Builds and starts a Glide image request for an ImageView from settings collected through chained
 * setters. create wraps a Context; each setter stores one value and returns the same instance, and
 * load turns the stored values into a new RequestOptions and starts the request. load does nothing
 * when the context is null, when no path was set, or when the Activity behind the context is
 * finishing or destroyed; when clearing was requested it only clears the view. The static
 * loadCrossFadeImage does a one-shot load with a fixed cross-fade and drops any exception Glide
 * throws.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p>加载图片辅助类</p>
 */
public class ScImageLoadUtil {

    private Context context = null;
    private RequestOptions options;
    private Object path = null;
    /**
     * -1 marks error, placeholder and crossFadeDuration as unset, and load skips each option still
     * holding it; radius is skipped at any value of 0 or below, not just -1.
     */
    private int error = -1;
    private int placeholder = -1;
    private int radius = -1;
    private int crossFadeDuration = -1;
    private DiskCacheStrategy diskCacheStrategy = null;
    private boolean isClear = false;
    /**
     * Decode format passed to every load; it stays RGB_565 unless setRGB8888 is called.
     */
    private DecodeFormat RGB = DecodeFormat.PREFER_RGB_565;

    private ScImageLoadUtil(Context context) {
        this.context = context;
    }

    /**
     * 创建辅助类
     *
     * @param context
     * @return
     */
    public static ScImageLoadUtil create(Context context) {
        return new ScImageLoadUtil(context);
    }

    /**
     * 是否清除该控件上的加载
     *
     * @param bol
     * @return
     */
    public ScImageLoadUtil setClear(boolean bol) {
        // When true, load only clears any request on the view and ignores every other setting,
        // including the path.
        this.isClear = bol;
        return this;
    }

    /**
     * 设置图片资源
     *
     * @param path
     * @return
     */
    public ScImageLoadUtil setPath(Object path) {
        this.path = path;
        return this;
    }

    /**
     * 设置发生错误的默认资源
     *
     * @param error
     * @return
     */
    public ScImageLoadUtil setError(int error) {
        this.error = error;
        return this;
    }

    /**
     * 设置加载资源时的默认资源
     *
     * @param placeholder
     * @return
     */
    public ScImageLoadUtil setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * 设置磁盘缓存策略
     *
     * @param diskCacheStrategy
     * @return
     */
    public ScImageLoadUtil setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    /**
     * 设置RGB565，rgb8888将消耗更多的内存
     *
     * @return
     */
    public ScImageLoadUtil setRGB565() {
        RGB = DecodeFormat.PREFER_RGB_565;
        return this;
    }

    /**
     * 设置rgb8888，将消耗更多的内存
     *
     * @return
     */
    public ScImageLoadUtil setRGB8888() {
        RGB = DecodeFormat.PREFER_ARGB_8888;
        return this;
    }


    /**
     * 设置加载圆角图片
     *
     * @return
     */
    public ScImageLoadUtil setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * 设置淡入动画
     *
     * @return
     */
    public ScImageLoadUtil setWithCrossFade(int duration) {
        this.crossFadeDuration = duration;
        return this;
    }

    /**
     * 下载资源加载
     *
     * @param view
     */
    public void load(ImageView view) {
        if (null == context) {
            return;
        }

        if (isClear) {
            Glide.with(context).clear(view);
            return;
        }

        // Rebuilt on each call, so settings changed between two load calls on the same instance
        // take effect.
        options = new RequestOptions();
        // 发生错误的占位图
        if (error != -1) {
            options.error(error);
        }

        // 预加载的占位图
        if (placeholder != -1) {
            options.placeholder(placeholder);
        }
        if (radius > 0) {
            options.transform(new RoundedCorners(radius));
        }

        if (diskCacheStrategy != null) {
            options.diskCacheStrategy(diskCacheStrategy);
        } else {
            // Used whenever setDiskCacheStrategy was never called or was given null.
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);  // 默认
        }

        // RGB 配置
        options.format(RGB);

        // The options are built before this check, but with no path nothing is loaded or cleared,
        // so the view keeps whatever it already shows.
        if (null == path) {
            return;
        }

        // Stops here so no request is started on behalf of an Activity that is finishing or
        // destroyed.
        if(!assertValidRequest(context)){
            return;
        }

        // Only -1 turns the cross-fade off; a duration of 0 still takes this branch.
        if (crossFadeDuration != -1) {
            Glide.with(context).load(path).transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration)).apply(options).into(view);
        } else {
            Glide.with(context).load(path).apply(options).into(view);
        }
    }


    /**
     * <p>带有默认背景图,加载资源，带有淡入淡出特效</p>
     *
     * @param context
     * @param path
     * @param error
     * @param placeholder
     * @param view
     */
    public static void loadCrossFadeImage(Context context, Object path, int error, int placeholder, ImageView view) {

        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Any exception from Glide is swallowed, leaving the view unchanged.
        try {
            Glide.with(context)
                    .load(path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(view);
        } catch (Exception e) {

        }

    }


    /**
     * 判断请求是否有效
     *
     * @return
     */
    private static boolean assertValidRequest(Context context) {
        // Checks at most one level of wrapping: a ContextWrapper whose base context is an Activity
        // is judged by that Activity, while deeper wrapping and any context with no Activity
        // behind it count as valid.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    /**
     * 判断activity是否已经被销毁
     *
     * @return
     */
    private static boolean isDestroy(Activity activity) {
        // A null Activity counts as destroyed, so the request is treated as invalid.
        if (activity == null) {
            return true;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }

        return false;

    }

}
