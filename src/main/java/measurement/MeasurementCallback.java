package measurement;

/** A callback of the given kind. */
public final class MeasurementCallback {

    public final int kind;

    public MeasurementCallback(int kind) {
        this.kind = kind;
    }
}
