/*
 * Calls the toolbox as an app would and checks what comes back. Bitmap tasks run as AsyncTasks
 * that set their result on an ImageView, which the test then reads. ImageTools saves a JPEG and
 * checks the storage permission. DeviceInfo is loaded on two screen setups, AudioTask sets the
 * music volume, and DebugWindow.stop clears the debug window flag. NATIVE graphics mode makes
 * decoding and pixel reads real.
 */
package com.jg.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.jg.toolbox.bitmaptask.ARGB8888FromResources;
import com.jg.toolbox.bitmaptask.ARGB8888MergeFromResources;
import com.jg.toolbox.bitmaptask.DecodeFromResource;
import com.jg.toolbox.bitmaptask.RGB565FromAssets;
import com.jg.toolbox.bitmaptask.RGB565FromResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The toolbox calls as a caller makes them: the bitmap tasks through PerfectBitmap, images saved,
 * the permission check, device info, volume and the debug window flag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolboxTest {

	static final int BOTTOM = android.R.drawable.star_big_off;
	static final int TOP = android.R.drawable.star_big_on;

	final Context context = RuntimeEnvironment.getApplication();
	final Resources res = context.getResources();
	final ImageView view = new ImageView(context);

	/** Runs the task as the app does and returns what it set on the view. */
	Bitmap run(AsyncTask<Void, Void, Bitmap> task) throws Exception {
		// get blocks until the background work ends; idling the main looper then lets the result
		// reach the view. The task must be built with this view.
		task.execute();
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void resourceTasksDecodeSampledOrToTheTargetSize() throws Exception {
		Bitmap full = run(new DecodeFromResource(res, view, TOP));
		int w = full.getWidth(), h = full.getHeight();
		// A width of at least 8 keeps the sampled widths apart.
		assertTrue(w >= 8);

		Bitmap odd = run(new ARGB8888FromResources(res, view, TOP, 5));
		// A sample size of 5 acts as 4, and (w + 3) / 4 is w / 4 rounded up.
		assertEquals("5 is rounded down to 4", (w + 3) / 4, odd.getWidth());
		assertEquals(w, run(new ARGB8888FromResources(res, view, TOP, 1)).getWidth());

		Bitmap target = run(new ARGB8888FromResources(res, view, TOP, w / 3, h / 3));
		// For w = 48 the target is 16: sampling by 2 gives 24, and sampling by 4 would give 12,
		// below the target, so 2 is chosen.
		assertEquals("the largest sampling that stays above the target", (w + 1) / 2, target.getWidth());
		assertTrue(target.getHeight() >= h / 3);
	}

	@Test
	public void mergeDrawsTheTopOverTheBottom() throws Exception {
		Bitmap bottom = BitmapFactory.decodeResource(res, BOTTOM);
		Bitmap top = BitmapFactory.decodeResource(res, TOP);
		Bitmap merged = run(new ARGB8888MergeFromResources(res, view, BOTTOM, TOP));
		assertEquals(bottom.getWidth(), merged.getWidth());
		int cx = top.getWidth() / 2, cy = top.getHeight() / 2;
		// The merge keeps the bottom image's width and draws the top over it, so the top's centre
		// pixel shows through unchanged.
		assertEquals(top.getPixel(cx, cy), merged.getPixel(cx, cy));
	}

	@Test
	public void rgb565TasksFillWhatTheImageLeavesTransparent() throws Exception {
		Bitmap fromAssets = run(new RGB565FromAssets(context.getAssets(), view, "glTexture-BubbleGameLoading.png", 64, 64, 10, 200, 30));
		assertEquals(Bitmap.Config.RGB_565, fromAssets.getConfig());
		assertEquals(64, fromAssets.getWidth());
		// This check relies on pixel 62,62 of the asset being transparent. A tolerance of 8 allows
		// for RGB_565 keeping only 5 or 6 bits per channel.
		int fill = fromAssets.getPixel(62, 62);
		assertEquals(10, Color.red(fill), 8);
		assertEquals(200, Color.green(fill), 8);
		assertEquals(30, Color.blue(fill), 8);

		int w = BitmapFactory.decodeResource(res, TOP).getWidth();
		Bitmap sampled = run(new RGB565FromResources(res, view, TOP, 3, 255, 0, 0));
		assertEquals("3 is rounded down to 2", (w + 1) / 2, sampled.getWidth());
		assertEquals(Bitmap.Config.RGB_565, sampled.getConfig());
		Bitmap sized = run(new RGB565FromResources(res, view, TOP, 20, 30, 255, 0, 0));
		assertEquals(20, sized.getWidth());
		assertEquals(30, sized.getHeight());
	}

	@Test
	public void imageToolsSavesAJpegAndAsksForThePermission() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// An array, so the callback lambda can write the result.
		final boolean[] saved = { false };
		ImageTools.saveBitmapToExternalStorage(activity, bitmap, isSaved -> saved[0] = isSaved);
		assertTrue(saved[0]);
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "coloringbook").listFiles();
		// Exactly one file is expected, which needs empty storage at the start of the test.
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".jpg"));
		assertTrue(files[0].length() > 0);

		// Without a grant the check returns false and requests WRITE_EXTERNAL_STORAGE; after the
		// grant it returns true.
		assertFalse(ImageTools.checkPermission(activity));
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(ImageTools.checkPermission(activity));
	}

	@Test
	public void deviceInfoKeepsFullBitmapsOnALargeScreen() {
		// BITMAP_SAMPLE_SIZE is static, so it is reset before load to keep earlier tests from
		// setting the result.
		DeviceInfo.BITMAP_SAMPLE_SIZE = 1;
		DeviceInfo.load(context);
		assertEquals(1920, DeviceInfo.SCREEN_HEIGHT);
		assertEquals(1, DeviceInfo.BITMAP_SAMPLE_SIZE);
		int max = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The default is three quarters of the music stream's maximum, truncated, and the maximum
		// itself is stored in RunConfig.
		assertEquals((int) (max * .75f), DeviceInfo.DEFAULT_VOLUME);
		assertEquals(max, RunConfig.DEVICE_MAX_VOLUME);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void deviceInfoHalvesBitmapsOnASmallLowDensityScreen() {
		DeviceInfo.BITMAP_SAMPLE_SIZE = 1;
		DeviceInfo.load(context);
		// A small, low-density screen makes load set the sample size to 2.
		assertEquals(2, DeviceInfo.BITMAP_SAMPLE_SIZE);
	}

	@Test
	public void appVolumeTakesAFractionOrAPercentage() {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		AudioTask.setAppVolume(context, 0.5f);
		// Values up to 1 act as fractions and larger ones as percentages; with a maximum of 15,
		// 0.5 gives 7, 20 gives 3, and -3 gives 0.
		assertEquals((int) (0.5f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		AudioTask.setAppVolume(context, 100);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		AudioTask.setAppVolume(context, 20);
		assertEquals((int) (0.2f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		AudioTask.setAppVolume(context, -3);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void debugWindowStopClearsTheFlag() {
		RunConfig.SHOW_DEBUG_WINDOW = true;
		DebugWindow.stop();
		assertFalse(RunConfig.SHOW_DEBUG_WINDOW);
	}
}
