package chatobserve

import yn.TeamRepository
import zg.ChatIdentity

/**
 * Observes the chat events of one identity through the chat event dispatcher (the team repository
 * over the chat module's data source); DefinitionFactory 13 hands it to the inbox.
 */
class ObserveChatEventsUseCase(val dispatcher: TeamRepository, val chatIdentity: ChatIdentity)
