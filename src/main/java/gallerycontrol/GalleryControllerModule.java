package gallerycontrol;

import android.content.Context;

/** Hands the home activity, as the context, to the GalleryController it builds. */
public final class GalleryControllerModule {

    public final Context context;

    public GalleryControllerModule(Context context) {
        this.context = context;
    }
}
