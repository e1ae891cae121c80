/*
 * Bundles a batch of MimChange records with an optional, nullable sync event type.
 */
package uk.co.lanridor.zaldemex

data class MimChangeEvent(
    val changes: List<MimChange>,
    val type: EventType?
) {
    enum class EventType {
        SYNC_NEW_MESSAGES,
        SYNC_INBOX
    }
}
