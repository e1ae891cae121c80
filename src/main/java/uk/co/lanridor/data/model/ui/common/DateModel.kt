package uk.co.lanridor.data.model.ui.common

import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import java.util.Date

/** A day divider in a chat: the day it starts. Two dividers of the same day are equal. */
data class DateModel(val date: Date) : BaseChatEntryModel()
