package app.conversation

import app.chat.marker.LastActivityDependencies

/** The name MimRepository reads the last-activity use case under. */
val MimClient.getLastActivityUseCase: LastActivityDependencies get() = presenceUpdater

/** The names MimRepository reads the draft use case under (one use case reads and writes the draft). */
val MimClient.getDraftMessageUseCase: app.data.room.DraftMessageUseCase get() = draftMessageUseCase
val MimClient.updateDraftMessageUseCase: app.data.room.DraftMessageUseCase get() = draftMessageUseCase

/** The names MimRepository reads the client's other use cases under; each is built on the send use case's collaborators. */
val MimClient.getMessagesUseCase: app.chat.marker.GetMessagesUseCase
    get() = app.chat.marker.GetMessagesUseCase(sendNewMessageUseCase.xmppSender.chatSessionStore, sendNewMessageUseCase.commonScheduler)
val MimClient.getConversationsUseCase: app.chat.marker.GetConversationsUseCase
    get() = app.chat.marker.GetConversationsUseCase(sendNewMessageUseCase.xmppSender.chatSessionStore, messageChangePublisher, sendNewMessageUseCase.commonScheduler)
val MimClient.markAsReadUseCase: app.chat.marker.MessageSyncDependencies get() = databaseSync
val MimClient.uploadFailedMessageUseCase: app.chat.marker.UploadFailedMessageUseCase
    get() = app.chat.marker.UploadFailedMessageUseCase(sendNewMessageUseCase)
val MimClient.updateNewMessageUseCase: app.chat.marker.UpdateNewMessageUseCase
    get() = app.chat.marker.UpdateNewMessageUseCase(sendNewMessageUseCase)
val MimClient.authenticateUseCase: app.chat.marker.AuthenticateUseCase
    get() = app.chat.marker.AuthenticateUseCase(connectionProvider, sessionManager, sendNewMessageUseCase.commonScheduler)
val MimClient.saveUploadFileUseCase: app.chat.marker.SaveUploadFileMessageUseCase
    get() = app.chat.marker.SaveUploadFileMessageUseCase(sendNewMessageUseCase.xmppSender.chatSessionStore)
val MimClient.savePendingAskAdviceCreationUseCase: app.chat.marker.SavePendingAskAdviceUseCase
    get() = app.chat.marker.SavePendingAskAdviceUseCase(sendNewMessageUseCase.xmppSender.chatSessionStore)
