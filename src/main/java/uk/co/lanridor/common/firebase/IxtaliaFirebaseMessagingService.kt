/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into at most one action: a
 * user status broadcast, a team membership update, or a notification whose tap opens a
 * type-specific back stack on its own channel. The first message builds a helper from the
 * application's components and keeps it in a lateinit field, and later messages reuse it to reach
 * the context, intent source and cards handler. Branches are tried in a fixed order and each match
 * returns, so only unmatched or data-less messages reach the final logging. Token refreshes use
 * lazily resolved dependencies and run only while the session store has a user.
 */
package uk.co.lanridor.common.firebase

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.camera.core.impl.m_2

import com.google.android.gms.internal.measurement.j4_2
import com.google.firebase.messaging.FirebaseMessagingService

import app.cards.CardsHandler
import cards.ChangeType
import app.cards.ResultPayload
import cards.TeamActions

import component.DependencyComponent

import container.DependencyContainer

import crash.CrashReporter

import graph.AppComponent

import app.tasks2.DatabaseHelper

import holder.InstanceHolder

import messaging.PushMessage

import notify.NotificationPoster

import observers.ErrorConsumer

import push.PushType

import app.cache.ListenerRegistry

import schedulers.SchedulerProvider

import session.SessionManager2

import uk.co.lanridor.LanriDor
import uk.co.lanridor.screen.ixnevio.list.activity.ArchivedAdvicesListActivity
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase

/**
 * Dependencies come by two routes: the lazy fields below resolve through get, while the message
 * path reads its objects from the application's component.
 */
class IxtaliaFirebaseMessagingService : FirebaseMessagingService(), DependencyComponent {

    /**
     * Each lazy resolves its type on first use, and SYNCHRONIZED makes concurrent first accesses
     * share one resolved instance; only onNewToken reads these three, onMessageReceived never
     * does.
     */
    private val lazyTokenManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(SchedulerProvider::class.java, null, null) }
    private val lazySessionStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(SessionManager2::class.java, null, null) }
    private val lazyRefreshTokenUseCase =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(RefreshFirebaseFCMTokenUseCase::class.java, null, null) }

    /**
     * Assigned only inside onMessageReceived on the first message, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var notificationHelper: m_2

    override fun onMessageReceived(message: PushMessage) {

        // The whole message and its data map are logged before any branching, so every push is
        // recorded even if a later step throws.
        ListenerRegistry.defaultListener.tag("IxtaliaFirebaseMessagin")
        ListenerRegistry.defaultListener.log(4, null, "onMessageReceived: $message, ${message.data}")

        // Built once per service instance: initComponents runs after the holder is fetched but
        // before its instance is read and cast, and two separate InstanceHolder objects wrap the
        // same application context.
        if (!::notificationHelper.isInitialized) {
            val applicationContext = application as LanriDor
            val userComponent = applicationContext.appComponentHolder()
            applicationContext.initComponents()
            val cardsHandler = (userComponent.instance as AppComponent).cardsHandler as CardsHandler
            val notificationIntentFactory = InstanceHolder(applicationContext)
            val firebaseNotifications = j4_2(17, applicationContext, notificationIntentFactory)
            val lazyIntentFactory = InstanceHolder(applicationContext)
            notificationHelper = m_2(
                applicationContext,
                cardsHandler,
                firebaseNotifications,
                lazyIntentFactory
            )
        }
        // Copies the field into a local val so every cast below reads one fixed reference.
        val notificationHelper =
            notificationHelper

        val context: Context =
            notificationHelper.q as LanriDor
        val intentFactory =
            notificationHelper.y as InstanceHolder
        val contextWrapper = intentFactory.instance as ContextWrapper

        val data = message.data

        // An empty data map skips every branch; such a message only has its notification body
        // logged at the end.
        if (data.isNotEmpty()) {

            // A user status push is forwarded as a broadcast within the app package
            val status = message.data["status"]
            val user = message.data["user_id"]
            // Both keys must be present; a message carrying status and user_id is handled here
            // even if it also has a type, and nothing after this runs.
            if (status != null && user != null) {

                ListenerRegistry.defaultListener.tag("PushNotificationsHandle")
                ListenerRegistry.defaultListener.log(4, null, "handleUserStatusChange: user: $user, status: $status")

                // setPackage limits the broadcast to receivers in this app's own package.
                val intent = Intent("uk.co.lanridor.firebase.USER_STATUS_CHANGED")
                intent.setPackage(context.packageName)
                intent.putExtra("status", status)
                intent.putExtra("user_id", user)
                context.sendBroadcast(intent)
                return
            }

            val teamActionsSubject =
                (notificationHelper.d as CardsHandler).teamActions

            // Handle team-related actions received as silent pushes.
            val type = message.data["type"]
            // Only these two exact strings enter; TextUtils.equals compares null-safely and
            // case-sensitively.
            if (type != null && (TextUtils.equals(type, "TEAM_ASSIGNMENT_SILENT") ||
                    TextUtils.equals(type, "TEAM_DISCHARGEMENT_SILENT"))
            ) {
                // With no related_resource_id the error goes to the crash reporter and control
                // falls through to the type checks below instead of returning.
                if (message.data["related_resource_id"] == null) {

                    (notificationHelper.A as CrashReporter).log("E/PushNotificationsHandle: ForwardFirebaseMessagingService.handleTeamActions: related_resource_id is null, remote message data: ${message.data}")

                } else {
                    // related_resource_id must be a decimal long such as "17", since toLong throws
                    // NumberFormatException otherwise; a missing user_id skips both branches and
                    // also falls through.
                    val teamId = message.data["related_resource_id"]!!.toLong()
                    message.data["user_id"]?.let { agentId ->
                        if (TextUtils.equals(
                                type,
                                "TEAM_DISCHARGEMENT_SILENT"
                            )
                        ) {
                            ListenerRegistry.defaultListener.tag("PushNotificationsHandle")
                            ListenerRegistry.defaultListener.log(
                                4,
                                null,
                                "Discharged from team: $teamId, by user: $agentId"
                            )

                            // The team is removed from TeamActions and passed to
                            // DischargementUtils before subscribers of teamActions see the REMOVE
                            // payload for teamId.
                            TeamActions.removeFromTeam(teamId)
                            discharge.DischargementUtils.discharged(teamId)
                            teamActionsSubject.onNext(
                                ResultPayload(
                                    teamId,
                                    ChangeType.REMOVE,
                                )
                            )
                            return
                        }
                        if (TextUtils.equals(
                                type,
                                "TEAM_ASSIGNMENT_SILENT"
                            )
                        ) {
                            ListenerRegistry.defaultListener.tag("PushNotificationsHandle")
                            ListenerRegistry.defaultListener.log(
                                4,
                                null,
                                "Assigned to team: $teamId, by user: $agentId"
                            )

                            // Assignment mirrors discharge without the DischargementUtils step and
                            // emits ADD instead.
                            TeamActions.addToTeam(teamId)
                            teamActionsSubject.onNext(
                                ResultPayload(
                                    teamId,
                                    ChangeType.ADD,
                                )
                            )
                            return
                        }
                    }
                }
            }

            // The type key is read again for each group; valueOf is case-sensitive and throws for
            // names outside the enum, so "card_assignment" or "FOO" become UNKNOWN and fall
            // through to the next group.
            val cardType = message.data["type"]
            if (cardType != null) {
                // Unrecognised types map to UNKNOWN
                val pushType = try {
                    PushType.valueOf(cardType)
                } catch (e: IllegalArgumentException) {
                    PushType.UNKNOWN
                }
                if (PushType.CARD_ASSIGNMENT == pushType) {
                    // A CARD_ASSIGNMENT push must carry card_id as a long, and when team_id is
                    // present also mim_id and team_name, all read with !!.
                    val cardId = message.data["card_id"]!!.toLong()
                    val patientStackBuilder: TaskStackBuilder
                    // Without team_id the back stack is home then card details, so Back from the
                    // card screen lands on home.
                    if (message.data["team_id"] != null) {
                        val teamId = message.data["team_id"]!!.toLong()
                        val medispanId = message.data["mim_id"]!!
                        val teamName = message.data["team_name"]!!
                        patientStackBuilder =
                            (notificationHelper.x as j4_2).j(
                                cardId,
                                teamId,
                                medispanId,
                                teamName
                            )
                    } else {
                        patientStackBuilder =
                            TaskStackBuilder.create(context)
                                .addNextIntent(HomeBottomBarActivity.createIntent(contextWrapper, null))
                                .addNextIntent(CardDetailsActivity.createIntent(context, cardId))
                    }
                    // This pending intent uses a request code derived from the card id, and the
                    // others here use request code 0. With FLAG_UPDATE_CURRENT, a
                    // matching existing PendingIntent takes the new extras. FLAG_IMMUTABLE
                    // satisfies the mutability flag Android requires from API 31 targets.
                    val patientPendingIntent =
                        patientStackBuilder.getPendingIntent(cardId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // Long.hashCode folds the high and low 32 bits, so card 42 gets request code
                    // 42 and cards 1 and 2 keep separate pending intents; posting needs a non-null
                    // notification payload for title and body.
                    NotificationPoster.show(
                        context,
                        message.notification!!.title,
                        message.notification!!.body,
                        patientPendingIntent,
                        "ForwardPatientsChannel"
                    )
                    return
                }
            }

            val enabledType = message.data["type"]
            if (enabledType != null) {
                val pushType = try {
                    PushType.valueOf(enabledType)
                } catch (e: IllegalArgumentException) {
                    PushType.UNKNOWN
                }
                if (PushType.NOTIFICATIONS_ENABLED == pushType) {
                    // Request code 0 with an equal intent means repeated NOTIFICATIONS_ENABLED
                    // pushes share one pending intent, refreshed in place by FLAG_UPDATE_CURRENT.
                    val intent = HomeBottomBarActivity.createIntent(contextWrapper, null)
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationPoster.show(
                        context,
                        message.notification!!.title,
                        message.notification!!.body,
                        pendingIntent,
                        "ForwardUnumteChannel"
                    )
                    return
                }
            }

            val adviceType = message.data["type"]
            // Matched by exact string rather than through PushType; the tap opens the archived
            // advices list with home beneath it.
            if (adviceType != null && TextUtils.equals(adviceType, "ADVICE_CONVERSATION_RESOLUTION")) {
                val homeActivityIntent = HomeBottomBarActivity.createIntent(contextWrapper, null)
                val adviceListActivityIntent = Intent(context, ArchivedAdvicesListActivity::class.java)
                val pendingIntent =
                    TaskStackBuilder.create(context)
                        .addNextIntent(homeActivityIntent)
                        .addNextIntent(adviceListActivityIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                NotificationPoster.show(context, message.notification!!.title, message.notification!!.body, pendingIntent, "ForwardAdviceResolutionChannel")
                return
            }

            val pagerType = message.data["type"]
            if (pagerType != null) {
                val pushType = try {
                    PushType.valueOf(pagerType)
                } catch (e: IllegalArgumentException) {
                    PushType.UNKNOWN
                }
                if (PushType.PAGER_UNASSIGNED == pushType) {
                    val stackBuilder = TaskStackBuilder.create(context)
                    // The bundle tags the home intent with type PAGER_UNASSIGNED, and this stack
                    // holds only the home screen.
                    val pagerClickedTappedBundle = Bundle()
                    pagerClickedTappedBundle.putString(
                        "type",
                        "PAGER_UNASSIGNED"
                    )
                    val intent = HomeBottomBarActivity.createIntent(contextWrapper, pagerClickedTappedBundle)
                    val pendingIntent =
                        stackBuilder
                            .addNextIntent(intent)
                            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    NotificationPoster.show(
                        context,
                        message.notification!!.title,
                        message.notification!!.body,
                        pendingIntent,
                        "IxtaliaPagerChannel"
                    )
                    return
                }
            }

            // Reached only when data was non-empty and no branch returned, including the
            // fall-through cases from the team checks.
            ListenerRegistry.defaultListener.tag("PushNotificationsHandle")
            ListenerRegistry.defaultListener.log(5, null, "onMessageReceived: unknown PUSH")
        }

        // Runs for empty-data and unmatched messages only, since every handled message returned
        // earlier.
        if (message.notification != null) {
            val body = message.notification!!.body
            ListenerRegistry.defaultListener.tag("PushNotificationsHandle")
            ListenerRegistry.defaultListener.log(3, null, "onMessageReceived: MessageEntity Notification Body: $body")
        }
    }

    /**
     * The new token goes to the refresh use case, and the chain is subscribed with an
     * ErrorConsumer whose error lambda prints the stack trace.
     */
    override fun onNewToken(newToken: String) {
        // The token is only refreshed while the session store holds a user
        if ((lazySessionStore.value as SessionManager2).user != null) {
            (lazyRefreshTokenUseCase.value as RefreshFirebaseFCMTokenUseCase)
                .run(newToken)
                .j((lazyTokenManager.value as SchedulerProvider).io())
                .subscribe(ErrorConsumer(0, { }, { it.printStackTrace() }))
        }
    }

    /**
     * The container is fetched from DatabaseHelper on every call rather than held by the service.
     */
    override fun getKoin(): DependencyContainer {
        return DatabaseHelper.container()
    }

    private companion object {
        internal const val PUSH_FLAG_NONE = 0
    }
}
