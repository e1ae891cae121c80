package settings

/**
 * Settings read when the process runs, not fixed in the code: the backend base URL and the chat
 * (XMPP) host and port. Each comes from a system property and falls back to this machine
 * (loopback), so no fixed outside host is called.
 */
class RuntimeSettings private constructor() {

    val apiUrl: String get() = System.getProperty(API_URL, "http://127.0.0.1:8080/")

    /** Base URL of the meeting service and the SMS gateway (video calls). */
    val meetingUrl: String get() = System.getProperty(MEETING_URL, "http://127.0.0.1:8080/")

    /** Base URL of the SSO identity provider's sign-in page (SsoSignInActivity). */
    val ssoUrl: String get() = System.getProperty(SSO_URL, "http://127.0.0.1:8080/")

    val chatHost: String get() = System.getProperty(CHAT_HOST, "127.0.0.1")

    val chatPort: Int get() = System.getProperty(CHAT_PORT, "5222").toInt()

    val chatServiceName: String get() = System.getProperty(CHAT_SERVICE, "lanridor.test")

    /** Whether the chat server takes TLS sockets (the chat server stand-in on this machine speaks plain TCP). */
    val chatTls: Boolean get() = System.getProperty(CHAT_TLS, "false").toBoolean()

    companion object {
        const val API_URL = "lanridor.api.url"
        const val MEETING_URL = "lanridor.meeting.url"
        const val CHAT_HOST = "lanridor.chat.host"
        const val CHAT_PORT = "lanridor.chat.port"
        const val CHAT_SERVICE = "lanridor.chat.service"
        const val CHAT_TLS = "lanridor.chat.tls"
        const val SSO_URL = "lanridor.sso.url"

        @JvmStatic
        fun create() = RuntimeSettings()
    }
}
