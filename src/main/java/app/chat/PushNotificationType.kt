package app.chat

/**
 * Defines the types of notifications that the app can receive.
 */
enum class PushNotificationType {
    MESSAGE,
    TEAM_ASSIGNMENT,
    TEAM_DISCHARGEMENT,
    CARD_ASSIGNMENT,
    NOTIFICATIONS_ENABLED,
    PAGER_UNASSIGNED,
    ADVICE_CONVERSATION_RESOLUTION,
    UNKNOWN,
    /**
     * The semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        // Field names for XMPP/Push messages
        const val PUSH_FIELD_TYPE = "type"
        const val XMPP_FIELD_TYPE = "xmpp"
        const val TEAM_TITLE_FIELD = "team_name"
        const val TEAM_ID_FIELD = "team_id"

        const val CARD_ID_FIELD = "card_id"
        const val MIM_ID_FIELD = "mim_id"

        // Falls back to UNKNOWN when no value has the given name
        fun safeValueOf(type: String?) =
            try {
                // Names are matched case-sensitively, so "message" gives UNKNOWN. A null type
                // also gives UNKNOWN.
                type?.let { valueOf(it) } ?: UNKNOWN
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
    }
}
