/*
 * Describes an axis-aligned rectangle by its lower-left corner, width and height, and also stores
 * a center point. Each constructor works out whichever of the corner or the center it was not
 * given.
 */
package com.jg.spongeminds.framework.math;

public class Rectangle {
    public final Vector2 lowerLeft;
    public float width;
    public float height;
    public final Vector2 center;

    public Rectangle(float x, float y, float width, float height) {
        this.lowerLeft = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.center = new Vector2(x + width / 2, y + height / 2);
    }

    public Rectangle(Vector2 center, float width, float height) {
        // For center (5, 5), width 4 and height 2, the corner comes out at (3, 4).
        this.lowerLeft = new Vector2(center.x - width / 2, center.y - height / 2);
        this.width = width;
        this.height = height;
        this.center = new Vector2(center);
    }

    public Rectangle(Rectangle r) {
        this.lowerLeft = new Vector2(r.lowerLeft.x, r.lowerLeft.y);
        this.width = r.width;
        this.height = r.height;
        this.center = new Vector2(r.lowerLeft.x + width / 2, r.lowerLeft.y + height / 2);
    }

    /**
     * Only width and height change here, and lowerLeft and center keep their earlier values.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
