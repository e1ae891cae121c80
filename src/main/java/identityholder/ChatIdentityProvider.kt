package identityholder

/** Another name of identity.ChatIdentityProvider (the holder of the app's chat router). */
typealias ChatIdentityProvider = identity.ChatIdentityProvider
