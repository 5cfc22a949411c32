/*
 * Groups guide service items under one display name; serviceItems is declared as ArrayList, a
 * Serializable list type.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupServiceItem implements Serializable {
    public String groupName; //组名
    public ArrayList<GuideServiceItem> serviceItems; //服务列表
}
