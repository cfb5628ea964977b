/*
 * An ad container that gives itself to media3 as the AdViewProvider's view group. Every touch
 * dispatched to it reaches the callback first, and then normal dispatch to the children runs
 * unchanged.
 */
package jp.melrovio.streaksplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.AdViewProvider;

/**
 * The view that ads are shown in. Touches on it are handed to the callback before the children
 * get them.
 */
public class STRAdLayout extends FrameLayout implements AdViewProvider {

    public interface Callback {
        void onAdViewTouchEvent(MotionEvent event);
    }

    private Callback callback;

    public STRAdLayout(Context context) {
        super(context);
    }

    public STRAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STRAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The field is read once, so a setCallback(null) between the check and the call cannot
        // cause a null dereference.
        Callback current = callback;
        if (current != null) {
            current.onAdViewTouchEvent(ev);
        }
        // The callback only observes the event; whether it is consumed is decided by normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return this;
    }
}
