package com.drasavan.msg.util;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Message ids: one random prefix per connection and a running number.
 */
public class IdGenerator {
    private static volatile String prefix = newPrefix();
    private static final AtomicLong SEQ = new AtomicLong();

    public static String generate() {
        return prefix + "-" + SEQ.incrementAndGet();
    }

    /** A new prefix and count, e.g. after a logout. */
    public static void reset() {
        prefix = newPrefix();
        SEQ.set(0);
    }

    private static String newPrefix() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
