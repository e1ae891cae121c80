/*
 * Supplies Room with a Migration whose SQL is chosen by the step argument, not by the version pair
 * it is registered under. Step 0 rebuilds the SearchTeam table with a fixed column list. Step 1
 * adds chat type and conversation id columns to the message tables. Any other step adds a draft
 * message column to conversations. The version numbers only pass through to Migration, so the
 * caller must pair each step with the versions whose schema change it performs.
 */
package app.config

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * step is never checked against startVersion or endVersion, and any value other than 0 or 1,
 * negative ones included, runs the draftMessage branch.
 */
public class SchemaMigration(
  startVersion: Int,
  endVersion: Int,
  val step: Int
): Migration(startVersion, endVersion) {
  override fun migrate(db: SupportSQLiteDatabase) {
    when(step) {
      0 -> {
        // Rebuilds SearchTeam through a temporary table, then renames it back.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchTeam_temporary` (`team_id` INTEGER NOT NULL, `team_modified_at` INTEGER NOT NULL, `team_name` TEXT NOT NULL, `team_avatar` TEXT NOT NULL, `team_mim_id` TEXT NOT NULL, `team_daily_reports` INTEGER NOT NULL, `team_discoverable` INTEGER NOT NULL, `team_user_ids` TEXT NOT NULL, `team_member_count` INTEGER NOT NULL, `team_auto_accept` INTEGER NOT NULL, `team_stored_timestamp` INTEGER NOT NULL, `team_public_data_id` INTEGER NOT NULL, `team_public_data_keywords_input` TEXT NOT NULL, `team_public_data_tips` TEXT NOT NULL, `team_public_data_enabled` INTEGER NOT NULL, `team_public_data_resolved_issues` INTEGER NOT NULL, `team_public_data_average_response_time` INTEGER NOT NULL, `team_public_data_stored_timestamp` INTEGER NOT NULL, `team_public_data_hospital_id` INTEGER NOT NULL, `team_public_data_hospital_name` TEXT NOT NULL, `team_public_data_hospital_radius` TEXT NOT NULL, `team_public_data_hospital_deleted` INTEGER NOT NULL, `team_public_data_hospital_latitude` TEXT NOT NULL, `team_public_data_hospital_longitude` TEXT NOT NULL, `team_public_data_hospital_network_id` INTEGER NOT NULL, `team_public_data_hospital_stored_timestamp` INTEGER NOT NULL, `team_settings_id` INTEGER NOT NULL, `team_settings_conversation_notifications` TEXT NOT NULL, `team_settings_advice_notifications` TEXT NOT NULL, `team_settings_stored_timestamp` INTEGER NOT NULL, PRIMARY KEY(`team_id`))")
        // Both column lists name the same columns in the same order, so values land by position. A
        // column added to the CREATE statement must also be added to both lists here, because none
        // of the NOT NULL columns has a DEFAULT.
        db.execSQL("INSERT INTO SearchTeam_temporary (team_id,team_modified_at,team_name,team_avatar,team_mim_id,team_daily_reports,team_discoverable,team_user_ids,team_member_count,team_auto_accept,team_stored_timestamp,team_public_data_id,team_public_data_keywords_input,team_public_data_tips,team_public_data_enabled,team_public_data_resolved_issues,team_public_data_average_response_time,team_public_data_stored_timestamp,team_public_data_hospital_id,team_public_data_hospital_name,team_public_data_hospital_radius,team_public_data_hospital_deleted,team_public_data_hospital_latitude,team_public_data_hospital_longitude,team_public_data_hospital_network_id,team_public_data_hospital_stored_timestamp,team_settings_id,team_settings_conversation_notifications,team_settings_advice_notifications,team_settings_stored_timestamp) SELECT team_id,team_modified_at,team_name,team_avatar,team_mim_id,team_daily_reports,team_discoverable,team_user_ids,team_member_count,team_auto_accept,team_stored_timestamp,team_public_data_id,team_public_data_keywords_input,team_public_data_tips,team_public_data_enabled,team_public_data_resolved_issues,team_public_data_average_response_time,team_public_data_stored_timestamp,team_public_data_hospital_id,team_public_data_hospital_name,team_public_data_hospital_radius,team_public_data_hospital_deleted,team_public_data_hospital_latitude,team_public_data_hospital_longitude,team_public_data_hospital_network_id,team_public_data_hospital_stored_timestamp,team_settings_id,team_settings_conversation_notifications,team_settings_advice_notifications,team_settings_stored_timestamp FROM SearchTeam")
        // The drop comes only after the copy has filled the temporary table, and it must come
        // before the rename, which needs the SearchTeam name to be free.
        db.execSQL("DROP TABLE SearchTeam")
        // After the rename, later queries against SearchTeam read the rebuilt table.
        db.execSQL("ALTER TABLE SearchTeam_temporary RENAME TO SearchTeam")
      }
      1 -> {
        // SQLite can add a column to an existing table only if it is nullable or has a default.
        // With DEFAULT NULL, existing rows get null and no data copy is needed.
        db.execSQL("ALTER TABLE messages ADD COLUMN chatType TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE fileMessages ADD COLUMN chatType TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE fileMessages ADD COLUMN conversationId TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE conversations ADD COLUMN message_chatType TEXT DEFAULT NULL")
      }
      else -> {
        // SQLite's ADD COLUMN has no IF NOT EXISTS form, so running this on a table that already
        // has draftMessage throws. The same holds for the step 1 statements.
        db.execSQL("ALTER TABLE conversations ADD COLUMN draftMessage TEXT DEFAULT NULL")
      }
    }
  }
}
