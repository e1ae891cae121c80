package app.imageviewer;

/* Told when its owner pauses. */
public interface Lifecycle {
    void onPause();
}
