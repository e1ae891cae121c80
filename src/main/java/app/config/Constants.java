package app.config;

public abstract class Constants {
    /**
     * One shared default instance, created once when Constants first loads.
     */
    public static final SchemaMigration DEFAULT = new SchemaMigration(3, 4, 0);

    /** The base a long is built on before its high word is set: no bits. */
    public static final long offsetBase = 0L;
}
