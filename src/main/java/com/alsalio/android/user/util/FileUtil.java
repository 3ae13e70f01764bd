package com.alsalio.android.user.util;

import com.alsalio.normandie.AbsApplication;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * The app's cache directory of that name (on external storage when there is one), created when
     * missing.
     */
    public static File getDirectory(String name) {
        File base = AbsApplication.instance.getExternalCacheDir();
        if (base == null) {
            base = AbsApplication.instance.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
