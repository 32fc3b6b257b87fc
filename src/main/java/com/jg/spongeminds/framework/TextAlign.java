/*
 * Horizontal text alignment: left, centred or right.
 */
package com.jg.spongeminds.framework;

public enum TextAlign 
{
	LEFT, CENTER, RIGHT
}
