// Renamed name of CameraX's image output config (androidx.camera.core.impl.ImageOutputConfig): G = its target
// rotation with a default.
package androidx.camera.core.impl;

public interface r1_2 extends ImageOutputConfig {
    default int G(int valueIfMissing) {
        return getTargetRotation(valueIfMissing);
    }
}
