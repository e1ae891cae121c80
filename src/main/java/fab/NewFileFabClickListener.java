package fab;

/** Told when the new-file button is tapped. */
public interface NewFileFabClickListener {
    default void onNewFileClick() {
    }
}
