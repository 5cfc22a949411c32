/*
 * Request fields for changing an account's mobile number, checked with a captcha and a password.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

public class ChangePhoneParams implements Serializable {
    public String captcha;
    public String uid;
    public String mobile;
    public String password;
    public String userId;
    public String areaCode;
}
