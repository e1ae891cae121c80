package app.data.room

import androidx.room.util.getColumnIndexOrThrow
import app.dispatch.AlgorithmFactory
import driver.Connection
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl

// The image table's single-id statements (ImageDAO's), run on a connection MixedDatabaseAction
// holds (types 3, 4, 5 and the rest).

/** A work spec's stored input or output bytes as WorkManager's Data. */
fun AlgorithmFactory.dataFromBytes(bytes: ByteArray): androidx.work.Data = androidx.work.Data.fromByteArray(bytes)

/** removePhoto: deletes the rows of this remote id. */
fun ImageDAO_Impl.Companion.executeForId(remoteId: Long, connection: Connection) {
    connection.prepare("DELETE FROM Image WHERE remoteId=?").use { statement ->
        statement.bindLong(1, remoteId)
        statement.step()
    }
}

/** loadImage: the image of this remote id. */
fun ImageDAO_Impl.Companion.queryForId(remoteId: Long, connection: Connection): Image =
    selectOne(connection, "SELECT * FROM Image WHERE remoteId = ?", remoteId)

/** loadImageFlow's query: the image of this local id. */
fun ImageDAO_Impl.Companion.loadForId(id: Long, connection: Connection): Image =
    selectOne(connection, "SELECT * FROM Image WHERE id = ?", id)

/** deletePhoto: marks the rows of this remote id for deletion (a soft delete). */
fun ImageDAO_Impl.Companion.applyForId(remoteId: Long, connection: Connection) {
    connection.prepare("UPDATE Image SET pendingDeletion = 1  WHERE remoteId=?").use { statement ->
        statement.bindLong(1, remoteId)
        statement.step()
    }
}

/** The one row the query selects; like the DAO's queries, an empty result is an error. */
private fun selectOne(connection: Connection, sql: String, argument: Long): Image =
    connection.prepare(sql).use { statement ->
        statement.bindLong(1, argument)
        check(statement.step()) { "The query result was empty, but expected a single row to return an Image." }
        val patientId = getColumnIndexOrThrow(statement, "patientId")
        Image(
            statement.getLong(getColumnIndexOrThrow(statement, "id")),
            statement.getLong(getColumnIndexOrThrow(statement, "remoteId")),
            statement.getLong(getColumnIndexOrThrow(statement, "createdAt")),
            statement.getLong(getColumnIndexOrThrow(statement, "modifiedAt")),
            if (statement.isNull(patientId)) null else statement.getLong(patientId),
            statement.getText(getColumnIndexOrThrow(statement, "title")),
            statement.getText(getColumnIndexOrThrow(statement, "fileName")),
            statement.getLong(getColumnIndexOrThrow(statement, "editable")) != 0L,
            statement.getText(getColumnIndexOrThrow(statement, "photoPath")),
            statement.getText(getColumnIndexOrThrow(statement, "thumbnailPath")),
            statement.getLong(getColumnIndexOrThrow(statement, "pendingDeletion")) != 0L,
            statement.getLong(getColumnIndexOrThrow(statement, "synced")) != 0L,
        )
    }
