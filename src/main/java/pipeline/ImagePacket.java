/*
 * Bundles a captured image with its metadata; every field is final and set once in the
 * constructor, with no value checked.
 */
package pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import exif.ExifData;

/** A captured image with what describes it: Exif, format, size, crop, rotation and transform. */
public class ImagePacket {
    /**
     * image and captureResult are typed Object, so readers must cast them.
     */
    public final Object image;
    public final ExifData exif;
    public final int format;
    public final Size size;
    /**
     * Holds the caller's Rect itself, so later changes to that object show here.
     */
    public final Rect cropRect;
    /**
     * Stored as given, with no range enforced.
     */
    public final int rotationDegrees;
    public final Matrix transform;
    public final Object captureResult;

    public ImagePacket(Object image, ExifData exif, int format, Size size, Rect cropRect, int rotationDegrees,
            Matrix transform, Object captureResult) {
        this.image = image;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
