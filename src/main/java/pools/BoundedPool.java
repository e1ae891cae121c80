package pools;

import java.util.ArrayDeque;

/** A pool keeping at most maxSize released objects. */
public class BoundedPool {
    public final int maxSize;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public BoundedPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
