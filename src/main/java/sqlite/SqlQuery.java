package sqlite;

/** A query on a {@link Database}. */
public interface SqlQuery {

  /**
   * Provides the SQL of the query.
   *
   * @return the SQL of the query.
   */
  String getSql();

  /**
   * Binds the arguments of the query.
   *
   * @param program the program to bind the arguments on.
   */
  void bindTo(Program program);
}
