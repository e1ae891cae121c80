package app.context

import android.app.Application
import android.content.Context

/**
 * Hands the SDK the application context (MimClient builds it; ServiceFactory's kind 7 reads it).
 */
class AppContextProvider(application: Application) {
    val context: Context = application
}
