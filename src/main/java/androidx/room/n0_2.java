package androidx.room;

/** Holds the preferences repository component, set at start-up (the app's own holder under this name). */
public class n0_2 {
    public static Object b;
}
