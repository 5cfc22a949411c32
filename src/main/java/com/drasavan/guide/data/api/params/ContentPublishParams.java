package com.drasavan.guide.data.api.params;

import java.io.Serializable;

/**
 * Body for both publishContent and updatePublishContent in IVideoSerivce, so a new field reaches
 * both calls.
 */
public class ContentPublishParams implements Serializable {


    /**
     * poiId : String
     * videoId : String
     * title : String
     * description : String
     * experienceID : String
     * tags : String
     * poiAddParam : {"poiSourceId":"String","poiSource":0,"locationStr":"String","poiName":"String","poiAddress":"String","systemType":"String","status":0}
     * createUid : String
     * createUname : String
     */

    public String poiId;//poi id
    public String videoId;//视频id
    public String title;//标题
    public String description;//描述
    public String experienceID;//经验id
    public String tags;//标签
    public GPoiParam poiAddParam;//地址参数
    /**
     * An int left unset stays 0, which matches none of the listed types.
     */
    public int expType;//1 视频 2 文章 3才云自定义标准课财云自定义课程 4路书 5路线 6 问答 7语音文章 8第三方课程
    public String createUid;//创建者uid
    public String createUname;//创建者用户名

    /**
     * Place details sent in poiAddParam. Its int fields default to 0 when unset.
     */
    public static class GPoiParam {
        /**
         * poiSourceId : String
         * poiSource : 0
         * locationStr : String
         * poiName : String
         * poiAddress : String
         * systemType : String
         * status : 0
         */
        public String poiSourceId;//poi id
        public int poiSource;//poi 来源
        public String locationStr;//经纬度
        public String poiName;//poi名称
        public String poiAddress;//poi地址
        public String systemType;//是否为国外 HBC US
        public int status;
    }

}
