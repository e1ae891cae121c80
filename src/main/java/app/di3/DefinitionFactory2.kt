/*
 * Acts as one Koin definition function for many types: each instance keeps an index i fixed at
 * construction and, on every invoke, switches on it to build one object. Dependencies come from
 * the Scope p1, and only index 14 also reads the call parameters p2. Low indices build use cases,
 * most of them from KeepSessionUseCase plus a backend service. The middle indices build helpers, a
 * coroutine scope, the image loader, preferences and database access. From 23 upward, one repeated
 * builder sequence creates backend service objects. Some branches depend on types that other
 * branches produce, such as 22 needing a registered ForwardDatabase.
 */
package app.di3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.branch.BranchConfig
import app.chat.MultiTaskHandler
import app.chat.data.ChatDataSource
import app.chat.sendmessage.ChatDraftStore
import app.common.CommonHelper
import app.core.koinext.scopeApplication
import app.core.koinext.scopeContext
import app.images.ImageComponent
import app.linking.BranchLinkHelper
import app.network.ProgressImageBinding
import app.network.adapter.ScheduledCallAdapters
import app.network.converter.JsonConverters
import app.scheduling.SchedulerProvider
import app.session.SessionManager
import app.sso.SsoAuthorizer
import app.threading.BackgroundSchedulers
import app.tracking.EventTracker
import app.ui2.UrlUtils
import com.ixtalia.preferences.Preferences
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom
import uk.co.lanridor.data.source.backend.hospitals.Hospitals
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.data.source.branch.BranchComponent
import uk.co.lanridor.data.source.local.ForwardDatabase
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.images.DownloadImageUseCase
import uk.co.lanridor.usecase.images.LoadImagesUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToTeamUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToUserUseCase
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import uk.co.lanridor.usecase.images.UpdateImageTitleUseCase
import uk.co.lanridor.usecase.images.UpdateImageUseCase
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase
import uk.co.lanridor.usecase.mim.UpdateMessageWithPhotoUseCase

/**
 * Matches Koin's (Scope, ParametersHolder) -> instance definition signature; because the else
 * branch catches every value not listed, a wrong index silently builds a different type instead of
 * failing.
 */
class DefinitionFactory2(val i: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {

        return when (i) {
            // Each call builds a new use case object; its KeepSessionUseCase and Images are
            // whatever instances the scope returns at that moment.
            0 -> DownloadImageUseCase(
                p1.get<KeepSessionUseCase>(),
                p1.get<Images>()
            )

            1 -> ImageComponent()

            2 -> LoadImagesUseCase(
                p1.get<KeepSessionUseCase>(),
                p1.get<Images>(),
                p1.get<Long>()
            )

            3 -> NotifyChatImageSharedToTeamUseCase(
                p1.get<KeepSessionUseCase>(),
                p1.get<Images>()
            )

            4 -> NotifyChatImageSharedToUserUseCase(
                p1.get<KeepSessionUseCase>(),
                p1.get<Images>()
            )

            5 -> SendChatImageToEmailUseCase(p1.get<KeepSessionUseCase>(), p1.get<Images>())
            6 -> SendImageWithoutIdToEmailUseCase(p1.get<KeepSessionUseCase>(), p1.get<Images>())
            7 -> UpdateImageTitleUseCase(p1.get<KeepSessionUseCase>(), p1.get<Images>())
            8 -> GetRefreshTokenUseCase(p1.get<Auth>(), p1.get<SessionManager>())
            9 -> UpdateImageUseCase(p1.get<KeepSessionUseCase>(), p1.get<Images>())
            10 -> DeleteAllGalleryImagesFromLocalCacheUseCase()
            11 -> UpdateMessageWithPhotoUseCase(
                p1.get<KeepSessionUseCase>(),
                p1.get<MimDataSource>()
            )

            // With SupervisorJob, a failing child coroutine does not cancel the scope or its other
            // children; every invocation creates a separate scope with its own job, so cancelling
            // one leaves the others running.
            12 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
            13 -> {
                val provider: ProgressImageBinding = p1.get()
                val context: Context = p1.scopeContext()
                // Builds the image loader and installs it as the shared singleton.
                val builder = androidx.camera.core.impl.m_2(context, 2)
                // The resolved ProgressImageBinding reaches the builder only through this
                // MultiTaskHandler(13, provider) passed to N.
                builder.N(MultiTaskHandler(13, provider))
                val picasso: Picasso = builder.D()
                // Picasso.setSingletonInstance throws IllegalStateException if a singleton already
                // exists, so this branch may succeed at most once per process; a second invocation
                // fails instead of returning a new loader.
                Picasso.setSingletonInstance(picasso)
                picasso
            }

            14 -> {
                // The Activity must be the first parameter given when BranchComponent is
                // requested, for example through parametersOf(activity); without it, or with
                // another type at index 0, resolution fails.
                val activity: Activity = p2.elementAt(0, Activity::class)
                val config: BranchConfig = p1.get()
                val urlUtils: UrlUtils = p1.get()
                val linkHelper: BranchLinkHelper = p1.get()
                BranchComponent(config, activity, urlUtils, linkHelper)
            }

            15 -> EventTracker.create(p1.scopeContext())
            16 -> ChatDraftStore(p1.get<ChatDataSource>(), p1.get<SchedulerProvider>())
            17 -> {
                p1.get<UrlUtils>()
                BranchLinkHelper()
            }

            18 -> CommonHelper()
            19 -> SsoAuthorizer(
                p1.get<CoroutineScope>(StringQualifier("backgroundCoroutineScope")),
                p1.get<SsoAuthorizeUserUseCase>()
            )

            20 -> {
                val preferences: SharedPreferences = p1.get()
                // also runs init on the Preferences object and returns that same object, so every
                // invocation re-initialises the one shared Preferences with the SharedPreferences
                // resolved at that moment.
                Preferences.also { it.init(preferences) }
            }
            21 -> ForwardDatabase.getInstance(p1.scopeApplication())
            // Resolves ForwardDatabase from the scope, so this succeeds only if some definition,
            // such as index 21, provides it.
            22 -> p1.get<ForwardDatabase>().imageDAO()
            // Indices 23, 24, 26, 27, 28 and the else branch repeat one sequence that differs only
            // in the class passed to b. The ProgressImageBinding goes into q and the base URL
            // registered under the BaseUrlName string qualifier goes to B. A call adapter created
            // for BackgroundSchedulers.DEFAULT goes to z, and a JSON converter is appended to the
            // x list before F() is called.
            23 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                // JsonProvider.provide() runs on every invocation; the cast of x to ArrayList that
                // follows throws ClassCastException if x holds any other list type.
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                // The cast throws ClassCastException if b returns something other than a ChatRoom,
                // so a mismatched class argument fails at resolution time rather than at first
                // use.
                builder.F().b(ChatRoom::class.java) as ChatRoom
            }
            24 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Hospitals::class.java) as Hospitals
            }
            // Both 25 and 26 return Images; 25 passes nothing to z and does not look up
            // SchedulerProvider, so the index a definition uses decides which variant callers
            // receive.
            25 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                // No call adapter is registered for this variant.
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Images::class.java) as Images
            }
            26 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Images::class.java) as Images
            }
            27 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Login::class.java) as Login
            }
            28 -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Patients::class.java) as Patients
            }
            else -> {
                val client: ProgressImageBinding = p1.get()
                val baseUrl: String = p1.get(StringQualifier("BaseUrlName"))
                p1.get<SchedulerProvider>()
                val builder = androidx.camera.core.impl.m_2(9)
                builder.B(baseUrl)
                builder.q = client
                builder.z(ScheduledCallAdapters.create(BackgroundSchedulers.DEFAULT))
                val converter = JsonConverters.create(JsonProvider.provide())
                (builder.x as ArrayList<Any?>).add(converter)
                builder.F().b(Tasks::class.java) as Tasks
            }
        }
    }
}
