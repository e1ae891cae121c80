package app.changeaware

import app.connection2.UniqueInstallationIdProvider
import app.xmpp.Jid
import org.jxmpp.jid.impl.JidCreate

/**
 * Turns user and conversation ids into XMPP addresses on the configured server: a user or direct
 * conversation is id@domain, a group conversation id@conferenceSubdomain.domain.
 */
class JidResolver(
    val serverConfig: ServerConfig,
    val installationIdProvider: UniqueInstallationIdProvider
) {

    fun toJid(id: String, isGroup: Boolean): Jid? {
        val domain = if (isGroup) serverConfig.conferenceSubdomain + "." + serverConfig.domain else serverConfig.domain
        return JidCreate.entityBareFrom("$id@$domain")
    }

    fun resolveJid(id: String, isGroup: Boolean = false): Jid = toJid(id, isGroup)!!

    fun buildJid(id: String, isGroup: Boolean): Jid = resolveJid(id, isGroup)

    /** The address of a conversation as a string, as a new Message stanza takes it. */
    fun buildJidString(id: String, isGroup: Boolean): String = resolveJid(id, isGroup).toString()
}
