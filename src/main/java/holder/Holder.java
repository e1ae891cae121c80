package holder;

/** Gives the object it holds (or makes one). */
public interface Holder {
    Object get();
}
