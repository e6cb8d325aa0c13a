package com.zenlero.publiccom.tool;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.zenlero.publiccom.BaseContext;

import java.io.File;

/**
 * Glide 缓存：清除与大小
 */
public class GlideLoadUtil {

    private static GlideLoadUtil sInstance;

    public static GlideLoadUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideLoadUtil();
        }
        return sInstance;
    }

    /**
     * Clears the memory cache (main thread only) and the disk cache (on a worker thread when
     * called from the main thread).
     */
    public void clearImageAllCache() {
        final Glide glide = Glide.get(BaseContext.sInstance);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
        }
    }

    /**
     * Formatted size of Glide's disk cache folder.
     */
    public String getCacheSize() {
        File dir = new File(BaseContext.sInstance.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(dir));
    }
}
