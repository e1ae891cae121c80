package providers;

/** Creates an instance. */
public interface InstanceFactory {
    Object create();
}
