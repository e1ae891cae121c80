// Renamed name of CameraX's image utilities (androidx.camera.core.internal.utils.ImageUtil).
package androidx.camera.core.internal.utils;

import android.graphics.Rect;
import android.util.Rational;

import androidx.camera.core.ImageProxy;

public final class a_2 {
    private a_2() {
    }

    public static Rational b(int rotationDegrees, Rational aspectRatio) {
        return ImageUtil.getRotatedAspectRatio(rotationDegrees, aspectRatio);
    }

    public static byte[] d(ImageProxy image, Rect cropRect, int jpegQuality, int rotationDegrees)
            throws ImageUtil.CodecFailedException {
        return ImageUtil.yuvImageToJpegByteArray(image, cropRect, jpegQuality, rotationDegrees);
    }
}
