/*
 * Holds a share title, content, image URL, link URL and an int showShare value.
 */
package com.drasavan.guide.data.bean;

//分享bean
public class ShareInfoBean {
    public String shareTitle;
    public String shareContent;
    public String shareImageURL;
    public String shareURL;
    public int showShare;
}
