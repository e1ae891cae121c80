package uk.co.lanridor.zaldemex.model

import mim.MimObject

/**
 * A chat user: the backend user id (the XMPP local part) and the name shown to others.
 */
data class MimIdentity(val mimId: String, val displayName: String) : MimObject {
    val id: String get() = mimId
    val username: String get() = mimId
    val loginName: String get() = mimId
    val name: String get() = displayName
    val jid: String get() = mimId
    val userId: String get() = mimId

    fun id(): String = mimId
}
