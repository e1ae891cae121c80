package routing;

import app.support.LinkHandler;

/** The array handler an owner hands out for one named argument (kind 2: ObjectHolder's "b"). */
public final class RoutingAdapter implements LinkHandler {
    public final Object owner;
    public final int kind;

    public RoutingAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
