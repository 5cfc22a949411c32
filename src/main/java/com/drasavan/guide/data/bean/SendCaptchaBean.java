/*
 * Serializable holder of a single uid string, with a fixed serialVersionUID.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/*
* 登陆发送验证码返回
 */
public class SendCaptchaBean implements Serializable {
    private static final long serialVersionUID = -3840948647693500333L;
    public String uid;
}
