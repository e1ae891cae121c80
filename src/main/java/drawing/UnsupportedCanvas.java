/*
 * Implements Canvas so that each of its fifteen overridden methods throws
 * UnsupportedOperationException without reading its arguments. It has no fields and keeps no
 * state, so one shared instance can be passed wherever a Canvas is required. Any drawing,
 * clipping, transform, save, restore or flush call made through it fails at once.
 */
package drawing;

import paint.Paint;

import geometry.Rect;

import graphics.Canvas;
import graphics.ImageBitmap;
import graphics.Path;

public final class UnsupportedCanvas implements Canvas {

    /**
     * The class holds no fields, so this one instance serves every caller and a new one is never
     * needed.
     */
    public static final UnsupportedCanvas instance = new UnsupportedCanvas();

    @Override
    public final void concat(float[] rm) {
        // Thrown without a message; the caller sees only the exception type and the stack.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void transform(float ma00, float ma01, float ma02, float ma10, float ma11, float ma12, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float scaleX, float scaleY) {
        throw new UnsupportedOperationException();
    }

    /**
     * Save and restore both throw, so callers cannot bracket other calls with them on this canvas.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(Rect clipRect, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(Path path, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(float x, float y, float x1, float y1, int paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float x, float y, float x1, float y1, float radiusX, float radiusY, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawOval(float x, float y, float x1, float y1, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(ImageBitmap image, long srcOffset, long srcSize, long dstSize, Paint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Like the other draw calls, this fails before any paint or colour value is read.
     */
    @Override
    public final void drawColor(float src, long color, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(Path path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restoreLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void flush() {
        throw new UnsupportedOperationException();
    }
}
