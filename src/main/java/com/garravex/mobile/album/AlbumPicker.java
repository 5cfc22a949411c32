/*
 * Starts the album screen for a result with the most images to pick. AlbumActivity reads
 * KEY_MAX_SIZE and answers under KEY_OUTPUT_IMAGE_PATH_LIST.
 */
package com.garravex.mobile.album;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the album screen; the paths picked come back to onActivityResult under KEY_OUTPUT_IMAGE_PATH_LIST.
 */
public final class AlbumPicker {
    public static final String KEY_MAX_SIZE = "KEY_MAX_SIZE";
    public static final String KEY_OUTPUT_IMAGE_PATH_LIST = "KEY_OUTPUT_IMAGE_PATH_LIST";

    private AlbumPicker() {
    }

    public static void pick(Activity activity, int requestCode, int maxSize) {
        // A null activity does nothing, so no result ever arrives.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(KEY_MAX_SIZE, maxSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
