package gallerycontrol;

import android.content.Context;

import routing.Router;

/** The home bottom bar's gallery tab: its context and the router that opens the screens it leads to. */
public final class GalleryController {

    public final Context context;
    public final Router router;

    public GalleryController(Context context, Router router) {
        this.context = context;
        this.router = router;
    }
}
