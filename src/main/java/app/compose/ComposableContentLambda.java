/*
 * Wraps a stored flag and content as a two-argument callback. It casts the first argument and
 * passes it with both fields and b_2.t(49) to ImageFileHelper.render, then returns p_2.a.
 */
package app.compose;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t_2;

import ar.p_2;

import images.ImageFileHelper;

import j2.c_2;

import or.n_2;

public final class ComposableContentLambda implements n_2 {
    public final boolean enabled;

    public final c_2 content;

    public ComposableContentLambda(boolean enabled, c_2 content, int changed) {
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a t_2 and the second an Integer. Either wrong type throws
        // ClassCastException before anything renders.
        t_2 composer = (t_2) obj;
        ((Integer) obj2).getClass();
        ImageFileHelper.render(this.enabled, this.content, composer, b_2.t(49));
        return p_2.a;
    }
}
