/*
 * Describes the team database's schema to Room's open delegate. createAllTables creates the Team,
 * SearchTeam and DatabaseConfig tables plus the master table row that holds the identity hash, and
 * dropAllTables removes the three app tables. onOpen hands the connection to the database's
 * invalidation tracker. Team and SearchTeam are built from one column list, so the same thirty
 * columns, in SearchContext_Impl's insert order, fit either table.
 */
package app.team.search

import androidx.room.RoomOpenDelegate
import androidx.room.m0_2
import androidx.room.q0_2

/**
 * The team database's schema (version 4, after SchemaMigration 3 -> 4): the Team and SearchTeam
 * caches, one row a team with its public data, hospital and settings flattened in, and the
 * DatabaseConfig language row.
 */
class TeamOpenDelegate(private val database: m0_2) :
    RoomOpenDelegate(4, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: m9.a_2) {
        // Team and SearchTeam share TEAM_COLUMNS, keyed by team_id. A REPLACE insert of an
        // existing team id therefore overwrites that team's row.
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS `Team` ($TEAM_COLUMNS)", connection)
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS `SearchTeam` ($TEAM_COLUMNS)", connection)
        // DatabaseConfig holds language rows keyed by id.
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS `DatabaseConfig` (`language` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // The same IDENTITY_HASH is passed to the superclass. OR REPLACE keeps a single row with
        // id 42 however often this runs.
        android.support.v4.media.session.a_2.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')", connection)
    }

    /**
     * room_master_table is not among the dropped tables.
     */
    override fun dropAllTables(connection: m9.a_2) {
        android.support.v4.media.session.a_2.v("DROP TABLE IF EXISTS `Team`", connection)
        android.support.v4.media.session.a_2.v("DROP TABLE IF EXISTS `SearchTeam`", connection)
        android.support.v4.media.session.a_2.v("DROP TABLE IF EXISTS `DatabaseConfig`", connection)
    }

    override fun onCreate(connection: m9.a_2) {
    }

    /**
     * The invalidation tracker is hooked on every open, so flows over these tables see later
     * changes.
     */
    override fun onOpen(connection: m9.a_2) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: m9.a_2) {
        da.x_2.o(connection)
    }

    override fun onPostMigrate(connection: m9.a_2) {
    }

    override fun onValidateSchema(connection: m9.a_2): q0_2 = q0_2(null, true)

    companion object {
        private const val IDENTITY_HASH = "d2100ec4ea7e609c44f2cde305207555"
        // Every column is NOT NULL, which is why SearchContext_Impl binds every field directly.
        // The order matches that insert's thirty placeholders, with team_id as the primary key.
        private const val TEAM_COLUMNS = "`team_id` INTEGER NOT NULL, `team_modified_at` INTEGER NOT NULL, `team_name` TEXT NOT NULL, `team_avatar` TEXT NOT NULL, `team_mim_id` TEXT NOT NULL, `team_daily_reports` INTEGER NOT NULL, `team_discoverable` INTEGER NOT NULL, `team_user_ids` TEXT NOT NULL, `team_member_count` INTEGER NOT NULL, `team_auto_accept` INTEGER NOT NULL, `team_stored_timestamp` INTEGER NOT NULL, `team_public_data_id` INTEGER NOT NULL, `team_public_data_keywords_input` TEXT NOT NULL, `team_public_data_tips` TEXT NOT NULL, `team_public_data_enabled` INTEGER NOT NULL, `team_public_data_resolved_issues` INTEGER NOT NULL, `team_public_data_average_response_time` INTEGER NOT NULL, `team_public_data_stored_timestamp` INTEGER NOT NULL, `team_public_data_hospital_id` INTEGER NOT NULL, `team_public_data_hospital_name` TEXT NOT NULL, `team_public_data_hospital_radius` TEXT NOT NULL, `team_public_data_hospital_deleted` INTEGER NOT NULL, `team_public_data_hospital_latitude` TEXT NOT NULL, `team_public_data_hospital_longitude` TEXT NOT NULL, `team_public_data_hospital_network_id` INTEGER NOT NULL, `team_public_data_hospital_stored_timestamp` INTEGER NOT NULL, `team_settings_id` INTEGER NOT NULL, `team_settings_conversation_notifications` TEXT NOT NULL, `team_settings_advice_notifications` TEXT NOT NULL, `team_settings_stored_timestamp` INTEGER NOT NULL, PRIMARY KEY(`team_id`)"
    }
}
