package app.camera.callbacks

import android.net.Uri
import com.squareup.picasso.Picasso

/**
 * A Picasso request for the image at uri (Picasso's own constructor of this form is not public);
 * a null uri gives a request that loads nothing. resourceId 0 means no drawable resource.
 */
fun RequestCreator(picasso: Picasso, uri: Uri?, resourceId: Int): com.squareup.picasso.RequestCreator =
    if (resourceId != 0) picasso.load(resourceId) else picasso.load(uri)
