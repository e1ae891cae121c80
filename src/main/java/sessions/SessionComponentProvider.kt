/*
 * Builds one object chosen by providerId, reading what it needs from the single dependencies
 * provider. Ids 0 to 5 cast it to an InstanceFactory and use its instance. Any other id calls
 * dependencies.get() and expects a FlowContext. Ids 2 and 3 both build preference stores,
 * differing only in the StoreDefaults value and the StoreFileLocator index.
 */
package sessions

import android.content.Context
import components.DependencyProvider
import app.flow.FlowContext
import firebase.FirebaseApp
import app.dispatch7.DispatchHolder
import app.provider.InstanceFactory
import app.provider.ScopedProvider
import prefs.PreferenceStoreFactory
import provider.Provider2
import settings.ContextSettings
import settings.StoredSettings
import transport.TransportFactory

/**
 * providerId is fixed at construction, so every get() call on one instance builds the same kind of
 * object, each time a new one.
 */
class SessionComponentProvider(private val dependencies: Provider2, private val providerId: Int) :
    ScopedProvider {
    override fun get(): Any
    {
        return when (this.providerId) {
            0 -> {
                // If dependencies is not an InstanceFactory, this cast throws ClassCastException;
                // the same holds for ids 1 to 5.
                val publisher = (dependencies as InstanceFactory<DependencyProvider<TransportFactory>>).instance
                return SessionEventPublisher(publisher)
            }
            1 -> {
                return AppInfo.fromFirebaseApp((dependencies as InstanceFactory<FirebaseApp>).instance)
            }
            2 -> {
                val context = (dependencies as InstanceFactory<Context>).instance
                // This store uses locator index 0, while id 3 uses index 1 with the secondary
                // defaults.
                val preferences = PreferenceStoreFactory.create(DispatchHolder(StoreDefaults.primary), StoreFileLocator(context, 0))
                preferences
            }
            3 -> {
                val context = (dependencies as InstanceFactory<Context>).instance
                val preferences = PreferenceStoreFactory.create(DispatchHolder(StoreDefaults.secondary), StoreFileLocator(context, 1))
                preferences
            }
            4 -> {
                val context = (dependencies as InstanceFactory<Context>).instance
                val contextRepository = ContextRepository(context)
                contextRepository
            }
            5 -> {
                val context = (dependencies as InstanceFactory<Context>).instance
                val localSettings = ContextSettings(context)
                localSettings
            }
            else -> {
                // Reached for any id outside 0 to 5, e.g. 6 or -1; get() must return a FlowContext
                // or the cast throws.
                val dispatch = (dependencies.get() as FlowContext)
                val storedSettings = StoredSettings(dispatch)
                storedSettings
            }
        }
    }
}
