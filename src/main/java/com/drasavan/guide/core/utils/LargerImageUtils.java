/*
 * Opens images full-screen and adjusts a PhotoView's scaling to the shape of an image.
 * fixImageView refreshes the attacher and picks a scale type from the drawable's intrinsic size.
 * The showLarger* overloads fill in false defaults and all end in one method, which packs the
 * list, start index and flags into LargerImageActivity.Params and launches that activity.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import com.drasavan.guide.composite.activity.LargerImageActivity;

import java.util.ArrayList;
import java.util.List;

public class LargerImageUtils
{
    /**
     * Re-syncs the attacher with its current drawable, then crops images taller than wide and fits
     * the rest inside. An 800x1200 image gets CENTER_CROP; 1200x800 or a 500x500 square gets
     * CENTER_INSIDE. Null inputs or a zero side leave the scale type unchanged.
     */
    public static void fixImageView(PhotoViewAttacher photoViewAttacher, Drawable drawable)
    {
        if (photoViewAttacher == null) {
            return;
        }
        if (drawable == null) {
            return;
        }
        photoViewAttacher.update();
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        if (height == 0 || width == 0) {
            return;
        }
        if (height > width) {
            photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public static void showLargerImage(Context context, String mediaPath)
    {
        // Wraps the single path in a one-item list, shown from index 0.
        List<String> list = new ArrayList<>(1);
        list.add(mediaPath);
        showLargerImages(context, list, 0);
    }

    public static void showLargerImages(Context context, List<String> mediaPathList, int pos)
    {
        showLargerImages(context, mediaPathList, pos, false);
    }

    public static void showLargerImages(Context context, List<String> mediaPathList, int pos, boolean isLocalPic) {
        showLargerImages(context, mediaPathList, pos, isLocalPic, false);
    }

    public static void showLargerImages(Context context, List<String> mediaPathList, int pos, boolean isLocalPic, boolean isSavePic)
    {
        // The list and pos go through without any range check; isSavePic is stored as
        // isEnableSave.
        LargerImageActivity.Params params = new LargerImageActivity.Params();
        params.imageUrlList = mediaPathList;
        params.position = pos;
        params.isLocalPic = isLocalPic;
        params.isEnableSave = isSavePic;
        Intent intent = new Intent(context, LargerImageActivity.class);
        intent.putExtra("params_data", params);
        context.startActivity(intent);
    }
}
