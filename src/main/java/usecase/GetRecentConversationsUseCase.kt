package usecase

import kotlinx.coroutines.flow.Flow
import model.RecentConversation

/** The recent conversations (direct, team and forum), newest first, as they change. */
interface GetRecentConversationsUseCase {
    fun invoke(): Flow<List<RecentConversation>>
}
