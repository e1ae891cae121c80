package sqlite;

/** A factory responsible for creating {@link OpenHelper} instances from a {@link Configuration}. */
public interface OpenHelperFactory {
  /**
   * Creates an instance of {@link OpenHelper} using the given configuration.
   *
   * @param configuration The configuration to use while creating the {@code OpenHelper}.
   * @return A {@code OpenHelper} which can be used to read or write to the database.
   */
  OpenHelper create(Configuration configuration);
}
