/*
 * Message processor that holds DAOs and repositories for markers and messages; apart from
 * BaseMessageProcessor's conversation-id logic it adds no behaviour.
 */
package app.messages.processor

import app.changeaware.ChangeAwareRepository
import app.connection2.IdentityManager
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.marker.MarkerRepository

class MarkerMessageProcessor(
    val userProvider: IdentityManager,
    val markerDao: MarkerDao,
    val messageDao: MessageDao,
    val changeAwareRepository: ChangeAwareRepository,
    val markerUtils: MarkerRepository,
) : BaseMessageProcessor(userProvider) {

}
