/*
 * Gives Room the schema of this database. createAllTables builds the tables and stores the
 * identity hash, dropAllTables removes the tables in TABLES, and onValidateSchema checks each
 * table's live column names against COLUMNS. Room calls onPreMigrate before migrating and onOpen
 * once the connection is open. The CREATE statements, TABLES and COLUMNS must be changed together,
 * because validation knows only what those two lists say.
 */
package schema

import androidx.room.m0_2
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room's open delegate for the chat SDK database at version 3 (the version DatabaseMigrations'
 * two steps lead to): the five tables, their validation and the identity hash. Column names follow
 * the DAOs' queries; the conversation's last message and the ids are embedded with prefixes.
 */
class MessageSource(private val database: m0_2) :
    RoomOpenDelegate(3, IDENTITY_HASH, "9c1e7a5b3d2f4e6a8b0c1d3e5f7a9b2c") {

  override fun createAllTables(connection: SQLiteConnection) {
    // createdAt may be null but sentAt may not; chatType defaults to NULL, so a row inserted
    // without it still fits.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `createdAt` INTEGER, `sentAt` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `senderDisplayName` TEXT NOT NULL, `recipientDisplayName` TEXT NOT NULL, `subject` TEXT NOT NULL, `body` TEXT NOT NULL, `status` TEXT NOT NULL, `systemMessageType` TEXT, `chatType` TEXT DEFAULT NULL, `conversationId_id` TEXT NOT NULL, `conversationId_isGroupConversation` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // The key includes isIncoming, so one conversation can hold two marker rows, one for each
    // direction.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `markers` (`isIncoming` INTEGER NOT NULL, `lastDeliveredMessageTimestamp` INTEGER NOT NULL, `lastReadMessageTimestamp` INTEGER NOT NULL, `conversationId_id` TEXT NOT NULL, `conversationId_isGroupConversation` INTEGER NOT NULL, PRIMARY KEY(`conversationId_id`, `conversationId_isGroupConversation`, `isIncoming`))")
    // The key pairs id with isGroupConversation, so a one-to-one and a group conversation may
    // share an id; the message_ columns repeat every messages column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`unreadCount` INTEGER NOT NULL, `draftMessage` TEXT DEFAULT NULL, `oldestRetrievedFromMam` TEXT, `newestRetrievedFromMam` TEXT, `id` TEXT NOT NULL, `isGroupConversation` INTEGER NOT NULL, `message_id` TEXT NOT NULL, `message_createdAt` INTEGER, `message_sentAt` INTEGER NOT NULL, `message_senderId` TEXT NOT NULL, `message_senderDisplayName` TEXT NOT NULL, `message_recipientDisplayName` TEXT NOT NULL, `message_subject` TEXT NOT NULL, `message_body` TEXT NOT NULL, `message_status` TEXT NOT NULL, `message_systemMessageType` TEXT, `message_chatType` TEXT DEFAULT NULL, `message_conversationId_id` TEXT NOT NULL, `message_conversationId_isGroupConversation` INTEGER NOT NULL, PRIMARY KEY(`id`, `isGroupConversation`))")
    // This is the only table whose key is auto-incremented by SQLite; the id lists and fileBlob
    // are nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `fileMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `sentAt` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `userIds` TEXT, `teamIds` TEXT, `adviceIds` TEXT, `photoQuality` INTEGER NOT NULL, `status` TEXT NOT NULL, `conversationId` TEXT DEFAULT NULL, `chatType` TEXT DEFAULT NULL, `fileBlob` BLOB)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `askadvices` (`id` INTEGER NOT NULL, `ask_advice_team_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `ask_advice_team_name` TEXT NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE overwrites row 42 rather than failing if it already exists, so the table
    // keeps one hash row.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // Only the five tables in TABLES are dropped; room_master_table is left in place.
    for (table in TABLES) {
      connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }
  }

  override fun onCreate(connection: SQLiteConnection) {
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Starts change tracking on this connection so that observers of these tables hear about
    // writes.
    database.initInvalidationTracker(connection)
  }

  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /** Each table must hold exactly the columns createAllTables gives it. */
  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val expected = LinkedHashMap<String, TableInfo>()
    for (table in TABLES) {
      expected[table] = TableInfo.read(connection, table)
    }
    for ((table, columns) in COLUMNS) {
      // getValue throws if a COLUMNS key is missing from TABLES, so both lists must name the same
      // tables.
      val found = expected.getValue(table).columns.keys
      // Only the sets of names are compared; column order, types, nullability and defaults are not
      // checked. For example, a messages table without chatType gives 12 names against 13
      // expected, so validation fails and reports both lists.
      if (found != columns.toSet()) {
        return RoomOpenDelegate.ValidationResult(false, "$table.\n Expected:\n$columns\n Found:\n$found")
      }
    }
    return RoomOpenDelegate.ValidationResult(true, null)
  }

  companion object {
    /**
     * The same constant goes to the superclass and into room_master_table, so both always hold one
     * value.
     */
    const val IDENTITY_HASH = "5d0f3c2a8e7b41f69a1c0d2e4b6f8a13"

    val TABLES = listOf("messages", "markers", "conversations", "fileMessages", "askadvices")

    /**
     * Used as is for messages and, prefixed with message_, for the last message embedded in
     * conversations.
     */
    private val MESSAGE_COLUMNS = listOf("id", "createdAt", "sentAt", "senderId", "senderDisplayName",
        "recipientDisplayName", "subject", "body", "status", "systemMessageType", "chatType")

    /**
     * conversations expects 6 own columns, 11 prefixed message columns and 2 prefixed id columns,
     * which makes 19 and matches its CREATE statement.
     */
    val COLUMNS = mapOf(
        "messages" to MESSAGE_COLUMNS + listOf("conversationId_id", "conversationId_isGroupConversation"),
        "markers" to listOf("isIncoming", "lastDeliveredMessageTimestamp", "lastReadMessageTimestamp",
            "conversationId_id", "conversationId_isGroupConversation"),
        "conversations" to listOf("unreadCount", "draftMessage", "oldestRetrievedFromMam", "newestRetrievedFromMam",
            "id", "isGroupConversation") + MESSAGE_COLUMNS.map { "message_$it" } +
            listOf("message_conversationId_id", "message_conversationId_isGroupConversation"),
        "fileMessages" to listOf("id", "createdAt", "sentAt", "filePath", "userIds", "teamIds", "adviceIds",
            "photoQuality", "status", "conversationId", "chatType", "fileBlob"),
        "askadvices" to listOf("id", "ask_advice_team_id", "message", "ask_advice_team_name")
    )
  }
}
