/*
 * Produces an RGB565 bitmap from a drawable resource on a background thread and shows it in an
 * ImageView. One constructor takes a sample size and the other a target width and height. The r, g
 * and b values go unchanged to PerfectBitmap in both cases.
 */
package com.jg.toolbox.bitmaptask;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jg.toolbox.PerfectBitmap;

import java.lang.ref.WeakReference;

public class RGB565FromResources extends AsyncTask<Void, Void, Bitmap> {

	WeakReference<Resources> mResources;
	WeakReference<ImageView> mImageView;
	int mResId;
	int mWidth = -1;
	int mHeight = -1;
	int mInSampleSize = 1;
	int mR,mG,mB;
	
	
	public RGB565FromResources(Resources res, ImageView imageView,
			int resId, int sampleSize, int r,int g, int b) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResId = resId;
		mR = r;
		mG = g;
		mB = b;
		// Sample sizes below 2 become 1 and odd ones drop to the even value below, so 7 becomes 6
		// and 8 stays 8.
		if( sampleSize < 2)
			mInSampleSize = 1;
		else if (sampleSize % 2 != 0)
			mInSampleSize = sampleSize - (sampleSize % 2);
		else
			mInSampleSize = sampleSize;
	}

	public RGB565FromResources(Resources res, ImageView imageView,
			int resId, int targetWidth, int targetHeight, int r,int g, int b) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResId = resId;
		mWidth = targetWidth;
		mHeight = targetHeight;
		mR = r;
		mG = g;
		mB = b;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// The overload is chosen by whether width and height are still at their -1 defaults.
		// Passing -1 for both to the second constructor also lands here, decoding with sample size
		// 1.
		if( mWidth == -1 && mHeight == -1)
			return PerfectBitmap.createRGB565FromResource(mResources.get(), mResId, mInSampleSize, mR, mG, mB);
		else
			return PerfectBitmap.createRGB565FromResource(mResources.get(),mResId, mWidth, mHeight, mR, mG, mB);
	}

	@Override
    protected void onPostExecute(Bitmap bitmap) {
        // Skips the update if the view was collected meanwhile.
        if (mImageView.get() != null) {
            mImageView.get().setImageBitmap(bitmap);
        }
    }
}
