package i;

/**
 * Renamed library name for AppCompat's dialog type, as callers hold an i.g_2 alert dialog through it.
 */
public interface a0_2 {
    void dismiss();
}
