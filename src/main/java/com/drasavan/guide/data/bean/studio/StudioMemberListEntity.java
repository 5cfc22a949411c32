/*
 * A batch of studio members together with total and size counts.
 */
package com.drasavan.guide.data.bean.studio;

import java.io.Serializable;
import java.util.List;

/**
 * 工作室成员列表
 */
public class StudioMemberListEntity implements Serializable {
    public int total;
    public int size;
    public List<StudioMember> studioMembers;
}
