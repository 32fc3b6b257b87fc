package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

/**
 * A GameObject that can be dragged.
 */
public class DragObject extends GameObject {
    boolean isDraggable = true;
    Sound soundDown;
    Sound soundUp;
    public boolean isTouched;
    public boolean isDragging = false;
    public boolean isNewTouch;


    public DragObject(float x, float y, float width, float height, AspectFix fix, Sound soundDown, Sound soundUp) {
        this(x, y, width, height, fix, Edge.NONE, soundDown, soundUp);
    }

    /**
     * @param x     position of the center of the object
     * @param y     position of the center of the object
     * @param width width of the object
     * @param height height of the object
     */
    public DragObject(float x, float y, float width, float height, AspectFix fix, Edge edge) {
        this(x, y, width, height, fix, edge, null, null);
    }

    /**
     * @param x     position of the center of the object
     * @param y     position of the center of the object
     * @param width width of the object
     * @param height height of the object
     */
    public DragObject(float x, float y, float width, float height, AspectFix fix, Edge edge, Sound soundDown, Sound soundUp) {
        super(x, y, width, height, fix, edge);
        this.soundDown = soundDown;
        this.soundUp = soundUp;
    }

    /**
     * @param x     position of the center of the object
     * @param y     position of the center of the object
     * @param width width of the object
     * @param height height of the object
     */
    public DragObject(float x, float y, float width, float height) {
        this(x, y, width, height, AspectFix.NONE, Edge.NONE, null, null);
    }

    /**
     * @param x     position of the center of the object
     * @param y     position of the center of the object
     * @param width width of the object
     * @param height height of the object
     */
    public DragObject(float x, float y, float width, float height, Sound soundDown, Sound soundUp) {
        this(x, y, width, height, AspectFix.NONE, Edge.NONE, soundDown, soundUp);
    }


    /**
     * Returns false when the point misses the hit box, so the event can go to another object; a
     * release of a touch that began on the object still ends that touch.
     */
    public boolean onTouch(Vector2 point, int action) {
        if(!OverlapTester.pointInRectangle(hitBox, point.x, point.y)
                && !(isTouched && (action == Input.TouchEvent.TOUCH_UP || action == Input.TouchEvent.TOUCH_CANCEL))) {
            return false;
        }

        switch(action) {
        // Marks the touch as new until the first drag arrives.
        case Input.TouchEvent.TOUCH_DOWN:
            isNewTouch = true;
            isTouched = true;
            break;

        case Input.TouchEvent.TOUCH_DRAGGED:
            // A drag only moves the object if the touch began on it; drags that enter from outside
            // are declined.
            if(isTouched) {
                isNewTouch = false;
                isDragging = true;
                // Moves the center straight to the finger, so the object jumps to center under the
                // touch.
                position.set(point.x, point.y);
            } else {
                return false;
            }
            break;

        case Input.TouchEvent.TOUCH_CANCEL:
        // Cancel and up both end the gesture, clearing all three touch flags.
        case Input.TouchEvent.TOUCH_UP:
            isDragging = false;
            isTouched = false;
            isNewTouch = false;
            break;
        }
        // Unlisted actions on the object are still reported as handled.
        return true;
    }
}
