/*
 * load asks GL for a new texture id and decodes the asset into a Bitmap, whose size becomes width
 * and height. It then uploads either one level with nearest filtering or a halving mipmap chain
 * with linear filtering, and unbinds. Every step goes through the GL10 stored in GLGraphics, so
 * construction and reload need a current GL context on the rendering thread. reload repeats the
 * whole load under a fresh id, while dispose deletes the current id. TextureRegion divides by
 * width and height to get texture coordinates.
 */
package com.jg.spongeminds.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.jg.spongeminds.framework.FileIO;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.toolbox.Logg;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An asset PNG uploaded to GL. After the GL context is lost, reload uploads it again under a new id.
 */
public class Texture {
	static final String TAG = "Texture";

	GLGraphics glGraphics;
	FileIO fileIO;
	String fileName;
	int textureId;
	public int width;
	public int height;
	boolean mipmapped;

	public Texture(GLGame glGame, String fileName, boolean mipmapped) {
		this.glGraphics = glGame.getGLGraphics();
		this.fileIO = glGame.getFileIO();
		this.fileName = fileName;
		this.mipmapped = mipmapped;
		load();
	}

	private void load() {
		GL10 gl = glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		InputStream in = null;
		try {
			in = fileIO.readAsset(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// Set before the upload and before any TextureRegion uses this texture, because
			// regions divide their pixel positions by these values.
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			// The texture must be bound here, because the glTexParameterf calls in setFilters and
			// the texImage2D uploads act on whichever texture is bound.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			if (mipmapped) {
				createMipmaps(gl, bitmap);
			} else {
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				setFilters(GL10.GL_NEAREST, GL10.GL_NEAREST);
				bitmap.recycle();
			}
			// Unbinding keeps later texture calls from changing this texture by accident.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception that names the file.
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null)
				try {
					// A failed close is ignored, because the bitmap has already been decoded by
					// then.
					in.close();
				} catch (IOException e) {
				}
		}
	}

	private void createMipmaps(GL10 gl, Bitmap bitmap) {
		// The minifying filter samples the nearest mipmap level with linear filtering, so every
		// level uploaded below is used.
		setFilters(GL10.GL_LINEAR_MIPMAP_NEAREST, GL10.GL_LINEAR);
		int level = 0;
		int newWidth = width;
		int newHeight = height;
		// Example for 256x128: levels 0 to 7 run from 256x128 down to 2x1, then 1x0 ends the loop
		// and the log reports 8 levels. The loop stops when either side reaches zero, so a texture
		// that is not square never gets a 1x1 level.
		while (true) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bitmap, 0);
			newWidth = newWidth / 2;
			newHeight = newHeight / 2;
			if (newWidth <= 0 || newHeight <= 0)
				break;
			Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			// Each smaller bitmap is scaled from the previous one before that one is recycled, and
			// the last one is recycled after the loop.
			bitmap.recycle();
			bitmap = newBitmap;
			level++;
		}
		bitmap.recycle();
		Logg.log(TAG, fileName + " uploaded with " + (level + 1) + " levels");
	}

	public void reload() {
		load();
	}

	void setFilters(int minFilter, int magFilter) {
		GL10 gl = glGraphics.getGL();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter);
	}

	public void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		int[] textureIds = { textureId };
		glGraphics.getGL().glDeleteTextures(1, textureIds, 0);
	}
}
