/*
 * beginBatch binds the texture and resets the counters. Each drawSprite then appends four (x, y,
 * u, v) vertices to a float array, and endBatch copies only the filled floats into Vertices and
 * draws numSprites * 6 indices as triangles. The index pattern is built once in the constructor
 * because it never changes. All sprites in a batch use the texture bound in beginBatch, and at
 * most maxSprites fit between begin and end before put runs past the array.
 */
package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects sprites of one texture between beginBatch and endBatch and draws them in one call.
 */
public class SpriteBatcher {
	final float[] verticesBuffer;
	int bufferIndex;
	final Vertices vertices;
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		// 4 vertices per sprite, 4 floats per vertex.
		this.verticesBuffer = new float[maxSprites * 4 * 4];
		this.vertices = new Vertices(glGraphics, maxSprites * 4, maxSprites * 6);

		short[] indices = new short[maxSprites * 6];
		short j = 0;
		// Each quad splits into triangles (j, j+1, j+2) and (j+2, j+3, j). For example, the second
		// sprite (i = 6, j = 4) gets 4, 5, 6, 6, 7, 4. Indices stay within a short only while 4 *
		// maxSprites - 1 is at most 32767, that is while maxSprites is at most 8192.
		for (int i = 0; i < indices.length; i += 6, j += 4) {
			indices[i] = j;
			indices[i + 1] = (short) (j + 1);
			indices[i + 2] = (short) (j + 2);
			indices[i + 3] = (short) (j + 2);
			indices[i + 4] = (short) (j + 3);
			indices[i + 5] = j;
		}
		vertices.setIndices(indices, 0, indices.length);
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		// Only bufferIndex floats are copied, which is 16 per sprite drawn since beginBatch.
		vertices.setVertices(verticesBuffer, 0, bufferIndex);
		vertices.bind();
		vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
		vertices.unbind();
	}

	/**
	 * Centred on x, y; a negative width or height mirrors the region on that axis.
	 */
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		// The bottom edge y1 takes v2 because region v grows downward from the texture's top while
		// world y grows upward.
		put(x1, y1, region.u1, region.v2);
		put(x2, y1, region.u2, region.v2);
		put(x2, y2, region.u2, region.v1);
		put(x1, y2, region.u1, region.v1);
		numSprites++;
	}

	private void put(float x, float y, float u, float v) {
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
