package app.conversation

import app.chat.marker.LastActivityDependencies

/** The name MimRepository reads the last-activity use case under. */
val MimClient.getLastActivityUseCase: LastActivityDependencies get() = presenceUpdater
