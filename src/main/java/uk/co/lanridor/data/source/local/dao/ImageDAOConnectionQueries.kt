/*
 * Reads one Image row by thumbnail path from an open SQLite connection. Both public lookups pass
 * their SQL to findImage, which binds the path, steps once and maps the first row's columns by
 * name into an Image.
 */
package uk.co.lanridor.data.source.local.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import uk.co.lanridor.data.model.backend.images.local.Image

/**
 * The image lookups by thumbnail path that app.conversation.DatabaseQuery (kinds 23 and 24) runs on an
 * open connection: the same SQL as ImageDAO_Impl.loadUnsyncedLocalImage / loadThumbnail, first row or null.
 */
fun ImageDAO_Impl.Companion.findUnsyncedLocalImageByThumbnailPath(thumbnailPath: String, connection: SQLiteConnection): Image? =
  findImage(connection, "SELECT * FROM Image WHERE thumbnailPath = ?  AND remoteId < 0", thumbnailPath)

/**
 * Unlike the unsynced lookup, this one matches any remoteId.
 */
fun ImageDAO_Impl.Companion.findByThumbnailPath(thumbnailPath: String, connection: SQLiteConnection): Image? =
  findImage(connection, "SELECT * FROM Image WHERE thumbnailPath = ?", thumbnailPath)

private fun findImage(connection: SQLiteConnection, sql: String, path: String): Image? {
  val stmt: SQLiteStatement = connection.prepare(sql)
  try {
    // Parameters are 1-based, so index 1 fills the single ? in either query.
    stmt.bindText(1, path)
    // No matching row gives null; with several matches only the first is read.
    if (!stmt.step()) return null
    // patientId is read as nullable, so its index is looked up once and checked with isNull.
    val patientIdIndex = getColumnIndexOrThrow(stmt, "patientId")
    return Image(
      stmt.getLong(getColumnIndexOrThrow(stmt, "id")),
      stmt.getLong(getColumnIndexOrThrow(stmt, "remoteId")),
      stmt.getLong(getColumnIndexOrThrow(stmt, "createdAt")),
      stmt.getLong(getColumnIndexOrThrow(stmt, "modifiedAt")),
      if (stmt.isNull(patientIdIndex)) null else stmt.getLong(patientIdIndex),
      stmt.getText(getColumnIndexOrThrow(stmt, "title")),
      stmt.getText(getColumnIndexOrThrow(stmt, "fileName")),
      stmt.getLong(getColumnIndexOrThrow(stmt, "editable")).toInt() != 0,
      stmt.getText(getColumnIndexOrThrow(stmt, "photoPath")),
      stmt.getText(getColumnIndexOrThrow(stmt, "thumbnailPath")),
      stmt.getLong(getColumnIndexOrThrow(stmt, "pendingDeletion")).toInt() != 0,
      stmt.getLong(getColumnIndexOrThrow(stmt, "synced")).toInt() != 0
    )
  } finally {
    // Closing in finally releases the statement on every return and on any exception.
    stmt.close()
  }
}
