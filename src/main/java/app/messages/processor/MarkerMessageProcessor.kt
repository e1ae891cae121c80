package app.messages.processor

import app.changeaware.ChangeAwareRepository
import app.connection2.IdentityManager
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.marker.MarkerRepository

/**
 * Conversation IDs are resolved through BaseMessageProcessor using the same identity provider.
 */
internal class MarkerMessageProcessor(
    private val userProvider: IdentityManager,
    private val markerDao: MarkerDao,
    private val messageDao: MessageDao,
    private val changeAwareRepository: ChangeAwareRepository,
    private val markerUtils: MarkerRepository,
) : BaseMessageProcessor(userProvider) {

}
