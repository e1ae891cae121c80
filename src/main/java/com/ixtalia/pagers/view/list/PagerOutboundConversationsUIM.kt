/*
 * Immutable value for an outbound pager conversation with the same eleven properties as the
 * inbound one. The generated equals compares every constructor property, and the hand-written
 * hashCode and toString cover that same set, so equal instances get equal hashes.
 */
package com.ixtalia.pagers.view.list

import conversations.PatientLoadObserver

data class PagerOutboundConversationsUIM(
    val uuid: String,
    val mimId: String,
    val pagerUUID: String,
    val subject: String,
    val createdAt: Long,
    val requestorId: Long,
    val unreadCount: Int,
    val requestorFirstName: String,
    val requestorLastName: String,
    val requestorRole: String,
    val pagerHolderId: Long
) : PatientLoadObserver() {

    // Hashing and printing follow the field order, not the constructor's parameter order.
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + mimId.hashCode()
        result = 31 * result + pagerUUID.hashCode()
        // Long.hashCode xors the upper and lower 32 bits, so a createdAt of 1 contributes 1 to the
        // sum.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + requestorFirstName.hashCode()
        result = 31 * result + requestorLastName.hashCode()
        result = 31 * result + requestorRole.hashCode()
        // unreadCount is an Int, so its value is added directly as its own hash.
        result = 31 * result + unreadCount
        result = 31 * result + requestorId.hashCode()
        result = 31 * result + pagerHolderId.hashCode()
        return result
    }

    /**
     * Values are inserted unquoted, so an empty subject prints as "subject=" followed directly by
     * the comma.
     */
    override fun toString(): String =
        "PagerOutboundConversationsUIM(uuid=$uuid, mimId=$mimId, pagerUUID=$pagerUUID, createdAt=$createdAt, " +
            "subject=$subject, requestorFirstName=$requestorFirstName, requestorLastName=$requestorLastName, " +
            "requestorRole=$requestorRole, unreadCount=$unreadCount, requestorId=$requestorId, " +
            "pagerHolderId=$pagerHolderId)"
}
