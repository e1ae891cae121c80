package kotlin.jvm.internal;

import java.util.Iterator;

/** Kotlin's array iterator under the short name DispatchFunction0 kind 14 calls. */
public final class l_2 {
    private l_2() {
    }

    public static <T> Iterator<T> h(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
