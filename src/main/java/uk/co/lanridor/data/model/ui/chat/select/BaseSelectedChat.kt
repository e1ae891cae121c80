package uk.co.lanridor.data.model.ui.chat.select

import java.io.Serializable

/**
 * Sealed Serializable parent of selected-chat types, so that a when over them can be exhaustive.
 */
sealed interface BaseSelectedChat : Serializable
