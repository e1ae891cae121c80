package uk.co.lanridor.data.model.ui.chat.common

import uk.co.lanridor.data.model.ui.MessageModel

/**
 * DTO For Find Position to insert result
 *
 *
 * positionToInsert is suggested position to insert item into MessageRecyclerView
 * [messageBefore] is Message before chosen position
 * [messageAfter] is Message after chosen position
 */

class FindPositionToInsertResultModel(
        val positionToInsert: Int,
        val messageBefore: MessageModel?,
        val messageAfter: MessageModel?
)
