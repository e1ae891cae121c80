/*
 * Adapts an android.media.Image to the CameraImage interface. Planes are wrapped once, each in a
 * CardsHandler, and frame info is built from the image timestamp, both at construction. The size
 * and format getters read through to the Image on every call, and close closes the underlying
 * Image.
 */
package app.dispatch;

import android.graphics.Matrix;
import android.media.Image;

import androidx.camera.core.impl.a3_2;

import app.cards.CardsHandler;

public final class ImageProxyImpl implements CameraImage {

    public final Image image;
    public final FilesLoadObserver imageInfo;
    public final CardsHandler[] planes;

    public ImageProxyImpl(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty one, so getPlanes never returns null.
        if (planes != null) {
            this.planes = new CardsHandler[planes.length];
            for (int i = 0; i < planes.length; i++) {
                this.planes[i] = new CardsHandler(1, planes[i]);
            }
        } else {
            this.planes = new CardsHandler[0];
        }
        // Frame info is fixed here with the image timestamp, a new identity Matrix and zeros for
        // the remaining arguments, so it does not track later changes.
        this.imageInfo = new FilesLoadObserver(a3_2.b, image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final FrameInfo getFrameInfo() {
        return this.imageInfo;
    }

    /**
     * Closes the wrapped Image; the pass-through getters should not be used afterwards, since a
     * closed Image rejects further access.
     */
    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final Image getImage() {
        return this.image;
    }

    @Override
    public final CardsHandler[] getPlanes() {
        return this.planes;
    }
}
