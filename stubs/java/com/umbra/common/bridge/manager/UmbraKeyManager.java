// Stand-in for the umbra library's UmbraKeyManager: owners (activities, fragments) register for a
// key and release it when they go away; results for a released key are no longer delivered.
package com.umbra.common.bridge.manager;

import com.umbra.common.bridge.key.KeyGenerator;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UmbraKeyManager {

    private static final Map<String, WeakReference<Object>> OWNERS = new ConcurrentHashMap<>();
    private static final Set<String> RELEASED = ConcurrentHashMap.newKeySet();

    private UmbraKeyManager() {
    }

    public static String register(Object owner) {
        String key = KeyGenerator.generate(owner);
        OWNERS.put(key, new WeakReference<>(owner));
        return key;
    }

    public static void unregister(String key) {
        if (key != null && OWNERS.remove(key) != null) {
            RELEASED.add(key);
        }
    }

    /** True once the key was unregistered or its owner was collected; unknown keys are live. */
    public static boolean isReleased(String key) {
        if (key == null) {
            return false;
        }
        if (RELEASED.contains(key)) {
            return true;
        }
        WeakReference<Object> owner = OWNERS.get(key);
        return owner != null && owner.get() == null;
    }
}
