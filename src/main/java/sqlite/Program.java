package sqlite;

import java.io.Closeable;

/** A compiled SQL program that values can be bound to. */
public interface Program extends Closeable {

  /** Bind a long value to this {@code program} at the given index. */
  void bindLong(long value, int index);

  /** Bind a double value to this {@code program} at the given index. */
  void bindDouble(double value, int index);

  /** Bind a byte array value to this {@code program} at the given index. */
  void bindBlob(int index, byte[] value);

  /** Bind a null value to this {@code program} at the given index. */
  void bindNull(int index);

  /** Bind a String value to this {@code program} at the given index. */
  void bindString(int index, String value);
}
