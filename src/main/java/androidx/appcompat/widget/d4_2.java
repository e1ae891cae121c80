package androidx.appcompat.widget;

/** A default read at start-up (the app's own holder under this name). */
public class d4_2 {
    public static final int a = 0;
}
