/*
 * Builds objects for a dependency container, one per integer kind fixed at construction, through a
 * single two-argument invoke. The first argument is a KoinScope that supplies dependencies by
 * type, and sometimes by string qualifier. The second is used only by some kinds: it holds
 * caller-supplied parameters, or a ListScrollState or StateRegistry that the branch reads from.
 * Kinds 0, 6, 7, 8 and 10 run the same steps, each taking a Gson from GsonFactory.createGson. They
 * differ only in which service interface they finally create. The other kinds build remote config,
 * token, analytics and image helpers, or view models, and every unmatched kind falls to
 * ScreenViewModel.
 */
package app.di3

import androidx.camera.core.impl.m_2
import androidx.compose.runtime.IntState

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.ArrayList

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

import app.analytics.AnalyticsEvents
import app.camera.callbacks.ScreenViewModel
import app.chat.ChatRouter
import app.chat.MultiTaskHandler
import app.chat.background.ChatImageSharer
import app.gallery.ImageSaverUtil
import app.gallery.SaveImageScheduler
import app.imageeditor.ImageEditorViewModel
import app.imageviewer.ImageSource
import app.imageviewer.ImageViewerViewModel
import app.login.input.LoginInputViewModel
import app.ui3.ImageUtil

import calladapter.SchedulerCallAdapterFactory
import cloud.CloudApp
import com.ixtalia.preferences.UserPreferences
import config.ResendConfig
import context.ContextLookup
import converter.JsonConverterFactory
import functional.BinaryFunction
import injection.KoinScope
import lists.ListScrollState
import model.binding.Binding
import scheduling.SchedulerProvider
import listutil.ListUtil
import navigation.Navigator
import network.ProgressImageBinding
import remoteconfig.RemoteConfigInstance
import remoteconfig.RemoteConfigRegistry
import resources.ResourceProvider
import restore.StateRegistry
import schedulers.AppSchedulers
import session.SessionStore
import token.FirebaseTokenProvider

import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.backend.undo.Undo
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigRepositoryInjector
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.images.UpdateImageTitleUseCase
import uk.co.lanridor.usecase.images.UpdateImageUseCase

// Definition factories, picked by kind.
class ServiceDefinitions(val kind: Int) : BinaryFunction {
    /**
     * Each call builds a new object rather than returning a cached one. The casts on first and
     * second throw if a caller passes arguments of the wrong type for the selected kind.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val scope = first as KoinScope
            val client = scope.resolve(null, ProgressImageBinding::class, null) as ProgressImageBinding
            // Only a String bound under the qualifier BaseUrlName matches here, so an unqualified
            // String binding in the scope is not picked up.
            val baseUrl = scope.resolve(null, String::class, StringQualifier("BaseUrlName")) as String
            // Resolved but not used by the builder
            val sessionStore = scope.resolve(null, SessionStore::class, null) as SessionStore
            // The configuration steps run in a fixed order: B takes the base URL, q holds the
            // resolved ProgressImageBinding, and z takes a call adapter factory bound to
            // AppSchedulers.io.
            val builder = m_2(9)
            builder.B(baseUrl)
            builder.q = client
            builder.z(SchedulerCallAdapterFactory.withScheduler(AppSchedulers.io))
            // Each service built this way gets its own Gson from GsonFactory.createGson, so
            // Assignable and GroupChatEntity values in its responses go through the custom
            // deserializers.
            val converterFactory = JsonConverterFactory.create(GsonFactory.createGson())
            (builder.x as ArrayList<Any?>).add(converterFactory)
            // F runs only after every setting above is in place, and the Teams implementation is
            // created from what it returns.
            builder.F().create(Teams::class.java) as Teams
        }

        1 -> {
            val scope = first as KoinScope
            // If CloudApp.initialize returns null, the !! throws a NullPointerException here and
            // no remote config is produced.
            val app = CloudApp.initialize(ContextLookup.androidContext(scope))!!
            val remoteConfig: RemoteConfigInstance =
                (app.getComponent(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).forNamespace("firebase")
            remoteConfig
        }

        2 -> {
            // The cast on first only checks the argument, because the provider is constructed with
            // no dependencies.
            first as KoinScope
            FirebaseTokenProvider()
        }

        3 -> {
            val scope = first as KoinScope
            // The analytics instance is obtained from the Android context held in the scope.
            FirebaseAnalytics.getInstance(ContextLookup.androidContext(scope))
        }

        4 -> {
            // The scope is checked but not used, since PicassoImages is constructed with no
            // arguments.
            first as KoinScope
            PicassoImages()
        }

        5 -> {
            val scope = first as KoinScope
            // The same Android context goes both to the builder and to the MultiTaskHandler set
            // through N. The result of D is then passed to d0_2.
            val builder = m_2(ContextLookup.androidContext(scope), 2)
            builder.N(MultiTaskHandler(ContextLookup.androidContext(scope)))
            com.squareup.picasso.d0_2(builder.D())
        }

        6 -> {
            val scope = first as KoinScope
            val client = scope.resolve(null, ProgressImageBinding::class, null) as ProgressImageBinding
            val baseUrl = scope.resolve(null, String::class, StringQualifier("BaseUrlName")) as String
            // Resolved but not used by the builder
            val sessionStore = scope.resolve(null, SessionStore::class, null) as SessionStore
            val builder = m_2(9)
            builder.B(baseUrl)
            builder.q = client
            builder.z(SchedulerCallAdapterFactory.withScheduler(AppSchedulers.io))
            val converterFactory = JsonConverterFactory.create(GsonFactory.createGson())
            (builder.x as ArrayList<Any?>).add(converterFactory)
            // The steps match kind 0; only the created interface changes, here to Auth.
            builder.F().create(Auth::class.java) as Auth
        }

        7 -> {
            val scope = first as KoinScope
            val client = scope.resolve(null, ProgressImageBinding::class, null) as ProgressImageBinding
            val baseUrl = scope.resolve(null, String::class, StringQualifier("BaseUrlName")) as String
            // Resolved but not used by the builder
            val sessionStore = scope.resolve(null, SessionStore::class, null) as SessionStore
            val builder = m_2(9)
            builder.B(baseUrl)
            builder.q = client
            builder.z(SchedulerCallAdapterFactory.withScheduler(AppSchedulers.io))
            val converterFactory = JsonConverterFactory.create(GsonFactory.createGson())
            (builder.x as ArrayList<Any?>).add(converterFactory)
            // The steps match kind 0, creating Users.
            builder.F().create(Users::class.java) as Users
        }

        8 -> {
            val scope = first as KoinScope
            val client = scope.resolve(null, ProgressImageBinding::class, null) as ProgressImageBinding
            val baseUrl = scope.resolve(null, String::class, StringQualifier("BaseUrlName")) as String
            // Resolved but not used by the builder
            val sessionStore = scope.resolve(null, SessionStore::class, null) as SessionStore
            val builder = m_2(9)
            builder.B(baseUrl)
            builder.q = client
            builder.z(SchedulerCallAdapterFactory.withScheduler(AppSchedulers.io))
            val converterFactory = JsonConverterFactory.create(GsonFactory.createGson())
            (builder.x as ArrayList<Any?>).add(converterFactory)
            // The steps match kind 0, creating Undo.
            builder.F().create(Undo::class.java) as Undo
        }

        9 -> {
            first as KoinScope
            // The scope is not consulted; the repository comes from
            // RemoteConfigRepositoryInjector's component.
            RemoteConfigRepositoryInjector.component.remoteConfigurationRepository()
        }

        10 -> {
            val scope = first as KoinScope
            val client = scope.resolve(null, ProgressImageBinding::class, null) as ProgressImageBinding
            val baseUrl = scope.resolve(null, String::class, StringQualifier("BaseUrlName")) as String
            // Resolved but not used by the builder
            val sessionStore = scope.resolve(null, SessionStore::class, null) as SessionStore
            val builder = m_2(9)
            builder.B(baseUrl)
            builder.q = client
            builder.z(SchedulerCallAdapterFactory.withScheduler(AppSchedulers.io))
            val converterFactory = JsonConverterFactory.create(GsonFactory.createGson())
            (builder.x as ArrayList<Any?>).add(converterFactory)
            // The steps match kind 0, creating Cards.
            builder.F().create(Cards::class.java) as Cards
        }

        11 -> {
            // Only second is used. The array holds two elements, index first and scroll offset
            // second, each taken through g on its IntState, and ListUtil.fromArray turns that
            // array into the result.
            val listState = second as ListScrollState
            ListUtil.fromArray(
                arrayOf(
                    (listState.scrollPosition.index as IntState).g(),
                    (listState.scrollPosition.scrollOffset as IntState).g()
                )
            )
        }

        12 -> {
            val scope = first as KoinScope
            val params = second as ParametersHolder
            // Position 0 of the caller's parameters must be an ImageSource. The other seven
            // constructor arguments are resolved from the scope by type, with no qualifier.
            val source = params.elementAt(0, ImageSource::class) as ImageSource
            ImageEditorViewModel(
                source,
                scope.resolve(null, ImageRepository::class, null) as ImageRepository,
                scope.resolve(null, ImageUtil::class, null) as ImageUtil,
                scope.resolve(null, ResourceProvider::class, null) as ResourceProvider,
                scope.resolve(null, UpdateImageUseCase::class, null) as UpdateImageUseCase,
                scope.resolve(null, PicassoImages::class, null) as PicassoImages,
                scope.resolve(null, CreateImageUseCase::class, null) as CreateImageUseCase,
                scope.resolve(null, UserPreferences::class, null) as UserPreferences
            )
        }

        13 -> {
            // Only second is used. An empty saved map is turned into null, while a map with at
            // least one entry is returned unchanged.
            val map = (second as StateRegistry).saveAll()
            if (map.isEmpty()) null else map
        }

        14 -> {
            val scope = first as KoinScope
            val params = second as ParametersHolder
            // The caller must pass the parameters in order: position 0 is the id String, position
            // 1 the ImageSource, and position 2 the Boolean flag. A value of the wrong type at any
            // position fails when that element is read.
            val id = params.elementAt(0, String::class) as String
            val source = params.elementAt(1, ImageSource::class) as ImageSource
            val flag = params.elementAt(2, Boolean::class) as Boolean
            // The twelve arguments after the three parameters are resolved from the scope by type,
            // with no qualifier, in constructor order.
            ImageViewerViewModel(
                id,
                source,
                flag,
                scope.resolve(null, AnalyticsEvents::class, null) as AnalyticsEvents,
                scope.resolve(null, ResourceProvider::class, null) as ResourceProvider,
                scope.resolve(null, SchedulerProvider::class, null) as SchedulerProvider,
                scope.resolve(null, UserPreferences::class, null) as UserPreferences,
                scope.resolve(null, ImageRepository::class, null) as ImageRepository,
                scope.resolve(null, ChatRouter::class, null) as ChatRouter,
                scope.resolve(null, Binding::class, null) as Binding,
                scope.resolve(null, UpdateImageTitleUseCase::class, null) as UpdateImageTitleUseCase,
                scope.resolve(null, ChatImageSharer::class, null) as ChatImageSharer,
                scope.resolve(null, ImageUtil::class, null) as ImageUtil,
                scope.resolve(null, SaveImageScheduler::class, null) as SaveImageScheduler,
                scope.resolve(null, ResendConfig::class, null) as ResendConfig
            )
        }

        15 -> {
            val scope = first as KoinScope
            // No runtime parameters are read, and all five dependencies come from the scope by
            // type.
            LoginInputViewModel(
                scope.resolve(null, AnalyticsEvents::class, null) as AnalyticsEvents,
                scope.resolve(null, AuthorizeUserUseCase::class, null) as AuthorizeUserUseCase,
                scope.resolve(null, SchedulerProvider::class, null) as SchedulerProvider,
                scope.resolve(null, UserPreferences::class, null) as UserPreferences,
                scope.resolve(null, ImageSaverUtil::class, null) as ImageSaverUtil
            )
        }

        else -> {
            // Any kind below 0 or above 15 reaches this branch. It builds a ScreenViewModel from
            // four dependencies in the scope.
            val scope = first as KoinScope
            ScreenViewModel(
                scope.resolve(null, AnalyticsEvents::class, null) as AnalyticsEvents,
                scope.resolve(null, SaveImageScheduler::class, null) as SaveImageScheduler,
                scope.resolve(null, ImageUtil::class, null) as ImageUtil,
                scope.resolve(null, ResourceProvider::class, null) as ResourceProvider
            )
        }
    }
}
