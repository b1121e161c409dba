/*
 * Lays out a two-column waterfall of images, each view's height derived from its image's aspect
 * ratio. setDataList stores the WaterfallImgBean list and creates a fresh size cache; it must run
 * before binding, because getItemCount and onBindViewHolder read both. On bind, a cached width and
 * height are applied at once. Otherwise a Glide preload fetches the image, records its intrinsic
 * size in the bean and the cache, sizes the view and only then loads the image for display. Taps
 * pass the item's SourcesBean to the WaterfallItemClickListener.
 */
package com.briravel.zgt.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.WaterfallImgBean;

import java.util.List;

//首页Banner一行两个瀑布流
public class HomeBannerWaterfallAdapter extends RecyclerView.Adapter<HomeBannerWaterfallAdapter.ViewHolder> {

    private List<WaterfallImgBean> dataList;

    public void setDataList(List<WaterfallImgBean> dataList) {
        this.dataList = dataList;

        // Each entry counts as 1, so the cache holds at most 100 URL sizes, and replacing the list
        // discards every size measured before.
        sizeCache = new LruCache<String, Pair<Integer, Integer>>(100) {
            @Override
            protected int sizeOf(String key, Pair<Integer, Integer> value) {
                return 1;
            }
        };
    }

    private WaterfallItemClickListener waterfallItemClickListener;

    public void setOnItemClickListener(WaterfallItemClickListener waterfallItemClickListener){
        this.waterfallItemClickListener = waterfallItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_banner_waterfall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WaterfallImgBean waterfallImgBean = dataList.get(position);

        // Records which URL this holder is bound to now, so the preload callbacks can ignore a
        // late result for an earlier item instead of resizing or filling a recycled view.
        holder.currentUrl = waterfallImgBean.getImgUrl();

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterfallItemClickListener.onClick(waterfallImgBean.getSourcesBean());
            }
        });

        // The cache is keyed by image URL, so items sharing a URL reuse one measured size.
        Pair<Integer, Integer> size = sizeCache.get(waterfallImgBean.getImgUrl());

        if (size != null) {
            // 如果已缓存，直接使用缓存的尺寸计算高度
            int width = size.first;
            int height = size.second;

            waterfallImgBean.setImgWidth(width);
            waterfallImgBean.setImgHeight(height);

            // Sizing comes before loading, so the view already has its final height when the image
            // arrives.
            setImageSize(holder.imageView, width, height);
            loadImage(holder.imageView, waterfallImgBean.getImgUrl());
            return;
        }

        // 如果未缓存，提前加载获取尺寸
        Glide.with(holder.imageView)
                .asDrawable()
                .load(waterfallImgBean.getImgUrl())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败时设置默认尺寸
                        if(!waterfallImgBean.getImgUrl().equals(holder.currentUrl)){
                            // Returning true tells Glide the listener has handled the result
                            // itself.
                            return true;
                        }
                        // A 1:1 ratio makes a failed image's view as tall as a column is wide.
                        setImageSize(holder.imageView, 1, 1);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 资源加载成功后的处理逻辑
                        // 在这里获取尺寸并计算高度

                        if(!waterfallImgBean.getImgUrl().equals(holder.currentUrl)){
                            return true;
                        }

                        // The intrinsic size of the decoded drawable, for example 800 by 1200.
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();

                        waterfallImgBean.setImgWidth(width);
                        waterfallImgBean.setImgHeight(height);

                        sizeCache.put(waterfallImgBean.getImgUrl(), new Pair<>(width, height));

                        setImageSize(holder.imageView, width, height);
                        loadImage(holder.imageView, waterfallImgBean.getImgUrl());

                        return true;
                    }
                })
                .preload();
    }

    private LruCache<String, Pair<Integer, Integer>> sizeCache;

    /**
     * The height is height / width × column width. On a 1080 px screen the column is 540, so an
     * 800×1200 image gets 1.5 × 540 = 810 px. The view's width is left as the layout sets it.
     */
    private void setImageSize(ImageView imageView, int width, int height) {
        // 根据列数和屏幕宽度计算每个列的宽度
        int columnWidth = calculateColumnWidth(imageView.getContext());

        // 根据列宽和图片比例计算图片高度
        int desiredHeight = (int) (((float) height / width) * columnWidth);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = desiredHeight;
        imageView.setLayoutParams(layoutParams);
    }

    private void loadImage(ImageView imageView, String imageUrl) {
        // 使用Glide库异步加载图片
        Glide.with(imageView)
                .load(imageUrl)
                .into(imageView);
    }

    private int calculateColumnWidth(Context context) {
        // 根据屏幕宽度和列数计算每个列的宽度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Half the full screen width in pixels, with no margins or item spacing subtracted.
        return screenWidth / 2;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any Glide load into this view and releases its image before the holder is
        // reused.
        Glide.with(holder.imageView).clear(holder.imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        String currentUrl;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_waterfall);
        }
    }

    interface WaterfallItemClickListener{
        void onClick(SourcesBean sourcesBean);
    }

}
