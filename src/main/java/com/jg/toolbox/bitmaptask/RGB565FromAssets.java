/*
 * Builds an RGB565 bitmap from a file in the app's assets, sized toward a target width and height,
 * by calling PerfectBitmap on a background thread. The result is then shown in the ImageView, and
 * the r, g and b values are passed through unchanged.
 */
package com.jg.toolbox.bitmaptask;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jg.toolbox.PerfectBitmap;

import java.lang.ref.WeakReference;

public class RGB565FromAssets extends AsyncTask<Void, Void, Bitmap> {

	WeakReference<AssetManager> mAssetManager;
	WeakReference<ImageView> mImageView;
	String mFileName;
	/**
	 * The single constructor overwrites both -1 defaults.
	 */
	int mWidth = -1;
	int mHeight = -1;
	int mR, mG, mB;
	
	public RGB565FromAssets(AssetManager assetManager, ImageView imageView,
			String fileName, int targetWidth, int targetHeight, int r, int g, int b) {
		mAssetManager = new WeakReference<AssetManager>(assetManager);
		mImageView = new WeakReference<ImageView>(imageView);
		mFileName = fileName;
		mWidth = targetWidth;
		mHeight = targetHeight;
		mR = r; mG = g; mB = b;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return PerfectBitmap.createRGB565FromAssets(mAssetManager.get(), mFileName, mWidth, mHeight, mR, mG, mB);
	}

	@Override
    protected void onPostExecute(Bitmap bitmap) {
        // Skips the update if the view was collected during decoding.
        if (mImageView.get() != null) {
            mImageView.get().setImageBitmap(bitmap);
        }
    }
}
