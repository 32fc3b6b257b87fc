/*
 * Saves a Bitmap as a JPEG in a coloringbook folder under the shared Pictures directory and
 * reports the result through a callback. It also has two helpers that check the
 * WRITE_EXTERNAL_STORAGE permission: one only checks, the other also asks the system to prompt
 * when the permission is missing. The permission helpers guard the public-storage write the saver
 * performs, so callers run one of them before saving.
 */
package com.jg.toolbox;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageTools {

    /**
     * Gets true after the file is written and the scan is requested. Gets false if opening or
     * writing the file threw an IOException or FileNotFoundException.
     */
    public interface BitmapSaveListener{
        void onSaveResult(boolean isSaved);
    }

    public static String TAG = "ImageTools";

    public static void saveBitmapToExternalStorage(Context context, Bitmap bitmap, BitmapSaveListener bitmapSaveListener) {
        Logg.log(TAG, "ExternalStoragePublicDirectory = " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Logg.log(TAG, "ExternalStoragePublicDirectory toString = " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
        Logg.log(TAG, "ExternalStorageDirectory = " + Environment.getExternalStorageDirectory());
        Logg.log(TAG, "ExternalStorageDirectory toString = " + Environment.getExternalStorageDirectory().toString());

        File externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File myDir = new File(externalStorageDir.getAbsolutePath() + File.separator + "coloringbook");
        if(!myDir.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, new
            // FileOutputStream throws FileNotFoundException and the listener gets false.
            myDir.mkdirs();
        }
        // Names the file by the current time in milliseconds, for example 123456789.jpg. Locale.US
        // keeps the digits ASCII in any device locale. Two saves in the same millisecond would use
        // the same file name.
        String fileName = String.format(Locale.US, "%d.jpg", System.currentTimeMillis());
        File file = new File (myDir, fileName);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The boolean that compress returns is not
            // checked, so the listener reports success whenever no IOException is thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            //Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(context, new String[] {file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Logg.log(TAG, "Image was saved in gallery and gallery is refreshed.");
                }
            });
            // scanFile works asynchronously, so this true can arrive before onScanCompleted.
            // Success here means the file is written, not that the gallery has indexed it yet.
            bitmapSaveListener.onSaveResult(true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmapSaveListener.onSaveResult(false);
        } catch (IOException e) {
            e.printStackTrace();
            bitmapSaveListener.onSaveResult(false);
        }

    }


    /**
     * Request code passed to requestPermissions; the activity's onRequestPermissionsResult gets it
     * back to match the user's answer.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;

    /**
     * Only checks and never shows a prompt. Returns true when WRITE_EXTERNAL_STORAGE is already
     * granted.
     */
    public static boolean checkPermissionNoRequest(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Logg.log(TAG, "Permission WRITE_EXTERNAL_STORAGE denied.");
            return false;
        } else {
            Logg.log(TAG, "Permission WRITE_EXTERNAL_STORAGE granted.");
            return true;
        }
    }


    /**
     * When the permission is denied, this asks the system to prompt and returns false at once. The
     * user's answer comes later through the activity's permission callback, so the caller has to
     * try the save again after that.
     */
    public static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Logg.log(TAG, "Permission WRITE_EXTERNAL_STORAGE denied.");
            Logg.log(TAG, "Requesting permission WRITE_EXTERNAL_STORAGE.");
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        } else {
            Logg.log(TAG, "Permission WRITE_EXTERNAL_STORAGE granted.");
            return true;
        }
    }
}
