package android.support.v4.media.session;

/** Holds the bundle provider component, set at start-up (the app's own holder under this name). */
public class a_2 {
    public static Object c;
}
