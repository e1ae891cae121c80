/*
 * Chat entry model carrying only a disclaimer's text string.
 */
package uk.co.lanridor.data.model.ui

data class DisclaimerModel(val disclaimer: String) : BaseChatEntryModel()
