/*
 * Stores and reads pager conversations, plus a one-row language config, in SQLite through a
 * RoomDatabase. Each conversation is saved as one flat row of 41 prefixed columns that also holds
 * its requestor user and that user's role, hospital and speciality. Each public DAO method passes
 * a lambda to DatabaseHelper.runWithConnection, and the lambda calls a static helper in the
 * companion. Writes use three adapters built once in init, each holding its SQL and bind logic.
 * Reads prepare a statement, find column positions by name, step through the rows and rebuild the
 * nested objects. The insert column order, the bind indices and the names read back must stay in
 * step.
 */
package uk.co.lanridor.data.pagers.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.ixtalia.database.models.ixtalia.PagerConversationRM
import configmodels.DatabaseConfigRM
import app.idlists.IdListCodec
import app.tasks2.DatabaseHelper
import dbutil.CursorUtil
import kotlin.reflect.KClass
import sqlite.CoroutineContinuation
import androidx.sqlite.SQLiteStatement as SqlStatement
import sqlquery.PlaceholderUtil
import cache.HospitalRM
import cache.RoleRM
import cache.SpecialityRM
import cache.UserRM

/**
 * Suppresses the warnings for the unchecked `as` casts below: the affiliations cast to List<Long>
 * before joinIds, and the casts of each runWithConnection result to a typed list, conversation or
 * config. Every PagerDao override delegates to a companion helper and passes this where the helper
 * needs the private adapters or the converter.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PagerDao_Impl(
  __db: RoomDatabase,
) : PagerDao {
  /**
   * Passed as the first argument to every runWithConnection call in this class; assigned once in
   * init from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Writes one DatabaseConfigRM as a row of DatabaseConfig; used only by
   * insertOrReplaceConfigConnection.
   */
  private val __insertAdapterOfDatabaseConfigRM: EntityInsertAdapter<DatabaseConfigRM>

  /**
   * Writes conversations into PagerConversation. The companion reaches it through the instance
   * passed in, which is why the write helpers take a PagerDao_Impl argument.
   */
  private val __insertAdapterOfPagerConversationRM: EntityInsertAdapter<PagerConversationRM>

  /**
   * Deletes conversations by pager_conversation_id. Only each entity's id is bound, so its other
   * field values play no part in choosing the row.
   */
  private val __deleteAdapterOfPagerConversationRM: EntityDeleteOrUpdateAdapter<PagerConversationRM>

  /**
   * Turns the requestor's affiliation id list into the text stored at index 23 with joinIds, and
   * back with parseIds when rows are read; the read helpers reach it through the passed-in
   * instance.
   */
  private val __roomListConverter: IdListCodec = IdListCodec
  init {
    // The field and the constructor parameter share a name, and inside init the bare name means
    // the parameter, so this. is needed to assign the field.
    this.__db = __db
    this.__insertAdapterOfDatabaseConfigRM = object : EntityInsertAdapter<DatabaseConfigRM>() {
      // OR REPLACE makes SQLite remove a row that collides on a uniqueness constraint and insert
      // the new one, so saving the config again replaces the stored row instead of failing.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DatabaseConfig` (`language`,`id`) VALUES (?,?)"

      public override fun bind(statement: SqlStatement, entity: DatabaseConfigRM) {
        // Parameter indices are 1-based and follow the column list, so language is 1 and id is 2.
        statement.bindText(1, entity.language)
        // value comes before the parameter index in this statement API
        statement.bindLong(entity.id.toLong(), 2)
      }
    }
    this.__insertAdapterOfPagerConversationRM = object : EntityInsertAdapter<PagerConversationRM>() {
      // The column list names 41 columns and VALUES has 41 placeholders. To add a field, add a
      // column name, a placeholder and a bind at the matching index, then read it back in all
      // three query helpers. The requestor, role, hospital and speciality fields sit in this one
      // row under prefixed names.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `PagerConversation` (`pager_conversation_id`,`pager_conversation_mim_id`,`pager_conversation_pager_uuid`,`pager_conversation_created_at`,`pager_conversation_subject`,`pager_conversation_callback_number`,`pager_conversation_has_requestor_archived`,`pager_conversation_has_on_call_user_archived`,`pager_conversation_stored_timestamp`,`pager_conversation_requestor_user_id`,`pager_conversation_requestor_user_email`,`pager_conversation_requestor_user_phone`,`pager_conversation_requestor_user_status`,`pager_conversation_requestor_user_blocked`,`pager_conversation_requestor_user_starred`,`pager_conversation_requestor_user_last_name`,`pager_conversation_requestor_user_first_name`,`pager_conversation_requestor_user_network_id`,`pager_conversation_requestor_user_biography`,`pager_conversation_requestor_user_notes`,`pager_conversation_requestor_user_gdpr_accepted`,`pager_conversation_requestor_user_keep_me_updated`,`pager_conversation_requestor_user_affiliation_ids`,`pager_conversation_requestor_gmc_number`,`pager_conversation_requestor_user_stored_timestamp`,`pager_conversation_requestor_user_role_id`,`pager_conversation_requestor_user_role_role`,`pager_conversation_requestor_user_role_description`,`pager_conversation_requestor_user_role_stored_timestamp`,`pager_conversation_requestor_user_hospital_id`,`pager_conversation_requestor_user_hospital_name`,`pager_conversation_requestor_user_hospital_radius`,`pager_conversation_requestor_user_hospital_deleted`,`pager_conversation_requestor_user_hospital_latitude`,`pager_conversation_requestor_user_hospital_longitude`,`pager_conversation_requestor_user_hospital_network_id`,`pager_conversation_requestor_user_hospital_stored_timestamp`,`pager_conversation_requestor_user_speciality_id`,`pager_conversation_requestor_user_speciality_group`,`pager_conversation_requestor_user_speciality_speciality`,`pager_conversation_requestor_user_speciality_stored_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the conversation's own fields at 1 to 9, the requestor at 10 to 25, its role at 26
      // to 29, its hospital at 30 to 37 and its speciality at 38 to 41.
      public override fun bind(statement: SqlStatement, entity: PagerConversationRM) {
        // The conversation's own id goes first; the delete adapter matches rows by this same
        // value.
        statement.bindText(1, entity.entityId)
        statement.bindText(2, entity.mimId)
        statement.bindText(3, entity.pagerUUID)
        statement.bindLong(entity.createdAt, 4)
        statement.bindText(5, entity.subject)
        statement.bindText(6, entity.callbackNumber)
        // SQLite has no boolean type, so each flag is stored as an integer: true binds 1 and false
        // binds 0. The read helpers turn any nonzero value back into true.
        val _tmp: Int = if (entity.hasRequestorArchived) 1 else 0
        statement.bindLong(_tmp.toLong(), 7)
        val _tmp_1: Int = if (entity.hasOnCallUsersArchived) 1 else 0
        statement.bindLong(_tmp_1.toLong(), 8)
        // The conversation's stored timestamp goes at 9, just before the requestor block that
        // starts at 10.
        statement.bindLong(entity.storedTimestamp, 9)
        // The requestor is nullable on the entity, but every requestor column is filled from it. A
        // conversation with a null requestor therefore throws NullPointerException here, after
        // indices 1 to 9 are already bound.
        val _tmpRequestor: UserRM = entity.requestor!!
        statement.bindLong(_tmpRequestor.id, 10)
        statement.bindText(11, _tmpRequestor.email)
        statement.bindText(12, _tmpRequestor.phone)
        statement.bindText(13, _tmpRequestor.status)
        val _tmp_2: Int = if (_tmpRequestor.isBlocked) 1 else 0
        statement.bindLong(_tmp_2.toLong(), 14)
        val _tmp_3: Int = if (_tmpRequestor.isStarred) 1 else 0
        statement.bindLong(_tmp_3.toLong(), 15)
        statement.bindText(16, _tmpRequestor.lastName)
        statement.bindText(17, _tmpRequestor.firstName)
        // The requestor's network id is a Long and is bound as is; the hospital's network id at 36
        // is an Int and needs widening.
        statement.bindLong(_tmpRequestor.networkId, 18)
        statement.bindText(19, _tmpRequestor.biography)
        statement.bindText(20, _tmpRequestor.notes)
        val _tmp_4: Int = if (_tmpRequestor.isGDPRAccepted) 1 else 0
        statement.bindLong(_tmp_4.toLong(), 21)
        val _tmp_5: Int = if (_tmpRequestor.keepMeUpdated) 1 else 0
        statement.bindLong(_tmp_5.toLong(), 22)
        // A list has no column type, so the affiliations are cast to List<Long> and joined into
        // one text value by IdListCodec. The read side splits the same text with parseIds.
        statement.bindText(23, __roomListConverter.joinIds(_tmpRequestor.affiliations as List<Long>))
        statement.bindText(24, _tmpRequestor.gmcNumber)
        // The requestor has its own stored timestamp at 25, separate from the conversation's at 9.
        statement.bindLong(_tmpRequestor.storedTimestamp, 25)
        // Role, hospital and speciality are read straight from the requestor with no null check
        // and bound as non-null values.
        val _tmpRequestorRole: RoleRM = _tmpRequestor.role
        statement.bindLong(_tmpRequestorRole.id, 26)
        statement.bindText(27, _tmpRequestorRole.role)
        statement.bindText(28, _tmpRequestorRole.description)
        statement.bindLong(_tmpRequestorRole.storedTimestamp, 29)
        val _tmpRequestorHospital: HospitalRM = _tmpRequestor.hospital
        statement.bindLong(_tmpRequestorHospital.id, 30)
        statement.bindText(31, _tmpRequestorHospital.name)
        // Radius, latitude and longitude are bound as text, not numbers, and read back with
        // getText, so neither direction converts them to numbers.
        statement.bindText(32, _tmpRequestorHospital.radius)
        val _tmp_6: Int = if (_tmpRequestorHospital.isDeleted) 1 else 0
        statement.bindLong(_tmp_6.toLong(), 33)
        statement.bindText(34, _tmpRequestorHospital.latitude)
        statement.bindText(35, _tmpRequestorHospital.longitude)
        // The hospital network id is an Int widened to Long for binding. On read it is narrowed
        // back with toInt, which restores any value that started as an Int.
        statement.bindLong(_tmpRequestorHospital.networkId.toLong(), 36)
        statement.bindLong(_tmpRequestorHospital.storedTimestamp, 37)
        val _tmpRequestorSpeciality: SpecialityRM = _tmpRequestor.speciality
        // The speciality block closes the row: id at 38, group and speciality text at 39 and 40,
        // and its timestamp at 41, the last placeholder.
        statement.bindLong(_tmpRequestorSpeciality.id, 38)
        statement.bindText(39, _tmpRequestorSpeciality.group)
        statement.bindText(40, _tmpRequestorSpeciality.speciality)
        statement.bindLong(_tmpRequestorSpeciality.storedTimestamp, 41)
      }
    }
    this.__deleteAdapterOfPagerConversationRM = object : EntityDeleteOrUpdateAdapter<PagerConversationRM>() {
      // Matches on pager_conversation_id only, so a copy of an entity with changed fields still
      // deletes the stored row that has its id.
      public override fun createQuery(): String = "DELETE FROM `PagerConversation` WHERE `pager_conversation_id` = ?"

      // Binds the one placeholder with the entity's id; handleMultiple applies this once per
      // entity in the list.
      public override fun bind(statement: SqlStatement, entity: PagerConversationRM) {
        statement.bindText(1, entity.entityId)
      }
    }
  }

  /**
   * Writes pass (false, true) to runWithConnection and reads pass (true, false). this is passed as
   * the instance so the static helper can reach the private insert adapter, and the whole list
   * goes to the adapter in one call.
   */
  public override fun insertOrReplace(conversations: List<PagerConversationRM>): Unit = DatabaseHelper.runWithConnection(__db, false, true) { _connection -> insertOrReplaceInTransaction(this, conversations, _connection) }

  /**
   * Stores the config through INSERT OR REPLACE, so a config that collides on a unique column
   * replaces the old row rather than adding a second one.
   */
  public override fun insertOrReplaceConfig(config: DatabaseConfigRM): Unit = DatabaseHelper.runWithConnection(__db, false, true) { _connection -> insertOrReplaceConfigInTransaction(this, config, _connection) }

  /**
   * Empties PagerConversation with one DELETE that has no WHERE clause; the DatabaseConfig row is
   * left alone.
   */
  public override fun deleteAll(): Unit = DatabaseHelper.runWithConnection(__db, false, true) { _connection -> deleteAllInTransaction(_connection) }

  /**
   * Removes each listed conversation by its id. An id with no stored row matches nothing and
   * deletes nothing.
   */
  public override fun delete(conversations: List<PagerConversationRM>): Unit = DatabaseHelper.runWithConnection(__db, false, true) { _connection -> deleteInTransaction(this, conversations, _connection) }

  /**
   * The result of runWithConnection is cast to the list type, so the lambda's return and this cast
   * must agree or a ClassCastException follows.
   */
  public override fun loadAllPagerConversations(): List<PagerConversationRM> = DatabaseHelper.runWithConnection(__db, true, false) { _connection -> queryAllPagerConversations(this, _connection) } as List<PagerConversationRM>

  /**
   * Returns null when no row has the id. The SQL puts a single placeholder inside IN, which
   * matches the same rows as an equality test.
   */
  public override fun loadPagerConversation(id: String): PagerConversationRM? = DatabaseHelper.runWithConnection(__db, true, false) { _connection -> queryPagerConversation(id, this, _connection) } as PagerConversationRM?

  public override fun loadPagerConversations(ids: Set<String>): List<PagerConversationRM> {
    // The SQL is rebuilt on each call because the placeholder count depends on the set size.
    // appendPlaceholders gets ids.size, and loadPagerConversationsConnection later binds one id
    // per placeholder from index 1 in the set's iteration order.
    val stringBuilder = StringBuilder()
    stringBuilder.append("select * from PagerConversation where pager_conversation_id in (")
    PlaceholderUtil.appendPlaceholders(ids.size, stringBuilder)
    stringBuilder.append(")")
    val _sql: String = stringBuilder.toString()
    // The built string is captured by the lambda and prepared there. The ids themselves are bound
    // as parameters and never written into the SQL text.
    return DatabaseHelper.runWithConnection(__db, true, false) { _connection -> queryPagerConversations(_sql, ids, this, _connection) } as List<PagerConversationRM>
  }

  /**
   * Returns null when DatabaseConfig is empty; with limit 1 only the first row is read even if
   * there are more.
   */
  public override fun config(): DatabaseConfigRM? = DatabaseHelper.runWithConnection(__db, true, false) { _connection -> queryConfig(_connection) } as DatabaseConfigRM?

  public companion object {
    // Returns an empty list, so this DAO names no converter classes to be supplied from outside;
    // the affiliation list uses the IdListCodec held in a field instead.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The config query's connection step (config()), as MultiLambda 7 runs it. */
    @JvmStatic
    public fun queryPagers(_connection: CoroutineContinuation): DatabaseConfigRM? = queryConfig(_connection)

    /** The delete-all connection step (deleteAll()), as MultiLambda 8 runs it. */
    @JvmStatic
    public fun clearPagers(_connection: CoroutineContinuation): Unit = deleteAllInTransaction(_connection)

    /** The load-all connection step (loadAllPagerConversations()), as app.conversation2.DispatchFunction 6 runs it. */
    @JvmStatic
    public fun runStatement(_pagerDaoImpl: PagerDao_Impl, _connection: CoroutineContinuation): List<PagerConversationRM> =
        queryAllPagerConversations(_pagerDaoImpl, _connection)

    // The query has no ORDER BY, so rows come back in the order SQLite scans the table, and
    // callers that need a fixed order must sort the list themselves.
    @JvmStatic
    private fun queryAllPagerConversations(_pagerDaoImpl: PagerDao_Impl, _connection: CoroutineContinuation): List<PagerConversationRM> = loadAllPagerConversationsConnection("select * from PagerConversation", _pagerDaoImpl, _connection)

    // Unlike most query helpers here this one is not private, so outside code can call it with any
    // instance and an open connection.
    @JvmStatic
    fun queryPagerConversation(id: String, _pagerDaoImpl: PagerDao_Impl, _connection: CoroutineContinuation): PagerConversationRM? = loadPagerConversationConnection("select * from PagerConversation where pager_conversation_id in (?)", id, _pagerDaoImpl, _connection)

    // The SQL arrives already sized to the id set by loadPagerConversations, so _sql and ids must
    // come from the same set for the binds and placeholders to line up.
    @JvmStatic
    private fun queryPagerConversations(
      _sql: String,
      ids: Set<String>,
      _pagerDaoImpl: PagerDao_Impl,
      _connection: CoroutineContinuation,
    ): List<PagerConversationRM> = loadPagerConversationsConnection(_sql, ids, _pagerDaoImpl, _connection)

    // Limits the DatabaseConfig query to one row and passes it to configConnection.
    @JvmStatic
    private fun queryConfig(_connection: CoroutineContinuation): DatabaseConfigRM? = configConnection("select * from DatabaseConfig limit 1", _connection)

    // Prepares the statement, reads at most one row and closes the statement in finally, so it is
    // released whether the read returns or throws.
    @JvmStatic
    private fun configConnection(_sql: String, _connection: CoroutineContinuation): DatabaseConfigRM? {
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        // Column positions are found by name once, before stepping, so the row read uses positions
        // and does not depend on the table's column order.
        val _columnIndexOfLanguage: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _result: DatabaseConfigRM?
        if (_stmt.step()) {
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          // The constructor takes only the language, so id is set afterwards from its column,
          // narrowed from Long with toInt; a stored 7 becomes the Int 7.
          _result = DatabaseConfigRM(_tmpLanguage)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Passes the whole list to the insert adapter, which binds and runs the INSERT OR REPLACE
    // statement for each conversation on this connection.
    @JvmStatic
    private fun insertOrReplaceConnection(
      _pagerDaoImpl: PagerDao_Impl,
      conversations: List<PagerConversationRM>,
      _connection: CoroutineContinuation,
    ) {
      _pagerDaoImpl.__insertAdapterOfPagerConversationRM.insert(_connection, conversations)
    }

    // Declared to return Any while its body yields the Unit from insertOrReplaceConnection. It is
    // public, so it can be called from outside the class with an explicit instance.
    @JvmStatic
    fun insertOrReplaceInTransaction(
      _pagerDaoImpl: PagerDao_Impl,
      conversations: List<PagerConversationRM>,
      _connection: CoroutineContinuation,
    ): Any = insertOrReplaceConnection(_pagerDaoImpl, conversations, _connection)

    // Single-entity form of the adapter's insert, used for the one config row.
    @JvmStatic
    private fun insertOrReplaceConfigConnection(
      _pagerDaoImpl: PagerDao_Impl,
      config: DatabaseConfigRM,
      _connection: CoroutineContinuation,
    ) {
      _pagerDaoImpl.__insertAdapterOfDatabaseConfigRM.insert(_connection, config)
    }

    // The Unit-returning entry point called by insertOrReplaceConfig's lambda.
    @JvmStatic
    private fun insertOrReplaceConfigInTransaction(
      _pagerDaoImpl: PagerDao_Impl,
      config: DatabaseConfigRM,
      _connection: CoroutineContinuation,
    ): Unit = insertOrReplaceConfigConnection(_pagerDaoImpl, config, _connection)

    // A DELETE returns no rows, so a single step() runs the statement and there is nothing more to
    // read. The statement is closed in finally even if the step throws.
    @JvmStatic
    private fun deleteAllConnection(_sql: String, _connection: CoroutineContinuation) {
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    // No WHERE clause, so one statement removes every conversation row; the table itself stays.
    @JvmStatic
    private fun deleteAllInTransaction(_connection: CoroutineContinuation): Unit = deleteAllConnection("DELETE FROM PagerConversation", _connection)

    // Passes the list to the delete adapter's handleMultiple, which binds each entity's id in turn
    // and runs the DELETE for it.
    @JvmStatic
    private fun deleteConnection(
      _pagerDaoImpl: PagerDao_Impl,
      conversations: List<PagerConversationRM>,
      _connection: CoroutineContinuation,
    ) {
      _pagerDaoImpl.__deleteAdapterOfPagerConversationRM.handleMultiple(_connection, conversations)
    }

    // Returns Any, carrying the Unit from deleteConnection; it is public, like
    // insertOrReplaceInTransaction.
    @JvmStatic
    fun deleteInTransaction(
      _pagerDaoImpl: PagerDao_Impl,
      conversations: List<PagerConversationRM>,
      _connection: CoroutineContinuation,
    ): Any = deleteConnection(_pagerDaoImpl, conversations, _connection)

    // Maps every row of the given query into a fully built conversation. Column positions are
    // found first. Each row then rebuilds the nested objects from the inside out: role, hospital
    // and speciality, then the user that holds them, then the conversation that holds the user.
    @JvmStatic
    private fun loadAllPagerConversationsConnection(
      _sql: String,
      _pagerDaoImpl: PagerDao_Impl,
      _connection: CoroutineContinuation,
    ): List<PagerConversationRM> {
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        // These names mirror the insert column list. Renaming a column means changing it in the
        // insert SQL, here and in the two other read helpers.
        val _columnIndexOfEntityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_id")
        val _columnIndexOfMimId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_mim_id")
        val _columnIndexOfPagerUUID: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_pager_uuid")
        val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_created_at")
        val _columnIndexOfSubject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_subject")
        val _columnIndexOfCallbackNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_callback_number")
        val _columnIndexOfHasRequestorArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_requestor_archived")
        val _columnIndexOfHasOnCallUsersArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_on_call_user_archived")
        val _columnIndexOfStoredTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_stored_timestamp")
        val _columnIndexOfRequestorId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_id")
        val _columnIndexOfEmail: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_email")
        val _columnIndexOfPhone: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_phone")
        val _columnIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_status")
        val _columnIndexOfIsBlocked: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_blocked")
        val _columnIndexOfIsStarred: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_starred")
        val _columnIndexOfLastName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_last_name")
        val _columnIndexOfFirstName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_first_name")
        val _columnIndexOfNetworkId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_network_id")
        val _columnIndexOfBiography: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_biography")
        val _columnIndexOfNotes: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_notes")
        val _columnIndexOfIsGDPRAccepted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_gdpr_accepted")
        val _columnIndexOfKeepMeUpdated: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_keep_me_updated")
        val _columnIndexOfAffiliations: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_affiliation_ids")
        val _columnIndexOfGmcNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_gmc_number")
        val _columnIndexOfStoredTimestamp_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_stored_timestamp")
        // _columnIndexOfId reads the role id. The hospital and speciality ids use
        // _columnIndexOfId_1 and _columnIndexOfId_2, and the requestor's own id uses
        // _columnIndexOfRequestorId.
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_id")
        val _columnIndexOfRole: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_role")
        val _columnIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_description")
        val _columnIndexOfStoredTimestamp_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_stored_timestamp")
        val _columnIndexOfId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_id")
        val _columnIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_name")
        val _columnIndexOfRadius: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_radius")
        val _columnIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_deleted")
        val _columnIndexOfLatitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_latitude")
        val _columnIndexOfLongitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_longitude")
        val _columnIndexOfNetworkId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_network_id")
        val _columnIndexOfStoredTimestamp_3: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_stored_timestamp")
        val _columnIndexOfId_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_id")
        val _columnIndexOfGroup: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_group")
        val _columnIndexOfSpeciality: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_speciality")
        val _columnIndexOfStoredTimestamp_4: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_stored_timestamp")
        // Starts empty, so a table with no rows yields an empty list, not null.
        val _result: MutableList<PagerConversationRM> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: PagerConversationRM
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpMimId: String
          _tmpMimId = _stmt.getText(_columnIndexOfMimId)
          val _tmpPagerUUID: String
          _tmpPagerUUID = _stmt.getText(_columnIndexOfPagerUUID)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpCallbackNumber: String
          _tmpCallbackNumber = _stmt.getText(_columnIndexOfCallbackNumber)
          val _tmpHasRequestorArchived: Boolean
          val _tmp: Int
          // Each stored flag is read as a Long, narrowed to Int and compared with 0, so 1 gives
          // true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfHasRequestorArchived).toInt()
          _tmpHasRequestorArchived = _tmp != 0
          val _tmpHasOnCallUsersArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasOnCallUsersArchived).toInt()
          _tmpHasOnCallUsersArchived = _tmp_1 != 0
          val _tmpStoredTimestamp: Long
          _tmpStoredTimestamp = _stmt.getLong(_columnIndexOfStoredTimestamp)
          val _tmpId: Long
          // The requestor's id column is read into _tmpId and becomes the first UserRM argument.
          _tmpId = _stmt.getLong(_columnIndexOfRequestorId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsBlocked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
          _tmpIsBlocked = _tmp_2 != 0
          val _tmpIsStarred: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_3 != 0
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpNetworkId: Long
          _tmpNetworkId = _stmt.getLong(_columnIndexOfNetworkId)
          val _tmpBiography: String
          _tmpBiography = _stmt.getText(_columnIndexOfBiography)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsGDPRAccepted: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsGDPRAccepted).toInt()
          _tmpIsGDPRAccepted = _tmp_4 != 0
          val _tmpKeepMeUpdated: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfKeepMeUpdated).toInt()
          _tmpKeepMeUpdated = _tmp_5 != 0
          val _tmp_6: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAffiliations)
          // The text written by joinIds becomes the list of ids again for the user's affiliations.
          _tmp_6 = _pagerDaoImpl.__roomListConverter.parseIds(_tmp_7)
          val _tmpGmcNumber: String
          _tmpGmcNumber = _stmt.getText(_columnIndexOfGmcNumber)
          val _tmpStoredTimestamp_1: Long
          _tmpStoredTimestamp_1 = _stmt.getLong(_columnIndexOfStoredTimestamp_1)
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpStoredTimestamp_2: Long
          _tmpStoredTimestamp_2 = _stmt.getLong(_columnIndexOfStoredTimestamp_2)
          val _tmpRole_1: RoleRM
          // RoleRM is built as (id, role, description, storedTimestamp), its constructor's order.
          _tmpRole_1 = RoleRM(_tmpId_1,_tmpRole,_tmpDescription,_tmpStoredTimestamp_2)
          val _tmpId_2: Long
          _tmpId_2 = _stmt.getLong(_columnIndexOfId_1)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRadius: String
          _tmpRadius = _stmt.getText(_columnIndexOfRadius)
          val _tmpIsDeleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_8 != 0
          val _tmpLatitude: String
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude)
          val _tmpLongitude: String
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude)
          val _tmpNetworkId_1: Int
          // Narrowed to Int to fit HospitalRM's network id, undoing the toLong applied when index
          // 36 was bound.
          _tmpNetworkId_1 = _stmt.getLong(_columnIndexOfNetworkId_1).toInt()
          val _tmpStoredTimestamp_3: Long
          _tmpStoredTimestamp_3 = _stmt.getLong(_columnIndexOfStoredTimestamp_3)
          val _tmpHospital: HospitalRM
          // HospitalRM takes its arguments in the same order as its columns: id, name, radius,
          // deleted flag, latitude, longitude, network id, timestamp.
          _tmpHospital = HospitalRM(_tmpId_2,_tmpName,_tmpRadius,_tmpIsDeleted,_tmpLatitude,_tmpLongitude,_tmpNetworkId_1,_tmpStoredTimestamp_3)
          val _tmpId_3: Long
          _tmpId_3 = _stmt.getLong(_columnIndexOfId_2)
          val _tmpGroup: String
          _tmpGroup = _stmt.getText(_columnIndexOfGroup)
          val _tmpSpeciality: String
          _tmpSpeciality = _stmt.getText(_columnIndexOfSpeciality)
          val _tmpStoredTimestamp_4: Long
          _tmpStoredTimestamp_4 = _stmt.getLong(_columnIndexOfStoredTimestamp_4)
          val _tmpSpeciality_1: SpecialityRM
          // SpecialityRM is built as (id, group, speciality, storedTimestamp), its constructor's order.
          _tmpSpeciality_1 = SpecialityRM(_tmpId_3,_tmpGroup,_tmpSpeciality,_tmpStoredTimestamp_4)
          val _tmpUser: UserRM
          // UserRM's argument order differs from the column order. Role comes second, hospital
          // comes after the starred flag, and speciality and the affiliation list come after
          // keepMeUpdated, so each value must go in the constructor's position, not the table's.
          _tmpUser =
              UserRM(_tmpId,_tmpRole_1,_tmpEmail,_tmpPhone,_tmpStatus,_tmpIsBlocked,_tmpIsStarred,_tmpHospital,_tmpLastName,_tmpFirstName,_tmpNetworkId,_tmpBiography,_tmpNotes,_tmpIsGDPRAccepted,_tmpKeepMeUpdated,_tmpSpeciality_1,_tmp_6,_tmpGmcNumber,_tmpStoredTimestamp_1)
          // The requestor user goes in seventh, after the callback number and before the two
          // archived flags, although its columns come after those flags and the stored timestamp.
          _item =
              PagerConversationRM(_tmpEntityId,_tmpMimId,_tmpPagerUUID,_tmpCreatedAt,_tmpSubject,_tmpCallbackNumber,_tmpUser,_tmpHasRequestorArchived,_tmpHasOnCallUsersArchived,_tmpStoredTimestamp)
          // Rows are appended in the order step() returns them.
          _result.add(_item)
        }
        return _result
      } finally {
        // Closed in finally so the statement is released even if a read or a constructor throws
        // partway through.
        _stmt.close()
      }
    }

    // Single-row form of the read. It binds one id, finds the same 41 column positions and builds
    // at most one conversation.
    @JvmStatic
    private fun loadPagerConversationConnection(
      _sql: String,
      id: String,
      _pagerDaoImpl: PagerDao_Impl,
      _connection: CoroutineContinuation,
    ): PagerConversationRM? {
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        // _argIndex starts at 1 because statement parameters are 1-based; the id fills the only
        // placeholder.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // The id is bound before the column lookups and before step(), so the first step runs the
        // query with the id already in place.
        val _columnIndexOfEntityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_id")
        val _columnIndexOfMimId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_mim_id")
        val _columnIndexOfPagerUUID: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_pager_uuid")
        val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_created_at")
        val _columnIndexOfSubject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_subject")
        val _columnIndexOfCallbackNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_callback_number")
        val _columnIndexOfHasRequestorArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_requestor_archived")
        val _columnIndexOfHasOnCallUsersArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_on_call_user_archived")
        val _columnIndexOfStoredTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_stored_timestamp")
        val _columnIndexOfRequestorId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_requestor_user_id")
        val _columnIndexOfEmail: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_email")
        val _columnIndexOfPhone: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_phone")
        val _columnIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_status")
        val _columnIndexOfIsBlocked: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_blocked")
        val _columnIndexOfIsStarred: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_starred")
        val _columnIndexOfLastName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_last_name")
        val _columnIndexOfFirstName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_first_name")
        val _columnIndexOfNetworkId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_network_id")
        val _columnIndexOfBiography: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_biography")
        val _columnIndexOfNotes: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_notes")
        val _columnIndexOfIsGDPRAccepted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_gdpr_accepted")
        val _columnIndexOfKeepMeUpdated: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_keep_me_updated")
        val _columnIndexOfAffiliations: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_affiliation_ids")
        val _columnIndexOfGmcNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_gmc_number")
        val _columnIndexOfStoredTimestamp_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_stored_timestamp")
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_requestor_user_role_id")
        val _columnIndexOfRole: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_role")
        val _columnIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_description")
        val _columnIndexOfStoredTimestamp_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_stored_timestamp")
        val _columnIndexOfId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_id")
        val _columnIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_name")
        val _columnIndexOfRadius: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_radius")
        val _columnIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_deleted")
        val _columnIndexOfLatitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_latitude")
        val _columnIndexOfLongitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_longitude")
        val _columnIndexOfNetworkId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_network_id")
        val _columnIndexOfStoredTimestamp_3: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_stored_timestamp")
        val _columnIndexOfId_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_id")
        val _columnIndexOfGroup: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_group")
        val _columnIndexOfSpeciality: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_speciality")
        val _columnIndexOfStoredTimestamp_4: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_stored_timestamp")
        val _result: PagerConversationRM?
        if (_stmt.step()) {
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpMimId: String
          _tmpMimId = _stmt.getText(_columnIndexOfMimId)
          val _tmpPagerUUID: String
          _tmpPagerUUID = _stmt.getText(_columnIndexOfPagerUUID)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpCallbackNumber: String
          _tmpCallbackNumber = _stmt.getText(_columnIndexOfCallbackNumber)
          val _tmpHasRequestorArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasRequestorArchived).toInt()
          _tmpHasRequestorArchived = _tmp != 0
          val _tmpHasOnCallUsersArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasOnCallUsersArchived).toInt()
          _tmpHasOnCallUsersArchived = _tmp_1 != 0
          val _tmpStoredTimestamp: Long
          _tmpStoredTimestamp = _stmt.getLong(_columnIndexOfStoredTimestamp)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfRequestorId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsBlocked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
          _tmpIsBlocked = _tmp_2 != 0
          val _tmpIsStarred: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_3 != 0
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpNetworkId: Long
          _tmpNetworkId = _stmt.getLong(_columnIndexOfNetworkId)
          val _tmpBiography: String
          _tmpBiography = _stmt.getText(_columnIndexOfBiography)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsGDPRAccepted: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsGDPRAccepted).toInt()
          _tmpIsGDPRAccepted = _tmp_4 != 0
          val _tmpKeepMeUpdated: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfKeepMeUpdated).toInt()
          _tmpKeepMeUpdated = _tmp_5 != 0
          val _tmp_6: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAffiliations)
          // Same parse of the affiliation text as in the list reads, so both paths give the same
          // list for the same stored text.
          _tmp_6 = _pagerDaoImpl.__roomListConverter.parseIds(_tmp_7)
          val _tmpGmcNumber: String
          _tmpGmcNumber = _stmt.getText(_columnIndexOfGmcNumber)
          val _tmpStoredTimestamp_1: Long
          _tmpStoredTimestamp_1 = _stmt.getLong(_columnIndexOfStoredTimestamp_1)
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpStoredTimestamp_2: Long
          _tmpStoredTimestamp_2 = _stmt.getLong(_columnIndexOfStoredTimestamp_2)
          val _tmpRole_1: RoleRM
          _tmpRole_1 = RoleRM(_tmpId_1,_tmpRole,_tmpDescription,_tmpStoredTimestamp_2)
          val _tmpId_2: Long
          _tmpId_2 = _stmt.getLong(_columnIndexOfId_1)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRadius: String
          _tmpRadius = _stmt.getText(_columnIndexOfRadius)
          val _tmpIsDeleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_8 != 0
          val _tmpLatitude: String
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude)
          val _tmpLongitude: String
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude)
          val _tmpNetworkId_1: Int
          _tmpNetworkId_1 = _stmt.getLong(_columnIndexOfNetworkId_1).toInt()
          val _tmpStoredTimestamp_3: Long
          _tmpStoredTimestamp_3 = _stmt.getLong(_columnIndexOfStoredTimestamp_3)
          val _tmpHospital: HospitalRM
          // Same argument order as in the list read; a change to HospitalRM's constructor must be
          // made in all three read helpers.
          _tmpHospital = HospitalRM(_tmpId_2,_tmpName,_tmpRadius,_tmpIsDeleted,_tmpLatitude,_tmpLongitude,_tmpNetworkId_1,_tmpStoredTimestamp_3)
          val _tmpId_3: Long
          _tmpId_3 = _stmt.getLong(_columnIndexOfId_2)
          val _tmpGroup: String
          _tmpGroup = _stmt.getText(_columnIndexOfGroup)
          val _tmpSpeciality: String
          _tmpSpeciality = _stmt.getText(_columnIndexOfSpeciality)
          val _tmpStoredTimestamp_4: Long
          _tmpStoredTimestamp_4 = _stmt.getLong(_columnIndexOfStoredTimestamp_4)
          val _tmpSpeciality_1: SpecialityRM
          _tmpSpeciality_1 = SpecialityRM(_tmpId_3,_tmpGroup,_tmpSpeciality,_tmpStoredTimestamp_4)
          val _tmpUser: UserRM
          // UserRM is built in the same constructor order as in
          // loadAllPagerConversationsConnection, with role, hospital and speciality placed by
          // position.
          _tmpUser =
              UserRM(_tmpId,_tmpRole_1,_tmpEmail,_tmpPhone,_tmpStatus,_tmpIsBlocked,_tmpIsStarred,_tmpHospital,_tmpLastName,_tmpFirstName,_tmpNetworkId,_tmpBiography,_tmpNotes,_tmpIsGDPRAccepted,_tmpKeepMeUpdated,_tmpSpeciality_1,_tmp_6,_tmpGmcNumber,_tmpStoredTimestamp_1)
          _result =
              PagerConversationRM(_tmpEntityId,_tmpMimId,_tmpPagerUUID,_tmpCreatedAt,_tmpSubject,_tmpCallbackNumber,_tmpUser,_tmpHasRequestorArchived,_tmpHasOnCallUsersArchived,_tmpStoredTimestamp)
        } else {
          // No row with that id gives null, which loadPagerConversation returns unchanged.
          _result = null
        }
        return _result
      } finally {
        // Released in finally whether a conversation, null or an exception leaves the try.
        _stmt.close()
      }
    }

    // Maps the rows whose ids are in the set. Every id is bound into the prepared IN list, then
    // each returned row is mapped exactly as in loadAllPagerConversationsConnection.
    @JvmStatic
    private fun loadPagerConversationsConnection(
      _sql: String,
      ids: Set<String>,
      _pagerDaoImpl: PagerDao_Impl,
      _connection: CoroutineContinuation,
    ): List<PagerConversationRM> {
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        // Binds each id at consecutive indices from 1. For a set that iterates a, b, c, index 1
        // gets a, 2 gets b and 3 gets c. A Set holds no duplicates, so no id is bound twice.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column lookups come after all binds and before the first step, matching the order used
        // by the single-id read.
        val _columnIndexOfEntityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_id")
        val _columnIndexOfMimId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_mim_id")
        val _columnIndexOfPagerUUID: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_pager_uuid")
        val _columnIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_created_at")
        val _columnIndexOfSubject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_subject")
        val _columnIndexOfCallbackNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_callback_number")
        val _columnIndexOfHasRequestorArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_requestor_archived")
        val _columnIndexOfHasOnCallUsersArchived: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_has_on_call_user_archived")
        val _columnIndexOfStoredTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_stored_timestamp")
        val _columnIndexOfRequestorId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_requestor_user_id")
        val _columnIndexOfEmail: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_email")
        val _columnIndexOfPhone: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_phone")
        val _columnIndexOfStatus: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_status")
        val _columnIndexOfIsBlocked: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_blocked")
        val _columnIndexOfIsStarred: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_starred")
        val _columnIndexOfLastName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_last_name")
        val _columnIndexOfFirstName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_first_name")
        val _columnIndexOfNetworkId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_network_id")
        val _columnIndexOfBiography: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_biography")
        val _columnIndexOfNotes: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_notes")
        val _columnIndexOfIsGDPRAccepted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_gdpr_accepted")
        val _columnIndexOfKeepMeUpdated: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_keep_me_updated")
        val _columnIndexOfAffiliations: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_affiliation_ids")
        val _columnIndexOfGmcNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_gmc_number")
        val _columnIndexOfStoredTimestamp_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_stored_timestamp")
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pager_conversation_requestor_user_role_id")
        val _columnIndexOfRole: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_role")
        val _columnIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_description")
        val _columnIndexOfStoredTimestamp_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_role_stored_timestamp")
        val _columnIndexOfId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_id")
        val _columnIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_name")
        val _columnIndexOfRadius: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_radius")
        val _columnIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_deleted")
        val _columnIndexOfLatitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_latitude")
        val _columnIndexOfLongitude: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_longitude")
        val _columnIndexOfNetworkId_1: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_network_id")
        val _columnIndexOfStoredTimestamp_3: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_hospital_stored_timestamp")
        val _columnIndexOfId_2: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_id")
        val _columnIndexOfGroup: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_group")
        val _columnIndexOfSpeciality: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_speciality")
        val _columnIndexOfStoredTimestamp_4: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
            "pager_conversation_requestor_user_speciality_stored_timestamp")
        // Stays empty when none of the ids is stored. Ids with no row are simply missing from the
        // result, and the result follows SQLite's row order, not the set's.
        val _result: MutableList<PagerConversationRM> = mutableListOf()
        // Each step yields one stored conversation whose id was in the set.
        while (_stmt.step()) {
          val _item_1: PagerConversationRM
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpMimId: String
          _tmpMimId = _stmt.getText(_columnIndexOfMimId)
          val _tmpPagerUUID: String
          _tmpPagerUUID = _stmt.getText(_columnIndexOfPagerUUID)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpCallbackNumber: String
          _tmpCallbackNumber = _stmt.getText(_columnIndexOfCallbackNumber)
          val _tmpHasRequestorArchived: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasRequestorArchived).toInt()
          _tmpHasRequestorArchived = _tmp != 0
          val _tmpHasOnCallUsersArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasOnCallUsersArchived).toInt()
          _tmpHasOnCallUsersArchived = _tmp_1 != 0
          val _tmpStoredTimestamp: Long
          _tmpStoredTimestamp = _stmt.getLong(_columnIndexOfStoredTimestamp)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfRequestorId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsBlocked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
          _tmpIsBlocked = _tmp_2 != 0
          val _tmpIsStarred: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsStarred).toInt()
          _tmpIsStarred = _tmp_3 != 0
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpNetworkId: Long
          _tmpNetworkId = _stmt.getLong(_columnIndexOfNetworkId)
          val _tmpBiography: String
          _tmpBiography = _stmt.getText(_columnIndexOfBiography)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsGDPRAccepted: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsGDPRAccepted).toInt()
          _tmpIsGDPRAccepted = _tmp_4 != 0
          val _tmpKeepMeUpdated: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfKeepMeUpdated).toInt()
          _tmpKeepMeUpdated = _tmp_5 != 0
          val _tmp_6: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAffiliations)
          // Affiliation text from each row is parsed on its own, so every user gets its own list.
          _tmp_6 = _pagerDaoImpl.__roomListConverter.parseIds(_tmp_7)
          val _tmpGmcNumber: String
          _tmpGmcNumber = _stmt.getText(_columnIndexOfGmcNumber)
          val _tmpStoredTimestamp_1: Long
          _tmpStoredTimestamp_1 = _stmt.getLong(_columnIndexOfStoredTimestamp_1)
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpStoredTimestamp_2: Long
          _tmpStoredTimestamp_2 = _stmt.getLong(_columnIndexOfStoredTimestamp_2)
          val _tmpRole_1: RoleRM
          _tmpRole_1 = RoleRM(_tmpId_1,_tmpRole,_tmpDescription,_tmpStoredTimestamp_2)
          val _tmpId_2: Long
          _tmpId_2 = _stmt.getLong(_columnIndexOfId_1)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRadius: String
          _tmpRadius = _stmt.getText(_columnIndexOfRadius)
          val _tmpIsDeleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_8 != 0
          val _tmpLatitude: String
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude)
          val _tmpLongitude: String
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude)
          val _tmpNetworkId_1: Int
          // Narrowed back to Int for HospitalRM, as in the other two reads.
          _tmpNetworkId_1 = _stmt.getLong(_columnIndexOfNetworkId_1).toInt()
          val _tmpStoredTimestamp_3: Long
          _tmpStoredTimestamp_3 = _stmt.getLong(_columnIndexOfStoredTimestamp_3)
          val _tmpHospital: HospitalRM
          _tmpHospital = HospitalRM(_tmpId_2,_tmpName,_tmpRadius,_tmpIsDeleted,_tmpLatitude,_tmpLongitude,_tmpNetworkId_1,_tmpStoredTimestamp_3)
          val _tmpId_3: Long
          _tmpId_3 = _stmt.getLong(_columnIndexOfId_2)
          val _tmpGroup: String
          _tmpGroup = _stmt.getText(_columnIndexOfGroup)
          val _tmpSpeciality: String
          _tmpSpeciality = _stmt.getText(_columnIndexOfSpeciality)
          val _tmpStoredTimestamp_4: Long
          _tmpStoredTimestamp_4 = _stmt.getLong(_columnIndexOfStoredTimestamp_4)
          val _tmpSpeciality_1: SpecialityRM
          _tmpSpeciality_1 = SpecialityRM(_tmpId_3,_tmpGroup,_tmpSpeciality,_tmpStoredTimestamp_4)
          val _tmpUser: UserRM
          _tmpUser =
              UserRM(_tmpId,_tmpRole_1,_tmpEmail,_tmpPhone,_tmpStatus,_tmpIsBlocked,_tmpIsStarred,_tmpHospital,_tmpLastName,_tmpFirstName,_tmpNetworkId,_tmpBiography,_tmpNotes,_tmpIsGDPRAccepted,_tmpKeepMeUpdated,_tmpSpeciality_1,_tmp_6,_tmpGmcNumber,_tmpStoredTimestamp_1)
          // Built with the user in seventh place, the same argument order the other read helpers
          // use.
          _item_1 =
              PagerConversationRM(_tmpEntityId,_tmpMimId,_tmpPagerUUID,_tmpCreatedAt,_tmpSubject,_tmpCallbackNumber,_tmpUser,_tmpHasRequestorArchived,_tmpHasOnCallUsersArchived,_tmpStoredTimestamp)
          _result.add(_item_1)
        }
        // One element per stored match, so the list can be shorter than ids but never longer,
        // since the ids are distinct and the id column is matched against each one.
        return _result
      } finally {
        // Closed in finally after the loop or on an exception thrown while binding or mapping.
        _stmt.close()
      }
    }
  }
}
