/*
 * Holds one homepage popup's title and an action string; nothing here interprets the action.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * A页弹窗
 */
public class HomepageAdBean implements Serializable {

    public String title;
    public String action;
}
