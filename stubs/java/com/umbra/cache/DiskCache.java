// Stand-in for the umbra library's DiskCache: serialized objects kept as files, one per key, in
// a folder of the app's data directory.
package com.umbra.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class DiskCache {

    private final File directory;

    /** maxBytes limits what may be written to the folder; reading needs no limit, so it is not kept. */
    public DiskCache(Context context, String dir, int maxBytes) {
        this.directory = new File(context.getFilesDir().getParentFile(), dir);
    }

    /** The object stored under the key, or null when there is none or it cannot be read. */
    public Object get(String key) {
        File file = new File(directory, fileName(key));
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // a stale or broken entry is dropped
            file.delete();
            return null;
        }
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
