package sdkstate

import app.connection2.DateProvider
import providers.Provider2

/**
 * Provides the SDK's DateProvider (the server clock offset); SdkComponent memoizes it, so the SDK
 * shares one.
 */
class ConnectionStateHolder private constructor() : Provider2 {

    override fun get(): Any = DateProvider()

    companion object {
        @JvmField
        val instance = ConnectionStateHolder()
    }
}
