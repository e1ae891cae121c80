package network

import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/**
 * The app's base Retrofit: the one Koin holds (built on the "BaseUrlName" setting, which reads
 * the managed app restriction api_url, else settings.RuntimeSettings.apiUrl). Callers add their
 * own converters through newBuilder().
 */
object RetrofitFactory {

    @JvmStatic
    fun baseRetrofit(): Retrofit = GlobalContext.get().get(Retrofit::class)
}
