/*
 * Pairs a RenderingAdapter source with a ChatIdentity target as a Mapping, both fixed at
 * construction.
 */
package model.binding;

import app.render.RenderingAdapter;
import app.viewmodel.Mapping;
import zg.ChatIdentity;

public final class Binding extends Mapping {

    final public RenderingAdapter source;
    final public ChatIdentity target;

    public  Binding ( RenderingAdapter source, ChatIdentity target )
    {
        super(  );
        this.source = source;
        this.target = target;
    }
}
