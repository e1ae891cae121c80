/*
 * Implements ForwardDatabase for schema version 1, whose only table is Image. Room uses
 * createOpenDelegate when opening the file: it creates the tables on a fresh database, checks an
 * existing Image layout against the expected one, and starts change tracking on open. The table
 * written in createAllTables and the one described in onValidateSchema must agree on every column
 * and the index, or validation fails. imageDAO hands out one lazily built ImageDAO_Impl bound to
 * this database.
 */
package uk.co.lanridor.data.source.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import uk.co.lanridor.data.source.local.dao.ImageDAO
import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl
import kotlin.reflect.KClass

@Suppress(names = ["CanBeParameter", "RemoveRedundantQualifierName"])
class ForwardDatabase_Impl : ForwardDatabase() {

  /**
   * Built on the first imageDAO call and reused afterwards, so all callers share one DAO.
   */
  private val _imageDAO: Lazy<ImageDAO> = lazy {
    ImageDAO_Impl(this)
  }

  override protected fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the version on the @Database annotation of ForwardDatabase; the
    // identity hash is also what createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "10408b53343b542a2a4b9766d7bbd06f", "b95e93eac3426c647f7fdd1143cb8f4e") {
      override fun createAllTables(connection: SQLiteConnection) {
        // The unique index below means no two rows can share a remoteId value; patientId is the
        // only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `patientId` INTEGER, `title` TEXT NOT NULL, `fileName` TEXT NOT NULL, `editable` INTEGER NOT NULL, `photoPath` TEXT NOT NULL, `thumbnailPath` TEXT NOT NULL, `pendingDeletion` INTEGER NOT NULL, `synced` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Image_remoteId` ON `Image` (`remoteId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash so a later open can tell whether the file was created
        // for this schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'10408b53343b542a2a4b9766d7bbd06f\')")
      }

      // Only Image is dropped; destructive migration calls this before createAllTables rebuilds
      // the table.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Image`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Registers the invalidation tracker on each open so observers of Image are told about
        // writes.
        this@ForwardDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected Image description, reads the real one with TableInfo.read and, on
      // mismatch, fails with both in the message. In each Column the third argument marks NOT NULL
      // and the fourth is the primary key position, so only id, at 1, is a key.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsImage: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsImage["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsImage["remoteId"] = TableInfo.Column("remoteId", "INTEGER", true, 0, null, 1)
        _columnsImage["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
        _columnsImage["modifiedAt"] = TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, 1)
        _columnsImage["patientId"] = TableInfo.Column("patientId", "INTEGER", false, 0, null, 1)
        _columnsImage["title"] = TableInfo.Column("title", "TEXT", true, 0, null, 1)
        _columnsImage["fileName"] = TableInfo.Column("fileName", "TEXT", true, 0, null, 1)
        _columnsImage["editable"] = TableInfo.Column("editable", "INTEGER", true, 0, null, 1)
        _columnsImage["photoPath"] = TableInfo.Column("photoPath", "TEXT", true, 0, null, 1)
        _columnsImage["thumbnailPath"] = TableInfo.Column("thumbnailPath", "TEXT", true, 0, null, 1)
        _columnsImage["pendingDeletion"] = TableInfo.Column("pendingDeletion", "INTEGER", true, 0, null, 1)
        _columnsImage["synced"] = TableInfo.Column("synced", "INTEGER", true, 0, null, 1)
        val _foreignKeysImage: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesImage: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        // Must match the unique remoteId index created above, including its ASC order.
        _indicesImage.add(TableInfo.Index("index_Image_remoteId", true, listOf("remoteId"), listOf("ASC")))
        val _infoImage: TableInfo = TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage)
        val _existingImage: TableInfo = TableInfo.read(connection, "Image")
        if (!(_infoImage == _existingImage)) {
          return RoomOpenDelegate.ValidationResult(false, "Image(uk.co.lanridor.data.model.backend.images.local.Image).\n Expected:\n" + _infoImage + "\n Found:\n" + _existingImage)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Image is the only observed table; there are no shadow or view tables to map.
   */
  override protected fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Image")
  }

  override fun clearAllTables() {
    // Removes all rows from Image while keeping the table itself.
    performClear(false, "Image")
  }

  override protected fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Reports the type converters ImageDAO_Impl requires so Room can check they were supplied to
    // the builder.
    _typeConvertersMap.put(ImageDAO::class, ImageDAO_Impl.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()

  /**
   * No auto-migrations are defined, so version changes fall back to the destructive migration
   * configured in ForwardDatabase.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return autoMigrations
  }

  override fun imageDAO(): ImageDAO = _imageDAO.value
}
