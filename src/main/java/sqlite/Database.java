package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/** An interface to a SQLite database. */
public interface Database extends Closeable {

  /** Creates a {@link SqlStatement} for the given {@code sql}. */
  SqlStatement compileStatement(String sql);

  /** Begins a transaction. */
  void beginTransaction();

  /** Begins a read-only transaction. */
  void beginTransactionReadOnly();

  /** Begins a transaction that is not marked as exclusive. */
  void beginTransactionNonExclusive();

  /** Marks the current transaction as successful. */
  void setTransactionSuccessful();

  /** Returns true if the current thread has a transaction pending. */
  boolean inTransaction();

  /** Ends the current transaction. */
  void endTransaction();

  /** Lets other threads use the database while the current transaction is open. */
  void yieldIfContendedSafely();

  /** Executes given {@code sql} on the database, not a query. */
  void execSQL(String sql);

  /** Executes SQL on the database with the given bind arguments. */
  void execSQLWithArgs(Object[] bindArgs);

  /**
   * Updates rows of the database, returning the number of affected rows.
   *
   * @param values the values to update to for each matching row
   * @param whereArgs the values bound to the where clause
   * @return the number of rows affected
   */
  int update(ContentValues values, Object[] whereArgs);

  /** Whether {@code this} is running WAL (Write Ahead Log) transactions or not. */
  boolean isWriteAheadLoggingEnabled();

  /** Returns a {@link Cursor} from the result of the given {@link SqlQuery}. */
  Cursor query(SqlQuery query);

  /** Same as {@link #query}, but with an additional {@link CancellationSignal}. */
  Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);

  /** Returns whether the database is open or not. */
  boolean isOpen();

  /**
   * Returns {@code true} if the current thread is holding reference to the database and false
   * otherwise.
   */
  boolean isDbLockedByCurrentThread();
}
