package lifecycle;

/** Passed to a media session when a user acquires or releases it (ObjectHolder.onAttached/onBind). */
public class LifecycleEvent {
}
