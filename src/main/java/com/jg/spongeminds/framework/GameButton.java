package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.math.Circle;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.toolbox.Logg;

/**
 * This will scale like a button.
 */
public class GameButton extends GameObject {

    /**
     * Width change in units per second while shrinking or growing; also used for growing.
     */
    private static final float SHRINK_SPEED = 500;

    /**  action is when finger is touching screen. */
    private static  final int ACTION_DOWN = 0;

    /**  action is when finger is released from screen. */
    private static  final int ACTION_UP = 1;

    /** animation is either shrinking, growing, or ready and not animated. */
    enum ButtonAnimationType {
        SHRINK, GROW, NONE;
    }

    /**
     *  a touch shorter than this, when released, is needed to generate a click.
     */
    private final long CLICK_THRESHOLD_TIME = 500; //ms

    /** this determines the number of pixels a finger needs to travel before being classified as a drag. */
    private final long DRAG_THRESHOLD_PIXELS = 50; //px

    /** initial time of a touch, to determine if length of touch for click. */
    long touchStartTime;

    /**  button is being held down. */
    public boolean touched = false;

    /**  button has been released. */
    boolean clicked = false;

    OnClickListener listener;

    /**  switch state, toggled by flickSwitch. */
    public boolean onSwitch;

    public boolean drawScaled = false;
    float drawScalar = 1;
    float drawWidth, drawHeight;

    Sound sndDown;
    Sound sndUp;

    public boolean isDraggable = false;

    /** is currently being dragged. */
    public boolean isDragging = false;

    /** bounds for the object being dragged. the drag doesn't start until the user starts moving outside this boundary. */
    Circle dragBounds = new Circle(DRAG_THRESHOLD_PIXELS);

    /** the position being dragged to. */
    public Vector2 dragPosition = new Vector2();

    /** press location. */
    public Vector2 startTouchpoint;

    public GameButton(float x, float y, float width, float height) {
        this(x, y, width, height, AspectFix.NONE, null);
    }

    public GameButton(float x, float y, float width, float height, OnClickListener listener) {
        this(x, y, width, height, AspectFix.NONE, listener);
    }

    public GameButton(float x, float y, float width, float height, AspectFix aspectFix, OnClickListener listener) {
        this(x, y, width, height, aspectFix, null, null, listener);
    }

    public GameButton(float x, float y, float drawWidth, float drawHeight, AspectFix aspectFix, Sound sndDown, Sound sndUp, OnClickListener listener) {
        this(x, y, drawWidth, drawHeight, aspectFix, Edge.NONE, sndDown, sndUp, listener);
    }

    public GameButton(float x, float y, float width, float height, Sound sndDown, Sound sndUp, OnClickListener listener) {
        this(x, y, width, height, AspectFix.NONE, Edge.NONE, sndDown, sndUp, listener);
    }

    /**
     * Leaves the listener null, so a touch-up never fires a click.
     */
    public GameButton(float x, float y, float drawWidth, float drawHeight, AspectFix aspectFix, Edge edge, Sound sndDown, Sound sndUp) {
        super(x, y, drawWidth, drawHeight, aspectFix, edge);
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
        this.sndDown = sndDown;
        this.sndUp = sndUp;
    }

    public GameButton(float x, float y, float drawWidth, float drawHeight, AspectFix aspectFix, Edge edge, Sound sndDown, Sound sndUp, OnClickListener listener) {
        super(x, y, drawWidth, drawHeight, aspectFix, edge);
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
        this.listener = listener;
        this.sndDown = sndDown;
        this.sndUp = sndUp;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (touched) {
            if (drawWidth <= getWidth() * 0.9f) {
                drawWidth = getWidth() * 0.9f; //TODO eliminate hardcoded value
                drawHeight = drawWidth / aspectRatio;
            } else {
                shrink(delta);
            }
        } else {
            if (drawWidth >= getWidth()) {
                drawWidth = getWidth();
                drawHeight = drawWidth / aspectRatio;
            } else {
                grow(delta);
            }
        }
    }

    /**
     * Height follows width through aspectRatio so the press animation keeps the proportions.
     */
    void shrink(float delta) {
        drawWidth -= delta * SHRINK_SPEED;
        drawHeight = drawWidth / aspectRatio;
    }

    void grow(float delta) {
        drawWidth += delta * SHRINK_SPEED;
        drawHeight = drawWidth / aspectRatio;
    }

    /**
     * handles when the button is touched.
     * fires click event to listener.
     * handle drag event also for the object, if enabled.
     */
    public boolean onTouch(Vector2 point, int action) {
        // Sliding off the button releases it and plays the up sound only if it was held.
        if (!OverlapTester.pointInRectangle(hitBox, point)) {
            if (touched) {
                playSound(ACTION_UP);
            }
            touched = false;
            isDragging = false;
            return false;
        }

        switch(action) {
        case Input.TouchEvent.TOUCH_DOWN:
            // A second down while already held is declined.
            if(touched)
                return false;
            touchStartTime = System.currentTimeMillis();
            touched = true;
            startTouchpoint = new Vector2(point);
            // The drag circle is centered on the first touch, so a drag starts only after leaving
            // 50 units around it.
            if (isDraggable) dragBounds.setCenter(point);
            playSound(ACTION_DOWN);
            Logg.touch("GameButton", "x=" + position.x + " y=" + position.y + " HITBOX lowerLeft=(" + hitBox.lowerLeft.x + "," + hitBox.lowerLeft.y + ") width=" + hitBox.width + " height=" + hitBox.height);
            break;

        case Input.TouchEvent.TOUCH_DRAGGED:
            // Drags that did not start with a down on this button are swallowed without effect.
            if (!touched) return true;
            if (isDraggable) {
                if (!isDragging && !OverlapTester.pointInCircle(dragBounds, point)) {
                    isDragging = true;
                }
                if (isDragging)
                    setPosition(point);
            }
            break;

        case Input.TouchEvent.TOUCH_UP:
            // A click needs a release under 500 ms with no drag; a long press or a drag releases
            // without a click.
            long duration = System.currentTimeMillis() - touchStartTime;
            //if the button has only been held a short time, and it is not a drag
            if(duration < CLICK_THRESHOLD_TIME && !isDragging) {
                if (listener != null)
                    listener.onClick();
            }
            if (isDraggable)
                isDragging = false;
            touched = false;
            startTouchpoint = null;
            playSound(ACTION_UP);
            break;
        }
        return true;
    }

    /**
     * Down and up sounds play only when set; other action values do nothing.
     */
    void playSound(final int eventAction) {
        switch (eventAction) {
            case ACTION_DOWN:
                if (sndDown != null) sndDown.play(1);
                break;
            case ACTION_UP:
                if (sndUp != null) sndUp.play(1);
                break;
        }
    }

    public void setSound(final Sound sndDown, final Sound sndUp) {
        this.sndUp = sndUp;
        this.sndDown = sndDown;
    }

    /**
     * Toggles the switch state; it is not changed by touches.
     */
    public void flickSwitch() {
        onSwitch = !onSwitch;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public float getDrawHeight() {
        return drawHeight;
    }

    public void setDrawScalar(float drawScalar) {
        this.drawScalar = drawScalar;
    }

    public void setDraggable(boolean draggable) {
        this.isDraggable = draggable;
    }

    public interface OnClickListener {
        public void onClick();
    }

}
