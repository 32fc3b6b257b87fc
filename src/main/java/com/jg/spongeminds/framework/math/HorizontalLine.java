/*
 * Declares a horizontal line type that has no fields or behavior.
 */
package com.jg.spongeminds.framework.math;

public class HorizontalLine {
}
