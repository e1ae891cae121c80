/*
 * Holds the parameters for loading a group chat: the conversation id and which related data to
 * embed, using the smaller DEFAULT set unless asked otherwise.
 */
package uk.co.lanridor.usecase.chatroom

data class LoadGroupChatParams(
        val conversationId: String,
        val embedData: EmbedDataType = EmbedDataType.DEFAULT) {

    enum class EmbedDataType(val type: String) {

        ADVICE("team,requestor,resolver,users,public_data,team.public_data"),
        DEFAULT("team.public_data,requestor")
    }
}
