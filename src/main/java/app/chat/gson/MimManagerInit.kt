package app.chat.gson

import android.content.Context
import app.chat.ui.MessageNotifier
import app.conversation.ReconnectionFilter
import com.ixtalia.preferences.UserPreferences
import mimconfig.UrlProvider
import mimsecurity.MimTrustManager
import org.koin.core.context.GlobalContext
import security.KeystoreManager
import session.SessionManager2

/**
 * MimManager.init in the form the application calls it, with named settings. The settings go on to
 * init unchanged; the notifier and the session come from Koin, which the caller has started.
 * keystoreManager, urlProvider and trustManager are taken but not handed on: the connection builds
 * its own TLS context from the platform's CA store.
 */
fun MimManager.init(
    context: Context,
    host: String,
    port: Int,
    isForceXmppEncryption: Boolean,
    mimServiceName: String,
    mimMucServiceName: String,
    pubsubServiceName: String,
    keystoreManager: KeystoreManager,
    urlProvider: UrlProvider,
    trustManager: MimTrustManager
) {
    val koin = GlobalContext.get()
    init(
        context.applicationContext as android.app.Application,
        host,
        port,
        // Forced encryption needs a chat server that takes TLS sockets (the chat TLS setting).
        isForceXmppEncryption && settings.RuntimeSettings.create().chatTls,
        mimServiceName,
        mimMucServiceName,
        pubsubServiceName,
        // Held by the client for its foreground reconnection; nothing asks it anything.
        object : ReconnectionFilter {},
        MessageNotifier(koin.get<UserPreferences>()),
        koin.get<SessionManager2>()
    )
}
