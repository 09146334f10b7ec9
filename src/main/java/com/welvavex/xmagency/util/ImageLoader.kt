/*
 * Wraps Glide to load images into an ImageView and to clear Glide's caches. Every loader shows
 * R.mipmap.placeholder while the image loads. The plain and rounded variants cross-fade in, and
 * the circle variants do not. clearAllCache clears disk, then memory. Each clearer picks its
 * thread because Glide wants disk clearing off the main thread and memory clearing on it.
 */
package com.welvavex.xmagency.util

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.welvavex.xmagency.R

class ImageLoader {
    companion object{
       fun clearAllCache(context:Context) {
           clearDiskCache(context)
           clearMemoryCache(context)
       }

       fun clearDiskCache(context: Context?) {
            try {
                // On the main thread the disk clear runs on a new background thread, so this
                // method returns before the clear finishes. On any other thread it runs in place.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread(Runnable {
                        Glide.get(context!!).clearDiskCache()
                    }).start()
                } else {
                    Glide.get(context!!).clearDiskCache()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

       fun clearMemoryCache(context: Context?) {
            try {
                // Memory is cleared only when this is called on the main thread. From any other
                // thread the call does nothing.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.get(context!!).clearMemory()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        fun load(context: Context, url: String, view: ImageView) {
            Glide.with(context)
                .load(url)
                .transition(withCrossFade())
                .apply(RequestOptions().
                    placeholder(R.mipmap.placeholder))
                .into(view)
        }

        fun loadRadius(context: Context, url: String, view: ImageView,radius:Int) {
            // The corner radius is given in pixels to RoundedCorners. The bitmap transform is set
            // before the placeholder options are applied on top.
            Glide.with(context).load(url).apply(bitmapTransform(RoundedCorners(radius)))
                .transition(withCrossFade())
                .apply(RequestOptions().placeholder(R.mipmap.placeholder))
                .into(view)
        }

        fun loadCircle(context: Context, url: String, view: ImageView) {
            // Crops the image to a circle. No cross-fade is set here, unlike in load and
            // loadRadius.
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions().placeholder(R.mipmap.placeholder))
                .into(view)
        }

        fun load(context: Context, resId: Int, view: ImageView) {
            Glide.with(context)
                .load(resId)
                .transition(withCrossFade())
                .apply(RequestOptions()
                    .placeholder(R.mipmap.placeholder))
                .into(view)
        }
        fun loadRadius(context: Context, resId: Int, view: ImageView,radius:Int) {
            Glide.with(context).load(resId).apply(bitmapTransform(RoundedCorners(radius)))
                .transition(withCrossFade())
                .apply(RequestOptions().placeholder(R.mipmap.placeholder))
                .into(view)
        }

        fun loadCircle(context: Context, resId: Int, view: ImageView) {
            Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions().placeholder(R.mipmap.placeholder))
                .into(view)
        }
        fun load(context: Context, uri: Uri, view: ImageView) {
            Glide.with(context)
                .load(uri)
                .transition(withCrossFade())
                .apply(RequestOptions()
                    .placeholder(R.mipmap.placeholder))
                .into(view)
        }
    }


}
