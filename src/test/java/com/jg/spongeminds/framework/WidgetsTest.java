/*
 * Drives the framework's widgets and OverlapTester with touch points in world units, then checks
 * the clicks, sounds, flags, positions and sizes that result. Buttons report presses through the
 * clicks counter and the two CountingSounds. The tests that depend on the view shape set GLGame's
 * static aspect fields through viewAspect. The @After method puts those statics back to a
 * game-shaped view with no pending surface change, so later tests start from the same state.
 */
package com.jg.spongeminds.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jg.spongeminds.bubblegamefree.AssetsLoading;
import com.jg.spongeminds.bubblegamefree.CountingSound;
import com.jg.spongeminds.bubblegamefree.GameHost;
import com.jg.spongeminds.bubblegamefree.ScreenBubbleHome;
import com.jg.spongeminds.bubblegamefree.Settings;
import com.jg.spongeminds.framework.Input.TouchEvent;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Circle;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Rectangle;
import com.jg.spongeminds.framework.math.Vector2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The framework's widgets and hit tests, in world units on a 1080 x 1920 world.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * Counts calls to each button's click callback; JUnit 4 makes a fresh instance for every test
	 * method, so it starts at zero in each one.
	 */
	int clicks;
	/**
	 * Given to the buttons as their press and release sounds; their plays counts show how often
	 * each one sounded.
	 */
	final CountingSound down = new CountingSound(), up = new CountingSound();

	static Vector2 at(float x, float y) {
		return new Vector2(x, y);
	}

	/** A view of the given shape, as GLGame sets it when the surface changes. */
	static void viewAspect(float aspect) {
		GLGame.GL_VIEW_ASPECT_RATIO = aspect;
		// The view aspect over the game aspect, so a view 1.25 times as wide for its height gives
		// 1.25.
		GLGame.ASPECT_RATIO_MOD = aspect / GLGame.GAME_ASPECT_RATIO;
		// The no-change case in gameObjectGrowsAndShrinksWithTheViewShape shows GameObject.update
		// refits only while this flag is raised.
		GLGame.GL_VIEW_SURFACE_CHANGE = true;
	}

	@After
	public void gameShapedView() {
		viewAspect(GLGame.GAME_ASPECT_RATIO);
		// viewAspect raises the flag, so it is cleared afterwards; otherwise the next test would
		// begin with a pending refit.
		GLGame.GL_VIEW_SURFACE_CHANGE = false;
	}

	@Test
	public void gameButtonClickLongPressDragAndSlideOff() {
		GameButton button = new GameButton(500, 500, 200, 200, down, up, () -> clicks++);
		assertTrue(button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN));
		// Pressing again while the button is already held returns false.
		assertFalse("a second down is declined", button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN));
		button.onTouch(at(500, 500), TouchEvent.TOUCH_UP);
		assertEquals(1, clicks);
		assertEquals(1, down.plays);
		assertEquals(1, up.plays);

		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		// Moving the start time back 600 makes the press look 600 longer without the test having
		// to wait; the release after it still plays the up sound.
		button.touchStartTime -= 600;
		button.onTouch(at(500, 500), TouchEvent.TOUCH_UP);
		assertEquals("a long press is no click", 1, clicks);

		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		assertFalse("sliding off releases it", button.onTouch(at(700, 500), TouchEvent.TOUCH_DRAGGED));
		assertFalse(button.touched);
		// Three up plays: the click, the long press and the slide off each play the sound once.
		assertEquals(3, up.plays);

		button.setDraggable(true);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		button.onTouch(at(530, 500), TouchEvent.TOUCH_DRAGGED);
		// A 30-unit move keeps a draggable button still a press; the 60-unit move that follows
		// turns it into a drag, and the button follows the finger.
		assertFalse("within the drag bounds", button.isDragging);
		button.onTouch(at(560, 500), TouchEvent.TOUCH_DRAGGED);
		assertTrue(button.isDragging);
		assertEquals(560, button.getX(), 0);
		button.onTouch(at(560, 500), TouchEvent.TOUCH_UP);
		assertEquals("a drag is no click", 1, clicks);
		assertFalse(button.isDragging);
	}

	@Test
	public void gameButtonSimpleCancelDisabledAndDragIn() {
		// Settings.sound is static, so it stays on for any later test in the same run.
		Settings.sound = true;
		GameButtonSimple button = new GameButtonSimple(500, 500, 200, 200, AspectFix.NONE, null, down, up, () -> clicks++);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_CANCEL);
		// After a cancel, a drag over the button does not press it again, and a release is
		// declined because no press is open.
		assertTrue(button.canceled);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_DRAGGED);
		assertFalse("no press again after a cancel", button.touched);
		assertFalse("a release without a press is declined", button.onTouch(at(500, 500), TouchEvent.TOUCH_UP));
		assertEquals(0, clicks);

		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		// A fresh down clears the canceled state, so the next release clicks.
		assertFalse(button.canceled);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_UP);
		assertEquals(1, clicks);
		assertTrue(button.clicked);
		button.update(0.016f);
		// clicked stays true only until the next update clears it, so the click is visible for one
		// frame.
		assertFalse(button.clicked);

		// A drag that arrives inside the button presses it with no prior down; a drag far off
		// releases it again.
		assertTrue("a drag in from outside presses it", button.onTouch(at(450, 450), TouchEvent.TOUCH_DRAGGED));
		assertTrue(button.touched);
		assertEquals(1, down.plays);
		assertFalse("moving off drops the press", button.onTouch(at(900, 900), TouchEvent.TOUCH_DRAGGED));
		assertFalse(button.touched);

		button.disabled = true;
		assertFalse(button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN));
		assertFalse(button.touched);
	}

	@Test
	public void gameButtonAnimatedClicksOnceItHasGrownBack() {
		// The button is built from AssetsLoading.txrgL, which this test reads only after the game
		// has reached ScreenBubbleHome.
		new GameHost().until(ScreenBubbleHome.class);
		GameButtonAnimated button = new GameButtonAnimated(500, 500, AspectFix.NONE, AssetsLoading.txrgL, null, down, up, () -> clicks++);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		button.update(0.01f);
		// Once pressed, it shrinks to a draw width of 95; it is back at 100 after it has grown
		// back.
		assertEquals(95, button.getDrawWidth(), 0.01f);
		button.onTouch(at(500, 500), TouchEvent.TOUCH_UP);
		button.update(0.001f);
		assertEquals("not before it has grown back", 0, clicks);
		// Twenty frames of 0.01 s give it 0.2 s to grow back, and the click then fires exactly
		// once.
		for (int i = 0; i < 20; i++) button.update(0.01f);
		assertEquals(1, clicks);
		assertEquals(100, button.getDrawWidth(), 0);
	}

	@Test
	public void dragObjectFollowsOnlyADragThatBeganOnIt() {
		DragObject object = new DragObject(500, 500, 200, 200);
		// A drag with no down on the object is ignored and leaves it in place.
		assertFalse("a drag from outside is declined", object.onTouch(at(550, 550), TouchEvent.TOUCH_DRAGGED));
		assertEquals(500, object.getX(), 0);
		assertFalse("a touch off the object", object.onTouch(at(900, 900), TouchEvent.TOUCH_DOWN));

		object.onTouch(at(450, 450), TouchEvent.TOUCH_DOWN);
		assertTrue(object.isNewTouch);
		object.onTouch(at(550, 560), TouchEvent.TOUCH_DRAGGED);
		assertTrue(object.isDragging);
		assertFalse(object.isNewTouch);
		// The down was at 450,450, yet the object ends at 550,560 and not 50 units away from it:
		// its position jumps to the finger, not by the finger's offset.
		assertEquals(550, object.getX(), 0);
		assertEquals(560, object.getY(), 0);
		object.onTouch(at(550, 560), TouchEvent.TOUCH_UP);
		assertFalse(object.isDragging);
		assertFalse(object.isTouched);

		object.onTouch(at(500, 500), TouchEvent.TOUCH_DOWN);
		object.onTouch(at(520, 520), TouchEvent.TOUCH_DRAGGED);
		// The release at 900,900 lands off the object but still ends the drag. The drag after it
		// is declined, and x stays at 520.
		object.onTouch(at(900, 900), TouchEvent.TOUCH_UP);
		assertFalse("a release off the object ends the drag", object.isDragging);
		assertFalse(object.isTouched);
		assertFalse(object.onTouch(at(500, 500), TouchEvent.TOUCH_DRAGGED));
		assertEquals(520, object.getX(), 0);
	}

	@Test
	public void gameObjectGrowsAndShrinksWithTheViewShape() {
		// Each object keeps a distance to the edge it is fixed to: growV is 120 below the top,
		// shrinkV 100 above the bottom, growH 100 from the left, and shrinkH 80 from the right.
		GameObject growV = new GameObject(540, 1800, 100, 80, AspectFix.GROW_VERTICAL, Edge.TOP_BOTTOM);
		GameObject shrinkV = new GameObject(540, 100, 100, 80, AspectFix.SHRINK_VERTICAL, Edge.TOP_BOTTOM);
		GameObject growH = new GameObject(100, 960, 100, 80, AspectFix.GROW_HORIZONTAL, Edge.LEFT_RIGHT);
		GameObject shrinkH = new GameObject(1000, 960, 100, 80, AspectFix.SHRINK_HORIZONTAL, Edge.LEFT_RIGHT);
		assertEquals(80, growV.getHeight(), 0);

		// a wider view: ASPECT_RATIO_MOD 1.25
		viewAspect(GLGame.GAME_ASPECT_RATIO * 1.25f);
		for (GameObject o : new GameObject[] { growV, shrinkV, growH, shrinkH }) o.update(0);
		// Grow scales by 1.25: height 80 becomes 100, and the 120 gap to the top becomes 150, so y
		// is 1770. The lower-left corner and the hit box are moved with it.
		assertEquals(100, growV.getHeight(), 0.01f);
		assertEquals(1920 - 120 * 1.25f, growV.getY(), 0.01f);
		assertEquals("drawn around the new centre", growV.getY() - 50, growV.dimensions.lowerLeft.y, 0.01f);
		assertEquals(growV.getY() - 50, growV.hitBox.lowerLeft.y, 0.01f);
		assertEquals(100, growV.hitBox.height, 0.01f);
		// Shrink divides by 1.25: height 80 becomes 64 and the gap of 100 becomes 80. shrinkH's
		// width 100 becomes 80, and its gap of 80 becomes 64, so x is 1016.
		assertEquals(64, shrinkV.getHeight(), 0.01f);
		assertEquals(100 / 1.25f, shrinkV.getY(), 0.01f);
		assertEquals(125, growH.getWidth(), 0.01f);
		assertEquals(125, growH.getX(), 0.01f);
		assertEquals(80, shrinkH.getWidth(), 0.01f);
		assertEquals(1080 - 80 / 1.25f, shrinkH.getX(), 0.01f);

		// a narrower view: ASPECT_RATIO_MOD 0.8
		viewAspect(GLGame.GAME_ASPECT_RATIO * 0.8f);
		for (GameObject o : new GameObject[] { growV, shrinkV, growH, shrinkH }) o.update(0);
		// With a ratio below 1, grow divides and shrink multiplies, giving the same sizes again:
		// 80 / 0.8 = 100 and 80 * 0.8 = 64. Each size comes from the object's starting size, not
		// from the previous refit.
		assertEquals(100, growV.getHeight(), 0.01f);
		assertEquals(1920 - 120 / 0.8f, growV.getY(), 0.01f);
		assertEquals(64, shrinkV.getHeight(), 0.01f);
		assertEquals(125, growH.getWidth(), 0.01f);
		assertEquals(80, shrinkH.getWidth(), 0.01f);

		// no surface change: nothing moves
		GLGame.GL_VIEW_SURFACE_CHANGE = false;
		viewAspect(GLGame.GAME_ASPECT_RATIO);
		// viewAspect raised the flag, so it is lowered again here. The update then keeps the
		// height of 100 even though the view is back to game shape.
		GLGame.GL_VIEW_SURFACE_CHANGE = false;
		growV.update(0);
		assertEquals(100, growV.getHeight(), 0.01f);
	}

	@Test
	public void edgeObjectKeepsItsDistanceToItsEdge() {
		// Starting from 100,900 under a view aspect of 0.5: LEFT doubles x to 200, RIGHT halves it
		// to 50, TOP halves y to 450, and BOTTOM doubles y to 1800 while leaving x at 100.
		viewAspect(0.5f);
		assertEquals(200, new EdgeObject(100, 900, 10, 10, EdgeObject.Edge.LEFT, AspectFix.NONE).getX(), 0.01f);
		assertEquals(50, new EdgeObject(100, 900, 10, 10, EdgeObject.Edge.RIGHT, AspectFix.NONE).getX(), 0.01f);
		assertEquals(450, new EdgeObject(100, 900, 10, 10, EdgeObject.Edge.TOP, AspectFix.NONE).getY(), 0.01f);
		EdgeObject bottom = new EdgeObject(100, 900, 10, 10, EdgeObject.Edge.BOTTOM, AspectFix.NONE);
		assertEquals(1800, bottom.getY(), 0.01f);
		assertEquals(100, bottom.getX(), 0.01f);
	}

	@Test
	public void overlapTesterCountsEdgesAsInside() {
		// The lower-left corner is 10,20 and the rectangle is 100 by 50, so it reaches 110,70;
		// both corners count as inside, and points half a unit past them do not.
		Rectangle r = new Rectangle(10, 20, 100, 50);
		assertTrue(OverlapTester.pointInRectangle(r, 10, 20));
		assertTrue(OverlapTester.pointInRectangle(r, at(110, 70)));
		assertFalse(OverlapTester.pointInRectangle(r, 110.5f, 70));
		assertFalse(OverlapTester.pointInRectangle(r, at(50, 19.5f)));

		Circle c = new Circle(0, 0, 5);
		// 3,4 lies exactly 5 from the centre, on the rim, and counts as inside. Circles whose
		// centres are 10 apart with radii of 5 just touch and count as overlapping.
		assertTrue(OverlapTester.pointInCircle(c, at(3, 4)));
		assertFalse(OverlapTester.pointInCircle(c, at(3.1f, 4)));
		assertTrue("touching circles overlap", OverlapTester.overlapCircles(c, new Circle(10, 0, 5)));
		assertFalse(OverlapTester.overlapCircles(c, new Circle(10.1f, 0, 5)));
	}
}
