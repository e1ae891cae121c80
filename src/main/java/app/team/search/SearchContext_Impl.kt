/*
 * Gives SearchContext its concrete parts over a given RoomDatabase: one IdListCodec and an insert
 * adapter for the SearchTeam table. The adapter flattens a Team, its public data, its hospital and
 * its settings into thirty columns of one row. It uses the same codec to store the member id list
 * as text.
 */
package app.team.search

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import teams.Team

class SearchContext_Impl(override val database: RoomDatabase) : SearchContext() {
    /**
     * A single instance serves both the adapter's bind and anything reading idListCodec. For
     * example, ids ["4", "9"] are stored as "4,9", and a null list is stored as an empty string.
     */
    override val idListCodec: IdListCodec = IdListCodec()

    /** A team found again replaces its cached row. */
    override val insertAdapter: EntityInsertAdapter<Team> = object : EntityInsertAdapter<Team>() {
        // Thirty columns and thirty placeholders, in the same order and with the same names as
        // TeamOpenDelegate's TEAM_COLUMNS. Every index in bind must follow this order.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SearchTeam` (`team_id`,`team_modified_at`,`team_name`,`team_avatar`," +
                "`team_mim_id`,`team_daily_reports`,`team_discoverable`,`team_user_ids`,`team_member_count`," +
                "`team_auto_accept`,`team_stored_timestamp`,`team_public_data_id`,`team_public_data_keywords_input`," +
                "`team_public_data_tips`,`team_public_data_enabled`,`team_public_data_resolved_issues`," +
                "`team_public_data_average_response_time`,`team_public_data_stored_timestamp`," +
                "`team_public_data_hospital_id`,`team_public_data_hospital_name`,`team_public_data_hospital_radius`," +
                "`team_public_data_hospital_deleted`,`team_public_data_hospital_latitude`," +
                "`team_public_data_hospital_longitude`,`team_public_data_hospital_network_id`," +
                "`team_public_data_hospital_stored_timestamp`,`team_settings_id`," +
                "`team_settings_conversation_notifications`,`team_settings_advice_notifications`," +
                "`team_settings_stored_timestamp`) VALUES " +
                "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Team) {
            // Booleans are bound as 1 or 0, because their columns are INTEGER.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.modifiedAt)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.avatar)
            statement.bindText(5, entity.mimId)
            statement.bindLong(6, if (entity.hasDailyReports) 1L else 0L)
            statement.bindLong(7, if (entity.isDiscoverable) 1L else 0L)
            // The id list goes through the shared codec. For example, ["12", "30"] is bound as the
            // text "12,30".
            statement.bindText(8, idListCodec.toText(entity.userIds))
            statement.bindLong(9, entity.memberCount.toLong())
            statement.bindLong(10, if (entity.autoAccept) 1L else 0L)
            statement.bindLong(11, entity.storedTimestamp)
            // publicData, its hospital and teamSettings are read with no null checks. This matches
            // the NOT NULL columns they fill.
            val publicData = entity.publicData
            statement.bindLong(12, publicData.id)
            statement.bindText(13, publicData.keywordsInput)
            statement.bindText(14, publicData.tips)
            statement.bindLong(15, if (publicData.isEnabled) 1L else 0L)
            statement.bindLong(16, publicData.resolvedIssues.toLong())
            statement.bindLong(17, publicData.averageResponseTime)
            statement.bindLong(18, publicData.storedTimestamp)
            val hospital = publicData.hospital
            statement.bindLong(19, hospital.id)
            statement.bindText(20, hospital.name)
            statement.bindText(21, hospital.radius)
            statement.bindLong(22, if (hospital.isDeleted) 1L else 0L)
            statement.bindText(23, hospital.latitude)
            statement.bindText(24, hospital.longitude)
            // networkId is widened with toLong, because the statement binds only Long integers.
            statement.bindLong(25, hospital.networkId.toLong())
            statement.bindLong(26, hospital.storedTimestamp)
            val settings = entity.teamSettings
            statement.bindLong(27, settings.id)
            statement.bindText(28, settings.conversationNotifications)
            statement.bindText(29, settings.adviceNotifications)
            // Index 30 is the last placeholder, so any new column must extend both the query and
            // this list.
            statement.bindLong(30, settings.storedTimestamp)
        }
    }
}
