package lifecycle;

/** A component was attached to its host. */
public class AttachEvent {
    public final Object host;

    public AttachEvent(Object host) {
        this.host = host;
    }
}
