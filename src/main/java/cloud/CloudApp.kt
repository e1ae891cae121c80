package cloud

import android.content.Context
import com.google.firebase.FirebaseApp
import remoteconfig.RemoteConfigRegistry

/** Renamed name of FirebaseApp: initialize gives the default app (null without Firebase options), getComponent one of its components. */
class CloudApp(val app: FirebaseApp) {

    fun getComponent(type: Class<*>): Any =
        if (type == RemoteConfigRegistry::class.java) RemoteConfigRegistry(app) else app.get(type)

    companion object {
        @JvmStatic
        fun initialize(context: Context): CloudApp? = FirebaseApp.initializeApp(context)?.let { CloudApp(it) }
    }
}
