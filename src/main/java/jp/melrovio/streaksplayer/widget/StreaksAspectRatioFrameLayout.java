/*
 * Lets the frame layout measure as usual and, when an aspect ratio is set, measures again at exact
 * sizes that the resize mode derives from that ratio. The two setters request a new layout only
 * when the value actually changes. Measurement reads both fields, so changing either one re-runs
 * this logic.
 */
package jp.melrovio.streaksplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sizes itself to an aspect ratio (width / height). An aspect ratio of 0 or
 * less leaves the measured size as it is.
 */
public class StreaksAspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    /**
     * Ratios this close to the view's own are left as they are.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    private float aspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public StreaksAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public StreaksAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or below keeps the first measurement.
        if (aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Skipping zero sizes avoids dividing by a zero height below.
        if (width == 0 || height == 0) {
            return;
        }
        float viewAspectRatio = (float) width / height;
        // A positive deformation means the content is wider than the view; a 16:9 ratio in a
        // 1000x1000 view gives about 0.778.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // Within 1 percent of the view's own shape, the size is left alone.
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            return;
        }
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                // Keeps the width and derives the height.
                height = (int) (width / aspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                // Keeps the height and derives the width.
                width = (int) (height * aspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                if (aspectDeformation > 0) {
                    // Zoom grows the box to cover the view; in the 16:9 example, width becomes
                    // about 1777 and overflows.
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case RESIZE_MODE_FIT:
                if (aspectDeformation > 0) {
                    // Fit shrinks the box to fit inside the view; in the 16:9 example, height
                    // becomes 562.
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
            case RESIZE_MODE_FILL:
            default:
                // Fill and any unknown mode keep the first measurement.
                return;
        }
        // The second measure, with EXACTLY specs, makes the children lay out at the adjusted size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
