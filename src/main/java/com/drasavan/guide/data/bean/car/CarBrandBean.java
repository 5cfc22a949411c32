/*
 * Car brand record with its Chinese and English names and spelling fields. Room skips the two UI
 * flags when it saves the record.
 */
package com.drasavan.guide.data.bean.car;

import androidx.room.Ignore;

import java.io.Serializable;

public class CarBrandBean implements Serializable {

    public int brandId;
    public String cnName;
    public String enName;
    public String initial;
    public String spell;

    @Ignore//使用 @Ignore 注解，room 在保存数据时，会忽略该字段
    public boolean isFirst = false; //是否是初始item

    @Ignore
    public boolean isSelected = false;//是否被选中

}
