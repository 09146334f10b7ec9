/*
 * Html.fromHtml calls getDrawable once for each <img>. getDrawable returns a UrlDrawable right
 * away, with empty bounds, and starts a Glide load of the source. When the image arrives, it is
 * scaled down to the TextView's content width if needed, stored in that same holder, and the
 * holder takes its bounds. Setting the text again then makes the line measure the picture. Until
 * then, and after Glide clears the load, the holder draws nothing.
 */
package com.selvelio.live.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 图片加载：&lt;img&gt; 先占位，Glide 下载后按 TextView 宽度缩放并刷新文本
 */
public class MyImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public MyImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Before the TextView is laid out, its width is 0, so maxWidth is not positive and
                // the image keeps its own size. For example, 1200×800 with maxWidth 600 becomes
                // 600×400.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Intrinsic sizes are -1 for drawables without a size, so they are held at 0.
                resource.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
                holder.drawable = resource;
                // The text line is sized from the holder's bounds, not the inner drawable's, so
                // the holder must take the scaled size. setText is then handed the same Spanned,
                // so the holders stay and getDrawable is not called again.
                holder.setBounds(resource.getBounds());
                // re-layout the text so the line gets the image's height
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Dropping the reference stops the holder drawing a cleared resource; its bounds
                // stay as they were.
                holder.drawable = null;
            }
        });
        return holder;
    }

    /** Empty until the picture arrives, then draws it. */
    private static final class UrlDrawable extends android.graphics.drawable.BitmapDrawable {
        Drawable drawable;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn before the load finishes or after it is cleared.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
