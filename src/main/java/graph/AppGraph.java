package graph;

import graphimpl.AppComponents;

/** The app's object graph, built once. */
public final class AppGraph {

    public final Object components = new AppComponents();

    /** What the team selection screen's presenter is built with. */
    public final Object presenterDependency = new dependency.PresenterDependency();
}
