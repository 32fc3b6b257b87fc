/*
 * Static hit tests for circles and axis-aligned rectangles; the circle checks compare squared
 * distances with squared radii, so no square root is taken.
 */
package com.jg.spongeminds.framework.math;

/**
 * Hit tests; points on an edge count as inside.
 */
public class OverlapTester {

	public static boolean overlapCircles(Circle c1, Circle c2) {
		float dx = c1.center.x - c2.center.x;
		float dy = c1.center.y - c2.center.y;
		float radiusSum = c1.radius + c2.radius;
		// Centres 3 and 4 apart give 25, and radii 2 and 3 sum to 5, squared 25, so circles that
		// just touch count as overlapping.
		return dx * dx + dy * dy <= radiusSum * radiusSum;
	}

	public static boolean pointInCircle(Circle c, Vector2 p) {
		float dx = c.center.x - p.x;
		float dy = c.center.y - p.y;
		return dx * dx + dy * dy <= c.radius * c.radius;
	}

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return pointInRectangle(r, p.x, p.y);
	}

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.lowerLeft.x <= x && r.lowerLeft.x + r.width >= x
				&& r.lowerLeft.y <= y && r.lowerLeft.y + r.height >= y;
	}
}
