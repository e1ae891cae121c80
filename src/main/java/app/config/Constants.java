package app.config;

public abstract class Constants {
    /**
     * One shared default instance, created once when Constants first loads.
     */
    public static final SchemaMigration DEFAULT = new SchemaMigration(3, 4, 0);
}
