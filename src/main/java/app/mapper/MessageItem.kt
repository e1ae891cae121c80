/*
 * Wraps a PendingFileEntity as a ResendItem, passing it the time of the entity's date.
 */
package app.mapper

import pending.PendingFileEntity

internal class MessageItem(val message: PendingFileEntity) : ResendItem(message.date.time)
