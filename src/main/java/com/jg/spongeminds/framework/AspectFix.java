package com.jg.spongeminds.framework;

/**
 *  specifies which side to keep fixed when resizing proportionately.
 */
public enum AspectFix {
    GROW_HORIZONTAL, 
    GROW_VERTICAL,
    SHRINK_HORIZONTAL,
    SHRINK_VERTICAL,
    /**
     * NONE keeps both sides free when resizing.
     */
    NONE,
}
