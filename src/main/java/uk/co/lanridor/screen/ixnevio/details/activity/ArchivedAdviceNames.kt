package uk.co.lanridor.screen.ixnevio.details.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** FragmentTransaction.replace and commit by their short names. */
fun FragmentTransaction.d(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    replace(containerViewId, fragment, tag)

fun FragmentTransaction.g(): Int = commit()

/** The application's component (the analytics pair) as the core module of DI's holder. */
val auth.AuthCallback.Instances.coreModule: components.AppComponent?
    get() = component

/**
 * Provides the advice conversations' repository (its remote source: starting advice chats, the
 * exports by email), over the source built from the scope, as ChatDataProviderFactory wraps it.
 */
val components.AppComponent.userRepositoryProvider: javax.inject.Provider<lh.RemoteRepository>
    get() = javax.inject.Provider {
        lh.RemoteRepository(
            com.ixtalia.advice.chat.data.remote.TelneRixRemoteSource(
                com.ixtalia.advice.chat.data.remote.TelneRixRemoteSource(
                    network.Scope2(uk.co.lanridor.LanriDor.instance.backendRepositoryComponent.commonRetrofit())
                )
            )
        )
    }

/** The chat module's identity (the schedulers the chat use cases run on), set at start-up. */
val components.AppComponent.chatIdentity: Any?
    get() = (common.ComponentHolder.component.module as app.multi.MultiModeHandler).chatIdentity

/** The one holder of the chat router. */
val identity.ChatIdentityProvider.Companion.component: identity.ChatIdentityProvider
    get() = instance

val identity.ChatIdentityProvider.router: app.routing.ChatRouter
    get() = chatRouter

/** The active remote configuration. */
val app.routing.ChatRouter.config: remoteconfig.RemoteConfigurationModel
    get() = getConfig()

/** Whether an advice chat can be exported (by email). */
val remoteconfig.RemoteConfigurationModel.exportEnabled: Boolean
    get() = isChatExportEnabled
