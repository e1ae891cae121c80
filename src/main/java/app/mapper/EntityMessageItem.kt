/*
 * Wraps a MessageEntity as a ResendItem using its createdAt time, or Long.MAX_VALUE when createdAt
 * is null.
 */
package app.mapper

import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

internal class EntityMessageItem(val message: MessageEntity) :
    ResendItem(message.createdAt?.time ?: Long.MAX_VALUE)
