/*
 * Merges two drawable resources into one bitmap through PerfectBitmap on a background thread,
 * passing the bottom id before the top id, then sets the result on the ImageView.
 */
package com.jg.toolbox.bitmaptask;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jg.toolbox.PerfectBitmap;

import java.lang.ref.WeakReference;

public class ARGB8888MergeFromResources extends AsyncTask<Void, Void, Bitmap> {

	/**
	 * Held weakly so a finished or closed screen is not kept alive by a pending task.
	 */
	WeakReference<Resources> mResources;
	WeakReference<ImageView> mImageView;
	int mResIdBottom;
	int mResIdTop;
	int mWidth = -1;
	int mHeight = -1;
	int mInSampleSize = 1;
	
	public ARGB8888MergeFromResources(Resources res, ImageView imageView,  int resIdBottom, int resIdTop) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResIdBottom = resIdBottom;
		mResIdTop = resIdTop;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return PerfectBitmap.mergeFromResources(mResources.get(), mResIdBottom, mResIdTop);
	}
	
	@Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread; skips the update if the view has been collected.
        if (mImageView.get() != null) {
            mImageView.get().setImageBitmap(bitmap);
        }
    }
}
