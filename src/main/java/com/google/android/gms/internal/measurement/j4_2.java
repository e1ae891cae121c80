package com.google.android.gms.internal.measurement;

/**
 * A component graph of the given kind over a provider and a module (the app's own holder under
 * this name).
 */
public class j4_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public j4_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
