// Stand-in for the umbra library's DiskCache: serialized objects kept as files, one per key, in
// a folder of the app's data directory.
package com.umbra.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiskCache {

    private final File directory;

    /** maxBytes is the library's size limit; this stand-in does not enforce it. */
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

    /** Stores the object under the key, replacing what was there; false when it cannot be written. */
    public boolean put(String key, Serializable value) {
        directory.mkdirs();
        File file = new File(directory, fileName(key));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
