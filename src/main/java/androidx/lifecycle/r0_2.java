package androidx.lifecycle;

/**
 * Renamed name of the lifecycle library's Observer: b gets each changed value.
 */
public interface r0_2<T> extends Observer<T> {

    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
