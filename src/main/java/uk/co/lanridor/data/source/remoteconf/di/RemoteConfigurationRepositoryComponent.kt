/*
 * Hands out the single RemoteConfigRepository it was built with and fills the two views' fields
 * with new ChatViewHolderUtils instances.
 */
package uk.co.lanridor.data.source.remoteconf.di

import app.editteam.TeamUserView
import app.ui3.ChatViewHolderUtils
import remoteconfig.RemoteConfigRepository
import uk.co.lanridor.screen.editchat.team.UserView

/** The remote configuration component: its one repository, and the views it fills. */
class RemoteConfigurationRepositoryComponent(private val repository: RemoteConfigRepository) {

    fun remoteConfigurationRepository(): RemoteConfigRepository = repository

    fun inject(view: TeamUserView) {
        // Each inject call creates a new ChatViewHolderUtils rather than sharing one.
        view.chatViewHolderUtils = ChatViewHolderUtils()
    }

    fun inject(view: UserView) {
        view.statusIndicator = ChatViewHolderUtils()
    }
}
