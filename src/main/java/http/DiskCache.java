package http;

import java.io.File;

import okhttp3.Cache;

/** An HTTP response cache in a directory, up to maxSize bytes (OkHttp's Cache). */
public class DiskCache {
    public final Cache cache;

    public DiskCache(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }
}
