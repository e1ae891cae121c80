package suppliers;

/** Supplies a value. */
public interface ValueSupplier {
    Object get();
}
