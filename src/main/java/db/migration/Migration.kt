/*
 * Base for a schema step from startVersion to endVersion; a subclass must override one of the
 * migrate overloads, because the defaults end by throwing ar.i_2.
 */
package db.migration

abstract class Migration(val startVersion: Int, val endVersion: Int) {

  open fun migrate(connection: m9.a_2) {
    // Only a p9.a_2 is forwarded, passing its c to the other overload.
    if (connection is p9.a_2) {
      migrate(connection.c)
    } else {
      throw ar.i_2(
        "Migration functionality with a provided SQLiteDriver requires overriding the " +
            "migrate(SQLiteConnection) function.",
        0
      )
    }
  }

  open fun migrate(db: n9.a_2) {
    throw ar.i_2(
      "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
          "requires overriding the migrate(SupportSQLiteDatabase) function.",
      0
    )
  }
}
