/*
 * Represents a vertical segment by two endpoints, and getX reads the x of the first endpoint.
 */
package com.jg.spongeminds.framework.math;

public class VerticalLine {
    public Vector2 vec1, vec2;

    /**
     * Stores the given vectors themselves, so later changes to them move this line.
     */
    public VerticalLine(Vector2 vec1, Vector2 vec2) {
        this.vec1 = vec1;
        this.vec2 = vec2;
    }

    /**
     * Vertical line from (x, y) --> (x, y + height)
     */
    public VerticalLine(float x, float y, float height){
        this.vec1 = new Vector2(x, y);
        this.vec2 = new Vector2(x, y + height);
    }

    public float getX() {
        return this.vec1.x;
    }
}
