// Stand-in for CombineBitmap (com.othershe, not served by the registry here): loads pictures from URLs or files and combines them into one grid image.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CombineBitmap {

    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    /**
     * Collects the settings; {@link #build()} loads the pictures on a background thread (a picture that
     * fails to load leaves its cell in the gap colour), then on the main thread shows the result in the
     * image view and hands it to the progress listener.
     */
    public static final class Builder {

        private static final int MAX_COUNT = 9;

        private final Context context;
        private WechatLayoutManager layoutManager = new WechatLayoutManager();
        private int size = 100;
        private int gap;
        private int gapColor = 0xFFFFFFFF;
        private String[] urls = new String[0];
        private ImageView imageView;
        private OnSubItemClickListener subItemClickListener;
        private OnProgressListener progressListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Side of the square result, in pixels. */
        public Builder setSize(int size) {
            // This stub stores the size as given, in pixels, unlike the CombineBitmap library,
            // whose setSize takes dp and converts it to pixels. A caller that passes dp values
            // therefore gets a smaller square here on any screen whose density is above 1.
            this.size = size;
            return this;
        }

        /** Space around and between the pictures, in pixels. */
        public Builder setGap(int gap) {
            // This stub stores the gap as given, in pixels, unlike the library, whose setGap also
            // takes dp and converts it to pixels.
            this.gap = gap;
            return this;
        }

        public Builder setGapColor(int gapColor) {
            this.gapColor = gapColor;
            return this;
        }

        /** http(s) addresses or local file paths; at most nine are used. */
        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setOnSubItemClickListener(OnSubItemClickListener listener) {
            this.subItemClickListener = listener;
            return this;
        }

        public Builder setOnProgressListener(OnProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public void build() {
            final int count = Math.min(urls.length, MAX_COUNT);
            final String[] sources = new String[count];
            System.arraycopy(urls, 0, sources, 0, count);
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            if (progressListener != null) {
                progressListener.onStart();
            }
            new Thread(() -> {
                Bitmap[] bitmaps = new Bitmap[count];
                for (int i = 0; i < count; i++) {
                    bitmaps[i] = load(sources[i]);
                }
                final Bitmap result = layoutManager.combineBitmap(size, gap, gapColor, bitmaps);
                mainHandler.post(() -> {
                    if (imageView != null) {
                        imageView.setImageBitmap(result);
                        if (subItemClickListener != null) {
                            bindSubItemClick(imageView, count);
                        }
                    }
                    if (progressListener != null) {
                        progressListener.onComplete(result);
                    }
                });
            }, "CombineBitmap").start();
        }

        private void bindSubItemClick(final ImageView view, final int count) {
            final Rect[] cells = layoutManager.layout(size, gap, count);
            final float[] touch = new float[2];
            view.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touch[0] = event.getX();
                    touch[1] = event.getY();
                }
                return false;
            });
            view.setOnClickListener(v -> {
                if (v.getWidth() == 0 || v.getHeight() == 0) {
                    return;
                }
                int x = (int) (touch[0] * size / v.getWidth());
                int y = (int) (touch[1] * size / v.getHeight());
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].contains(x, y)) {
                        subItemClickListener.onSubItemClick(i);
                        return;
                    }
                }
            });
        }

        private Bitmap load(String source) {
            if (source == null || source.isEmpty()) {
                return null;
            }
            if (!source.startsWith("http://") && !source.startsWith("https://")) {
                return BitmapFactory.decodeFile(source);
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
