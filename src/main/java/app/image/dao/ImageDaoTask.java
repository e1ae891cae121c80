/*
 * Wraps one of three batch image DAO calls as a one-argument function. The DAO and image list are
 * fixed at construction. invoke casts its argument to a CoroutineContinuation and passes it along
 * with them to the chosen static call.
 */
package app.image.dao;

import java.util.List;

import app.continuation.CoroutineContinuation;
import app.function.UnaryFunction;

import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl;

public final class ImageDaoTask implements UnaryFunction {
    public final int kind;
    public final ImageDAO_Impl dao;
    public final List images;

    public ImageDaoTask(ImageDAO_Impl impl, List list, int kind) {
        this.kind = kind;
        this.dao = impl;
        this.images = list;
    }

    // kind selects which DAO operation runs on the image list.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImageDAO_Impl.insertImagesWith(this.dao, this.images, (CoroutineContinuation) obj);
            case 1:
                return ImageDAO_Impl.insertImagesIgnoring(this.dao, this.images, (CoroutineContinuation) obj);
            // Any kind other than 0 or 1 deletes. An argument that is not a CoroutineContinuation
            // throws ClassCastException in every branch.
            default:
                return ImageDAO_Impl.deleteGalleryImagesWith(this.dao, this.images, (CoroutineContinuation) obj);
        }
    }
}
