package graph;

import graphimpl.AppComponents;

/** The app's object graph, built once. */
public final class AppGraph {

    public final Object components = new AppComponents();
}
