package callbacks;

/** Observes a source (its events arrive through the other interfaces of the observer). */
public interface Observer {
    default void onObserved(Object source) {
    }
}
