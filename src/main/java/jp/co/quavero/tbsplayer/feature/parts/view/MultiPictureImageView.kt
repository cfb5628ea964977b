/*
 * Shows one tile of a grid image: Glide loads a sprite sheet by URL, and an offset picks which
 * tile to show. update stores the URL, offset and MultiPictureFormat. It reuses the cached bitmap
 * when the URL is unchanged and a bitmap is already loaded; otherwise it starts a new load.
 * updateBitmap crops the chosen tile into the ImageView and remembers its index, so the same tile
 * is not cropped again. attach and detach both clear all cached state, and nothing runs until
 * attach has set a context.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import jp.co.quavero.tbsplayer.model.MultiPictureFormat

import timber.log.Timber

open class MultiPictureImageView() {
    private var _context: Context? = null
    private var _imageView: ImageView? = null
    private var _currUrl: String? = null
    private var _currOffset: Long? = null
    private var _currMpf: MultiPictureFormat? = null
    private var _currBitmap: Bitmap? = null
    private var _currIndex: Int? = null

    fun attach(context: Context, imageView: ImageView) {
        _context = context
        _imageView = imageView
        _currUrl = null
        _currOffset = null
        _currMpf = null
        _currBitmap = null
        _currIndex = null
    }

    fun detach() {
        _context = null
        _imageView = null
        _currUrl = null
        _currOffset = null
        _currMpf = null
        _currBitmap = null
        _currIndex = null
    }

    fun update(url: String, offset: Long, mpf: MultiPictureFormat?) {
        val context = _context ?: return
        // A negative offset is rejected before any state changes, so the previous tile stays on
        // screen.
        if (offset < 0) {
            Timber.w("invalid offset: $offset")
            return
        }
        val url0 = _currUrl
        val bitmap0 = _currBitmap
        // Only a finished bitmap for the same URL is reused; if that URL is still loading, another
        // load is started.
        if (url == url0 && bitmap0 != null) {
            _currOffset = offset
            _currMpf = mpf
            updateBitmap()
        } else {
            _currUrl = url
            _currOffset = offset
            _currMpf = mpf

            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Drops a result when update was called with a different URL while this
                        // load was running.
                        if (url == _currUrl) {
                            _currBitmap = resource
                            // Clears the index so the new sheet is cropped even when the tile
                            // index is the same as before.
                            _currIndex = null
                            updateBitmap()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    internal fun updateBitmap() {
        // @formatter:off
        val imageView = _imageView ?: return
        val offset = _currOffset ?: return
        val mpf = _currMpf ?: return
        val bitmap = _currBitmap ?: return
        val mpfIndex = getMpfIndex(offset, mpf)
        // Skips the crop when the offset still maps to the tile that is already shown.
        if (_currIndex != null && mpfIndex == _currIndex) return
        // Tiles are numbered row by row. With 5 columns, index 7 gives col 2 and row 1.
        val col = mpfIndex % mpf.columns
        val row = mpfIndex / mpf.columns
        // The column is always inside the grid because of the modulo, so only the row is checked.
        if (row >= mpf.rows) {
            Timber.w("invalid row: $row > ${mpf.rows}")
            return
        }
        // The crop rectangle starts at the tile's pixel origin; with width 160, col 2 starts at x
        // = 320.
        val bitmap2 = Bitmap.createBitmap(bitmap, col * mpf.width, row * mpf.height, mpf.width, mpf.height)
        imageView.setImageBitmap(bitmap2)
        _currIndex = mpfIndex
        // @formatter:on
    }

    protected open fun getMpfIndex(offset: Long, mpf: MultiPictureFormat): Int {
        // Whole intervals elapsed: interval 10000 and offset 25000 give index 2, because the
        // division truncates.
        return (offset / mpf.interval).toInt()
    }
}
