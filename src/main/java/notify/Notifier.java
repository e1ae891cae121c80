package notify;

/** Told when something it watches changes. */
public interface Notifier {
    default void onNotify(Object what) {
    }
}
