package drawing;

import app.density.Density;
import density.LayoutDirection;

import node.DrawScopeHolder;

import checks.Guards;

import graphics.Brush;
import graphics.ColorFilter;
import graphics.ImageBitmap;
import graphics.Path;

import params.ItemScope;

public interface DrawContext extends Density {
    ItemScope getDrawParams();

    LayoutDirection getLayoutDirection();

    /**
     * Packed size of the drawing area.
     */
    default long getSize() {
        // Width and height share one long: width in the high 32 bits, height in the low 32.
        return getDrawParams().packedSize();
    }

    /**
     * The center point of the drawing area
     */
    default long getCenter() {
        return Guards.halve(getDrawParams().packedSize());
    }

    /**
     * Draws an image.
     *
     * @param image         bitmap to be positioned
     * @param srcOffset     offset in the source bitmap to read
     * @param srcSize       size in the source to read
     * @param dstSize       size where the image should be drawn
     * @param alpha         opacity to be applied to the image
     * @param colorFilter   color filter to apply when the image is drawn
     * @param filterQuality quality to be used when scaling the image
     */
    void drawImage(ImageBitmap image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality);

    // The bits of mask select which arguments take their default values.
    static void drawImageDefaults(DrawContext context, ImageBitmap image, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int mask) {
        // Bit 0x10 makes the destination size equal the source size, bit 0x20 forces alpha 1, and
        // bit 0x200 forces filter quality 1. The source offset is always zero.
        context.drawImage(image, 0L, srcSize, (mask & 0x10) != 0 ? srcSize : dstSize, (mask & 0x20) != 0 ? 1.0f : alpha, colorFilter, (mask & 0x200) != 0 ? 1 : filterQuality);
    }

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle style);

    // Draws with the fill style around the center of the holder's draw scope.
    static void drawCircleDefaults(DrawScopeHolder holder, long color, float radius) {
        long center = holder.drawScope.getCenter();
        CanvasDrawScope drawScope = holder.drawScope;
        // The fill style and color go into the paint, and the radius and center go straight to the
        // canvas.
        drawScope.drawParams.getCanvas().drawColor(radius, center, CanvasDrawScope.configurePaint(drawScope, color, FillStyle.fill, 3));
    }

    void drawPath(Path path, Brush brush, float alpha, DrawStyle style, int cursor);

    // The bits of mask select which arguments take their default values.
    static void drawPathDefaults(DrawContext context, Path path, Brush brush, float alpha, StrokeStyle style, int mask) {
        // Bit 4 forces alpha 1, bit 8 swaps the given stroke for the fill style, and bit 0x20
        // passes 3 instead of 0 as the last argument.
        context.drawPath(path, brush, (mask & 4) != 0 ? 1.0f : alpha, (mask & 8) != 0 ? FillStyle.fill : style, (mask & 0x20) != 0 ? 3 : 0);
    }

    void drawRect(long color, long topLeft, long size, DrawStyle style, int cursor);

    // Without an explicit size the rectangle covers the drawing area from a zero top-left offset.
    static void drawRectDefaults(DrawContext context, long color, long size, int cursor) {
        if ((cursor & 4) != 0) {
            long drawSize = context.getSize();
            // Width is the drawing width minus the zero offset's high half, which reads as 0.0f.
            // For a 100 by 50 area, width stays 100f and height stays 50f.
            float width = Float.intBitsToFloat((int) (drawSize >> 32)) - Float.intBitsToFloat((int) (0L >> 32));
            float height = Float.intBitsToFloat((int) (drawSize & 0xffffffffL)) - Float.intBitsToFloat((int) (0L & 0xffffffffL));
            long widthBits = Float.floatToRawIntBits(width);
            // The mask keeps a negative height's sign bits out of the width half.
            size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        }
        int blendMode = (cursor & 0x40) != 0 ? 3 : 0;
        // The top-left is always zero, so the rectangle starts at the drawing origin.
        context.drawRect(color, 0L, size, FillStyle.fill, blendMode);
    }
}
