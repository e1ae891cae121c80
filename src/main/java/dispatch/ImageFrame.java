package dispatch;

import java.nio.ByteBuffer;

import androidx.camera.core.ImageProxy;

/** A camera image (CameraX's ImageProxy) whose planes are read as plain buffers. */
public interface ImageFrame extends ImageProxy {
    default Plane[] planes() {
        ImageProxy.PlaneProxy[] proxies = getPlanes();
        Plane[] planes = new Plane[proxies.length];
        for (int i = 0; i < proxies.length; i++) {
            ImageProxy.PlaneProxy proxy = proxies[i];
            planes[i] = proxy::getBuffer;
        }
        return planes;
    }

    /** One plane of the image. */
    interface Plane {
        ByteBuffer buffer();
    }
}
