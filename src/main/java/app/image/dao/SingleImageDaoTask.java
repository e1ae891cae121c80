/*
 * Wraps one of four single-image DAO calls as a one-argument function. The DAO and the image are
 * fixed at construction. invoke casts its argument to a CoroutineContinuation and hands it to the
 * chosen static call, returning that call's result unchanged.
 */
package app.image.dao;

import app.continuation.CoroutineContinuation;
import app.function.UnaryFunction;

import uk.co.lanridor.data.model.backend.images.local.Image;
import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl;

public final class SingleImageDaoTask implements UnaryFunction {
    public final int kind;
    public final ImageDAO_Impl dao;
    public final Image image;

    public SingleImageDaoTask(ImageDAO_Impl impl, Image image, int kind) {
        this.kind = kind;
        this.dao = impl;
        this.image = image;
    }

    // kind selects which DAO operation runs on the image.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImageDAO_Impl.insertImageWith(this.dao, this.image, (CoroutineContinuation) obj);
            case 1:
                return ImageDAO_Impl.insertImageIgnoring(this.dao, this.image, (CoroutineContinuation) obj);
            case 2:
                return ImageDAO_Impl.deleteImageWith(this.dao, this.image, (CoroutineContinuation) obj);
            // Every kind outside 0 to 2 falls through to updateImage, so an unexpected kind
            // performs an update rather than failing.
            default:
                return ImageDAO_Impl.updateImage(this.dao, this.image, (CoroutineContinuation) obj);
        }
    }
}
