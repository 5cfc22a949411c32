/*
 * Describes one edge of a MediaFlow graph by name, type, content string and capacity, with
 * references to the nodes at its two ends.
 */
package com.alipay.mediaflow.framework.graph;

import android.text.TextUtils;

/**
 * MediaFlow pipe connecting two nodes.<br/>
 */

public class MFPipe {

    public String mName = "";
    public String mType = "Pipe";
    public String mContent = "Auto";
    public int mCapacity = -1;

    public MFNode mInNode = null;
    public MFNode mOutNode = null;

    public Object getExtra() {
        return null;
    }

    public String getDesc() {
        StringBuilder builder = new StringBuilder();
        builder.append("name:");
        builder.append(mName);
        builder.append(";");
        builder.append("type:");
        builder.append(mType);
        builder.append(";");
        // mContent is written under the label core, which keeps the same field layout as
        // MFNode.getDesc.
        builder.append("core:");
        builder.append(mContent);
        builder.append(";");
        builder.append("capacity:");
        builder.append(mCapacity);
        builder.append(";");

        return builder.toString();
    }

    /**
     * Returns an empty string when the node is unset, as for a pipe that is not yet wired.
     */
    public String getInNodeName() {
        return (mInNode != null ? mInNode.mName : "");
    }

    public String getOutNodeName() {
        return (mOutNode != null ? mOutNode.mName : "");
    }

    /**
     * A new pipe fails this check because mName starts empty and both nodes are null; it passes
     * once it is named and attached at both ends.
     */
    public boolean isValid() {
        return mInNode != null && mOutNode != null
                && !TextUtils.isEmpty(mType) && !TextUtils.isEmpty(mContent) && !TextUtils.isEmpty(mName);
    }

    @Override
    public String toString() {
        return "MFPipe{" +
                "mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCapacity=" + mCapacity +
                '}';
    }
}
