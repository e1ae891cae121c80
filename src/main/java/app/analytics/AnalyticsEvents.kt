package app.analytics

/**
 * Analytics events the app logs; FirebaseAnalyticsEvents sends each to Firebase Analytics and the
 * event tracker.
 */
interface AnalyticsEvents {
    fun logMessageSentWithFlags(key: String?, value: Long, hasPatient: Boolean, hasImage: Boolean)
    fun logMessageSent(userId: Long, teamId: Long, adviceId: Long, hasPatient: Boolean)
    fun logSearchResultPress(source: String, destination: String?, section: String?)
    fun logImageShareFailed(error: String?)
    fun logFileDeleted(source: String?)
    fun logExportInChat()
    fun logTogglePress(conversationId: Long, userId: Long, itemId: String?, itemName: String?, toggleValue: Boolean)
    fun logFileUploaded(source: String?, userCount: Int, teamCount: Int, adviceCount: Int)
    fun logFileDownloaded()
    fun setNetworkId(networkId: Long?)
    fun setHospitalId(hospitalId: Long?)
    fun setUserId(userId: Long?)
    fun setUserRole(value: String?)
    fun setUserSpeciality(value: String?)
    fun setUserSpecialityGroup(value: String?)
    fun logImageToEmailExport(itemName: String?)
    fun logEvent(eventName: String)
    fun logEditPatientProfile(itemName: String?)
    fun logButtonPress(itemId: String?, itemName: String?)
    fun logButtonPressWithIds(userId: Long, forumId: Long, itemId: String?, itemName: String?)
    fun logOnboardingScreenView(onboardingScreen: String?, onboardingStepName: String?)
    fun logChatsSorted(itemName: String?, type: String?)
    fun logChatStatusChanged(itemName: String?, type: String?, duration: Float?)
    fun logChatError(error: String)

    /** An event carrying an item name and one value, e.g. the consent state of an image export. */
    fun logValueEvent(eventName: String, itemName: String?, value: String?)
}
