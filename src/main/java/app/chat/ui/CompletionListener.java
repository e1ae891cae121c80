package app.chat.ui;

/**
 * A presenter's end-of-life callbacks: onComplete when its screen is done with it, onComplete2 when
 * its screen pauses or stops. A presenter overrides the ones it needs.
 */
public interface CompletionListener {

    default void onComplete() {
    }

    default void onComplete2() {
    }
}
