/*
 * Fields for requesting a captcha for a mobile number and area code, together with a token.
 */
package com.drasavan.guide.data.api.params;

public class SendCaptchaParams {
    public String token;
    public String mobile;
    public String areaCode;
}
