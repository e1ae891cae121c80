package modes;

/** Controls a session's capture mode. */
public interface ModeController {
}
