package ar;

import kotlin.Unit;

/** Renamed name of Kotlin's Unit: a is its one value. */
public final class p_2 {

    public static final Unit a = Unit.INSTANCE;

    private p_2() {
    }
}
