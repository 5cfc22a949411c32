package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class PublishContentBean implements Serializable{
    /**
     * Anything that reads this bean back by key must use this same string.
     */
    public static final String KEY_PUBLISH_CONTENT = "key_publish_content";
    public String experienceID;//体验ID
    public String title;//	体验标题
    public String videoId;// 体验视频ID
    public String poiId;//	体验所在的POI
    public double poiLocationLatitude;//所在维度
    public double poiLocationLongitude;//所在经度
    public String poiName;//体验所在POI名称
    public String providerAvatar;//导游头像
    public String providerName;//	导游名称
    public String experienceDescription;//	体验描述
    public String experienceTagString;//标签
    public String videoCoverImageUrl;//	视频封面url
    /**
     * Primitive ints, so width and height read 0 when not provided.
     */
    public int videoCoverImageWidth;//	视频封面宽度
    public int videoCoverImageHeight;//	视频封面高度
    public String uploadTime;//	视频上传时间
    public String experienceAuditRemark;// 体验审核备注
}
