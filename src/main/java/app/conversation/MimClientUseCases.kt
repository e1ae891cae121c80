package app.conversation

import app.chat.marker.LastActivityDependencies

/** The name MimRepository reads the last-activity use case under. */
val MimClient.getLastActivityUseCase: LastActivityDependencies get() = presenceUpdater

/** The names MimRepository reads the draft use case under (one use case reads and writes the draft). */
val MimClient.getDraftMessageUseCase: app.data.room.DraftMessageUseCase get() = draftMessageUseCase
val MimClient.updateDraftMessageUseCase: app.data.room.DraftMessageUseCase get() = draftMessageUseCase
