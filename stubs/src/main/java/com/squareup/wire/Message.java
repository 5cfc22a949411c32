// Stand-in for Wire 1.x's Message base (the mPaaS fork, not served): the helpers the generated PB models use.
package com.squareup.wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Message {
    public enum Datatype {
        INT32, BOOL, DOUBLE, STRING, MESSAGE
    }

    public enum Label {
        OPTIONAL, REPEATED
    }

    /** Cached hash of the subclass's fields (0: not computed yet). */
    protected transient int hashCode;

    protected Message() {
    }

    protected Message(Message message) {
    }

    protected static <T> List<T> copyOf(List<T> source) {
        return source == null ? null : new ArrayList<>(source);
    }

    protected static <T> List<T> immutableCopyOf(List<T> source) {
        return source == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(source));
    }

    protected boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
