/*
 * Describes one change to a MimObject: whether a message or a conversation was inserted, updated
 * or deleted. It can also name the attribute that changed, with its old and new values, all of
 * which default to null.
 */
package uk.co.lanridor.zaldemex

import mim.MimObject

data class MimChange(
    val mimObject: MimObject,
    val objectType: ObjectType,
    val changeType: ChangeType,
    val attributeType: AttributeType? = null,
    private val oldAttributeValue: Enum<*>? = null,
    val newAttributeValue: Any? = null
) {
    enum class ObjectType {
        MESSAGE,
        CONVERSATION
    }

    enum class ChangeType {
        INSERT,
        UPDATE,
        DELETE
    }

    enum class AttributeType {
        SENT_AT,
        RECEIVED_AT,
        READ_AT,
        UNREAD_MESSAGES_COUNT,
        STATUS,
        AFFILIATION_OF_SOMEBODY
    }
}
