/*
 * Wraps the list of StudioMember entries that arrive as memberList.
 */
package com.drasavan.guide.data.bean.studio;

import java.io.Serializable;
import java.util.List;

/**
 * 司机小程序二维码、独立链接分享
 */
public class DriverListEntity implements Serializable {
    public List<StudioMember> memberList;
}
