/*
 * Gives Room the concrete PagerDatabase. It creates the PagerConversation and DatabaseConfig
 * tables plus a room_master_table holding the schema identity hash, and on open it checks that
 * each table's columns match what the code expects. It also registers both tables for invalidation
 * tracking and clearing. createOpenDelegate carries the schema hooks, while the other overrides
 * report no auto-migrations and the DAO's converter needs. The DAO is built on the first read of
 * dao and then reused. Any change to the table SQL must be mirrored in the expected-column maps,
 * or schema validation rejects the database.
 */
package uk.co.lanridor.data.pagers.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.q0_2
import androidx.room.migration.AutoMigrationSpec
import i9.g_2
import i9.j
import kotlin.reflect.KClass
import app.dispatch5.c_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PagerDatabase_Impl : PagerDatabase() {
  /**
   * A Kotlin lazy is synchronized by default, so concurrent first reads of dao still construct
   * exactly one PagerDao_Impl, bound to this database.
   */
  private val _pagerDao: Lazy<PagerDao> = lazy {
    PagerDao_Impl(this)
  }

  /**
   * Room calls this for the hooks that create, drop, open, migrate and validate the schema; each
   * call returns a fresh anonymous delegate.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 with two identity strings. The first is the same value createAllTables
    // writes into room_master_table, so a stored hash that differs means the on-disk schema no
    // longer matches this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "e1dcb5c93c280a28036a3466432edd50", "34614e16fec8b2635125628f1cb904ea") {
      // Every statement uses IF NOT EXISTS or OR REPLACE, so running this against a database that
      // already has the tables leaves them in place instead of failing.
      public override fun createAllTables(connection: m9.a_2) {
        // Each conversation is one flat row: the requestor user and that user's role, hospital and
        // speciality are stored as prefixed columns, not as separate tables. Every column is NOT
        // NULL, and pager_conversation_id is the only primary key, so a row written with an
        // existing id conflicts with the stored one. Flags such as blocked and archived are
        // INTEGER, while hospital latitude, longitude and radius are TEXT.
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS `PagerConversation` (`pager_conversation_id` TEXT NOT NULL, `pager_conversation_mim_id` TEXT NOT NULL, `pager_conversation_pager_uuid` TEXT NOT NULL, `pager_conversation_created_at` INTEGER NOT NULL, `pager_conversation_subject` TEXT NOT NULL, `pager_conversation_callback_number` TEXT NOT NULL, `pager_conversation_has_requestor_archived` INTEGER NOT NULL, `pager_conversation_has_on_call_user_archived` INTEGER NOT NULL, `pager_conversation_stored_timestamp` INTEGER NOT NULL, `pager_conversation_requestor_user_id` INTEGER NOT NULL, `pager_conversation_requestor_user_email` TEXT NOT NULL, `pager_conversation_requestor_user_phone` TEXT NOT NULL, `pager_conversation_requestor_user_status` TEXT NOT NULL, `pager_conversation_requestor_user_blocked` INTEGER NOT NULL, `pager_conversation_requestor_user_starred` INTEGER NOT NULL, `pager_conversation_requestor_user_last_name` TEXT NOT NULL, `pager_conversation_requestor_user_first_name` TEXT NOT NULL, `pager_conversation_requestor_user_network_id` INTEGER NOT NULL, `pager_conversation_requestor_user_biography` TEXT NOT NULL, `pager_conversation_requestor_user_notes` TEXT NOT NULL, `pager_conversation_requestor_user_gdpr_accepted` INTEGER NOT NULL, `pager_conversation_requestor_user_keep_me_updated` INTEGER NOT NULL, `pager_conversation_requestor_user_affiliation_ids` TEXT NOT NULL, `pager_conversation_requestor_gmc_number` TEXT NOT NULL, `pager_conversation_requestor_user_stored_timestamp` INTEGER NOT NULL, `pager_conversation_requestor_user_role_id` INTEGER NOT NULL, `pager_conversation_requestor_user_role_role` TEXT NOT NULL, `pager_conversation_requestor_user_role_description` TEXT NOT NULL, `pager_conversation_requestor_user_role_stored_timestamp` INTEGER NOT NULL, `pager_conversation_requestor_user_hospital_id` INTEGER NOT NULL, `pager_conversation_requestor_user_hospital_name` TEXT NOT NULL, `pager_conversation_requestor_user_hospital_radius` TEXT NOT NULL, `pager_conversation_requestor_user_hospital_deleted` INTEGER NOT NULL, `pager_conversation_requestor_user_hospital_latitude` TEXT NOT NULL, `pager_conversation_requestor_user_hospital_longitude` TEXT NOT NULL, `pager_conversation_requestor_user_hospital_network_id` INTEGER NOT NULL, `pager_conversation_requestor_user_hospital_stored_timestamp` INTEGER NOT NULL, `pager_conversation_requestor_user_speciality_id` INTEGER NOT NULL, `pager_conversation_requestor_user_speciality_group` TEXT NOT NULL, `pager_conversation_requestor_user_speciality_speciality` TEXT NOT NULL, `pager_conversation_requestor_user_speciality_stored_timestamp` INTEGER NOT NULL, PRIMARY KEY(`pager_conversation_id`))", connection)
        // DatabaseConfig keeps a language string keyed by an integer id, so each id holds at most
        // one language.
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS `DatabaseConfig` (`language` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // room_master_table holds identity hashes keyed by an integer id.
        android.support.v4.media.session.a_2.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // OR REPLACE overwrites the row with that fixed id, so the table keeps a single hash row
        // however often the tables are recreated.
        android.support.v4.media.session.a_2.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1dcb5c93c280a28036a3466432edd50')", connection)
      }

      // Only the two entity tables are dropped; room_master_table stays, and the next
      // createAllTables replaces its hash row.
      public override fun dropAllTables(connection: m9.a_2) {
        android.support.v4.media.session.a_2.v("DROP TABLE IF EXISTS `PagerConversation`", connection)
        android.support.v4.media.session.a_2.v("DROP TABLE IF EXISTS `DatabaseConfig`", connection)
      }

      // This hook and onPostMigrate are empty, so all schema setup lives in createAllTables and
      // nothing runs after creation or migration.
      public override fun onCreate(connection: m9.a_2) {
      }

      // Starts invalidation tracking for this connection each time the database opens.
      public override fun onOpen(connection: m9.a_2) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: m9.a_2) {
        da.x_2.o(connection)
      }

      public override fun onPostMigrate(connection: m9.a_2) {
      }

      // Checks the tables in order and stops at the first mismatch. PagerConversation is checked
      // before DatabaseConfig, so if both differ, only the PagerConversation message comes back. A
      // q0_2 with no message and true means both tables matched.
      public override fun onValidateSchema(connection: m9.a_2): q0_2 {
        // A LinkedHashMap keeps the columns in insertion order, which follows the CREATE
        // statement. Each key repeats the column name given inside its entry.
        val _columnsPagerConversation: MutableMap<String, g_2> = LinkedHashMap()
        // The first argument is 1 only for pager_conversation_id, the primary key, and 0 for every
        // other column. The final true appears on every column, matching the NOT NULL on each.
        _columnsPagerConversation.put("pager_conversation_id", g_2(1, 1, "pager_conversation_id",
            "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_mim_id", g_2(0, 1,
            "pager_conversation_mim_id", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_pager_uuid",
            g_2(0, 1, "pager_conversation_pager_uuid", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_created_at",
            g_2(0, 1, "pager_conversation_created_at", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_subject",
            g_2(0, 1, "pager_conversation_subject", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_callback_number",
            g_2(0, 1, "pager_conversation_callback_number", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_has_requestor_archived",
            g_2(0, 1, "pager_conversation_has_requestor_archived", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_has_on_call_user_archived",
            g_2(0, 1, "pager_conversation_has_on_call_user_archived", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_stored_timestamp",
            g_2(0, 1, "pager_conversation_stored_timestamp", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_id",
            g_2(0, 1, "pager_conversation_requestor_user_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_email",
            g_2(0, 1, "pager_conversation_requestor_user_email", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_phone",
            g_2(0, 1, "pager_conversation_requestor_user_phone", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_status",
            g_2(0, 1, "pager_conversation_requestor_user_status", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_blocked",
            g_2(0, 1, "pager_conversation_requestor_user_blocked", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_starred",
            g_2(0, 1, "pager_conversation_requestor_user_starred", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_last_name",
            g_2(0, 1, "pager_conversation_requestor_user_last_name", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_first_name",
            g_2(0, 1, "pager_conversation_requestor_user_first_name", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_network_id",
            g_2(0, 1, "pager_conversation_requestor_user_network_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_biography",
            g_2(0, 1, "pager_conversation_requestor_user_biography", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_notes",
            g_2(0, 1, "pager_conversation_requestor_user_notes", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_gdpr_accepted",
            g_2(0, 1, "pager_conversation_requestor_user_gdpr_accepted", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_keep_me_updated",
            g_2(0, 1, "pager_conversation_requestor_user_keep_me_updated", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_affiliation_ids",
            g_2(0, 1, "pager_conversation_requestor_user_affiliation_ids", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_gmc_number",
            g_2(0, 1, "pager_conversation_requestor_gmc_number", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_stored_timestamp",
            g_2(0, 1, "pager_conversation_requestor_user_stored_timestamp", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_role_id",
            g_2(0, 1, "pager_conversation_requestor_user_role_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_role_role",
            g_2(0, 1, "pager_conversation_requestor_user_role_role", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_role_description",
            g_2(0, 1, "pager_conversation_requestor_user_role_description", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_role_stored_timestamp",
            g_2(0, 1, "pager_conversation_requestor_user_role_stored_timestamp", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_id",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_name",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_name", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_radius",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_radius", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_deleted",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_deleted", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_latitude",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_latitude", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_longitude",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_longitude", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_network_id",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_network_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_hospital_stored_timestamp",
            g_2(0, 1, "pager_conversation_requestor_user_hospital_stored_timestamp", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_speciality_id",
            g_2(0, 1, "pager_conversation_requestor_user_speciality_id", "INTEGER", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_speciality_group",
            g_2(0, 1, "pager_conversation_requestor_user_speciality_group", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_speciality_speciality",
            g_2(0, 1, "pager_conversation_requestor_user_speciality_speciality", "TEXT", null, true))
        _columnsPagerConversation.put("pager_conversation_requestor_user_speciality_stored_timestamp",
            g_2(0, 1, "pager_conversation_requestor_user_speciality_stored_timestamp", "INTEGER", null, true))
        // The expected table description pairs the table name and the column map with two empty
        // sets. It is compared by equals against what c_2.U returns for the same table name on
        // this connection.
        val _infoPagerConversation: j = j("PagerConversation", _columnsPagerConversation,
            mutableSetOf(), mutableSetOf())
        val _existingPagerConversation: j = c_2.U("PagerConversation", connection)
        // On inequality the method returns at once with false, so DatabaseConfig is not examined.
        if (!_infoPagerConversation.equals(_existingPagerConversation)) {
          // trimMargin strips the indentation and bar from each line, so the message reads as the
          // table with its class, then Expected: and the expected description, then Found: and the
          // description read from the connection.
          return q0_2("""
              |PagerConversation(com.ixtalia.database.models.ixtalia.PagerConversationRM).
              | Expected:
              |""".trimMargin() + _infoPagerConversation + """
              |
              | Found:
              |""".trimMargin() + _existingPagerConversation, false)
        }
        // DatabaseConfig is checked the same way with its two columns; id carries the 1 that marks
        // the primary key, matching its CREATE statement.
        val _columnsDatabaseConfig: MutableMap<String, g_2> = LinkedHashMap()
        _columnsDatabaseConfig.put("language", g_2(0, 1, "language", "TEXT", null, true))
        _columnsDatabaseConfig.put("id", g_2(1, 1, "id", "INTEGER", null, true))
        val _infoDatabaseConfig: j = j("DatabaseConfig", _columnsDatabaseConfig,
            mutableSetOf(), mutableSetOf())
        val _existingDatabaseConfig: j = c_2.U("DatabaseConfig", connection)
        if (!_infoDatabaseConfig.equals(_existingDatabaseConfig)) {
          return q0_2("""
              |DatabaseConfig(com.ixtalia.database.models.DatabaseConfigRM).
              | Expected:
              |""".trimMargin() + _infoDatabaseConfig + """
              |
              | Found:
              |""".trimMargin() + _existingDatabaseConfig, false)
        }
        // Reached only when both tables matched: no message and true.
        return q0_2(null, true)
      }
    }
    return _openDelegate
  }

  /**
   * Both tables are tracked under their own names; the shadow-table and view maps stay empty, as
   * the schema creates no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PagerConversation", "DatabaseConfig")
  }

  /**
   * Clears the same two tables; false is passed for the foreign-key flag, and neither CREATE
   * statement declares a foreign key.
   */
  public override fun clearAllTables() {
    super.performClear(false, "PagerConversation", "DatabaseConfig")
  }

  public override fun getRequiredTypeConverterClasses(): kotlin.collections.Map<KClass<out
      Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> =
        LinkedHashMap()
    // Only PagerDao is listed, paired with whatever converter classes PagerDao_Impl reports as
    // required.
    _typeConvertersMap.put(PagerDao::class, PagerDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration specs are needed, matching the empty list from
   * createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): kotlin.collections.Set<KClass<out
      AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist, so a schema version change relies on manual migrations or on
   * the destructive fallback set in PagerDaoModule.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> {
    val _autoMigrations: MutableList<androidx.room.migration.Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each read returns the single lazily built PagerDao_Impl, so all callers share one DAO per
   * database instance.
   */
  public override val dao: PagerDao
    get() = _pagerDao.value
}
