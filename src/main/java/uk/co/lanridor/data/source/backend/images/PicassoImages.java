/*
 * Builds image URLs from a base URL looked up in ComponentRegistry and hands them to the shared
 * Picasso instance, returning RequestCreator objects for callers to finish. Stored images use the
 * images path with a thumbnail query flag, and chat images use the chat path. invalidateCache
 * clears the memory-cache keys that the stored-image load methods create.
 */
package uk.co.lanridor.data.source.backend.images;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;

import org.koin.core.qualifier.StringQualifier;

import di.ComponentRegistry;

public class PicassoImages {
    private static final String THUMBNAIL = "?thumbnail=true";
    private static final String FULL_PHOTO = "?thumbnail=false";

    /**
     * The base URL is fetched again on every call and joined with no separator, so it must end
     * with a slash.
     */
    private String getBaseUrl() {
        return (String) ComponentRegistry.get(String.class, new StringQualifier("BaseUrlName"), 4);
    }

    private String getChatImagesPath(String id) {
        return getBaseUrl() + "api/v4/images/chat/" + id;
    }

    private String getImagesPath(Long id) {
        return getBaseUrl() + "api/v4/images/" + id;
    }

    /**
     * Clears all three keys that loads for one id use: the bare path from reloadFullImage and the
     * two query-flag variants. For example, id 7 gives "…api/v4/images/7", "…7?thumbnail=true" and
     * "…7?thumbnail=false".
     */
    public void invalidateCache(long imageId) {
        Picasso.get().invalidate(getImagesPath(imageId));
        Picasso.get().invalidate(getImagesPath(imageId) + THUMBNAIL);
        Picasso.get().invalidate(getImagesPath(imageId) + FULL_PHOTO);
    }

    public void invalidateFile(String path) {
        Picasso.get().invalidate(new File(path));
    }

    public RequestCreator loadChatFullImage(String url) {
        return Picasso.get().load(getChatImagesPath(url) + FULL_PHOTO);
    }

    public RequestCreator loadChatThumbnail(String url) {
        RequestCreator requestCreator = Picasso.get().load(getChatImagesPath(url) + THUMBNAIL);
        // Only the network and disk cache is skipped here, so a thumbnail already in Picasso's
        // memory cache is still reused.
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
        return requestCreator;
    }

    public RequestCreator loadFullImage(long imageId) {
        return Picasso.get().load(getImagesPath(imageId) + FULL_PHOTO);
    }

    public RequestCreator loadThumbnail(long imageId, boolean useCache) {
        RequestCreator requestCreator = Picasso.get().load(getImagesPath(imageId) + THUMBNAIL);

        if (!useCache) {
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        }

        return requestCreator;
    }

    public RequestCreator reloadFullImage(long imageId) {
        RequestCreator requestCreator = Picasso.get().load(getImagesPath(imageId));
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        return requestCreator;
    }
}
