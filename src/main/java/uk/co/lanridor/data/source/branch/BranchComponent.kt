/*
 * Starts a Branch session for the host activity and turns the referral parameters Branch returns
 * into analytics events and an optional in-app deeplink. It also logs a registration event to
 * Branch. initSession gives Branch the activity's launching intent URI and gets the outcome later
 * in a listener. On success, the parameters fill a BranchAnalyticsParams for Firebase and the
 * tracker, then mapDeeplink picks the value passed to onInitFinished. A Branch error, a null
 * payload or an exception while reading the payload each end in onInitFinished(null).
 */
package uk.co.lanridor.data.source.branch

import app.analytics.AnalyticsEvents
import app.analytics.FirebaseAnalyticsEvents
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.common.DefaultParcelable
import app.common.ParcelableMarker
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.Defines
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import logging.Logger2
import mappers.TeamInviteDeeplinkMapper
import org.json.JSONObject
import app.analytics2.BranchAnalyticsParams
import uk.co.lanridor.domain.deeplink.model.IxtaliaDeeplink
import app.ui2.UrlUtils

/**
 * analytics must be a FirebaseAnalyticsEvents at run time for the analytics step in initSession to
 * succeed; activity supplies both the Branch session context and the intent whose data URI is
 * resolved.
 */
class BranchComponent(
    val analytics: AnalyticsEvents,
    val activity: Activity,
    private val urlResolver: UrlUtils,
    private val teamInviteDeeplinkMapper: TeamInviteDeeplinkMapper
) {

    /**
     * The result arrives asynchronously through the Branch listener, not on return; onInitFinished
     * receives a TeamInvite, DefaultParcelable or null, as worked out by mapDeeplink.
     */
    fun initSession(
        onInitFinished: (parcelable: ParcelableMarker?) -> Unit
    ) {
        Branch.sessionBuilder(activity)
            .withCallback(Branch.BranchReferralInitListener { referringParams, branchError ->
                if (branchError == null) { // Success
                    // A missing payload with no error is treated the same as having no deeplink.
                    if (referringParams == null) {
                        Logger2.log(
                            javaClass.simpleName,
                            "Branch initSession - referringParams are null!"
                        )
                        onInitFinished(null)
                    } else {
                        try {
                            // getBoolean throws when this key is absent, which sends control to
                            // the catch below and yields null, while the other fields fall back to
                            // empty strings instead.
                            val clickedBranchLink = referringParams.getBoolean("+clicked_branch_link")
                            val clickTimestamp = getValueOrEmpty(referringParams, "+click_timestamp")
                            val title = getValueOrEmpty(referringParams, "\$og_title")
                            val imageUrl = getValueOrEmpty(referringParams, "\$og_image_url")
                            val campaign = getValueOrEmpty(referringParams, "~campaign")
                            val channel = getValueOrEmpty(referringParams, "~")
                            val feature = getValueOrEmpty(referringParams, "~feature")
                            val referrer = getValueOrEmpty(referringParams, "+referrer")
                            // The params object exists only to be turned into a Bundle for
                            // Firebase and JSON for the tracker; campaign, channel and feature are
                            // carried as the utm fields.
                            BranchAnalyticsParams(
                                clickedBranchLink,
                                clickTimestamp,
                                title,
                                imageUrl,
                                linkReferral = referrer,
                                utmCampaign = campaign,
                                utmMedium = channel,
                                utmSource = feature
                            ).apply {
                                // First sessions log branch_install to Firebase and later ones log
                                // branch_open; the tracker receives branch_open in both cases.
                                if (referringParams.getBoolean("+is_first_session")) {
                                    // The cast throws if analytics is any other implementation,
                                    // and the catch then reports null without reaching
                                    // mapDeeplink.
                                    val firebaseAnalyticsEvents =
                                        this@BranchComponent.analytics as FirebaseAnalyticsEvents
                                    firebaseAnalyticsEvents.firebaseAnalytics.logEvent(
                                        "branch_install",
                                        FirebaseAnalyticsEvents.branchLinkToBundle(this)
                                    )
                                    firebaseAnalyticsEvents.tracker.trackEvent(
                                        FirebaseAnalyticsEvents.branchLinkToJson(this),
                                        "branch_open"
                                    )
                                } else {
                                    val firebaseAnalyticsEvents =
                                        this@BranchComponent.analytics as FirebaseAnalyticsEvents
                                    firebaseAnalyticsEvents.firebaseAnalytics.logEvent(
                                        "branch_open",
                                        FirebaseAnalyticsEvents.branchLinkToBundle(this)
                                    )
                                    firebaseAnalyticsEvents.tracker.trackEvent(
                                        FirebaseAnalyticsEvents.branchLinkToJson(this),
                                        "branch_open"
                                    )
                                }
                            }
                            // Runs only after both analytics calls return, so an exception while
                            // reporting skips deeplink mapping entirely.
                            onInitFinished(mapDeeplink(referringParams))
                        } catch (e: Throwable) {
                            // JSON read errors and a failed cast land here and end the session
                            // with no deeplink.
                            Logger2.log(
                                javaClass.simpleName,
                                "jsonError message=${e.localizedMessage}"
                            )
                            onInitFinished(null)
                        }
                    }
                } else { // Error
                    // The error is logged and, when a crash reporter is set, also recorded in
                    // Crashlytics as a non-fatal exception.
                    val msg =
                        "Branch initSession failed with errorCode=${branchError.errorCode} and message=${branchError.message}"
                    Logger2.log(
                        javaClass.simpleName,
                        msg
                    )
                    val exception = RuntimeException(msg)
                    // crashReporter may be null, in which case the log line above is the only
                    // record of the failure.
                    Logger2.crashReporter?.let { crashReporter ->
                        crashReporter.crashlytics.recordException(exception)
                    }
                    onInitFinished(null)
                }
            })
            .withData(activity.intent.data)
            .init()
    }

    /**
     * Logs Branch's standard COMPLETE_REGISTRATION event through context, but only when a Branch
     * instance already exists; otherwise nothing is sent.
     */
    fun trackCompleteRegistrationEvent(context: Context) {
        val eventName = BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION.getName()
        val topLevelProperties = HashMap<String, Any>()
        val eventData = JSONObject()
        val customData = JSONObject()
        val isStandardEvent = BRANCH_STANDARD_EVENT.values().any { eventName == it.getName() }
        val contentItems = ArrayList<BranchUniversalObject>()
        val trackType = if (isStandardEvent) Defines.RequestPath.TrackStandardEvent
        else Defines.RequestPath.TrackCustomEvent
        if (Branch.getInstance() != null) {
            BranchEvent(eventName).logEvent(context)
        }
    }

    /**
     * Returns null when the deeplink key is missing or empty, DefaultParcelable for any host other
     * than invitetoteam, and a TeamInvite only when there are at least two path segments and the
     * second parses as a Long. For example, host invitetoteam with path /Alpha/42 gives
     * TeamInvite("Alpha", 42), /Alpha/42/x gives the same because extra segments are ignored, and
     * /Alpha/abc or /Alpha gives null.
     */
    private fun mapDeeplink(referringParams: JSONObject): ParcelableMarker? =
        this.getValueOrEmpty(referringParams, KEY_DEEPLINK).let { deeplinkUrl ->
            if (deeplinkUrl.isNotEmpty()) {
                urlResolver.extractHost(deeplinkUrl).lowercase().let { host ->
                    if (host == TEAM_INVITE) {
                        val pathSegments = Uri.parse(deeplinkUrl).pathSegments
                        if (pathSegments.size >= 2) {
                            val teamName = pathSegments[0]
                            pathSegments[1].toLongOrNull()?.let { teamId ->
                                IxtaliaDeeplink.TeamInvite(teamName, teamId)
                            }
                        } else {
                            null
                        }
                    } else {
                        DefaultParcelable // Ignoring all other deep links
                    }
                }
            } else {
                null
            }
        }

    /**
     * Missing keys read as an empty string, which mapDeeplink treats as no deeplink and the
     * analytics fields carry as is.
     */
    private fun getValueOrEmpty(obj: JSONObject, param: String): String =
        if (obj.has(param)) obj.getString(param) else ""

    companion object {

        /**
         * Compared with the lowercased host, so a link whose host is InviteToTeam still matches.
         */
        const val TEAM_INVITE = "invitetoteam" // expected to be lowercase
        /**
         * Key in the Branch referral parameters whose value is the in-app deeplink URL.
         */
        const val KEY_DEEPLINK = "deeplink"
    }
}
