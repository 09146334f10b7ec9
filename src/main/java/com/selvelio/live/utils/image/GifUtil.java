/*
 * Plays a GIF through Glide a single time and signals its end. The request listener sets the loop
 * count once the drawable is ready and hooks an animation-end callback. The caller's GifListener
 * is called then, or at once if loading fails.
 */
package com.selvelio.live.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * GIF 只播放一次
 */
public class GifUtil {

    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * Loads the GIF at url into imageView, plays it once and then calls listener (also when it cannot be
     * loaded, so the caller can hide the view).
     */
    public static void loadOneTimeGif(Context context, String url, ImageView imageView, final GifListener listener) {
        Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.gifPlayComplete();
                }
                // Returning false lets Glide go on to show its error drawable, if any, in the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // This is set before returning false lets Glide start the drawable, so the
                // animation stops after one pass and onAnimationEnd fires; under the default
                // looping it would never end.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // Unregistering first means a later restart of the same drawable does not
                        // call the listener again.
                        resource.unregisterAnimationCallback(this);
                        if (listener != null) {
                            listener.gifPlayComplete();
                        }
                    }
                });
                return false;
            }
        }).into(imageView);
    }
}
