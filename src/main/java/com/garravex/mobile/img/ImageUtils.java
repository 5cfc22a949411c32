/*
 * Wraps Glide in static one-call helpers that either warm the caches ahead of display or load a
 * model into an ImageView with a fixed set of options. The options cover caching both source and
 * result on disk, blur, circle or rounded-corner cropping with or without a drawn border, a
 * cross-fade, one drawable used as both placeholder and error image, and an optional
 * RequestListener. Every method first asks isIntercepted whether its Context is an Activity on its
 * way out, and each view helper also returns at once on a null view. Each call then builds and
 * starts exactly one Glide request, returns nothing and keeps no state, since the class has no
 * fields. Overloads are told apart only by how many ints they take, so the meaning of each int
 * depends on the argument count.
 */
package com.garravex.mobile.img;

import jp.wasabeef.glide.transformations.BlurTransformation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ImageUtils {

    /**
     * 提前下载图片
     */
    @SuppressLint("CheckResult")
    public static void cacheImg(@NonNull Context context, Object obj) {
        // A dropped warm-up gives the caller no signal, so a later show call simply loads from the
        // network or source again.
        if (isIntercepted(context)) {
            return;
        }
        // submit() loads at original size on a background thread into Glide's caches, and with ALL
        // both the source data and the decoded result are written to disk; the returned
        // FutureTarget is dropped, which is why the CheckResult lint warning is suppressed.
        Glide.with(context).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL).submit();
    }

    /**
     * Returns true only for an Activity that is finishing, or on API 17 and above already
     * destroyed, so no request is started against a closing screen; an Application context or any
     * ContextWrapper that is not itself an Activity always returns false, since nothing is
     * unwrapped.
     */
    private static boolean isIntercepted(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return true;
            // Activity.isDestroyed exists only from API 17, one level above JELLY_BEAN, so older
            // devices rely on isFinishing alone.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (activity.isDestroyed())
                    return true;
            }
        }
        return false;
    }

    /**
     * 预加载图片
     */
    public static void preload(@NonNull Context context, Object obj) {
        if (isIntercepted(context)) {
            return;
        }
        // preload() loads at original size into a target nobody holds, so a later show call for
        // the same model can be served from the cached source data even when its transformation
        // differs.
        Glide.with(context).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }


    /**
     * Plain load with no options beyond ALL disk caching; obj may be any model Glide accepts, such
     * as a String URL, Uri, File or resource id.
     */
    @SuppressLint("CheckResult")
    public static void show(ImageView imgView, Object obj){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // into(imgView) clears any earlier request on the same view before starting this one, so a
        // recycled list item ends up showing only the latest model.
        Glide.with(imgView.getContext()).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * radius goes straight to BlurTransformation; under ALL the blurred bitmap is also cached on
     * disk, keyed by this transformation, so each distinct radius is stored separately.
     */
    @SuppressLint("CheckResult")
    public static void showBlur(ImageView imgView, Object obj, int radius) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * Same request as showBlur plus a listener; returning true from the listener stops Glide from
     * setting the result or error on the view itself.
     */
    @SuppressLint("CheckResult")
    public static void showBlurOfListener(ImageView imgView, Object obj, int radius, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imgView);
    }

    @SuppressLint("CheckResult")
    public static void showCircle(ImageView imgView, Object obj){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().centerCrop().circleCrop();
        Glide.with(imgView.getContext()).load(obj).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * Same as the Object form of showCircle, typed to Uri; the Object overload would accept the
     * Uri too.
     */
    @SuppressLint("CheckResult")
    public static void showCircleByUri(ImageView imgView, Uri uri){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().centerCrop().circleCrop();
        Glide.with(imgView.getContext()).load(uri).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * Uri-typed counterpart of showCircleOfListener, with the same circle options and listener
     * handling.
     */
    @SuppressLint("CheckResult")
    public static void showCircleByUriOfListener(ImageView imgView, Uri uri, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().centerCrop().circleCrop();
        Glide.with(imgView.getContext()).load(uri).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imgView);
    }

    @SuppressLint("CheckResult")
    public static void showCircleOfListener(ImageView imgView, Object obj, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().centerCrop().circleCrop();
        Glide.with(imgView.getContext()).load(obj).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imgView);
    }

    /**
     * asGif() asks Glide for a GifDrawable, dontTransform leaves frames uncropped, and RESOURCE
     * caches only the decoded result rather than the source bytes.
     */
    @SuppressLint("CheckResult")
    public static void showGif(ImageView imgView, int resId) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext())
                .asGif()
                .load(resId)
                .apply(new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imgView);
    }

    /**
     * Unlike the other view helpers this also returns on a null obj, leaving whatever the view
     * showed before, whereas the others pass a null model on to Glide.
     */
    @SuppressLint("CheckResult")
    public static void showOfFade(ImageView imgView, Object obj, int duration) {
        if (imgView == null || obj == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // duration is the cross-fade length in milliseconds; here the disk strategy is set through
        // RequestOptions rather than on the builder, with the same effect.
        Glide.with(imgView.getContext()).load(obj).transition(DrawableTransitionOptions.withCrossFade(duration)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgView);
    }

    /**
     * Shares showOfFade's early return on a null obj, so in that case the listener is never called
     * at all.
     */
    @SuppressLint("CheckResult")
    public static void showOfFadeOfListener(ImageView imgView, Object obj, int duration, RequestListener<Drawable> requestListener) {
        if (imgView == null || obj == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).transition(DrawableTransitionOptions.withCrossFade(duration)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).listener(requestListener)
                .into(imgView);
    }

    /**
     * The listener is bound to this one request, so a later call on the same view does not reuse
     * it.
     */
    @SuppressLint("CheckResult")
    public static void showOfListener(ImageView imgView, Object obj, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imgView);
    }

    /**
     * transforms() runs CenterCrop first, cropping to the view's size, and then RoundedCorners on
     * the cropped bitmap, so radius is in pixels of the final size rather than of the source.
     */
    @SuppressLint("CheckResult")
    public static void showRoundedCorners(ImageView imgView, Object obj, int radius) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * Same as showRoundedCorners but rounds with TopOrBottomRoundedCorners, whose constructor
     * rejects a radius of zero or less before any request is built, so radius must be positive
     * here.
     */
    @SuppressLint("CheckResult")
    public static void showRoundedCorners2(ImageView imgView, Object obj, int radius) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).apply(new RequestOptions().transforms(new CenterCrop(), new TopOrBottomRoundedCorners(radius))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * Listener variant of the CenterCrop plus RoundedCorners load above.
     */
    @SuppressLint("CheckResult")
    public static void showRoundedCornersOfListener(ImageView imgView, Object obj, int radius, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext()).load(obj).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imgView);
    }

    /**
     * errorId is used both while loading and on failure, so the view shows the same drawable
     * either way; a null obj also ends in that drawable, because Glide falls back to the error
     * image when no fallback is set.
     */
    @SuppressLint("CheckResult")
    public static void show(ImageView imgView, Object obj, @DrawableRes int errorId){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext())
                .load(obj)
                .apply(new RequestOptions().placeholder(errorId).error(errorId))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    /**
     * Glide does not run transformations on placeholder or error drawables, so errorId appears as
     * it is, not circle-cropped.
     */
    @SuppressLint("CheckResult")
    public static void showCircle(ImageView imgView, Object obj, @DrawableRes int errorId){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(errorId).error(errorId).centerCrop().circleCrop();
        Glide.with(imgView.getContext()).load(obj).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    /**
     * File overload of showGif with the same GIF-only options.
     */
    @SuppressLint("CheckResult")
    public static void showGif(ImageView imgView, File gifFile) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext())
                .asGif()
                .load(gifFile)
                .apply(new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imgView);
    }

    /**
     * If the listener's onLoadFailed returns true, Glide leaves the view without the errorId
     * drawable.
     */
    @SuppressLint("CheckResult")
    public static void showOfListener(ImageView imgView, Object obj, @DrawableRes int errorId, RequestListener<Drawable> requestListener){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        Glide.with(imgView.getContext())
                .load(obj)
                .apply(new RequestOptions().placeholder(errorId).error(errorId))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }

    /**
     * With four arguments this overload reads radius then errorId; the five-argument bordered
     * overload reads radius, borderColor, borderWidth, so one extra int changes what the fourth
     * argument means.
     */
    @SuppressLint("CheckResult")
    public static void showRoundedCorners(ImageView imgView, Object obj, int radius, @DrawableRes int errorId) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(errorId).error(errorId).transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    /**
     * errorId variant of the circle-with-listener load; as with showCircle, the placeholder is not
     * circle-cropped.
     */
    @SuppressLint("CheckResult")
    public static void showCircleOfListener(ImageView imgView, Object obj, @DrawableRes int errorId, RequestListener<Drawable> requestListener){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(errorId).error(errorId).centerCrop().circleCrop();
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }

    /**
     * Combines CenterCrop, RoundedCorners, the shared placeholder and error drawable, and the
     * listener in one request.
     */
    @SuppressLint("CheckResult")
    public static void showRoundedCornersOfListener(ImageView imgView, Object obj, int radius, @DrawableRes int errorId, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(errorId).error(errorId).transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }

    //带边框的圆形
    @SuppressLint("CheckResult")
    public static void showCircle(ImageView imgView, Object obj, int borderWidth, int borderColor){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // CircleCropBorder is given borderWidth before borderColor and is the only transformation
        // set, with no CenterCrop ahead of it; the rounded-border overloads take these two ints in
        // the opposite order.
        RequestOptions requestOptions = new RequestOptions().transform(new CircleCropBorder(borderWidth, borderColor));
        Glide.with(imgView.getContext()).load(obj).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
    }

    //带边框的圆角矩形
    @SuppressLint("CheckResult")
    public static void showRoundedCorners(ImageView imgView, Object obj, int radius, int borderColor, int borderWidth) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // This method takes radius, borderColor, borderWidth but RoundedCornersCropBorder takes
        // borderColor, borderWidth, radius. It runs after CenterCrop and returns a bitmap
        // borderWidth pixels larger, so a 200x200 view with borderWidth 4 gets 204x204, which the
        // ImageView fits by its scale type.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCornersCropBorder(borderColor, borderWidth, radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);

    }

    @SuppressLint("CheckResult")
    public static void showCircleOfListener(ImageView imgView, Object obj, int borderWidth, int borderColor, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // Same CircleCropBorder arguments and order as the bordered showCircle, with the listener
        // added.
        RequestOptions options = new RequestOptions().transform(new CircleCropBorder(borderWidth, borderColor));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }

    @SuppressLint("CheckResult")
    public static void showRoundedCornersOfListener(ImageView imgView, Object obj, int radius, int borderColor, int borderWidth, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // Arguments are reordered for RoundedCornersCropBorder exactly as in the bordered
        // showRoundedCorners.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCornersCropBorder(borderColor, borderWidth, radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }

    //带错误占位符的带边框的圆形
    @SuppressLint("CheckResult")
    public static void showCircle(ImageView imgView, Object obj, int borderWidth, int borderColor, @DrawableRes int errorId){
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // Placeholder and error are set before the border transformation, but Glide applies that
        // transformation only to the loaded image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(errorId)
                .error(errorId)
                .transform(new CircleCropBorder(borderWidth, borderColor));

        Glide.with(imgView.getContext())
                .load(obj)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    //带错误占位符的带边框的圆角矩形
    @SuppressLint("CheckResult")
    public static void showRoundedCorners(ImageView imgView, Object obj, int radius, int borderColor, int borderWidth, @DrawableRes int errorId) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // The errorId drawable shows with no border or rounding, since only the loaded bitmap
        // passes through CenterCrop and RoundedCornersCropBorder.
        RequestOptions options = new RequestOptions()
                .placeholder(errorId)
                .error(errorId)
                .transforms(new CenterCrop(), new RoundedCornersCropBorder(borderColor, borderWidth, radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);

    }

    @SuppressLint("CheckResult")
    public static void showCircleOfListener(ImageView imgView, Object obj, int borderWidth, int borderColor, @DrawableRes int errorId, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // Same option order as the bordered circle with errorId, with the listener attached on the
        // builder below.
        RequestOptions options = new RequestOptions()
                .placeholder(errorId)
                .error(errorId)
                .transform(new CircleCropBorder(borderWidth, borderColor));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);

    }

    @SuppressLint("CheckResult")
    public static void showRoundedCornersOfListener(ImageView imgView, Object obj, int radius, int borderColor, int borderWidth, @DrawableRes int errorId, RequestListener<Drawable> requestListener) {
        if (imgView == null)
            return;

        if (isIntercepted(imgView.getContext())) {
            return;
        }

        // Largest overload: seven arguments, where the three ints before errorId are radius,
        // borderColor, borderWidth in that order.
        RequestOptions options = new RequestOptions()
                .placeholder(errorId)
                .error(errorId)
                .transforms(new CenterCrop(), new RoundedCornersCropBorder(borderColor, borderWidth, radius));
        Glide.with(imgView.getContext())
                .load(obj)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(imgView);
    }
}
