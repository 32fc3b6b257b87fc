/*
 * Decodes drawable resources and assets into Bitmaps, optionally downsampled, and can flatten them
 * onto an opaque RGB_565 bitmap. The RGB565 builders shrink the image by sampling or scaling, then
 * pass it to toRGB565, which fills a background colour before drawing the image over it.
 */
package com.jg.toolbox;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding for the bitmap tasks: sampled decodes, merges and RGB565 copies.
 */
public class PerfectBitmap {

    static final String TAG = "PerfectBitmap";

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel on each side, so a 1024 by 768 image decodes
        // to 256 by 192.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Reads the bounds first, then decodes with the largest power of two sample size that keeps
     * both sides at least the requested size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call decodes no pixels and only fills outWidth and
        // outHeight, which the sample size is then computed from.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while the next size still leaves both sides at least the request: 2000 by 1000
        // asked for 400 by 300 goes to 2 (1000 by 500), then 4 would give a height of 250 < 300,
        // so 2 is returned; a request at or above the full size returns 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The top image is drawn over the bottom one, both from the top left corner.
     */
    public static Bitmap mergeFromResources(Resources res, int resIdBottom, int resIdTop) {
        Bitmap bottom = BitmapFactory.decodeResource(res, resIdBottom);
        Bitmap top = BitmapFactory.decodeResource(res, resIdTop);
        // A plainly decoded bitmap is immutable, so a mutable ARGB_8888 copy is made for the
        // Canvas to draw the top image into.
        Bitmap merged = bottom.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(merged).drawBitmap(top, 0, 0, null);
        return merged;
    }

    public static Bitmap createRGB565FromAssets(AssetManager assetManager, String fileName, int width, int height, int r, int g, int b) {
        Bitmap source;
        try (InputStream in = assetManager.open(fileName)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logg.error(TAG, "Unable to open asset " + fileName, e);
            return null;
        }
        return toRGB565(Bitmap.createScaledBitmap(source, width, height, true), r, g, b);
    }

    public static Bitmap createRGB565FromResource(Resources res, int resId, int sampleSize, int r, int g, int b) {
        return toRGB565(decodeSampledBitmapFromResource(res, resId, sampleSize), r, g, b);
    }

    public static Bitmap createRGB565FromResource(Resources res, int resId, int width, int height, int r, int g, int b) {
        // Sampling only shrinks by powers of two and keeps both sides at least the target, so the
        // exact scale that follows starts from a smaller bitmap.
        Bitmap sampled = decodeSampledBitmapFromResource(res, resId, width, height);
        return toRGB565(Bitmap.createScaledBitmap(sampled, width, height, true), r, g, b);
    }

    /**
     * RGB_565 has no alpha: the colour r, g, b shows where the image is transparent.
     */
    static Bitmap toRGB565(Bitmap source, int r, int g, int b) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.rgb(r, g, b));
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }
}
