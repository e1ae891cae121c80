/*
 * Text drawing helpers. One paints every paragraph of a MultiParagraph stacked downward on a
 * canvas, and the other sets a paint's alpha from a 0 to 1 float. falseState is a shared State
 * holding false for other callers.
 */
package app.compose.text;

import android.text.TextPaint;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.List;

public abstract class TextRenderHelper {
    /**
     * One shared instance, so callers needing a false state need not allocate.
     */
    public static final BooleanState falseState = new BooleanState(false);

    public static final void paintParagraphs(MultiParagraph multiParagraph, Canvas canvas, Brush brush, float alpha, Shadow shadow, TextDecoration decoration, DrawStyle drawStyle) {
        List paragraphs = multiParagraph.getParagraphInfoList$ui_text_release();
        int size = paragraphs.size();
        for (int i = 0; i < size; i++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphs.get(i);
            ParagraphPaint.paint(paragraphInfo.getParagraph(), canvas, brush, alpha, shadow, decoration, drawStyle);
            // Shifts the canvas down by this paragraph's height so the next one paints below it;
            // nothing here undoes the shift, so the canvas ends up moved by the sum of all
            // heights.
            canvas.translate(0.0f, paragraphInfo.getParagraph().getHeight());
        }
    }

    public static final void setPaintAlpha(TextPaint paint, float alpha) {
        int floatToIntBits = Float.floatToRawIntBits(alpha);
        // NaN leaves the paint untouched
        if ((floatToIntBits & 2147483647) > 2139095040) {
            return;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Clamped to 0..1, then scaled to 0..255; for example 0.5 gives round(127.5) = 128, and
        // 1.7 is clamped to 1 and gives 255.
        paint.setAlpha(Math.round(alpha * 255.0f));
    }
}
