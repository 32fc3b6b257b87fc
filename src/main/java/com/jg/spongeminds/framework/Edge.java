package com.jg.spongeminds.framework;

/**
 *  specifies which edge the object sticks to.
 */
public enum Edge {
    /** object can't be dragged in X direction. */
    LEFT_RIGHT, 
    /** object can't be dragged in Y direction. */
    TOP_BOTTOM,
    /** object can be dragged in any direction. */
    NONE,
}
