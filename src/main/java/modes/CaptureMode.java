package modes;

/** Capture modes. */
public enum CaptureMode {
    AUTO
}
