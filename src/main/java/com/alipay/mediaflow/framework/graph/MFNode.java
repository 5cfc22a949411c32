/*
 * Holds one vertex of a MediaFlow graph: a name, a type tag from the constants below, a core
 * string and two lists of pipes that join it to other nodes. Adding a pipe records it only on this
 * node and does not set the pipe's own node fields, so both sides must be wired to keep the graph
 * consistent. The description and name helpers build semicolon-terminated strings.
 */
package com.alipay.mediaflow.framework.graph;

import java.util.LinkedList;
import java.util.List;

/**
 * MediaFlow visual node.<br/>
 */

public class MFNode {
    public static final String TYPE_UNKNOWN = "UnKnown";
    public static final String TYPE_FILTER = "Filter";
    public static final String TYPE_PROVIDER = "Provider";
    public static final String TYPE_CONSUMER = "Consumer";

    public String mName = "MFNode";
    public String mType = TYPE_UNKNOWN;
    public String mCore = "Auto";

    /**
     * Both lists are created in the constructor, so they are never null unless a caller reassigns
     * these public fields.
     */
    public List<MFPipe> mOutPipes;
    public List<MFPipe> mInPipes;

    public Object getExtra() {
        return null;
    }

    public MFNode() {
        mOutPipes = new LinkedList<>();
        mInPipes = new LinkedList<>();
    }

    /**
     * Returns a new list with inputs first, then outputs; changing it does not alter the node.
     */
    public List<MFPipe> getAllPipes() {
        List<MFPipe> allPipes = new LinkedList<>();
        allPipes.addAll(mInPipes);
        allPipes.addAll(mOutPipes);
        return allPipes;
    }

    public String getDesc() {
        StringBuilder builder = new StringBuilder();
        builder.append("name:");
        builder.append(mName);
        builder.append(";");
        builder.append("type:");
        builder.append(mType);
        builder.append(";");
        builder.append("core:");
        builder.append(mCore);
        builder.append(";");

        return builder.toString();
    }

    /**
     * Each name is followed by ';', so pipes named a and b give "a;b;" and no pipes give an empty
     * string.
     */
    public String getInPipeNames() {
        StringBuilder builder = new StringBuilder();
        for (MFPipe pipe : mInPipes) {
            builder.append(pipe.mName);
            builder.append(";");
        }
        return builder.toString();
    }

    public String getOutPipeNames() {
        StringBuilder builder = new StringBuilder();
        for (MFPipe pipe : mOutPipes) {
            builder.append(pipe.mName);
            builder.append(";");
        }
        return builder.toString();
    }

    /**
     * Null pipes are ignored; the same pipe added twice is kept twice.
     */
    public void addInPipe(MFPipe pipe) {
        if (pipe != null) {
            mInPipes.add(pipe);
        }
    }

    public void addOutPipe(MFPipe pipe) {
        if (pipe != null) {
            mOutPipes.add(pipe);
        }
    }

    public boolean hasInputPipe() {
        return !mInPipes.isEmpty();
    }

    public boolean hasOutPipe() {
        return !mOutPipes.isEmpty();
    }

    @Override
    public String toString() {
        // Pipes print through MFPipe.toString, which leaves out its nodes, so this does not
        // recurse back into nodes.
        return "MFNode{" +
                "mName='" + mName + '\'' +
                ", mType='" + mType + '\'' +
                ", mCore='" + mCore + '\'' +
                ", mInPipes=" + mInPipes +
                ", mOutPipes=" + mOutPipes +
                '}';
    }
}
