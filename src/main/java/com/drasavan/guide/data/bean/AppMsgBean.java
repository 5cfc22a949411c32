/*
 * Carries one notification's title, content and description, plus the id of the business item it
 * concerns.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class AppMsgBean implements Serializable {
    public String title;
    public String content;
    public String desc;
    public String businessId;
}
