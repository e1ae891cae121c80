package factories

import android.content.Context
import providers.UserCreationRepository
import routing.ChatRouter
import team.intent.EditTeamIntentFactory

object EditTeamIntentFactories {
    /** The team settings intent factory, starting from the context the repository supplies. */
    @JvmStatic
    fun create(contextSource: UserCreationRepository, chatRouter: ChatRouter): EditTeamIntentFactory =
        EditTeamIntentFactory(contextSource.get() as Context, chatRouter)
}
