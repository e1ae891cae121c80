/*
 * Pairs a chat file's metadata with an integer version number.
 */
package uk.co.lanridor.data.model.ui

data class ChatFileWrapper(
    val version: Int,
    val file: ChatFileMessage
)
