package androidctx

import android.content.Context

/** Provides the application context. */
class AppContextProvider(val context: Context) : jp.b_2<Any> {
    override fun get(): Any = context
}
