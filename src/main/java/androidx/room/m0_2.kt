package androidx.room

import androidx.sqlite.SQLiteConnection

/** Room's RoomDatabase under the short name the SDK's DAO holders take (SdkDatabase extends it). */
abstract class m0_2 : RoomDatabase() {

    /** Starts invalidation tracking on a newly opened connection, for the database's open delegate. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /** Room's open-helper factory, public for the callback that opens the database with a configuration. */
    public override fun createOpenHelper(config: DatabaseConfiguration): androidx.sqlite.db.SupportSQLiteOpenHelper =
        super.createOpenHelper(config)
}
