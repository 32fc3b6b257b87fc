/*
 * Reads assets packaged in the APK through the AssetManager, and reads or writes named files in
 * the app's private files folder. Each call opens a new stream that the caller must close.
 */
package com.jg.spongeminds.framework.impl;

import android.content.Context;

import com.jg.spongeminds.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets from the APK; files in the app's private files folder.
 */
public class AndroidFileIO implements FileIO {
	final Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}

	@Override
	public InputStream readFile(String fileName) throws IOException {
		// If the file does not exist yet, this throws FileNotFoundException, which is an
		// IOException.
		return new FileInputStream(new File(context.getFilesDir(), fileName));
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// Creates the file, or truncates an existing one, because FileOutputStream is opened
		// without append.
		return new FileOutputStream(new File(context.getFilesDir(), fileName));
	}
}
