/*
 * Upserts a marker so that its timestamps only move forward, in three forms chosen by type. Type 0
 * loads the stored marker through dao.getMarker and raises its read and delivered timestamps to
 * the new ones where those are larger. It then writes the marker back with a nested type 1 action,
 * or inserts the new marker with a nested type 2 action when none exists. Each nested action runs
 * through DatabaseHelper.performBlocking on dao.__db.
 */
package app.data.room

import android.database.sqlite.SQLiteConstraintException
import app.cache.ListenerRegistry
import app.log.Logger2
import app.tasks2.DatabaseHelper
import driver.Connection
import common.ComponentHolder
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity

internal class MarkerUpsertAction(
    private val dao: MarkerDao,
    private val `value`: MarkerEntity,
    private val type: Int,
) : Function1<Connection, Any?> {
    override operator fun invoke(connection: Connection): Any? = when (type) {
        0 -> {
              val oldMartker: MarkerEntity? = dao.getMarker(value.conversationId.id,
                  value.conversationId.isGroupConversation,
                  value.isIncoming)

              if (oldMartker != null) {
                  var isChanged = false
                  // Each timestamp is kept at the larger of the two values. Stored read 100 and
                  // new 150 give 150, while stored delivered 200 and new 180 stay at 200. One
                  // raised field is enough to trigger the write.
                  if (oldMartker.lastReadMessageTimestamp < value.lastReadMessageTimestamp) {
                      oldMartker.lastReadMessageTimestamp = value.lastReadMessageTimestamp
                      isChanged = true
                  }

                  if (oldMartker.lastDeliveredMessageTimestamp < value.lastDeliveredMessageTimestamp) {
                      oldMartker.lastDeliveredMessageTimestamp = value.lastDeliveredMessageTimestamp
                      isChanged = true
                  }

                  if (isChanged) {
                      // The stored marker, now carrying the raised values, is what gets written,
                      // so a field the new marker would lower keeps its stored value.
                      DatabaseHelper.performBlocking(dao.__db, false, true, MarkerUpsertAction(dao, oldMartker, 1))

                      val message = "markerDao: update old marker, read: ${ComponentHolder.formatForLogs(oldMartker.lastReadMessageTimestamp)}, " +
                              "delivered: ${ComponentHolder.formatForLogs(oldMartker.lastDeliveredMessageTimestamp)}"
                      val logger: Logger2 = ListenerRegistry.defaultListener
                      logger.tag("MarkerDao")
                      logger.log(4, null, message)
                  } else {
                      val message = "markerDao: marker not updated, read: ${ComponentHolder.formatForLogs(oldMartker.lastReadMessageTimestamp)}, " +
                              "delivered: ${ComponentHolder.formatForLogs(oldMartker.lastDeliveredMessageTimestamp)}"
                      val logger: Logger2 = ListenerRegistry.defaultListener
                      logger.tag("MarkerDao")
                      logger.log(4, null, message)
                  }

              } else {
                  val message = "markerDao: insert new marker, read: ${ComponentHolder.formatForLogs(value.lastReadMessageTimestamp)}, " +
                          "delivered: ${ComponentHolder.formatForLogs(value.lastDeliveredMessageTimestamp)}"
                  val logger: Logger2 = ListenerRegistry.defaultListener
                  logger.tag("MarkerDao")
                  logger.log(4, null, message)

                  try {
                      // A constraint violation on insert is logged together with the marker and
                      // swallowed, so upsertMarker returns normally.
                      DatabaseHelper.performBlocking(dao.__db, false, true, MarkerUpsertAction(dao, value, 2))
                  } catch (e: SQLiteConstraintException) {
                      val errorMessage = "markerDao: insert marker error $value"
                      val errorLogger: Logger2 = ListenerRegistry.defaultListener
                      errorLogger.tag("MarkerDao")
                      errorLogger.log(6, e, errorMessage)
                  }
              }
              Unit
             }
        1 -> {
              // Forms 1 and 2 use the passed connection directly: 1 updates through the DAO's
              // update adapter and 2 inserts through its insert adapter.
              dao.updateAdapter.handle(connection, `value`)
              Unit
             }
        else -> {
              dao.insertAdapter.insert(connection, `value`)
              Unit
             }
        }
}
