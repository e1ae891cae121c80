package sqlite;

import java.io.Closeable;

/** An interface to a {@link Database} wrapper. */
public interface OpenHelper extends Closeable {

  /** Returns the name of the database. */
  String getDatabaseName();

  /** Returns a database that will be used for reading and writing. */
  Database getWritableDatabase();

  /**
   * Enables or disables the use of write-ahead logging for the database.
   *
   * @param enabled True if write-ahead logging should be enabled, false if it should be disabled.
   */
  void setWriteAheadLoggingEnabled(boolean enabled);
}
