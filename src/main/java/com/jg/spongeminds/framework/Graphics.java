/*
 * Contract for 2D drawing in pixel coordinates: clearing, pixels, lines, rectangles, circles,
 * whole or clipped pixmaps and Paint-styled text, plus loading pixmaps in one of three formats.
 */
package com.jg.spongeminds.framework;

import android.graphics.Paint;

public interface Graphics 
{
	public static enum PixmapFormat
	{
		ARGB8888, ARGB4444, RGB565
	}

	public int getWidth();

	public int getHeight();

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height,int color);

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, float x, float y);

	void drawText(String string, float x, float y, Paint paint);
	
	public void drawCircle(float f, float g, float h, int color);
}
