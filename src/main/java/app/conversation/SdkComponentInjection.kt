package app.conversation

import androidx.camera.core.impl.m_2
import app.changeaware.JidResolver
import app.chat.marker.ConnectDependencies
import app.chat.marker.LastActivityDependencies
import app.chat.marker.MessageProcessors
import app.chat.marker.MessageUseCaseDeps
import app.chat.marker.TimeRequestDependencies
import app.connection2.ConnectionProvider
import app.connection2.DateProvider
import app.connection2.IdentityManager
import app.events.MessageChangePublisher
import app.messages.processor.OutgoingMessageProcessor
import app.messaging.FailMessagesWithPreparingStatusUseCase
import io.reactivex.Scheduler
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase
import zaldemex.injection.SdkComponent
import zaldemex.injection.SdkServiceProvider

/** The logout use case's kind of m_2: q the disconnect use case, d the user's identity store, A the scheduler. */
const val LOGOUT_USE_CASE_KIND = 41

/**
 * The members-injection MimClient asks its component for: fills the client's fields from the
 * component's providers.
 */
fun SdkComponent.inject(client: MimClient) {
    val connection = connectionProvider.get() as ConnectionProvider
    val identityManager = authRepository.get() as IdentityManager
    val jidResolver: JidResolver = createInstallationIdProvider()
    val publisher = networkClient.get() as MessageChangePublisher
    val processor = syncManager.get() as OutgoingMessageProcessor
    val dateProvider = deviceIdentifier.get() as DateProvider
    val sendingScheduler = retryPolicy.get() as Scheduler

    client.repository = jidResolver
    client.sessionManager = identityManager
    client.messageChangePublisher = publisher
    client.outgoingMessageSender = processor
    client.connectionProvider = connection
    // The connect and disconnect use cases of the chat start and logout (MessagingProvider kind 0, CombiningProvider kind 1).
    client.presenceStore = userRepository.get() as app.chat.marker.ConnectUseCase
    client.accountRepository = deviceRepository.get() as app.chat.marker.DisconnectUseCase
    // The activity tracker the client registers on the application (ConnectionFactory kind 0).
    client.activityCallbacks = connectivityProvider.get() as app.connection.ForegroundActivityTracker
    client.sendNewMessageUseCase = createMessagingService()
    client.sendMessageUseCase = app.chat.marker.ResendPendingMessagesUseCase(client.sendNewMessageUseCase)
    client.databaseSync = app.chat.marker.MessageSyncDependencies(
        connection, identityManager, jidResolver, client.sendNewMessageUseCase.xmppSender.chatSessionStore, publisher, sendingScheduler
    )
    client.rosterManager = TimeRequestDependencies(dateProvider, connection, jidResolver, sendingScheduler)
    client.messageSyncUseCase = MessageUseCaseDeps(processor, identityManager, jidResolver, publisher, dateProvider, sendingScheduler)
    client.presenceUpdater = LastActivityDependencies(connection, connectScheduler.get() as Scheduler)
    client.draftMessageUseCase = app.data.room.DraftMessageUseCase(createSettingsDao(), sendingScheduler)
    client.messageDeliveryHandler = MessageProcessors(processor, publisher)
    client.syncProcessor = SdkServiceProvider(connectionProvider, retryPolicy, 2).get() as ConnectDependencies
    client.failMessagesWithPreparingStatusUseCase =
        FailMessagesWithPreparingStatusUseCase(sdkDatabaseProvider.get() as SdkDatabase, sendingScheduler)

    // The archive syncs (new messages of a conversation, older history on scroll) on the
    // component's dispatcher and configuration.
    val dispatcher = eventTracker.get() as app.changeaware.MessagesDispatcher
    val serverConfig = sdkConfiguration.get() as app.changeaware.ServerConfig
    client.archiveSync = app.chat.marker.NewMessagesSyncUseCase(
        createSettingsDao(), jidResolver, dispatcher, connection, zp.s_2(sendingScheduler), serverConfig
    )
    client.syncHistoricMessagesUseCase = app.chat.marker.MamHistorySyncUseCase(
        createSettingsDao(), dispatcher, jidResolver, connection, sendingScheduler
    )

    val logoutUseCase = m_2(LOGOUT_USE_CASE_KIND, false)
    logoutUseCase.q = client.accountRepository
    logoutUseCase.d = identityManager
    logoutUseCase.A = connectScheduler.get() as Scheduler
    client.logoutUseCase = logoutUseCase
}
