/*
 * Holds a passenger's name and mobile number, with the area code kept apart from the number.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 联系人Bean
 */
public class ContactBean implements Serializable {

    public String servicePassagerAreacode; //手机归属地编号,大陆用86
    public String servicePassagerName; //乘客姓名
    public String servicePassagerMobile; //乘客手机号
}
