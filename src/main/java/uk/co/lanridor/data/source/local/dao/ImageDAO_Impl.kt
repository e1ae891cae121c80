/*
 * Stores and reads Image rows in a SQLite database reached through the RoomDatabase passed to
 * ImageDAO_Impl. Writes use five statement adapters built once per instance: three inserts that
 * differ only in their conflict clause (abort, ignore, replace), one delete-by-id and one full-row
 * update. Other writes prepare their own SQL keyed by remoteId, and every write runs on a writable
 * connection inside a transaction. Reads prepare a SELECT, find the twelve columns by name, then
 * step through the rows and rebuild each Image field by field, turning 0/1 integers back into
 * Booleans and a SQL NULL patientId into null. Two reads hand their mapping block to f0_2.n with
 * the Image table name and return the resulting Flow; the single-row loaders either return null or
 * throw when nothing matches.
 */
package uk.co.lanridor.data.source.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uk.co.lanridor.data.model.backend.images.local.Image
import app.support2.f0_2

/**
 * Implements the abstract ImageDAO on top of the RoomDatabase in __db, from which every method
 * below gets its connection; the adapter fields are created once per instance and reused on each
 * call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_VARIABLE")
public class ImageDAO_Impl(
  private val __db: RoomDatabase,
) : ImageDAO() {
  /**
   * Insert adapter used only by insert(). With OR ABORT, a constraint conflict makes the statement
   * throw instead of changing the table, and the exception reaches the caller of insert().
   */
  private val __insertAdapterOfImage: EntityInsertAdapter<Image> = object :
      EntityInsertAdapter<Image>() {
    // The id goes through nullif(?, 0), so an Image whose id is 0 is written with a NULL id while
    // any other id is stored as given: id 0 becomes NULL, id 42 stays 42. What a NULL id turns
    // into is left to the table definition.
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `Image` (`id`,`remoteId`,`createdAt`,`modifiedAt`,`patientId`,`title`,`fileName`,`editable`,`photoPath`,`thumbnailPath`,`pendingDeletion`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the twelve placeholders in the exact column order of the INSERT text. Positions are
    // 1-based, so reordering either the column list or these calls quietly stores values in the
    // wrong columns instead of failing.
    public override fun bind(statement: SQLiteStatement, entity: Image) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.remoteId)
      statement.bindLong(3, entity.createdAt)
      statement.bindLong(4, entity.modifiedAt)
      // patientId is the only nullable field. A null is bound as SQL NULL rather than 0, and the
      // readers below rely on that when they check isNull before reading it back.
      val _tmpPatientId: Long? = entity.patientId
      if (_tmpPatientId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPatientId)
      }
      statement.bindText(6, entity.title)
      statement.bindText(7, entity.fileName)
      // SQLite has no Boolean type, so editable, pendingDeletion and legacySynced are stored as
      // integers: true becomes 1 and false becomes 0.
      val _tmp: Int = if (entity.editable) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindText(9, entity.photoPath)
      statement.bindText(10, entity.thumbnailPath)
      val _tmp_1: Int = if (entity.pendingDeletion) 1 else 0
      statement.bindLong(11, _tmp_1.toLong())
      // The entity property legacySynced is written into the column named synced. The readers pass
      // that column to the Image constructor by position, so both sides must keep this pairing
      // when either changes.
      val _tmp_2: Int = if (entity.legacySynced) 1 else 0
      statement.bindLong(12, _tmp_2.toLong())
    }
  }

  // Rows that conflict with an existing one are skipped.
  private val __insertAdapterOfImage_1: EntityInsertAdapter<Image> = object :
      EntityInsertAdapter<Image>() {
    // Same columns and nullif id handling as the OR ABORT query; only the conflict clause differs.
    // Keep the three INSERT strings and their bind bodies in step whenever a column is added or
    // renamed.
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Image` (`id`,`remoteId`,`createdAt`,`modifiedAt`,`patientId`,`title`,`fileName`,`editable`,`photoPath`,`thumbnailPath`,`pendingDeletion`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Binding is identical to the other insert adapters; when a list is inserted, each entity is
    // bound through this method in turn.
    public override fun bind(statement: SQLiteStatement, entity: Image) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.remoteId)
      statement.bindLong(3, entity.createdAt)
      statement.bindLong(4, entity.modifiedAt)
      val _tmpPatientId: Long? = entity.patientId
      if (_tmpPatientId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPatientId)
      }
      statement.bindText(6, entity.title)
      statement.bindText(7, entity.fileName)
      val _tmp: Int = if (entity.editable) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindText(9, entity.photoPath)
      statement.bindText(10, entity.thumbnailPath)
      val _tmp_1: Int = if (entity.pendingDeletion) 1 else 0
      statement.bindLong(11, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.legacySynced) 1 else 0
      statement.bindLong(12, _tmp_2.toLong())
    }
  }

  // Rows that conflict with an existing one replace it.
  private val __insertAdapterOfImage_2: EntityInsertAdapter<Image> = object :
      EntityInsertAdapter<Image>() {
    // OR REPLACE removes any stored row that conflicts with the new one and then inserts, so the
    // result takes all twelve values from the entity. For example, re-inserting an Image with an
    // existing id 5 overwrites its title, paths and flags instead of failing, while an id of 0
    // becomes NULL through nullif.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Image` (`id`,`remoteId`,`createdAt`,`modifiedAt`,`patientId`,`title`,`fileName`,`editable`,`photoPath`,`thumbnailPath`,`pendingDeletion`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Used by insertAll(); binds the same values at the same positions as the other two insert
    // adapters.
    public override fun bind(statement: SQLiteStatement, entity: Image) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.remoteId)
      statement.bindLong(3, entity.createdAt)
      statement.bindLong(4, entity.modifiedAt)
      val _tmpPatientId: Long? = entity.patientId
      if (_tmpPatientId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPatientId)
      }
      statement.bindText(6, entity.title)
      statement.bindText(7, entity.fileName)
      val _tmp: Int = if (entity.editable) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindText(9, entity.photoPath)
      statement.bindText(10, entity.thumbnailPath)
      val _tmp_1: Int = if (entity.pendingDeletion) 1 else 0
      statement.bindLong(11, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.legacySynced) 1 else 0
      statement.bindLong(12, _tmp_2.toLong())
    }
  }

  /**
   * Delete adapter shared by delete() and deleteAllGalleryImages(). It matches rows only by id, so
   * every other field of the passed Image is ignored.
   */
  private val __deleteAdapterOfImage: EntityDeleteOrUpdateAdapter<Image> = object :
      EntityDeleteOrUpdateAdapter<Image>() {
    public override fun createQuery(): String = "DELETE FROM `Image` WHERE `id` = ?"

    // Only the id is bound. An Image whose id matches no row deletes nothing and raises no error.
    public override fun bind(statement: SQLiteStatement, entity: Image) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Update adapter used by update(); it rewrites every column of the row whose id equals the
   * entity's id.
   */
  private val __updateAdapterOfImage: EntityDeleteOrUpdateAdapter<Image> = object :
      EntityDeleteOrUpdateAdapter<Image>() {
    // id appears both in SET and in WHERE, and parameters 1 and 13 receive the same value, so the
    // row keeps its id and an update cannot move a row to another key. OR ABORT makes a constraint
    // violation throw rather than apply.
    public override fun createQuery(): String =
        "UPDATE OR ABORT `Image` SET `id` = ?,`remoteId` = ?,`createdAt` = ?,`modifiedAt` = ?,`patientId` = ?,`title` = ?,`fileName` = ?,`editable` = ?,`photoPath` = ?,`thumbnailPath` = ?,`pendingDeletion` = ?,`synced` = ? WHERE `id` = ?"

    // Positions 1 to 12 follow the SET list in the same order as the insert adapters; position 13
    // is the WHERE id.
    public override fun bind(statement: SQLiteStatement, entity: Image) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.remoteId)
      statement.bindLong(3, entity.createdAt)
      statement.bindLong(4, entity.modifiedAt)
      val _tmpPatientId: Long? = entity.patientId
      if (_tmpPatientId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPatientId)
      }
      statement.bindText(6, entity.title)
      statement.bindText(7, entity.fileName)
      val _tmp: Int = if (entity.editable) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindText(9, entity.photoPath)
      statement.bindText(10, entity.thumbnailPath)
      val _tmp_1: Int = if (entity.pendingDeletion) 1 else 0
      statement.bindLong(11, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.legacySynced) 1 else 0
      statement.bindLong(12, _tmp_2.toLong())
      // Binding the id a second time is what selects the target row. An unbound placeholder would
      // be NULL, and id = NULL matches no row, so the update would silently do nothing.
      statement.bindLong(13, entity.id)
    }
  }

  /**
   * Writes pass isReadOnly false and inTransaction true, so the insert runs on a writable
   * connection and commits as one transaction. A conflict thrown by the OR ABORT statement
   * propagates out of this suspend call, and the new row id is not returned.
   */
  public override suspend fun insert(obj: Image): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImage.insert(_connection, obj)
  }

  /**
   * Returns the value from insertAndReturnId. Under OR IGNORE, a conflicting Image leaves the
   * table unchanged, so a returned value alone should not be taken as proof that a new row was
   * added.
   */
  public override suspend fun insertIgnore(obj: Image): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfImage_1.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * The whole list is written in one transaction through the OR REPLACE adapter, so entities that
   * clash with stored rows overwrite them. If two entries share a non-zero id, they are applied in
   * list order and the last one wins; an empty list writes nothing.
   */
  public override suspend fun insertAll(obj: List<Image>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImage_2.insert(_connection, obj)
  }

  /**
   * Same single-transaction batch, but through the OR IGNORE adapter: conflicting entities are
   * skipped and the rest are still inserted. For two entries sharing a non-zero id, the first one
   * wins.
   */
  public override suspend fun insertAllIgnore(obj: List<Image>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImage_1.insert(_connection, obj)
  }

  /**
   * Deletes by id only, and discards the affected-row count that handle returns.
   */
  public override suspend fun delete(obj: Image): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfImage.handle(_connection, obj)
  }

  /**
   * Returns how many rows the update changed: 1 when a row with the entity's id exists and 0 when
   * none does. The accumulator starts at 0, so the single handle result comes back unchanged.
   */
  public override suspend fun update(obj: Image): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfImage.handle(_connection, obj)
    _result
  }

  /**
   * Hard delete by remoteId. It removes every row carrying that remoteId, not just the first, and
   * does nothing when none match; deletePhoto, by contrast, only flags the rows.
   */
  public override suspend fun removePhoto(remoteId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Image WHERE remoteId=?"
    // use closes the prepared statement after the single step, even when step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, remoteId)
      // A DELETE produces no result rows, so one step runs it to completion and its Boolean result
      // is not needed.
      _stmt.step()
    }
  }

  /**
   * Soft delete: sets pendingDeletion to 1 on every row with this remoteId. Flagged rows drop out
   * of loadGalleryImages and loadGalleryImagesFlow, which filter on pendingDeletion = 0. They stay
   * visible to loadAllImages and can be returned by loadAllUnsyncedLocalImages.
   */
  public override suspend fun deletePhoto(remoteId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Image SET pendingDeletion = 1  WHERE remoteId=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, remoteId)
      _stmt.step()
    }
  }

  /**
   * Changes only the title of rows with the given remoteId. modifiedAt and every other column are
   * left as they are, and a remoteId with no row changes nothing.
   */
  public override suspend fun updateTitle(remoteId: Long, title: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Image SET title = ?  WHERE remoteId=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameters are bound in placeholder order: title is the first placeholder and remoteId the
      // second, matching the SET-before-WHERE layout of the SQL.
      _stmt.bindText(_argIndex, title)
      _argIndex = 2
      _stmt.bindLong(_argIndex, remoteId)
      _stmt.step()
    }
  }

  /**
   * Replaces photoPath on every row with this remoteId. loadAllUnsyncedLocalImages compares
   * photoPath with the empty string, so the value written here decides whether a flagged row is
   * returned there.
   */
  public override suspend fun updatePhotoPath(remoteId: Long, path: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Image SET photoPath = ?  WHERE remoteId=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, path)
      _argIndex = 2
      _stmt.bindLong(_argIndex, remoteId)
      _stmt.step()
    }
  }

  /**
   * Same pattern for thumbnailPath. The value written here is what loadThumbnail and
   * loadUnsyncedLocalImage later match exactly, and what loadAllUnsyncedRemoteThumbnails compares
   * with the empty string.
   */
  public override suspend fun updateThumbnailPath(remoteId: Long, path: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Image SET thumbnailPath = ?  WHERE remoteId=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, path)
      _argIndex = 2
      _stmt.bindLong(_argIndex, remoteId)
      _stmt.step()
    }
  }

  /**
   * Unlike the suspend writers, this uses performBlocking, so the calling thread waits until the
   * transaction finishes. It removes every row, flagged or not.
   */
  public override fun deleteAllImages(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Image"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes each listed Image by its id in one transaction through the shared delete adapter. The
   * list is not filtered: any Image passed in is deleted, ids not in the table are skipped
   * silently, and an empty list deletes nothing.
   */
  public override fun deleteAllGalleryImages(galleryImages: List<Image>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfImage.handleMultiple(_connection, galleryImages)
  }

  /**
   * Reads every row, including those flagged pendingDeletion. The query has no ORDER BY, so rows
   * come in whatever order SQLite returns them, and an empty table yields an empty list.
   */
  public override fun loadAllImages(): List<Image> {
    val _sql: String = "SELECT * FROM Image"
    // Reads pass isReadOnly true and inTransaction false, so no transaction is opened. The
    // statement is prepared inside the block because it belongs to the connection handed to that
    // block.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Column indexes are looked up by name once, before the loop, and reused for every row.
        // getColumnIndexOrThrow throws when a name is absent from the result, so renaming a column
        // in the table without updating these names fails at read time.
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        // Rows are gathered into a fresh list that is returned once the statement is exhausted;
        // nothing is cached between calls.
        val _result: MutableList<Image> = mutableListOf()
        // step returns true while another row is available and false after the last one, so the
        // loop visits each result row exactly once.
        while (_stmt.step()) {
          val _item: Image
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          // isNull is checked first because getLong on a NULL column yields 0. Without this check,
          // a row with no patient would read back as patientId 0.
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          // Any non-zero stored value counts as true, so 1 reads back as true and 0 as false,
          // mirroring how the adapters wrote it.
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          // The Image is built by position in column order from id to synced, so the constructor's
          // parameter order must match this list. The synced column fills the slot that the
          // adapters read from legacySynced.
          _item = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Gallery query: excludes rows flagged by deletePhoto and puts the newest createdAt first. Rows
   * with equal createdAt come back in no guaranteed order; the row mapping is the same as in
   * loadAllImages.
   */
  public override fun loadGalleryImages(): List<Image> {
    val _sql: String = "SELECT * FROM Image WHERE pendingDeletion = 0 ORDER BY createdAt DESC"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: MutableList<Image> = mutableListOf()
        while (_stmt.step()) {
          val _item: Image
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _item = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Same SQL and row mapping as loadGalleryImages, but the block is not run directly here. It is
   * passed to f0_2.n together with __db and a table list holding only Image, and the Flow from
   * that call is returned.
   */
  public override fun loadGalleryImagesFlow(): Flow<List<Image>> {
    val _sql: String = "SELECT * FROM Image WHERE pendingDeletion = 0 ORDER BY createdAt DESC"
    // Re-runs the query whenever the Image table changes.
    return f0_2.n(__db, arrayOf("Image")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: MutableList<Image> = mutableListOf()
        while (_stmt.step()) {
          val _item: Image
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _item = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Looks up one Image by its id column and returns a Flow of a nullable Image, using the same
   * f0_2.n call and Image table list as loadGalleryImagesFlow.
   */
  public override fun loadImageFlow(primaryKey: Long): Flow<Image?> {
    val _sql: String = "SELECT * FROM Image WHERE id = ?"
    return f0_2.n(__db, arrayOf("Image")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // primaryKey is bound before the column lookups. SQLite does not care about that order,
        // only that binding happens before step.
        _stmt.bindLong(_argIndex, primaryKey)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        // Only the first row is read, and an id with no row produces null rather than an
        // exception, unlike loadImage, loadThumbnail and loadUnsyncedLocalImage.
        val _result: Image?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _result = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Finds an Image whose thumbnailPath equals path. Only the first matching row is mapped; without
   * ORDER BY, which row that is when several share a path is not defined.
   */
  public override fun loadThumbnail(path: String): Image {
    val _sql: String = "SELECT * FROM Image WHERE thumbnailPath = ?"
    // Blocking read: the caller's thread waits for the query, unlike the two suspend bulk loaders
    // at the end of the class.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, path)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: Image
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _result = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
        } else {
          // An empty result counts as a failure: error throws IllegalStateException, so a caller
          // that looks up an unknown path gets that exception instead of a value.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'uk.co.lanridor.`data`.model.backend.images.local.Image'.")
        }
        _result
      }
    }
  }

  /**
   * Like loadThumbnail but also requires remoteId < 0. A row with the given path and remoteId 7 is
   * not matched, while one with remoteId -1 is; loadAllUnsyncedLocalImages uses the same negative
   * test.
   */
  public override fun loadUnsyncedLocalImage(thumbnailPath: String): Image {
    val _sql: String = "SELECT * FROM Image WHERE thumbnailPath = ?  AND remoteId < 0"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // thumbnailPath is the only bound parameter; the remoteId condition is written into the
        // SQL as a literal.
        _stmt.bindText(_argIndex, thumbnailPath)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: Image
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _result = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
        } else {
          // Throws when no row has both the path and a negative remoteId, even if a row with that
          // path exists with a remoteId of 0 or more.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'uk.co.lanridor.`data`.model.backend.images.local.Image'.")
        }
        _result
      }
    }
  }

  /**
   * Fetches by remoteId rather than id, the same column that removePhoto, deletePhoto and the
   * update methods key on. Only the first matching row is returned, and flagged rows are not
   * excluded.
   */
  public override fun loadImage(remoteId: Long): Image {
    val _sql: String = "SELECT * FROM Image WHERE remoteId = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, remoteId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: Image
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _result = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
        } else {
          // An unknown remoteId throws IllegalStateException rather than returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'uk.co.lanridor.`data`.model.backend.images.local.Image'.")
        }
        _result
      }
    }
  }

  /**
   * Suspending bulk read of rows whose thumbnailPath is the empty string. Rows flagged
   * pendingDeletion are included, since the query does not filter on that column.
   */
  public override suspend fun loadAllUnsyncedRemoteThumbnails(): List<Image> {
    val _sql: String = "SELECT * FROM Image WHERE thumbnailPath=''"
    // Read-only and outside a transaction like the blocking loaders, but the caller suspends
    // instead of blocking.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: MutableList<Image> = mutableListOf()
        while (_stmt.step()) {
          val _item: Image
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _item = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun loadAllUnsyncedLocalImages(): List<Image> {
    // AND binds tighter than OR, so this reads as remoteId < 0 OR (pendingDeletion AND photoPath
    // != ''). Traced: remoteId -3 is returned whatever its flag or path. remoteId 12 with
    // pendingDeletion 1 and photoPath a.jpg is returned. remoteId 12 with pendingDeletion 1 and an
    // empty photoPath is not, nor is remoteId 12 with pendingDeletion 0. Any non-zero
    // pendingDeletion counts as true.
    val _sql: String = "SELECT * FROM Image WHERE remoteId <0 OR pendingDeletion AND photoPath!=''"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_stmt, "patientId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "thumbnailPath")
        val _columnIndexOfPendingDeletion: Int = getColumnIndexOrThrow(_stmt, "pendingDeletion")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _result: MutableList<Image> = mutableListOf()
        // This row mapping is repeated in every loader above. A column added to Image has to be
        // added to each copy, to the three insert adapters and to the update adapter, or the
        // readers and writers will disagree.
        while (_stmt.step()) {
          val _item: Image
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpPatientId: Long?
          if (_stmt.isNull(_columnIndexOfPatientId)) {
            _tmpPatientId = null
          } else {
            _tmpPatientId = _stmt.getLong(_columnIndexOfPatientId)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpEditable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpThumbnailPath: String
          _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath)
          val _tmpPendingDeletion: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPendingDeletion).toInt()
          _tmpPendingDeletion = _tmp_1 != 0
          val _tmpSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp_2 != 0
          _item = Image(_tmpId,_tmpRemoteId,_tmpCreatedAt,_tmpModifiedAt,_tmpPatientId,_tmpTitle,_tmpFileName,_tmpEditable,_tmpPhotoPath,_tmpThumbnailPath,_tmpPendingDeletion,_tmpSynced)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Reports no type converters: every field is bound and read with the plain long and text calls
     * above, and Booleans are converted inline to and from 0 and 1.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
