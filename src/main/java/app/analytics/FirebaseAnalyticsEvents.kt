/*
 * Sends app analytics events and user properties to two sinks: Firebase Analytics, which gets a
 * Bundle, and the EventTracker, which gets a JSONObject with the same keys. A typical event method
 * fills a Bundle, passes it to logEvent, then builds the matching JSON with eventPropertiesToJson
 * or keyValueToJson and hands it to trackEvent with an event name. The user-property setters call
 * setUserProperty or setUserId on Firebase and setUserProperties on the tracker. The class holds
 * no state besides the two sinks, so its methods can be called in any order. The companion
 * converts Branch link parameters into either form for callers.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.BranchAnalyticsParams
import app.logging.Logger
import app.tracking.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject

/**
 * Both sinks are fixed at construction and exposed as public properties. Every method writes to
 * Firebase before the tracker, so an exception thrown while building the JSON comes after the
 * Firebase event has already been logged.
 */
class FirebaseAnalyticsEvents constructor(
    val firebaseAnalytics: FirebaseAnalytics,
    val tracker: EventTracker
) : AnalyticsEvents {

    /**
     * The caller chooses the metric key. For example, key "advice_id" with value 7 gives the
     * Bundle {advice_id=7, has_patient, has_image}, and the same three pairs go into the tracker
     * map, so both sinks get matching keys.
     */
    override fun logMessageSentWithFlags(key: String?, value: Long, hasPatient: Boolean, hasImage: Boolean) {
        val params = Bundle()
        params.putLong(key, value)
        params.putBoolean("has_patient", hasPatient)
        params.putBoolean("has_image", hasImage)
        firebaseAnalytics.logEvent("message_sent", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(key to value, "has_patient" to hasPatient, "has_image" to hasImage)), "message_sent")
    }

    /**
     * has_image is always false here. Only logMessageSentWithFlags lets the caller set it. The
     * three ids are written as longs in both the Bundle and the JSON.
     */
    override fun logMessageSent(userId: Long, teamId: Long, adviceId: Long, hasPatient: Boolean) {
        val params = Bundle()
        params.putLong("user_id", userId)
        params.putLong("team_id", teamId)
        params.putLong("advice_id", adviceId)
        params.putBoolean("has_patient", hasPatient)
        params.putBoolean("has_image", false)

        firebaseAnalytics.logEvent("message_sent", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "user_id" to userId,
            "team_id" to teamId,
            "advice_id" to adviceId,
            "has_patient" to hasPatient,
            "has_image" to false
        )), "message_sent")
    }

    /**
     * The fixed item_name and item_id mark this button_press as a search result. This is what
     * separates it from the events logButtonPress and logButtonPressWithIds send under the same
     * event name. source is non-null, while destination and section may be null.
     */
    override fun logSearchResultPress(source: String, destination: String?, section: String?) {
        val itemName = "Result in Search"
        val itemId = "search_result"
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("item_id", itemId)
        params.putString("source", source)
        params.putString("destination", destination)
        params.putString("section", section)
        firebaseAnalytics.logEvent("button_press", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "item_id" to itemId,
            "source" to source,
            "destination" to destination,
            "section" to section
        )), "button_press")
    }

    /**
     * error is nullable. The tracker's JSON is built by keyValueToJson, so a null error follows
     * that helper's null handling.
     */
    override fun logImageShareFailed(error: String?) {
        val params = Bundle()
        params.putString("image_share_error", error)
        firebaseAnalytics.logEvent("image_share_failed", params)
        tracker.trackEvent(keyValueToJson("image_share_error", error), "image_share_failed")
    }

    /**
     * item_name is always the constant "Deleted File". Only source varies between calls.
     */
    override fun logFileDeleted(source: String?) {
        val itemName = "Deleted File"
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("source", source)
        firebaseAnalytics.logEvent("file_deleted", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf("item_name" to itemName, "source" to source)), "file_deleted")
    }

    /**
     * No caller data is sent. The tracker gets the same event name that logImageToEmailExport uses
     * for its tracker call.
     */
    override fun logExportInChat() {
        val itemName = "Export in chat"
        val params = Bundle()
        params.putString("item_name", itemName)
        firebaseAnalytics.logEvent("image_to_email_export", params)
        tracker.trackEvent(keyValueToJson("item_name", itemName), "image_to_email_export")
    }


    /** The toggle event under the name the forum settings switch calls. */
    fun trackSwitchToggled(conversationId: Long, userId: Long, itemId: String?, itemName: String?, toggleValue: Boolean) =
        logTogglePress(conversationId, userId, itemId, itemName, toggleValue)

    /**
     * Called directly and through trackSwitchToggled. The five keys are written in the same order
     * to the Bundle and the map, which keeps the two sinks easy to compare.
     */
    override fun logTogglePress(conversationId: Long, userId: Long, itemId: String?, itemName: String?, toggleValue: Boolean) {
        val params = Bundle()
        params.putString("item_id", itemId)
        params.putString("item_name", itemName)
        params.putBoolean("toggle_value", toggleValue)
        params.putLong("conversation_id", conversationId)
        params.putLong("user_id", userId)

        firebaseAnalytics.logEvent("toggle_press", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "toggle_value" to toggleValue,
            "conversation_id" to conversationId,
            "user_id" to userId
        )), "toggle_press")
    }

    /**
     * The three counts are sent as ints. A count of 0 is still sent as a value, not left out.
     */
    override fun logFileUploaded(source: String?, userCount: Int, teamCount: Int, adviceCount: Int) {
        val itemName = "File Uploaded"
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putInt("user_count", userCount)
        params.putInt("team_count", teamCount)
        params.putInt("advice_count", adviceCount)
        params.putString("source", source)
        firebaseAnalytics.logEvent("file_uploaded", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "user_count" to userCount,
            "team_count" to teamCount,
            "advice_count" to adviceCount,
            "source" to source
        )), "file_uploaded")
    }

    /**
     * The only property is the fixed item_name, passed through eventPropertiesToJson.
     */
    override fun logFileDownloaded() {
        val itemName = "File Downloaded"
        val params = Bundle()
        params.putString("item_name", itemName)
        firebaseAnalytics.logEvent("file_downloaded", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf("item_name" to itemName)), "file_downloaded")
    }

    /**
     * Only positive ids are reported. For example, 42 becomes "42", while null, 0 or -3 become
     * null and are sent to both sinks as a null value for network_id.
     */
    override fun setNetworkId(networkId: Long?) {
        val networkIdValue = if (networkId != null && networkId > 0) networkId.toString() else null
        firebaseAnalytics.setUserProperty("network_id", networkIdValue)
        tracker.setUserProperties(keyValueToJson("network_id", networkIdValue))
    }

    /**
     * Uses the same positive-only rule as setNetworkId: 5 becomes "5", and null or any value of 0
     * or less becomes null.
     */
    override fun setHospitalId(hospitalId: Long?) {
        val hospitalIdValue = if (hospitalId != null && hospitalId > 0) hospitalId.toString() else null
        firebaseAnalytics.setUserProperty("hospital_id", hospitalIdValue)
        tracker.setUserProperties(keyValueToJson("hospital_id", hospitalIdValue))
    }

    /**
     * Unlike the network and hospital setters, there is no positivity check, so 0 becomes "0".
     * Firebase receives the value as its user id, not as a user property, while the tracker stores
     * it under user_id.
     */
    override fun setUserId(userId: Long?) {
        val userIdValue = userId?.toString()
        firebaseAnalytics.setUserId(userIdValue)
        tracker.setUserProperties(keyValueToJson("user_id", userIdValue))
    }

    /**
     * The role string goes to both sinks unchanged, with null passed straight through. The two
     * speciality setters below follow the same pattern.
     */
    override fun setUserRole(value: String?) {
        firebaseAnalytics.setUserProperty("user_role", value)
        tracker.setUserProperties(keyValueToJson("user_role", value))
    }

    override fun setUserSpeciality(value: String?) {
        firebaseAnalytics.setUserProperty("user_speciality", value)
        tracker.setUserProperties(keyValueToJson("user_speciality", value))
    }

    override fun setUserSpecialityGroup(value: String?) {
        firebaseAnalytics.setUserProperty("user_speciality_group", value)
        tracker.setUserProperties(keyValueToJson("user_speciality_group", value))
    }

    override fun logImageToEmailExport(itemName: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        firebaseAnalytics.logEvent("button_click", params)
        tracker.trackEvent(keyValueToJson("item_name", itemName), "image_to_email_export")
    }

    /**
     * No properties are attached on either side. Firebase always gets the event, but the tracker
     * is called, with null properties, only while tracker.isDisabled is false.
     */
    override fun logEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
        if (!tracker.isDisabled) {
            tracker.trackEvent(null, eventName)
        }
    }

    override fun logEditPatientProfile(itemName: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        firebaseAnalytics.logEvent("edit_patient_profile", params)
        tracker.trackEvent(keyValueToJson("item_name", itemName), "edit_patient_profile")
    }

    /**
     * Shares the button_press event name with the search-result and id-carrying variants. Only
     * item_name and item_id tell them apart.
     */
    override fun logButtonPress(itemId: String?, itemName: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("item_id", itemId)
        firebaseAnalytics.logEvent("button_press", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "item_id" to itemId
        )), "button_press")
    }

    /**
     * Adds user_id and forum_id as longs to the button_press keys, writing them to both sinks in
     * the same order.
     */
    override fun logButtonPressWithIds(userId: Long, forumId: Long, itemId: String?, itemName: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("item_id", itemId)
        params.putLong("user_id", userId)
        params.putLong("forum_id", forumId)
        firebaseAnalytics.logEvent("button_press", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "item_id" to itemId,
            "user_id" to userId,
            "forum_id" to forumId
        )), "button_press")
    }

    /**
     * Both strings may be null. They are sent under item_name and type, the same keys
     * logChatsSorted uses.
     */
    override fun logOnboardingScreenView(itemName: String?, type: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("type", type)
        firebaseAnalytics.logEvent("onboarding_screen_view", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "type" to type
        )), "onboarding_screen_view")
    }

    /**
     * Same keys as logOnboardingScreenView but a different event name, chats_sorted.
     */
    override fun logChatsSorted(itemName: String?, type: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("type", type)
        firebaseAnalytics.logEvent("chats_sorted", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "type" to type
        )), "chats_sorted")
    }

    override fun logChatStatusChanged(itemName: String?, type: String?, duration: Float?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("type", type)
        params.putFloat("duration", duration!!)
        firebaseAnalytics.logEvent("chats_status_changed", params)
        tracker.trackEvent(eventPropertiesToJson(mapOf(
            "item_name" to itemName,
            "type" to type,
            "duration" to duration
        )), "chats_status_changed")
    }

    /**
     * error is non-null here. It goes under chat_error_message, a key no other method in this
     * class uses.
     */
    override fun logChatError(error: String) {
        val params = Bundle()
        params.putString("chat_error_message", error)
        firebaseAnalytics.logEvent("chat_error", params)
        tracker.trackEvent(keyValueToJson("chat_error_message", error), "chat_error")
    }

    /** The same as logEvent, under the name the forum screens call. */
    fun trackEvent(eventName: String) = logEvent(eventName)

    /**
     * Declared without override, so it is not an AnalyticsEvents member. It can only be reached
     * through a FirebaseAnalyticsEvents reference.
     */
    fun trackGalleryFetchError(error: String?) {
        val params = Bundle()
        params.putString("gallery_fetch_error", error)
        firebaseAnalytics.logEvent("gallery_fetch_error", params)
        tracker.trackEvent(keyValueToJson("gallery_fetch_error", error), "gallery_fetch_error")
    }

    /**
     * Also class-only like trackGalleryFetchError, but it uses the gallery_error name for both the
     * event and its key.
     */
    fun logGalleryError(error: String?) {
        val params = Bundle()
        params.putString("gallery_error", error)
        firebaseAnalytics.logEvent("gallery_error", params)
        tracker.trackEvent(keyValueToJson("gallery_error", error), "gallery_error")
    }

    /**
     * The caller supplies the event name, which is used unchanged for both sinks. item_name and
     * value may be null.
     */
    override fun logValueEvent(eventName: String, itemName: String?, value: String?) {
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("value", value)
        firebaseAnalytics.logEvent(eventName, params)
        tracker.trackEvent(eventPropertiesToJson(mapOf("item_name" to itemName, "value" to value)), eventName)
    }

    companion object {

        /**
         * Copies the nine Branch fields into Bundle string and boolean entries. The key set
         * matches branchLinkToJson, so both forms carry the same names.
         */
        fun branchLinkToBundle(branchLinkData: BranchAnalyticsParams): Bundle {
            return Bundle().apply {
                putBoolean("clicked_branch_link", branchLinkData.clickedBranchLink)
                putString("click_timestamp", branchLinkData.clickTimestamp)
                putString("link_title", branchLinkData.linkTitle)
                putString("link_image", branchLinkData.linkImage)
                putString("link_marketing_title", "")
                putString("link_referral", branchLinkData.linkReferral)
                putString("utm_campaign", branchLinkData.utmCampaign)
                putString("utm_medium", branchLinkData.utmMedium)
                putString("utm_source", branchLinkData.utmSource)
            }
        }

        /**
         * Builds the same nine keys as branchLinkToBundle. If one put throws, the remaining keys
         * are skipped and the partly filled object is still returned.
         */
        fun branchLinkToJson(branchLinkData: BranchAnalyticsParams): JSONObject {
            return JSONObject().apply {
                try {
                    put("clicked_branch_link", branchLinkData.clickedBranchLink)
                    put("click_timestamp", branchLinkData.clickTimestamp)
                    put("link_title", branchLinkData.linkTitle)
                    put("link_image", branchLinkData.linkImage)
                    put("link_marketing_title","")
                    put("link_referral", branchLinkData.linkReferral)
                    put("utm_campaign", branchLinkData.utmCampaign)
                    put("utm_medium", branchLinkData.utmMedium)
                    put("utm_source", branchLinkData.utmSource)
                } catch (e: JSONException) {
                    // The failure is only logged and printed, not rethrown, so callers always get
                    // a JSONObject back.
                    Logger.withTag("Mixpanel").w(e.localizedMessage ?: "")
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds a one-entry object. A JSONException from put is logged and swallowed, so the
         * caller still gets an object, which may then lack the entry.
         */
        fun keyValueToJson(key: String?, value: String?): JSONObject {
            return JSONObject().apply {
                try {
                    put(key, value)
                } catch (e: JSONException) {
                    Logger.withTag("Mixpanel").w(e.localizedMessage ?: "")
                    e.printStackTrace()
                }
            }
        }

        /**
         * Has no try/catch, unlike keyValueToJson, so any exception from the JSONObject map
         * constructor reaches the calling event method after its Firebase call has already run.
         */
        private fun eventPropertiesToJson(properties: Map<String?, Any?>): JSONObject {
            return JSONObject(properties)
        }

    }
}
