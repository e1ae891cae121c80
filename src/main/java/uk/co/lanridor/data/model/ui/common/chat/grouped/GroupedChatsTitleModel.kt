package uk.co.lanridor.data.model.ui.common.chat.grouped

import com.ixtalia.domain.common.BaseModel

/**
 * The title row of one section of the grouped chats list. The inbox sets showAction only for the
 * team section, isTopSection for the first section shown, and hasTutorial when that section's
 * tutorial is the next one to show.
 */
data class GroupedChatsTitleModel(
    val groupedChatsType: GroupedChatsType,
    val showAction: Boolean = false,
    val isTopSection: Boolean = false,
    val hasTutorial: Boolean = false,
) : BaseModel()
