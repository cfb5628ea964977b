/*
 * Draws a tinted overlay the size of the view, with a rounded transparent window over the tab
 * strip. onSizeChanged must run before drawing: it builds the cut-out rectangle from dimension
 * resources and allocates an offscreen bitmap matching the view. Each onDraw wipes that bitmap,
 * fills it with the tutorial colour, erases the rounded rectangle with a SRC_OUT paint, and copies
 * the bitmap onto the view canvas.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import jp.co.quavero.tbsplayer.R

class TutorialBackgroundView : View {

    /**
     * Property initializers run before this body, so paint and mode already exist; clearing the
     * will-not-draw flag keeps onDraw being called.
     */
    constructor(context: Context) : super(context) {
        this.setWillNotDraw(false)
        paint.color = Color.TRANSPARENT
        paint.xfermode = mode

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setWillNotDraw(false)
        paint.color = Color.TRANSPARENT
        paint.xfermode = mode
    }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backBitmap: Bitmap? = null
    private var backCanvas: Canvas? = null
    /**
     * With SRC_OUT the output is the source scaled by the inverse of the destination alpha, so a
     * transparent source leaves the covered pixels fully transparent.
     */
    private val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private var cutOutRectF: RectF? = null
    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val tabHeight = context.resources.getDimensionPixelSize(R.dimen.catalog_pager_tab_height).toFloat()
        val slideStart = context.resources.getDimensionPixelSize(R.dimen.catalog_slide_h_start).toFloat()
        // The hole is inset by slideStart on both sides and runs from the top down to the tab
        // height; a width of 1080 with slideStart 40 gives left 40 and right 1040.
        cutOutRectF = RectF(slideStart, 0f, w.minus(slideStart), tabHeight)
        backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        backCanvas = backBitmap?.let { Canvas(it) }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        // Rewinding each frame stops the rounded rectangle from piling up on top of shapes added
        // by earlier frames.
        path.rewind()
        canvas.drawARGB(0, 0, 0, 0)
        backCanvas?.also { target ->
            target.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            target.drawColor(ContextCompat.getColor(context, R.color.catalog_tutorial_background))
            // Punch a rounded transparent hole over the tab area
            cutOutRectF?.also { rectF ->
                path.addRoundRect(rectF, rectF.height(), rectF.height(), Path.Direction.CCW)
            }
            // The corner radius above equals the rect height, which rounds both ends into a pill
            // shape.
            target.drawPath(path, paint)
            // The finished layer is copied in one step, so the hole shows whatever lies beneath
            // this view.
            backBitmap?.also { canvas.drawBitmap(it, 0f, 0f, null) }
        }
    }

}
