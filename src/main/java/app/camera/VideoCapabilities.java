/*
 * Describes the video sizes, alignments and bitrates an encoder supports. Callers should use
 * `supportsSize` rather than `isSizeSupported`, since it also accepts the transposed size when the
 * capabilities report they are swappable.
 */
package app.camera;

import android.util.Range;

public interface VideoCapabilities {
    Range getSupportedHeights();
    int getHeightAlignment();
    Range getBitrateRange();
    boolean isSwappable();
    Range getSupportedWidthsFor(int height);
    Range getSupportedHeightsFor(int width);
    int getWidthAlignment();
    Range getSupportedWidths();
    boolean isSizeSupported(int width, int height);
    default boolean supportsSize(int width, int height) {
        // `&&` binds tighter than `||`, so if 1080 by 1920 is rejected, 1920 by 1080 is tried only
        // when `isSwappable` is true.
        return this.isSizeSupported(width, height) || this.isSwappable() && this.isSizeSupported(height, width);
    }
}
