/*
 * Registration fields: a mobile number with its area code, a captcha, a password, and a country
 * and city given by id and name.
 */
package com.drasavan.guide.data.api.params;

public class RegisterParams {
    public String captcha;
    public int cityId;
    public String cityName;
    public int countryId;
    public  String countryName;
    public String mobile;
    public String passWord;
    public String uid;
    public  String  areaCode;
}
