package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;

/**
 *  An object that sticks to the side of the game view when the device is rotated.
 *  It stores the x and y values in the specified side's metrics, 
 *  so when the device orientation changes 
 *  these values stay the same and any other unconverted metrics are converted for orientation.
 */
public class EdgeObject extends GameObject {

    public EdgeObject(float x, float y, float width, float height, Edge edge, AspectFix aspectFix) {
        super(adjustX(x, edge), adjustY(y, edge), width, height, aspectFix);
    }

    public EdgeObject(Vector2 center, float width, float height, Edge edge, AspectFix aspectFix) {
        super(adjustX(center.x, edge), adjustY(center.y, edge), width, height, aspectFix);
    }

    /** Converts the X value for the given edge. */
    static float adjustX(float x, Edge edge) {
        if(edge == Edge.TOP || edge == Edge.BOTTOM) {
            return x;
        } else if(edge == Edge.LEFT) {
            return x / GLGame.GL_VIEW_ASPECT_RATIO;
        } else {  //EdgeObject.Edge.RIGHT
            return x * GLGame.GL_VIEW_ASPECT_RATIO;
        }
    }

    /** Converts the Y value for the given edge. */
    static float adjustY(float y, Edge edge) {
        if(edge == Edge.LEFT || edge == Edge.RIGHT) {
            return y;
        } else if(edge == Edge.TOP) {
            return y * GLGame.GL_VIEW_ASPECT_RATIO;
        } else {  //EdgeObject.Edge.BOTTOM
            return y / GLGame.GL_VIEW_ASPECT_RATIO;
        }
    }

    /**  specifies which side the object is being anchored to. */
    public enum Edge {
        LEFT, RIGHT, TOP, BOTTOM
    }
}
