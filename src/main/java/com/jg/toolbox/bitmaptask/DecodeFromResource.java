/*
 * Decodes one drawable resource at full size with BitmapFactory on a background thread and sets it
 * on the ImageView, with no sampling or scaling.
 */
package com.jg.toolbox.bitmaptask;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class DecodeFromResource extends AsyncTask<Void,Void, Bitmap>{
	WeakReference<Resources> mResources;
	WeakReference<ImageView> mImageView;
	int mResId;
	
	public DecodeFromResource(Resources res, ImageView imageView,  int resId) {
		mResources = new WeakReference<Resources>(res);
		mImageView = new WeakReference<ImageView>(imageView);
		mResId = resId;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return BitmapFactory.decodeResource(mResources.get(), mResId);
	}
	
	 @Override
     protected void onPostExecute(Bitmap bitmap) {
         // Checked because the view may have been collected while decoding ran.
         if (mImageView.get() != null) {
             mImageView.get().setImageBitmap(bitmap);
         }
     }
}
