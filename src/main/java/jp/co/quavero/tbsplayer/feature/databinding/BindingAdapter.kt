/*
 * Data binding adapters that let layout XML set an image view's picture from a drawable resource
 * or bitmap, a view's width from a dimension resource, and tint colors from color resources on
 * image views and material buttons.
 */
package jp.co.quavero.tbsplayer.feature.databinding

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton

@BindingAdapter("srcCompat")
fun bindSrcCompat(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("bitmap")
fun bindBitmap(imageView: ImageView, bitmap: Bitmap?) {
    // A null bitmap clears the image, so a reused view does not keep showing the previous bitmap.
    if (bitmap != null) {
        imageView.setImageBitmap(bitmap)
    } else {
        imageView.setImageDrawable(null)
    }
}

@BindingAdapter("customWidth")
fun customWidth(view: View, @DimenRes widthResId: Int) {
    // Converts the dimension resource to whole pixels for the current display density.
    val width = view.resources.getDimensionPixelSize(widthResId)

    // The view must already have layout params, and reassigning them, not just mutating lp, is
    // what makes the view lay out again with the new width.
    val lp = view.layoutParams
    lp.width = width
    view.layoutParams = lp
}

@BindingAdapter("customTint")
fun bindCustom(imageView: ImageView, @ColorRes resId: Int?) {
    // A null resId leaves the current tint unchanged.
    resId?.let {
        imageView.imageTintList = ContextCompat.getColorStateList(imageView.context, it)
    }
}

@BindingAdapter("backgroundTint")
fun bindBackgroundTint(button: MaterialButton, @ColorRes resId: Int) {
    button.backgroundTintList = ContextCompat.getColorStateList(button.context, resId)
}
