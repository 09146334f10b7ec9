/*
 * Glide-backed image loading for PictureSelector, used for plain loads, full previews, album
 * covers and grid thumbnails. The preview path loads a bitmap first, because its size decides
 * which of two views shows it. createGlideEngine always returns the one lazily created instance,
 * since the constructor is private.
 */
package com.welvavex.xmagency.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ImageViewTarget
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.welvavex.xmagency.R

/**
 * PictureSelector's image loader backed by Glide: previews, album covers and grid thumbnails.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview of one picture: a very long picture goes to the zoomable long-image view, any other to the
     * plain image view.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Loaded as a bitmap so its width and height are known before a view is chosen; the target
        // ties the request to imageView.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // The loading indicator is hidden on failure as well as on success.
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                // Hidden before the null check, so a null result still clears the indicator.
                callback?.onHideLoading()
                if (resource == null) return
                // A picture counts as long only when a long-image view was supplied; otherwise it
                // always goes to the plain view.
                val isLong = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                // Exactly one of the two views is left visible.
                longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
                imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                if (isLong) {
                    longImageView!!.isQuickScaleEnabled = true
                    longImageView.isZoomEnabled = true
                    longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, android.graphics.PointF(0f, 0f), 0))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Decoded at 180 pixels square and center-cropped first, so the 8dp corner rounding
        // applies to the final square.
        Glide.with(context).asBitmap().load(url)
            .override(180, 180)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8f)))
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Thumbnails are decoded at 200 pixels and center-cropped, with the placeholder shown
        // until they load.
        Glide.with(context).load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
