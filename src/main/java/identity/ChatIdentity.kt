package identity

/** Another name of zg.ChatIdentity. */
typealias ChatIdentity = zg.ChatIdentity
