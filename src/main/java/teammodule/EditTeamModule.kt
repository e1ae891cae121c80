package teammodule

import android.content.Context
import routing.ChatRouter
import team.intent.EditTeamIntentFactory

/** Builds the team settings intent factory the advice chat's title opens. */
object EditTeamModule {
    /** contextSource is the activity-bound repository (providers.UserCreationRepository kind 19). */
    @JvmStatic
    fun provideEditTeamIntentFactory(contextSource: Any, chatRouter: ChatRouter): EditTeamIntentFactory =
        EditTeamIntentFactory((contextSource as providers.UserCreationRepository).get() as Context, chatRouter)
}
