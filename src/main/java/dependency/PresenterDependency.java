package dependency;

/**
 * What the app graph hands the team selection presenter (ResultSink keeps it); the presenter reads
 * nothing from it yet.
 */
public final class PresenterDependency {
}
