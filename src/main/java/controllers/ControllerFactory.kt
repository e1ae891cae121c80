/*
 * Assembles a StartedActivitiesListener from eight injected providers, asking each provider once
 * per get(), so every listener gets what those providers return at that moment. The providers are
 * untyped, so each result is cast to its constructor parameter's type. A provider that returns the
 * wrong type fails with a ClassCastException when get() runs.
 */
package controllers

import app.chat.marker.ConnectUseCase
import app.chat.marker.ConnectionDependencies
import app.chat.marker.LoginDependencies
import app.chat.marker.NotifyUserAvailableUseCase
import app.chat.ui.ChatStatusIndicator
import app.connection.StartedActivitiesListener
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import providers.Provider2
import zaldemex.injection.ReconnectionFilterHolder

/**
 * Builds the SDK's StartedActivitiesListener from SdkComponent's providers, a new one on each get().
 */
class ControllerFactory(
    private val userProvider: Provider2,
    private val connectUseCase: Provider2,
    private val reauthenticateUseCase: Provider2,
    private val notifyUserAvailableUseCase: Provider2,
    private val notifyUserUnavailableUseCase: Provider2,
    private val reconnectionFilter: Provider2,
    private val connectionProvider: Provider2,
    private val syncConversationsUseCase: Provider2,
) : Provider2 {

    /**
     * Each cast pairs a provider with one constructor parameter by position, so swapping two
     * providers breaks construction.
     */
    override fun get(): Any = StartedActivitiesListener(
        userProvider.get() as IdentityManager,
        connectUseCase.get() as ConnectUseCase,
        reauthenticateUseCase.get() as LoginDependencies,
        notifyUserAvailableUseCase.get() as NotifyUserAvailableUseCase,
        notifyUserUnavailableUseCase.get() as ConnectionDependencies,
        reconnectionFilter.get() as ReconnectionFilterHolder,
        connectionProvider.get() as ConnectionProvider,
        syncConversationsUseCase.get() as ChatStatusIndicator,
    )
}
