/*
 * Decodes a drawable resource into a bitmap on a background thread and shows it in an ImageView
 * when done. One constructor fixes a sample size and the other a target width and height.
 * doInBackground picks the matching PerfectBitmap decode from which fields were set.
 */
package com.jg.toolbox.bitmaptask;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jg.toolbox.PerfectBitmap;

import java.lang.ref.WeakReference;

public class ARGB8888FromResources extends AsyncTask<Void,Void, Bitmap>{
	/**
	 * Weak references let the Resources and the view be collected while the task runs, so get()
	 * can return null.
	 */
	WeakReference<Resources> mResources;
	WeakReference<ImageView> mImageView;
	int mResId;
	int mWidth = -1;
	int mHeight = -1;
	int mInSampleSize = 1;
	
	public ARGB8888FromResources(Resources res, ImageView imageView,  int resId, int samples) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResId = resId;
		// Below 2 the default of 1 is kept; otherwise odd values drop to the even number below, so
		// 5 becomes 4.
		if(samples <2) return;
		mInSampleSize = samples - (samples % 2);
	}
	
	public ARGB8888FromResources(Resources res, ImageView imageView,
			int resId, int targetWidth, int targetHeight) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResId = resId;
		mWidth = targetWidth;
		mHeight = targetHeight;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// Both still at -1 means the sample-size constructor was used.
		if( mWidth == -1 && mHeight == -1)
			return PerfectBitmap.decodeSampledBitmapFromResource(mResources.get(), mResId, mInSampleSize);
		else
			return PerfectBitmap.decodeSampledBitmapFromResource(mResources.get(),mResId, mWidth, mHeight);
	}
	
	 @Override
     protected void onPostExecute(Bitmap bitmap) {
         // Runs on the UI thread and skips the update if the view is gone.
         if (mImageView.get() != null) {
             mImageView.get().setImageBitmap(bitmap);
         }
     }
}
