/*
 * A GameButton with dragging switched on. The shorter constructors all funnel into the full one,
 * defaulting the edge to NONE, the aspect fix to NONE where it is not given, and the sounds to
 * null.
 */
package com.jg.spongeminds.framework;

/**
 *  a button you can drag.
 */
class DragButton extends GameButton {

    public DragButton(float x, float y, float width, float height, AspectFix fix, Sound sndDown, Sound sndUp, OnClickListener listener) {
        this(x, y, width, height, fix, Edge.NONE, sndDown, sndUp, listener);
    }

    public DragButton(float x, float y, float width, float height, AspectFix fix, Edge edge, Sound sndDown, Sound sndUp, final OnClickListener listener) {
        super(x, y, width, height, fix, edge, sndDown, sndUp, listener);
        // Set after super returns, so it overrides GameButton's field default of false and enables
        // the drag branch of onTouch.
        isDraggable = true;
    }

    public DragButton(float x, float y, float width, float height, OnClickListener listener) {
        this(x, y, width, height, AspectFix.NONE, Edge.NONE, null, null, listener);
    }

    public DragButton(float x, float y, float width, float height, Sound sndDown, Sound sndUp, OnClickListener listener) {
        this(x, y, width, height, AspectFix.NONE, Edge.NONE, sndDown, sndUp, listener);
    }
}
