/*
 * Builds one object per invoke call, chosen by the integer index: reflective handles to hidden
 * SQLite session methods, the Preferences object, Compose state holders, a ViewModel store and
 * factory, a Gson instance, a wrapped scope and a message repository. Indices 0 to 12 each have
 * their own branch. Any other index falls through to b_2.o(true). The companion separately fetches
 * user preferences from the global Koin context.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.b_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.n0_2
import app.core2.ComposeDefaults
import app.core2.StateList
import app.core2.StateRecord
import app.navigation.SavedStateViewModel
import com.google.gson.Gson
import com.ixtalia.preferences.Preferences
import nodes.ComposeNode
import providers.Factory
import scheduling.MessageRepository
import scoping.ScopeBuilder
import wiring.Handler
import wiring.Wrapper

/**
 * Multipurpose factory; [index] selects the object that [invoke] creates.
 */
class DependencyProvider(val index: Int) : Factory {
    /**
     * Nothing is cached, so each call re-runs the selected branch and may build a new object.
     */
    override fun invoke(): Any? {
        when (index) {
            // runCatching turns any reflection failure, such as the hidden method being absent on
            // the running platform, into null instead of an exception.
            0x00 -> return runCatching {
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
            }.getOrNull()
            // Looks up the four-argument beginTransaction on whatever type threadSessionMethod
            // returns. A null method short-circuits to null, and a failed lookup is also mapped to
            // null.
            0x01 -> return runCatching {
                SqliteDatabaseWrapper.threadSessionMethod?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
            }.getOrNull()
            0x02 -> {
                // Fails when the application component has not been initialised yet
                n0_2.b
                return Preferences
            }
            0x03 -> {
                // Fails when the application component has not been initialised yet
                n0_2.b
                return Preferences
            }
            0x04 -> return ComposeDefaults.instance
            0x05 -> return StateRecord()
            0x06 -> return StateList(0)
            0x07 -> return ViewModelStore()
            0x08 -> return viewModelFactory {
                initializer { SavedStateViewModel() }
            }
            0x09 -> return ComposeNode(0, 0)
            0x0a -> return Gson()
            // The builder is filled with its Handler before it is wrapped, so the Wrapper receives
            // an already populated builder.
            0x0b -> {
                val builder = ScopeBuilder(1)
                builder.add(Handler(6))
                return Wrapper(builder)
            }
            0x0c -> return MessageRepository.create()
            else -> return b_2.o(true)
        }
    }

    /**
     * GlobalContext.get() throws if Koin has not been started, and resolution throws if no
     * UserPreferences binding exists.
     */
    companion object {

        /** The signed-in user's preferences, as the Koin graph holds them. */
        @JvmStatic
        fun provideUserPreferences(): com.ixtalia.preferences.UserPreferences =
            org.koin.core.context.GlobalContext.get().get()
    }
}
