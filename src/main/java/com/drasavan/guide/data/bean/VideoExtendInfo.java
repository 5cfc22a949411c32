/*
 * Serializable holder of a video's duration, float latitude and longitude, display name and
 * first-frame Bitmap.
 */
package com.drasavan.guide.data.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoExtendInfo implements Serializable{
    public long duration; // 视频时长
    public float lat;
    public float lng;
    public String displayName; // 视频名称
    public Bitmap thumbs; // 第一帧图片
}
