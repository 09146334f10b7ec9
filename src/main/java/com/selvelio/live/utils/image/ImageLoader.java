/*
 * Wraps Glide behind a small fluent builder. with() captures a context, and the setters record the
 * model and display options in fields. into() turns them into one RequestOptions and starts the
 * request, skipping it for a null view or a finishing or destroyed activity. init creates Glide's
 * singleton early, and clear empties its caches.
 */
package com.selvelio.live.utils.image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide: ImageLoader.with(context).load(url or resource)[.circle() |
 * .circle(radiusPx)][.gif()][.placeholder(d)][.error(d)].into(imageView).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void init(Application application) {
        // Glide.get builds the singleton on its first call, so the first image load does not pay
        // that cost.
        Glide.get(application);
    }

    /**
     * Clears Glide's memory cache now and its disk cache on a background thread.
     */
    public static void clear(Context context) {
        // The application context means the background thread holds no activity.
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        // Glide requires clearDiskCache off the main thread, while clearMemory must run on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context mContext;
        private Object mModel;
        private boolean mCircle;
        private int mRadius;
        private boolean mGif;
        private Drawable mPlaceholder;
        private Drawable mError;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder load(String url) {
            mModel = url;
            return this;
        }

        public Builder load(int resourceId) {
            mModel = resourceId;
            return this;
        }

        /**
         * Crops the image to a circle.
         */
        public Builder circle() {
            mCircle = true;
            return this;
        }

        /**
         * Rounds the corners with the given radius in pixels.
         */
        public Builder circle(int radius) {
            mRadius = radius;
            return this;
        }

        /**
         * Loads the image as an animated GIF.
         */
        public Builder gif() {
            mGif = true;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            mPlaceholder = drawable;
            return this;
        }

        public Builder error(Drawable drawable) {
            mError = drawable;
            return this;
        }

        public void into(ImageView view) {
            if (view == null) {
                return;
            }
            // Glide.with throws for a destroyed activity, so such requests are dropped here
            // instead.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            RequestOptions options = new RequestOptions();
            // circle() wins over circle(radius): with both set, the image is cropped to a circle
            // and mRadius is ignored. A radius of 0 or less means no transform.
            if (mCircle) {
                options = options.circleCrop();
            } else if (mRadius > 0) {
                // CenterCrop first fills the view's bounds, so the rounded corners land on the
                // visible edges; for example, radius 16 gives 16px corners on the cropped image.
                options = options.transform(new CenterCrop(), new RoundedCorners(mRadius));
            }
            if (mPlaceholder != null) {
                options = options.placeholder(mPlaceholder);
            }
            if (mError != null) {
                options = options.error(mError);
            }
            RequestManager manager = Glide.with(mContext);
            // mModel is whatever the last load call stored, a String url or an Integer resource
            // id.
            RequestBuilder<?> request = mGif ? manager.asGif().load(mModel) : manager.load(mModel);
            request.apply(options).into(view);
        }
    }
}
