/*
 * Keeps a circle as a center point and a radius. Each constructor and setter writes into the one
 * final center vector instead of replacing it, and the no-argument form makes a unit circle at the
 * origin.
 */
package com.jg.spongeminds.framework.math;

public class Circle {
	public final Vector2 center = new Vector2();
	public float radius;

	public Circle() {
		this.center.set(0, 0);
		this.radius = 1;
	}

	public Circle(float radius) {
		this.center.set(0, 0);
		this.radius = radius;
	}

	public Circle(float x, float y, float radius) {
		this.center.set(x, y);
		this.radius = radius;
	}

	public Circle(Vector2 center, float radius) {
		this.center.set(center);
		this.radius = radius;
	}

	public void setCenter(float x, float y) {
		this.center.set(x, y);
	}

	public void setCenter(Vector2 center) {
		this.center.set(center.x, center.y);
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
