/*
 * Loads thumbnails into ImageViews with Glide, clearing the view instead when there is nothing to
 * load. The sized bind appends a width query so the server can scale the image. That width is
 * either fixed or, for width 0, the window width rounded up to a multiple of 320.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

object ThumbnailBinder {

    private const val UNIT = 320

    /**
     * A width of 0 means size to the window, and a negative width means load the URL as is.
     */
    enum class Size(val width: Int) {
        NORMAL(UNIT),
        MASTHEAD(0)
    }

    private fun getWindowWith(context: Context) = context.resources.displayMetrics.widthPixels

    // Window width rounded up to a multiple of UNIT
    private fun getBitmapWidthToWindow(context: Context): Int = (getWindowWith(context) + UNIT - 1) / UNIT * UNIT
    private fun postfixUrl(url: String, width: Int) = url + "?w=" + width + "&p=t"

    fun bind(imageView: ImageView?, url: String?, size: Size?) {
        if (imageView == null || url.isNullOrBlank() || size == null) {
            imageView?.setImageBitmap(null)
        } else {
            val context = imageView.context
            // For a 1080-pixel window, (1080 + 319) / 320 * 320 gives 1280, so the URL ends in
            // ?w=1280&p=t.
            val loadingUrl = if (size.width == 0) {
                postfixUrl(url, getBitmapWidthToWindow(context))
            } else if (size.width < 0) {
                url
            } else {
                postfixUrl(url, size.width)
            }
            Glide.with(context).load(loadingUrl).into(imageView)
        }
    }

    fun bind(imageView: ImageView?, url: String?) {
        imageView?.setImageBitmap(null)
        if (imageView != null && !url.isNullOrBlank()) {
            Glide.with(imageView.context).load(url).into(imageView)
        }
    }

    fun bindWhenEmptyUnbind(imageView: ImageView?, url: String?, size: Size?) {
        if (url.isNullOrEmpty()) {
            imageView?.setImageBitmap(null)
        } else {
            bind(imageView, url, size)
        }
    }
}
