package sqlite;

/** A compiled SQL statement. */
public interface SqlStatement extends Program {
  /** Executes the statement. */
  void execute();
}
