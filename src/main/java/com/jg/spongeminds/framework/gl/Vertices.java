/*
 * Holds the vertex and index data in direct buffers in native byte order, which is the form GL
 * reads outside the Java heap. Each vertex is two position floats followed by two texture
 * coordinate floats. The usual order of calls is setIndices and setVertices, then bind, draw and
 * unbind. bind turns on the vertex and texture coordinate arrays, and unbind turns them off again.
 */
package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Vertex (x, y, u, v) and index buffers handed to GL for drawing.
 */
public class Vertices {
	final GLGraphics glGraphics;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	/**
	 * Stride in bytes: 4 floats of 4 bytes each.
	 */
	static final int VERTEX_SIZE = 4 * 4;

	public Vertices(GLGraphics glGraphics, int maxVertices, int maxIndices) {
		this.glGraphics = glGraphics;
		vertices = ByteBuffer.allocateDirect(maxVertices * VERTEX_SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Each short index takes 2 bytes.
		indices = ByteBuffer.allocateDirect(maxIndices * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	public void setVertices(float[] vertices, int offset, int length) {
		// clear, then put, then flip sets the limit to length, so GL reads only the part just
		// written.
		this.vertices.clear();
		this.vertices.put(vertices, offset, length);
		this.vertices.flip();
	}

	public void setIndices(short[] indices, int offset, int length) {
		this.indices.clear();
		this.indices.put(indices, offset, length);
		this.indices.flip();
	}

	public void bind() {
		GL10 gl = glGraphics.getGL();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Positions start at float 0 and texture coordinates at float 2 of the same buffer, both
		// with a stride of 16 bytes. Each pointer call takes the position the buffer has at that
		// moment, so the buffer is left at position 2 after bind.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
	}

	public void draw(int primitiveType, int offset, int numVertices) {
		GL10 gl = glGraphics.getGL();
		// offset is counted in indices and numVertices is the number of indices drawn, for example
		// 6 per sprite from SpriteBatcher.
		indices.position(offset);
		gl.glDrawElements(primitiveType, numVertices, GL10.GL_UNSIGNED_SHORT, indices);
	}

	public void unbind() {
		GL10 gl = glGraphics.getGL();
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
