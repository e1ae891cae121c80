package app.cache;

/**
 * Another name of Timber (q20.a_2): a is the same tree.
 */
public final class a_2 {

    public static final app.log.b_2 a = q20.a_2.a;

    private a_2() {
    }
}
