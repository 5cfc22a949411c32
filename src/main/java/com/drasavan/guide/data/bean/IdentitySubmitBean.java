package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * Business item submitted for identity, typed by businessType.
 */
public class IdentitySubmitBean implements Serializable {
    public int    businessType;     //商品分类、1 城市 2景点 3餐厅 4酒店 5交通
    public String businessId;     //商品id
    public String businessName;   //商品名称
}
