/*
 * A factory that, when invoked, returns getLeft for the stored long from its brush.
 */
package app.compose.text;

import functions.Factory;

import graphics.Brush;
import graphics.SizedBrush;

public final class ValueInvoker implements Factory {
    public final long value;
    public final Brush text;

    public ValueInvoker(Brush text, long value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        long value = this.value;
        // text is cast to SizedBrush, so a brush of any other type throws ClassCastException here.
        return ((SizedBrush) this.text).getLeft(value);
    }
}
