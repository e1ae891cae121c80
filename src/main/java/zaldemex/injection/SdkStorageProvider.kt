/*
 * Provides storage on each get(), using the Context from contextProvider. Mode 0 opens the
 * SdkDatabase, and any other mode returns the private SharedPreferences file "mim". Nothing is
 * kept between calls, so mode 0 repeats the cleanup and database setup every time.
 */
package zaldemex.injection

import android.content.Context
import androidx.room.f0_2
import androidx.room.n0_2
import migrations.DatabaseMigrations
import providers.Provider2
import sdkcore.ProviderFactory
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase

class SdkStorageProvider(
    module: Any?,
    val contextProvider: ProviderFactory,
    val mode: Int
) : Provider2 {

    override fun get(): Any? = when (mode) {
        0 -> {
            val context = contextProvider.get() as Context
            // Remove a leftover "mongooseDatabase" before opening the SDK database
            if (context.databaseList()
                    .any { it == "mongooseDatabase" }
            )
                context.deleteDatabase("mongooseDatabase")
            val builder: f0_2 = n0_2.j(
                context,
                SdkDatabase::class.java,
                "mongooseEncryptedDatabase"
            )
            builder.a(
                DatabaseMigrations.migration1,
                DatabaseMigrations.migration2
            )
            builder.p = false
            builder.q = true
            builder.b() as SdkDatabase
        }
        else -> {
            val context: Context = contextProvider.get() as Context
            // MODE_PRIVATE keeps the file readable only by this app's user id.
            val sharedPreferences =
                context.getSharedPreferences("mim", Context.MODE_PRIVATE)
            sharedPreferences
        }
    }
}
