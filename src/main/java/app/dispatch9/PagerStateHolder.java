package app.dispatch9;

import android.view.View;

/**
 * A holder of two to four values that its users read under their own names: a pair (first, second;
 * an included layout's root view in a binding), a domain module (provider, config) and the chat
 * session component (userCreationRepositoryProvider, chatIdentity). Each user casts the values it
 * reads to the types it put in.
 */
public class PagerStateHolder {
    public Object first;
    public Object second;
    public Object provider;
    public Object config;
    public Object userCreationRepositoryProvider;
    public Object chatIdentity;

    public PagerStateHolder() {
    }

    public PagerStateHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** A domain module: the provider of its dependency and its schedulers. */
    public static PagerStateHolder module(Object provider, Object config) {
        PagerStateHolder holder = new PagerStateHolder();
        holder.provider = provider;
        holder.config = config;
        return holder;
    }

    /** The holder of an included layout: first is its root view. */
    public static PagerStateHolder bind(View root) {
        return new PagerStateHolder(root, null);
    }

    /** Forgets both values of the pair. */
    public void clear() {
        first = null;
        second = null;
    }
}
