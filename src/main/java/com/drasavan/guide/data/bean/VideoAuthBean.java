package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 视频网络播放地址类、视频上传验证类
 */
public class VideoAuthBean implements Serializable{
    //用于视频本地拍摄完成后获取播放地址的请求建立条件 [请求网络播放地址]
    public String videoId;//导游上传视频后视频标识,videoId必传，不合法的播放认证将拦截本次播放

    //用于导游主动获取视频上传验证来上传视频 [请求视频上传验证]
    public String uploadAuth;//视频上传凭证,上传SDK定义的上传验证格式
    public String uploadAddress;//在调用UploadVideo接口后会上传到这个地址
    public String region;// region  文件存储位置
    public String userId;
    public String playAuth;
    /**
     * Cover image address returned with the video data. It is null when not supplied.
     */
    public String coverURL; //封面
}
