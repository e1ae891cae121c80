/*
 * Exposes one shared Lazy, built by ComponentHolder.create from a DependencyProvider constructed
 * with 10.
 */
package app.service;

import app.database.DependencyProvider;
import common.ComponentHolder;
import lazy.Lazy;

public abstract class DispatcherHolder {
    public static final Lazy dispatcher$delegate = ComponentHolder.create(new DependencyProvider(10));
}
