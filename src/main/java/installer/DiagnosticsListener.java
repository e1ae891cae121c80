package installer;

/** Told of a profile install result code, with its data. */
public interface DiagnosticsListener {
    void onResultReceived(int code, Object data);
}
