/*
 * Lists the content kinds that MessageModel.update assigns from a message's MIME type.
 */
package uk.co.lanridor.data.model.ui

enum class MessageType {
    TEXT, PATIENT_PROFILE, PATIENT_CARD, REPLY, ADVICE_RESOLUTION, IMAGE, SYSTEM, FILE, UNKNOWN, PAGER_ACTION
}
