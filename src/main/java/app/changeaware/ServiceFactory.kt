/*
 * Builds or returns one dependency per get() call, chosen by index, after casting provider to the
 * type that case needs. Most cases construct a new object on each call; cases 4, 7 and 8 return an
 * object obtained elsewhere after passing it to Checks.checkProvided, and cases 5 and 10 return
 * the provider itself or its delegate. Cases 1, 3, 20 and 23 expect another ServiceFactory as
 * provider and call its get(), so some dependencies are assembled through chains of factories. A
 * provider of the wrong type for its index ends in a ClassCastException.
 */
package app.changeaware

import android.content.SharedPreferences

import androidx.camera.core.impl.a2_2
import androidx.room.n0_2
import app.api.ApiService
import app.chat.binding.ObjectHolder
import app.context.ContextHolder
import app.deps.DependencyHolder
import app.dispatch.ActionDispatcher
import app.events.MessageChangePublisher
import app.events.injection.EventsModule
import app.inject.Provider2
import app.modules.ScopeModule
import app.notifications.Notifications
import app.pagers.viewmodel.CreatePagerViewModel
import app.pagers.viewmodel.UnassignPagerViewModel
import app.preconditions.Checks
import app.remote.RemoteComponent
import app.render.RenderingAdapter
import app.repositories.UserCreationRepository
import app.saver.UseCaseExecutor
import app.scope.ScopeProvider
import app.scopeholder.ScopeHolder
import app.scopes.ScopeProviderHolder
import zaldemex.injection.ReconnectionFilterHolder
import zaldemex.injection.SdkStorageProvider
import app.servicesource.ServiceRemoteDataSource
import app.storage.MessageRepository
import app.team.factory.TeamApiFactory
import app.team.repository.TeamApiRepository
import app.config.Constants
import app.usecase.UseCaseExecutorFactory
import app.util2.DelegatingAdapter
import com.ixtalia.advice.chat.data.remote.TelneRixRemoteSource
import com.ixtalia.advice.chat.data.remote.ChatDataProviderFactory
import com.ixtalia.auth.data.remote.AuthRemoteFactory
import com.ixtalia.auth.data.remote.RefreshAccessTokenRemoteSource
import com.ixtalia.search.data.remote.SearchClient
import com.ixtalia.team.data.local.TeamDatabase
import com.ixtalia.team.data.remote.TeamApiProvider
import com.ixtalia.user.data.remote.UserRemoteDataSource
import com.ixtalia.user.data.remote.UserRemoteFactory
import fingerprint.FingerprintHelper

/**
 * Creates the dependency selected by [index] from [provider].
 */
class ServiceFactory(val index: Int, val provider: Any) : Provider2, j {

    /**
     * Nothing is cached here, so callers that need one shared instance must keep the first result.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val preferences = (provider as SdkStorageProvider).get() as SharedPreferences
                PreferencesStore(preferences)
            }
            1 -> {
                // Expects a nested factory whose get() returns a DelegatingAdapter; in this class
                // only index 3 does, and that case in turn needs a nested factory for index 2.
                val adapter = (provider as ServiceFactory).get() as DelegatingAdapter
                RenderingAdapter(adapter)
            }
            2 -> {
                val scope = (provider as ScopeProvider).scope
                DependencyHolder(scope)
            }
            3 -> {
                val dependencyHolder = (provider as ServiceFactory).get() as DependencyHolder
                DelegatingAdapter(dependencyHolder)
            }
            4 -> {
                // Returns the MessageRepository singleton rather than constructing one.
                val repository = MessageRepository.getInstance()
                Checks.checkProvided(repository)
                repository
            }
            5 -> {
                // Hands back the provider itself; index 20 of this class builds such an
                // ObjectHolder.
                provider as ObjectHolder
            }
            6 -> {
                // The EventsModule provider is only cast, never read, and each call creates a new
                // MessageChangePublisher, so two calls give two publishers.
                provider as EventsModule
                MessageChangePublisher()
            }
            7 -> {
                val context = (provider as ContextHolder).context
                Checks.checkProvided(context)
                context
            }
            8 -> {
                val notifications = (provider as DependencyHolder).dependency as Notifications
                Checks.checkProvided(notifications)
                notifications
            }
            9 -> {
                val module = (provider as ReconnectionFilterHolder).module
                ReconnectionFilterHolder(module, 1)
            }
            10 -> {
                (provider as DelegatingAdapter).delegate as ActionDispatcher
            }
            11 -> {
                // Copies six fields of the provider, in constructor order, into a ServerConfig; a
                // field that is not a String fails its cast.
                val config = provider as a2_2
                val serverUrl = config.q as String
                val port = config.c
                val useTls = config.d
                val serviceName = config.x as String
                val pubSubPrefix = config.y as String
                val mucLightPrefix = config.A as String
                ServerConfig(serverUrl, port, useTls, serviceName, pubSubPrefix, mucLightPrefix)
            }
            12 -> {
                val remoteSource = (provider as UserRemoteFactory).get() as UserRemoteDataSource
                UserCreationRepository(remoteSource)
            }
            13 -> {
                UserRemoteDataSource((provider as ScopeHolder).scope)
            }
            14 -> {
                val remoteSource = (provider as ChatDataProviderFactory).get() as TelneRixRemoteSource
                // Same repository type as index 12, but built over the TelneRixRemoteSource that
                // index 15 creates.
                UserCreationRepository(remoteSource)
            }
            15 -> {
                TelneRixRemoteSource((provider as ScopeProvider).scope)
            }
            16 -> {
                val executor = (provider as UseCaseExecutorFactory).get() as UseCaseExecutor
                CreatePagerViewModel(executor)
            }
            17 -> {
                val executor = (provider as UseCaseExecutorFactory).get() as UseCaseExecutor
                UnassignPagerViewModel(executor)
            }
            18 -> {
                val module = provider as ScopeModule
                SearchClient.Companion
                val scope = module.scope
                SearchClient(scope)
            }
            19 -> {
                val scopeProvider = (provider as ScopeProviderHolder).scopeProvider
                RemoteComponent.Companion
                val scope = scopeProvider.scope
                // Wraps one RemoteComponent, built from the scope, inside a second one.
                val inner = RemoteComponent(scope)
                RemoteComponent(inner)
            }
            20 -> {
                val remoteDataSource = (provider as ServiceFactory).get() as ServiceRemoteDataSource
                // Fills a new ObjectHolder with the ServiceRemoteDataSource from a nested factory,
                // which index 23 produces.
                val holder = ObjectHolder()
                holder.remoteDataSource = remoteDataSource
                holder
            }
            21 -> {
                ApiService((provider as ScopeModule).scope, 2)
            }
            22 -> {
                val remoteSource = (provider as AuthRemoteFactory).get() as RefreshAccessTokenRemoteSource
                RemoteComponent.Companion
                val component = RemoteComponent()
                component.remoteDataSource = remoteSource
                component
            }
            23 -> {
                // Needs a nested factory returning ApiService, as index 21 does, so an
                // ObjectHolder comes from the chain 20 to 23 to 21.
                val service = (provider as ServiceFactory).get() as ApiService
                val remoteDataSource = ServiceRemoteDataSource()
                remoteDataSource.service = service
                remoteDataSource
            }
            24 -> {
                val teamApiProvider = (provider as TeamApiFactory).get() as TeamApiProvider
                TeamApiRepository(teamApiProvider)
            }
            25 -> {
                RefreshAccessTokenRemoteSource((provider as ScopeHolder).scope)
            }
            else -> {
                // Any index outside 0 to 25, including a negative one, builds the TeamDatabase
                // named "Team Database" from the FingerprintHelper's app context.
                val builder = n0_2.j(
                    (provider as FingerprintHelper).appContext, TeamDatabase::class.java, "Team Database"
                )
                builder.a(Constants.DEFAULT)
                builder.p = false
                builder.q = true
                builder.b() as TeamDatabase
            }
        }
    }

}
