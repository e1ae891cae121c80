package utils

import android.app.Application
import dispatchers.DispatcherProvider

/** The app's coroutine dispatchers, built over the application (the module registers it as the DispatcherProvider). */
class ResourcesProvider(val application: Application) : DispatcherProvider()
