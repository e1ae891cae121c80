package com.squareup.picasso;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Renamed name of Picasso's RequestCreator: d is the placeholder resource (0 for none), a loads the
 * image into the view (into).
 */
public class j0_2 {

    final RequestCreator creator;

    public int d;

    public j0_2(d0_2 picasso, Uri uri, int resourceId) {
        this(new RequestCreator(picasso.picasso, uri, resourceId));
    }

    j0_2(RequestCreator creator) {
        this.creator = creator;
    }

    public void a(ImageView target, Callback callback) {
        if (d != 0) {
            creator.placeholder(d);
        }
        creator.into(target, callback);
    }
}
