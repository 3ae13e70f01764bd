// Stand-in for the umbra library's KeyGenerator: a key unique to one owner object and one call.
package com.umbra.common.bridge.key;

import java.util.concurrent.atomic.AtomicLong;

public final class KeyGenerator {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private KeyGenerator() {
    }

    public static String generate(Object owner) {
        String name = owner == null ? "null" : owner.getClass().getName();
        return name + "@" + Integer.toHexString(System.identityHashCode(owner))
                + "#" + SEQUENCE.incrementAndGet();
    }
}
