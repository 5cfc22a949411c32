/*
 * Gathers the data for a local video before upload: the file, its duration and size, chosen topic
 * tags, place data, title, description and cover image.
 */
package com.drasavan.guide.data.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 处理要进行上传的视频
 */

public class LocalVideoBean implements Serializable {

    public long localVideoId;   //本地保存视频id
    public String videoId;
    /**
     * Reuses the nested ContentTag.Tag, so each entry carries its own selected flag.
     */
    public ArrayList<ContentTag.Tag> seletedTags; //选中的介绍话题类型
    public String displayName;
    public long duration;            //视频时长，单位毫秒
    public String experienceID;      //体验ID
    /**
     * lat and lng are floats in the unit stated in their comments, not doubles like Journey's
     * coordinates.
     */
    public float lat;                //纬度 单位：百分之一秒
    public float lng;                //经度 单位：百分之一秒
    public String videoDescrption;   //视频描述
    public String videoTitle;        //视频标题
    public PoiBean poiBean;          //Poi数据
    /**
     * java.io.File serializes only its path, so serializing this bean does not carry the video's
     * contents.
     */
    public File videoFile;
    public String frontCoverImg;     //封面图
    public int videoHeight;          //视频高度
    public int videoWidth;           //视频宽度


}
