/*
 * Loads a font synchronously through FontLoader.getFontSync when called, building the source list
 * according to kind. Kind 0 wraps the single MessageSource in data in a one-element unmodifiable
 * list, and its failures propagate to the caller. Any other kind passes data as an ArrayList and
 * turns any Throwable into LoadResult(-3).
 */
package app.fonts;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class LoadCallable implements java.util.concurrent.Callable<LoadResult> {
    public final int kind;

    public final String name;
    public final Context context;
    public final Object data;
    public final int index;

    public LoadCallable(String name, Context context, Object data, int index, int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.data = data;
        this.index = index;
    }

    @Override
    public LoadResult call() {
        switch (this.kind) {
            case 0: {
                // The initial capacity is 1, sized from the one-element array.
                ArrayList arrayList =
                        new ArrayList(new Object[]{(MessageSource) this.data}.length);
                Object source = new Object[]{(MessageSource) this.data}[0];
                // A null data fails here with NullPointerException, which is not caught in this
                // branch.
                Objects.requireNonNull(source);
                arrayList.add(source);
                return FontLoader.getFontSync(this.name, this.context,
                        Collections.unmodifiableList(arrayList), this.index);
            }
            default: {
                try {
                    return FontLoader.getFontSync(this.name, this.context,
                            (ArrayList) this.data, this.index);
                } catch (Throwable ignored) {
                    return new LoadResult(-3);
                }
            }
        }
    }
}
