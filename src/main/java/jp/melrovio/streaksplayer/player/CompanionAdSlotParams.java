/*
 * Immutable holder for one companion ad slot: the constructor fixes the container view and its
 * width and height, and the three getters only read those values back.
 */
package jp.melrovio.streaksplayer.player;

import android.view.ViewGroup;

/**
 * A view that shows a companion ad of the given size.
 */
public class CompanionAdSlotParams {
    private final ViewGroup container;
    private final int width;
    private final int height;

    public CompanionAdSlotParams(ViewGroup container, int width, int height) {
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
