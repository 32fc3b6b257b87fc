/*
 * Image handle exposing pixel size and format, disposed when done.
 */
package com.jg.spongeminds.framework;

public interface Pixmap
{
	public int getWidth();
	
	public int getHeight();
	
	public Graphics.PixmapFormat getFormat();
	
	public void dispose();
}
