/*
 * Packs many small, unrelated function bodies into one (Any?) -> Any? object, and caseIndex
 * chooses which body invoke runs. Cases 0 to 2 receive a Koin Module and register bean definitions
 * in it. Case 3 builds a ViewModel from CreationExtras, and cases 4 to 6 inspect a NavDestination.
 * The remaining cases map, forward or log a single value. Every case begins by casting the
 * receiver to the type it expects, so a receiver of another type makes the cast throw before any
 * work is done. The instance keeps no state besides caseIndex, so results depend only on the
 * receiver and on the globals some cases read, such as CrashReporting.reporter and Logging.logger.
 */
package app.di3

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.api.common.model.card.CardEntity
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.files.data.model.SingleUseUrlAM
import com.ixtalia.files.domain.model.SingleUseUrlDM
import com.ixtalia.team.data.model.AskAdviceChangeDM
import com.ixtalia.team.domain.model.PageResult
import com.squareup.picasso.d0_2
import com.veldevex.api.common.model.CreateRoomResponseAM
import com.veldevex.domain.common.CreateRoomResponseDM

import config.AppConfig
import crash.CrashReporting
import firebase.FirebaseTokenProvider

import java.util.Collections

import logging.Logging

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import di.KoinQualifiers

import paging.NoNextPage
import prefetch.PrefetchRunnable
import app.util2.applyFactoryDefinition
import app.util2.applyOtherDefinition
import app.di3.ServiceDefinitions as DefinitionLambda
import reminders.Reminders
import app.dispatch3.SwitchRunnable
import results.Completed

import uk.co.lanridor.data.model.backend.teams.UserPreferencesEntity
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.MultiSelectModel
import uk.co.lanridor.data.pagers.local.PagerDao_Impl
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom
import uk.co.lanridor.data.source.backend.hospitals.Hospitals
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.backend.undo.Undo
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

import app.navigation.SavedStateViewModel

/**
 * caseIndex is fixed at construction and selects the branch of invoke. Values outside 0 to 28 all
 * fall through to the paging branch at the end, including negative values.
 */
class MultiLambda(
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Ignores both arguments and delegates with caseIndex 20. That case only checks that the
     * receiver is a PrefetchRunnable and returns Unit.
     */
    constructor(i: Int, node: v1.l_2) : this(20)

    /**
     * Dispatches on caseIndex, and every branch returns directly, so no case runs into another.
     * The return type is Any? because the branches return Unit, domain models, flags, null and
     * whatever the forwarded helpers produce.
     */
    override fun invoke(receiver: Any?): Any? {
        val unit = Unit
        val noGraph: androidx.navigation.NavGraph? = null
        val empty = ""
        // Only the final branch sets this, to 1 when there is no page to follow. Every other case
        // leaves it at 0.
        var branch = 0
        when (caseIndex) {
            0 -> {
                // Registers AppConfig, FirebaseTokenProvider and FirebaseAnalytics as unqualified
                // singletons, using bodies 1, 2 and 3 of ServiceDefinitions.
                val module = receiver as Module
                val appConfigDefinition = DefinitionLambda(1)
                val singleton = Kind.Singleton
                // Fetched once and shared, so all definitions in this case land in the same scope.
                val rootScope = KoinQualifiers.scopeQualifier()
                val appConfigFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, AppConfig::class, null, appConfigDefinition, singleton), module
                )
                // The KoinDefinition built here is not kept, because the module was already handed
                // to applyOtherDefinition above.
                KoinDefinition(module, appConfigFactory)
                val tokenProviderDefinition = DefinitionLambda(2)
                val tokenProviderFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, FirebaseTokenProvider::class, null, tokenProviderDefinition, singleton), module
                )
                KoinDefinition(module, tokenProviderFactory)
                val analyticsDefinition = DefinitionLambda(3)
                val analyticsFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, FirebaseAnalytics::class, null, analyticsDefinition, singleton), module
                )
                KoinDefinition(module, analyticsFactory)
                return unit
            }
            1 -> {
                val module = receiver as Module
                // Registers the backend data sources. Most of them are singletons. Only the two
                // Images bindings use the Factory kind, so each Images lookup gets a new instance.
                val authDefinition = DefinitionLambda(6)
                val singleton = Kind.Singleton
                val rootScope = KoinQualifiers.scopeQualifier()
                val authFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Auth::class, null, authDefinition, singleton), module
                )
                KoinDefinition(module, authFactory)
                val cardsDefinition = DefinitionLambda(10)
                val cardsFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Cards::class, null, cardsDefinition, singleton), module
                )
                KoinDefinition(module, cardsFactory)
                // ChatRoom through Tasks take their bodies from ServiceLambda, numbered 23 to 29.
                // The other sources here use DefinitionLambda bodies.
                val chatRoomDefinition = ServiceLambda(23)
                val chatRoomFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, ChatRoom::class, null, chatRoomDefinition, singleton), module
                )
                KoinDefinition(module, chatRoomFactory)
                val hospitalsDefinition = ServiceLambda(24)
                val hospitalsFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Hospitals::class, null, hospitalsDefinition, singleton), module
                )
                KoinDefinition(module, hospitalsFactory)
                // The "coroutines" qualifier keeps this Images binding apart from the unqualified
                // one below. Without it, both would share one type-and-qualifier key in the same
                // scope.
                val coroutinesQualifier = StringQualifier("coroutines")
                val coroutineImagesDefinition = ServiceLambda(25)
                val factoryKind = Kind.Factory
                // Factory-kind definitions go through applyFactoryDefinition, while the singletons
                // use applyOtherDefinition.
                val coroutineImagesFactory = applyFactoryDefinition(
                    BeanDefinition(rootScope, Images::class, coroutinesQualifier, coroutineImagesDefinition, factoryKind), module
                )
                KoinDefinition(module, coroutineImagesFactory)
                val imagesDefinition = ServiceLambda(26)
                val imagesFactory = applyFactoryDefinition(
                    BeanDefinition(rootScope, Images::class, null, imagesDefinition, factoryKind), module
                )
                KoinDefinition(module, imagesFactory)
                val loginDefinition = ServiceLambda(27)
                val loginFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Login::class, null, loginDefinition, singleton), module
                )
                KoinDefinition(module, loginFactory)
                val patientsDefinition = ServiceLambda(28)
                val patientsFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Patients::class, null, patientsDefinition, singleton), module
                )
                KoinDefinition(module, patientsFactory)
                val tasksDefinition = ServiceLambda(29)
                val tasksFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Tasks::class, null, tasksDefinition, singleton), module
                )
                KoinDefinition(module, tasksFactory)
                val teamsDefinition = DefinitionLambda(0)
                val teamsFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Teams::class, null, teamsDefinition, singleton), module
                )
                KoinDefinition(module, teamsFactory)
                val usersDefinition = DefinitionLambda(7)
                val usersFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Users::class, null, usersDefinition, singleton), module
                )
                KoinDefinition(module, usersFactory)
                val undoDefinition = DefinitionLambda(8)
                val undoFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Undo::class, null, undoDefinition, singleton), module
                )
                KoinDefinition(module, undoFactory)
                val remindersDefinition = DefinitionLambda(9)
                val remindersFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, Reminders::class, null, remindersDefinition, singleton), module
                )
                KoinDefinition(module, remindersFactory)
                return unit
            }
            2 -> {
                // Registers PicassoImages and a d0_2 singleton. The d0_2 binding carries the
                // "direct" qualifier, so it resolves only when that qualifier is requested.
                val module = receiver as Module
                val picassoImagesDefinition = DefinitionLambda(4)
                val singleton = Kind.Singleton
                val rootScope = KoinQualifiers.scopeQualifier()
                val picassoImagesFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, PicassoImages::class, null, picassoImagesDefinition, singleton), module
                )
                KoinDefinition(module, picassoImagesFactory)
                val directQualifier = StringQualifier("direct")
                val picassoDefinition = DefinitionLambda(5)
                val picassoFactory = applyOtherDefinition(
                    BeanDefinition(rootScope, d0_2::class, directQualifier, picassoDefinition, singleton), module
                )
                KoinDefinition(module, picassoFactory)
                return unit
            }
            3 -> {
                // createSavedStateHandle needs the saved-state registry owner, the view model
                // store owner and the view model key in these extras. It throws
                // IllegalArgumentException when any of them is missing.
                val extras = receiver as CreationExtras
                val savedStateHandle = extras.createSavedStateHandle()
                return SavedStateViewModel(savedStateHandle)
            }
            4 -> {
                val destination = receiver as androidx.navigation.NavDestination
                // A destination with no parent graph yields null. Otherwise a value of the parent
                // is compared with destination.d.a, the value case 6 returns.
                val parent = destination.q
                // The parent graph is returned only when this destination is its start destination
                return if (parent != null && parent.H.d == destination.d.a) parent else noGraph
            }
            5 -> {
                val destination = receiver as androidx.navigation.NavDestination
                // Same check as case 4: it returns the parent when the compared values match,
                // otherwise null.
                val parent = destination.q
                return if (parent != null && parent.H.d == destination.d.a) parent else noGraph
            }
            6 -> {
                val destination = receiver as androidx.navigation.NavDestination
                // Returns the same destination.d.a value that cases 4 and 5 compare against the
                // parent.
                return destination.d.a
            }
            // Cases 7 to 16 only cast the receiver and forward it to one static helper each,
            // returning that helper's result unchanged.
            7 -> return PagerDao_Impl.queryPagers(receiver as m9.a_2)
            8 -> return PagerDao_Impl.clearPagers(receiver as m9.a_2)
            9 -> return UpdateCardUseCase.handleCardEntity(receiver as CardEntity)
            // Cases 10 and 12 both take a Throwable but forward it to different handlers. Swapping
            // their indexes would send notes errors and sync errors to the wrong handler.
            10 -> return UpdatePatientNotesFromLocalUseCase.handleNotesError(receiver as Throwable)
            11 -> return UpdatePatientNotesFromLocalUseCase.handleCard(receiver as CardModel)
            12 -> return UpdatePatientNotesFromLocalUseCase.handleSyncError(receiver as Throwable)
            13 -> return UpdatePatientNotesFromLocalUseCase.handlePatient(receiver as PatientModel)
            14 -> return UpdateTeamUserPreferencesUseCase.handlePreferences(receiver as UserPreferencesEntity)
            // The list is cast only to List<*>, and its element type is not checked here. Any
            // mismatch surfaces inside the mapper.
            15 -> return LoadInterestsUseCase.mapInterests(receiver as List<*>)
            16 -> return LoadSpecialitiesUseCase.mapSpecialities(receiver as List<*>)
            17 -> {
                // Only a null receiver passes this cast in practice, since Void has no instances.
                // The result is always Completed.value.
                receiver as Void?
                return Completed.value
            }
            18 -> {
                // The cast rejects null and non-Int receivers. The value itself is unused, and the
                // case always returns null.
                receiver as Int
                return null
            }
            19 -> {
                val values = receiver as List<*>
                // Needs a list of at least two Numbers, or it throws IndexOutOfBoundsException or
                // ClassCastException. toInt truncates, so [3, 7.9] gives LazyListState(3, 7).
                return androidx.compose.foundation.lazy.LazyListState((values[0] as Number).toInt(), (values[1] as Number).toInt())
            }
            20 -> {
                // Only checks the receiver type; the runnable is never run here.
                receiver as PrefetchRunnable
                return unit
            }
            21 -> {
                // Maps the API response field by field and replaces each null with an empty
                // string. For example, a response with roomUrl "r" and every other field null
                // becomes CreateRoomResponseDM("r", "", "", "").
                val response = receiver as CreateRoomResponseAM
                val roomUrl = response.roomUrl
                val roomUrlOrEmpty = roomUrl ?: ""
                val hostRoomUrl = response.hostRoomUrl
                val hostRoomUrlOrEmpty = hostRoomUrl ?: ""
                val viewerRoomUrl = response.viewerRoomUrl
                val viewerRoomUrlOrEmpty = viewerRoomUrl ?: ""
                val endDate = response.endDate
                val endDateOrEmpty = endDate ?: empty
                return CreateRoomResponseDM(roomUrlOrEmpty, hostRoomUrlOrEmpty, viewerRoomUrlOrEmpty, endDateOrEmpty)
            }
            22 -> {
                val error = receiver as Throwable?
                if (error != null) {
                    val reporter = CrashReporting.reporter
                    if (reporter != null) {
                        val controller = reporter.core.controller
                        val map = Collections.EMPTY_MAP
                        // Recording runs on the reporter's own worker
                        controller.workers.common.submit(SwitchRunnable(controller, error))
                    }
                }
                return unit
            }
            23 -> {
                // The Throwable? cast accepts null, so a null error is still logged, with the
                // message alone.
                val error = receiver as Throwable?
                val logger = Logging.logger
                logger.tag("t")
                logger.log(6, error, "subscribeToMimChanges: ")
                return unit
            }
            24 -> {
                val model = receiver as AffiliationModel
                // This is the same id that case 27 collects from each element of a set.
                return model.id
            }
            25 -> {
                val model = receiver as MultiSelectModel
                return model.isSelected
            }
            26 -> {
                // The !! makes a null set throw NullPointerException. A non-null set is passed to
                // br.q_2.n1 as is.
                val set = receiver as Set<*>?
                return br.q_2.n1(set!!)
            }
            27 -> {
                val set = receiver as Set<*>?
                val ids = set!!.map { (it as AffiliationModel).id }
                return br.q_2.n1(ids)
            }
            28 -> {
                // Same null-to-empty mapping as case 21, for a single field.
                val response = receiver as SingleUseUrlAM
                val singleUseUrl = response.singleUseUrl
                val singleUseUrlOrEmpty = singleUseUrl ?: empty
                return SingleUseUrlDM(singleUseUrlOrEmpty)
            }
            else -> {
                // Handles caseIndex 29 and every unmatched value. There is no next page when
                // nextPage is null or count is 0. For example, nextPage "p2" with count 0 gives
                // NoNextPage, while "p2" with count 5 gives PageResult.NextPage("p2"). Either
                // result is then passed to zp.t_2.c.
                val change = receiver as AskAdviceChangeDM
                if (change.nextPage == null || change.count == 0) {
                    branch = 1
                }
                val result: Any = if (branch == 1) {
                    NoNextPage
                } else {
                    // This path is reached only when nextPage was non-null at the check above and
                    // count was not 0.
                    val nextPage = change.nextPage
                    PageResult.NextPage(nextPage ?: empty)
                }
                return zp.t_2.c(result)
            }
        }
    }
}
