/*
 * Builds downscaled, upright thumbnails from a file descriptor or a file, and maps points from
 * image to preview coordinates. Both thumbnail paths first turn the EXIF orientation into 0, 90,
 * 180 or 270 degrees. They then decode only the bounds and let computeSampleSize pick a sample
 * size that shrinks images whose long side reaches 1500 pixels. Next they decode the sampled
 * bitmap and hand it to rotateThumb. The returned ThumbInfo pairs the rotated bitmap and its size
 * with the pre-rotation size read from the source. transformPoint stands apart and uses a Matrix
 * to rotate and scale a point about the image and preview centers.
 */
package com.alipay.mobile.scansdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import com.alipay.mobile.bqcscanservice.Logger;
import com.openrum.sdk.agent.engine.external.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileDescriptor;

/**
 * 图片工具
 */
public class ImageUtils {
    
    private static final String TAG = "ImageUtils_SCAN";
    /**
     * 图片最大长边边长
     */
    private final static int MAX_LONG_SIDE = 1500;
    
    /**
     * 图片缩略信息
     */
    public static class ThumbInfo{
        /**
         * Decoded, sampled bitmap; when rotation is nonzero, rotateThumb has already swapped in a
         * rotated copy and recycled the sampled one.
         */
        public Bitmap bitmap;
        /**
         * 图片旋转角度
         */
        public int rotation;
        /**
         * 原始图片宽度
         */
        public int originalWidth;
        /**
         * 原始图片高度
         */
        public int originalHeight;
        /**
         * 压缩图片宽度
         */
        public int width;
        /**
         * 压缩图片高度
         */
        public int height;
        
        /**
         * 压缩系数
         */
        public int sampleSize;
    }
    
    /**
     * 通过BitmapFactory.Options 创建 Bitmap缩略图
     * 保留有exif信息
     * @param fd
     * @return
     * @note 注意缩略图可能已经被旋转过，但存在着原始大图旋转角度的情况
     */
    public final static ThumbInfo createThumbFromFileDescriptor(FileDescriptor fd){
        // A null descriptor yields null without touching EXIF or the decoder.
        if(fd == null){
            return null;
        }
        int rotate = 0;
        try {
            ExifInterface exifReader = new ExifInterface(fd);
            {
                int orientation = exifReader.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                // Only the four listed orientation values change rotate; undefined, mirrored and
                // transposed tags all fall into the empty default and keep 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                    {
                        rotate = 270;
                    }
                    break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    {
                        rotate = 180;
                    }
                    break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    {
                        rotate = 90;
                    }
                    break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    {
                        rotate = 0;
                    }
                    break;
                    default:{
                        
                    }
                }
            }
        } catch (Exception e) {
            // 读取exif失败时按不旋转处理
            rotate = 0;
        }
        final int longSide = MAX_LONG_SIDE;
        try {
            int originalWidth = 0;
            int originalHeight = 0;
            {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First pass: with inJustDecodeBounds set, the decoder fills only outWidth and
                // outHeight, which become the original size and the input to computeSampleSize.
                opts.inJustDecodeBounds = true;
                BitmapFactoryInstrumentation.decodeFileDescriptor(fd, null,opts);
                originalWidth = opts.outWidth;
                originalHeight = opts.outHeight;
                int sampleSize = computeSampleSize(opts,longSide);
                opts.inSampleSize = sampleSize;
                // The second pass reuses the same options object, now with the chosen sample size
                // and bounds-only mode off, so this decode produces pixels.
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPurgeable = true;
                
                Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFileDescriptor(fd, null,opts);
                // A null decode ends the method with null, and no ThumbInfo is built.
                if(decodeFile == null){
                    Logger.d(TAG,"createThumbBitmapFromFd: decodeFile=null");
                    return null;
                }
                Bitmap.Config type = decodeFile.getConfig();
                Logger.d(TAG, "createThumbBitmapFromFd, Width= ", originalWidth, ", Height=", originalHeight, ", rotation=",rotate ,",longSide=", longSide,", type=", type.name());
                if(decodeFile != null){
                    ThumbInfo finalThumb = new ThumbInfo();
                    finalThumb.bitmap = decodeFile;
                    finalThumb.rotation = rotate;
                    finalThumb.sampleSize = sampleSize;
                    // Rotation runs before width and height are read, so for 90 or 270 they are
                    // swapped sampled sizes. For example, a 4000x3000 source at sampleSize 4
                    // rotated 90 gives width 750 and height 1000, while
                    // originalWidth/originalHeight stay 4000/3000.
                    finalThumb = rotateThumb(finalThumb);
                    finalThumb.originalHeight = originalHeight;
                    finalThumb.originalWidth = originalWidth;
                    
                    finalThumb.height = finalThumb.bitmap.getHeight();
                    finalThumb.width = finalThumb.bitmap.getWidth();
                    return finalThumb;
                }
            }
            
        }catch(Throwable t) {
            Logger.e(TAG,"createThumbnail error:", t.getMessage());
            return null;
        }
        return null;
    }
    
  /**
   * 通过BitmapFactory.Options 创建 Bitmap缩略图
   * 保留有exif信息
   * @param file
   * @return
   * @note 注意缩略图可能已经被旋转过，但存在着原始大图旋转角度的情况
   */
    public final static ThumbInfo createThumbFromFile(File file){
        // Returns null for a null or nonexistent file before any EXIF or decode work.
        if(file == null || !file.exists()){
            return null;
        }
        int rotate = 0;
        try {
            ExifInterface exifReader = new ExifInterface(file.getAbsolutePath());
            {
                int orientation = exifReader.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                    {
                        rotate = 270;
                    }
                    break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    {
                        rotate = 180;
                    }
                    break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    {
                        rotate = 90;
                    }
                    break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    {
                        rotate = 0;
                    }
                    break;
                    default:{
                        
                    }
                }
            }
        } catch (Exception e) {
            // 读取exif失败时按不旋转处理
            rotate = 0;
        }
        final int longSide = MAX_LONG_SIDE;
        //create bitmap from file
        int originalWidth = 0;
        int originalHeight = 0;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // This bounds-only decode by path sits outside the try below. It fills
        // originalWidth/originalHeight and drives computeSampleSize just as in the descriptor
        // variant.
        BitmapFactoryInstrumentation.decodeFile(file.getPath(), opts);
        originalWidth = opts.outWidth;
        originalHeight = opts.outHeight;
        int sampleSize = computeSampleSize(opts,longSide);
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        /**
         * 创建Bitmap
         */
        Bitmap decodeFile = null;
        // Unlike the descriptor variant, a Throwable here is only logged; decodeFile then stays
        // null and the check below returns null.
        try{
            decodeFile = BitmapFactoryInstrumentation.decodeFile(file.getPath(), opts);
            if(decodeFile == null){
                Logger.d(TAG,"createThumbBitmapFromFile: decodeFile=null");
                return null;
            }else{
                Bitmap.Config type = decodeFile.getConfig();
                Logger.d(TAG, "createThumbBitmapFromFile, Width=", originalWidth, ", Height=", originalHeight, ", rotation=",rotate ,",longSide=", longSide,", type=", type.name());
            }
        }catch(Throwable t){
            Logger.d(TAG,"createThumbBitmapFromFile",t.getLocalizedMessage());
        }
        if(decodeFile != null){
            ThumbInfo finalThumb = new ThumbInfo();
            finalThumb.bitmap = decodeFile;
            finalThumb.rotation = rotate;
            finalThumb.sampleSize = sampleSize;
            // Rotation again precedes the size reads, so width/height describe the upright bitmap
            // while the original fields keep the file's bounds.
            finalThumb = rotateThumb(finalThumb);
            finalThumb.originalHeight = originalHeight;
            finalThumb.originalWidth = originalWidth;
            
            finalThumb.height = finalThumb.bitmap.getHeight();
            finalThumb.width = finalThumb.bitmap.getWidth();
            return finalThumb;
        }else{
            return null;
        }
    }


    /**
     * 旋转
     * @param thumb
     * @return
     */
    private static ThumbInfo rotateThumb(ThumbInfo thumb){
        // Null input or zero rotation returns the same object untouched, so an unrotated thumbnail
        // keeps the bitmap the caller decoded.
        if(thumb == null || thumb.rotation == 0){
            return thumb;
        }
        final int rotate = thumb.rotation;
        Matrix matrix = new Matrix();
        // Rotates about the bitmap center; createBitmap with filtering sizes the output to the
        // rotated bounds, so 90 and 270 swap width and height.
        matrix.postRotate(rotate, thumb.bitmap.getWidth() / 2,thumb.bitmap.getHeight() / 2);
        Bitmap b = Bitmap.createBitmap(thumb.bitmap, 0, 0, thumb.bitmap.getWidth(), thumb.bitmap.getHeight(), matrix, true);
        // The sampled bitmap is recycled once the copy exists, so no caller may keep using the old
        // reference; a null copy makes the whole result null.
        thumb.bitmap.recycle(); // 切换过的bitmap则释放原来的;
        if(b != null){
            thumb.bitmap = b;
            return thumb;
        }else{
            return null;
        }
    }
    
    /**
     * 计算缩略图宽高缩略比例
     * 使用大的边进行比较
     * 3/2 = 1
     * 取2的指数倍最为缩略比例,参考BitmapFactory.Options.inSampleSize
     * @param options
     * @param longSide
     * @return
     */
    private final static int computeSampleSize(BitmapFactory.Options options,int longSide){
        // Works on outWidth/outHeight from a bounds-only decode, and images whose longer side is
        // below longSide keep 1. Otherwise ratio is maxSide / longSide, but only when the width
        // itself exceeds longSide; a tall image no wider than longSide uses ratio 1. With longSide
        // 1500, 4000x3000 gives ratio 2 and result 4, while 1000x5000 gives ratio 1 and result 2.
        int w = options.outWidth;
        int h = options.outHeight;
        Logger.d(TAG,"computeInitialSampleSize w=",w,",h=",h);
        int reverseSampleSize = 1; // 默认不缩放
        int ratio = 1;
        int maxSide = w >= h ? w : h;
        if (maxSide >= longSide) {
            int minLongRatioLimit = 8;
            // 宽度未超过longSide时比例按1计算
            ratio = w > longSide ? maxSide / longSide : 1;
            // Ratios up to 8 take the loop; above 8 the value is rounded up to a multiple of 8,
            // e.g. 15000 wide gives ratio 10, 10 + 7 = 17, 17 / 8 * 8 = 16.
            if(ratio <= minLongRatioLimit){
                // 取大于ratio的最小2的幂
                while(reverseSampleSize <= ratio){
                    // Ratio 2 steps 1, 2, 4 and stops at 4; ratio 8 ends at 16.
                    reverseSampleSize = reverseSampleSize << 1;
                }
            }else{
                ratio += 7; // 加了7的目的是为了取8的整数
                reverseSampleSize = ratio/8*8;
            }
        }
        return reverseSampleSize;
    }

    /**
     * 坐标系变换
     * rotation=90,270时宽高互换
     * @param x 默认基于view的x坐标
     * @param y 默认基于y坐标
     * @param imgW
     * @param imgH
     * @param rotation
     * @param preW
     * @param preH
     * @return
     */
    public static final Point transformPoint(int x,int y,int imgW,int imgH,int rotation,int preW,int preH){
        // Shifts the image center to the origin, rotates by rotation degrees, scales each axis by
        // preview size over rotated image size, then shifts to the preview center. Example: imgW
        // 1000, imgH 500, rotation 90, preview 250x500 scale both axes by 0.5. The corner (1000,
        // 0) goes to (500, -250), rotates to (250, 500), scales to (125, 250) and ends at (250,
        // 500), the preview's bottom-right. Only 90 and 270 swap the ratios.
        final float[] coor = {x,y};
        Point point = new Point();
        float ratioW = 1.0f;
        float ratioH = 1.0f;
        int rotateImage = rotation;
        Matrix matr;
        boolean isSideChanged = rotateImage == 90 || rotateImage == 270; // 长宽是否发生了变化
        if (isSideChanged) {
            ratioW = preW * 1.0f / imgH;
            ratioH = preH * 1.0f / imgW;
        } else {
            ratioW = preW * 1.0f / imgW;
            ratioH = preH * 1.0f / imgH;
        }
        matr = new Matrix();
        // based on center
        matr.postTranslate(-imgW / 2, -imgH / 2);
        matr.postRotate(rotateImage );
        final float sx = ratioW;
        final float sy = ratioH;
        matr.postScale(sx, sy );
        matr.postTranslate(preW / 2, preH / 2);
        final float[] pts = coor;
        matr.mapPoints(pts);
        // The casts truncate toward zero, so fractions are dropped rather than rounded.
        point.x = (int)pts[0];
        point.y = (int)pts[1];
        return point;
    }
}
